/*
 * Wraps LiveData values in one-shot events and offers helpers to post and observe them. A value is
 * acted on once even though LiveData hands its latest value to every new observer.
 */
package com.galnevex.core.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A value that LiveData delivers once: the first getContentIfNotHandled returns it, later calls
 * return null.
 */
class Event<out T>(private val content: T) {

    /**
     * This flag belongs to the Event itself, so every observer of the same LiveData shares it and
     * only the first reader gets the content.
     */
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}

/**
 * Uses postValue, so it can be called from any thread. If two events are posted before the main
 * thread runs, LiveData keeps only the last one.
 */
infix fun <T> MutableLiveData<Event<T>>.postEvent(value: T) {
    postValue(Event(value))
}

/**
 * These plain-function forms with distinct JVM names let Java code call the extension helpers.
 */
@JvmName("postEventTo")
fun <T> postEvent(liveData: MutableLiveData<Event<T>>, value: T) = liveData.postEvent(value)

@JvmName("postNullableEvent")
fun <T> MutableLiveData<Event<T>?>.postEvent(value: T) = postValue(Event(value))

fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, EventObserver<T> {
        if (it != null) {
            observer.onChanged(it)
        }
    })
}

fun <T> LiveData<Event<T>>.observeEventAndUnsubscribe(
    owner: LifecycleOwner,
    observer: Observer<in T>
) {
    observe(owner, EventObserver<T> {
        if (it != null) {
            observer.onChanged(it)

            // removeObservers drops every observer this owner has on this LiveData, not just this
            // one, after the first delivered value.
            removeObservers(owner)
        }
    })
}

@JvmName("observeEventOf")
fun <T> observeEvent(liveData: LiveData<Event<T>>, owner: LifecycleOwner, observer: Observer<in T>) =
    liveData.observeEvent(owner, observer)

@JvmName("observeEventAndUnsubscribeOf")
fun <T> observeEventAndUnsubscribe(liveData: LiveData<Event<T>>, owner: LifecycleOwner, observer: Observer<in T>) =
    liveData.observeEventAndUnsubscribe(owner, observer)
