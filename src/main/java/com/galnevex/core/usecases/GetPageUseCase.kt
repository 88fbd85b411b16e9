package com.galnevex.core.usecases

import com.galnevex.common.domain.login.Page
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.LoginRepository
import kotlinx.coroutines.flow.Flow

/**
 * The CMS page of the given external id, such as the household's skin.
 */
class GetPageUseCase(
    private val loginRepository: LoginRepository
) : FlowUseCase<Page, String>() {

    override suspend fun execute(params: String): Flow<Page> = loginRepository.getPage(params)
}
