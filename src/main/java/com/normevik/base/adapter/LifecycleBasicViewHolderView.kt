package com.normevik.base.adapter

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.normevik.platform.BaseViewHolder
import com.galnevex.core.viewmodels.LifecycleViewModel

abstract class LifecycleBasicViewHolderView<T>(containerView: View) : BaseViewHolder<T>(containerView), LifecycleOwner {
    abstract val lifecycleViewModel : LifecycleViewModel
    /**
     * Each holder owns its registry and starts in CREATED, so observers added during bind get no
     * values until onAttached.
     */
    private var lifecycleRegistry: LifecycleRegistry = createLifeCycle()

    private fun createLifeCycle(): LifecycleRegistry {
        return LifecycleRegistry(this).also { it.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)}
    }

    fun onAttached(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /**
     * ON_STOP maps to CREATED, so observers go inactive after detach until onAttached starts them again.
     */
    fun onDetached(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * ON_DESTROY removes all observers. The fresh CREATED registry lets a reused holder start
     * clean. Overrides must call super.
     */
    open fun onRecycled(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        lifecycleRegistry = createLifeCycle()
    }

    /**
     * This function call a callback given when the [LiveData] fires a event.
     * This call as same it's invoked by the [LiveData] component who fire the data.
     * It's used like a 'protected' function in order to these holders extends this behaviour.
     *
     *
     * @param RT Type of the data emitted by the [LiveData].
     *
     * @param [onChangesUpdated] callback invoked when the event comes from the component.
     */
    protected fun <RT> LiveData<RT>.updateChanges(onChangesUpdated: (RT) -> Unit){
        // Observes with this holder as owner, so delivery follows the states above.
        observe(this@LifecycleBasicViewHolderView, Observer { onChangesUpdated(it) })
    }
}
