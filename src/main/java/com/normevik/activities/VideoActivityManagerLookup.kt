/*
 * Resolves the VideoActivityManager from the Koin container reached through the component
 * callbacks whenever invoked; the optional qualifier picks among definitions and the optional
 * parameter supplier feeds construction arguments.
 */
package com.normevik.activities

import android.content.ComponentCallbacks
import com.normevik.players.manager.VideoActivityManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

//Koin dependency injection
class VideoActivityManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // The result is typed Any.
        return callbacks.getKoin().get<Any>(
            VideoActivityManager::class,
            this.qualifier,
            this.parameters
        )
    }
}
