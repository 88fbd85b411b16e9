/*
 * Gives a list view holder its own lifecycle, so LiveData it observes follows the holder rather
 * than a screen. The registry is created on construction, started by onAttached, stopped by
 * onDetached, and destroyed and replaced on onRecycled, so observers added during one binding are
 * removed before the next.
 */
package com.normevik.platform

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galnevex.core.event.Event
import com.galnevex.core.event.observeEvent

abstract class BaseLifecycleViewHolder<T>(
    override val containerView: View
) : BaseRailsViewHolder<T>(containerView), LifecycleOwner {

    protected var lifecycleRegistry = createLifeCycle()

    private fun createLifeCycle(): LifecycleRegistry {
        return LifecycleRegistry(this).also {
            it.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    open fun onAttached() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    open fun onDetached() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    open fun onRecycled() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // A destroyed registry cannot move back to started, so the holder needs a new one for its
        // next use.
        lifecycleRegistry = createLifeCycle()
    }

    protected fun <RT> LiveData<RT>.observeChanges(onChangesUpdated: (RT) -> Unit) {
        this.observe(
            this@BaseLifecycleViewHolder,
            Observer {
                // Null values are skipped, so the callback only ever receives non-null data.
                it?.apply(onChangesUpdated)
            }
        )
    }

    protected fun <RT> LiveData<Event<RT>>.observeEventChanges(onChangesUpdated: (RT) -> Unit) {
        this.observeEvent(
            this@BaseLifecycleViewHolder,
            Observer {
                it?.apply(onChangesUpdated)
            }
        )
    }
}
