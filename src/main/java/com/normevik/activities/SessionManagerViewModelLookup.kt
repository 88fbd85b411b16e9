/*
 * Fetches the SessionManagerViewModel from the Koin container behind the component callbacks with
 * a plain get, so unlike getViewModel the instance is not kept in any ViewModelStore; the
 * qualifier and parameter supplier pass straight through.
 */
package com.normevik.activities

import android.content.ComponentCallbacks
import com.galnevex.core.viewmodels.SessionManagerViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

//Koin dependency injection
class SessionManagerViewModelLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return callbacks.getKoin().get<Any>(
            SessionManagerViewModel::class,
            this.qualifier,
            this.parameters
        )
    }
}
