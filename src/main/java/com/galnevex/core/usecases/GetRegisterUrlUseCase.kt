package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The register page the configuration names; empty when there is no configuration.
 */
class GetRegisterUrlUseCase(
    private val configurationRepository: ConfigurationRepository
) : FlowUseCase<String, Unit>() {

    override suspend fun execute(params: Unit): Flow<String> =
        configurationRepository.getConfiguration(false).map { it.firstOrNull()?.registerUri.orEmpty() }
}
