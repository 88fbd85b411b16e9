/*
 * Resolves an IPlayer on demand from the Koin container reached through the component callbacks,
 * forwarding the optional qualifier and parameter supplier to select a definition and supply its
 * arguments.
 */
package com.normevik.activities

import android.content.ComponentCallbacks
import com.normevik.players.IPlayer
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

//Koin dependency injection
class PlayerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Returns Any, so callers must cast.
     */
    override fun invoke(): Any {
        return callbacks.getKoin().get<Any>(
            IPlayer::class,
            this.qualifier,
            this.parameters
        )
    }
}
