package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.network.cloud.repository.ChannelRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Looks up the repository on every invocation.
 */
internal class ChannelRepositoryProvider(
        private val component: KoinComponent,
        private val scope: Qualifier?,
        private val params: (() -> ParametersHolder)?
) : () -> ChannelRepository {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ChannelRepository {
        // Resolution uses the root scope; scope is a qualifier, not a Koin scope.
        val scopedRepository: Scope = component.getKoin()
                .scopeRegistry.rootScope
        return scopedRepository.get(
                qualifier = scope,
                parameters = params
        )
    }
}
