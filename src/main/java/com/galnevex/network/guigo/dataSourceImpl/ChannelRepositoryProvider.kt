/*
 * Wraps a Koin lookup in a plain function that returns a ChannelRepository, so callers can obtain
 * the repository on demand without touching Koin directly.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.network.cloud.repository.ChannelRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ChannelRepositoryProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val params: (() -> ParametersHolder)?
) : () -> ChannelRepository {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ChannelRepository {
        // Resolution uses the root scope; the qualifier only selects the definition.
        val rootScope: Scope = component.getKoin()
                .scopeRegistry.rootScope
        // Each invoke runs a fresh lookup. The params factory, if present, goes to Koin
        // unevaluated, and a null qualifier selects the unqualified definition.
        return rootScope.get(
                qualifier = qualifier,
                parameters = params
        )
    }
}
