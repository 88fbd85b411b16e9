/*
 * Gives screen view models shared observable state: a ViewState, an error event and a
 * simple-response event. Each is written through a MutableLiveData and read through a LiveData
 * view. Subclasses post states as their work progresses.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galnevex.common.domain.error.ErrorEvent
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent

/**
 * Base view model
 * Manage page's state
 * @see ViewModel
 * @see ViewState.IDLE
 */
open class ViewModalBase : ViewModel() {

    protected val mutableSimpleEvent = MutableLiveData<Event<SimpleResponse>>()
    val simpleEvent: LiveData<Event<SimpleResponse>> = mutableSimpleEvent

    /**
     * The current state of the current viewModal
     */
    open val state: LiveData<ViewState>
        get() = mutableState

    /**
     * This is public, not protected, so code outside subclasses can also post states here.
     */
    val mutableState = MutableLiveData<ViewState>()

    protected val mutableErrorEvent = MutableLiveData<Event<ErrorEvent>>()

    val errorEvent: LiveData<Event<ErrorEvent>> = mutableErrorEvent

    init {
        // IDLE is posted rather than set, so it reaches the main thread later. A state posted
        // before then replaces it.
        mutableState.postValue(ViewState.IDLE)
    }

    fun setErrorEvent(errorEvent: ErrorEvent) {
        mutableErrorEvent.postEvent(
            errorEvent
        )
    }

    /**
     * @see mutableState
     */
    fun refreshState(state: ViewState) {
        // Posting lets background threads report state, but only the last state posted before
        // delivery reaches observers.
        mutableState.postValue(state)
    }
}
