/*
 * Resolves the SessionManagerInterface binding from the Koin container reached through the
 * component callbacks on each invoke, passing along the optional qualifier and parameter supplier.
 */
package com.normevik.activities

import android.content.ComponentCallbacks
import com.galnevex.core.sessionmanager.SessionManagerInterface
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class SessionManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // Koin throws if no definition matches the class and qualifier.
        return callbacks.getKoin().get<Any>(
            SessionManagerInterface::class,
            this.qualifier,
            this.parameters
        )
    }
}
