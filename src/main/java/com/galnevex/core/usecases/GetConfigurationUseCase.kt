package com.galnevex.core.usecases

import com.galnevex.common.domain.cms.ConfigurationItem
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ConfigurationRepository
import kotlinx.coroutines.flow.Flow

/**
 * The CMS configuration; params asks for a fresh copy instead of the stored one.
 */
class GetConfigurationUseCase(
    private val configurationRepository: ConfigurationRepository
) : FlowUseCase<List<ConfigurationItem>, Boolean>() {

    override suspend fun execute(params: Boolean): Flow<List<ConfigurationItem>> =
        configurationRepository.getConfiguration(params)
}
