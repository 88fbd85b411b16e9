package com.normevik.base.lifecyclePagination

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.normevik.platform.BaseViewHolder
import com.galnevex.core.viewmodels.LifecycleViewModel

abstract class LifecycleViewHolder<T, V : ViewDataBinding>(protected val binding: V) : BaseViewHolder<T>(binding.root), LifecycleOwner {
    abstract val lifecycleViewModel : LifecycleViewModel
    /**
     * Starts in CREATED, so LiveData observed during bind stays inactive until the view is
     * attached.
     */
    private var lifecycleRegistry: LifecycleRegistry = createLifeCycle()

    private fun createLifeCycle(): LifecycleRegistry {
        return LifecycleRegistry(this).also {
            it.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
    }

    fun onAttached(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun onDetached(){
        // ON_STOP drops the state to CREATED and pauses delivery while detached. LiveData
        // redelivers its latest value on the next ON_START.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * ON_DESTROY removes every observer. The new registry keeps a reused holder from carrying old
     * ones. Overrides must call super.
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
        // Observes with this holder as owner, so callbacks run only between onAttached and
        // onDetached.
        observe(this@LifecycleViewHolder, Observer { onChangesUpdated(it) })
    }
}
