/*
 * Observer that unwraps each Event and runs its handler only when no earlier reader has taken the
 * content.
 */
package com.galnevex.core.event

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) :
    Observer<Event<out T>> {
    override fun onChanged(value: Event<out T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
