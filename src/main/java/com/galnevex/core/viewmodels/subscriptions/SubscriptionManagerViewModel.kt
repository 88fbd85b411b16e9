/*
 * Resolves a subscription package from an identifier, then subscribes to it or unsubscribes from
 * it with a PIN. Every operation posts LOADING to the inherited mutableState, then SUCCESS or
 * ERROR from the use case callbacks. The found element goes to subscriptionPackage, and subscribe
 * and unsubscribe results go to subscriptionStatus as Event-wrapped pairs. Failures of those two
 * calls also post a failed SimpleResponse and a dismissDialog event.
 */
package com.galnevex.core.viewmodels.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.payments.PaymentType
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.common.domain.subscription.SubscriptionOfferRequest
import com.galnevex.common.domain.subscription.SubscriptionStatus
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.AddSubscriptionUseCase
import com.galnevex.core.usecases.GetSubscriptionsOfferUseCase
import com.galnevex.core.usecases.RemoveSubscriptionUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

class SubscriptionManagerViewModel(
    private val subscribeUseCase: AddSubscriptionUseCase,
    private val unsubscribeUseCase: RemoveSubscriptionUseCase,
    private val getSubscriptionsOfferUseCase: GetSubscriptionsOfferUseCase
) : ViewModalBase() {

    /**
     * Holds the element last matched by findPackage and is left unchanged when a lookup fails.
     */
    private val mutableSubscriptionPackage = MutableLiveData<AbstractMediaElement?>()
    val subscriptionPackage: LiveData<AbstractMediaElement?> get() = mutableSubscriptionPackage

    /**
     * Both subscribe and unsubscribe post here, so the element is paired with the returned status
     * to show which element it describes.
     */
    private val mutableSubscriptionStatus =
        MutableLiveData<Event<Pair<AbstractMediaElement, SubscriptionStatus>>>()
    val subscriptionStatus: LiveData<Event<Pair<AbstractMediaElement, SubscriptionStatus>>> get() = mutableSubscriptionStatus


    /**
     * Posted only on the error paths of subscribeToPackage and removeSubscription.
     */
    private val mutableDismissDialog = MutableLiveData<Event<Unit>>()
    val dismissDialog: LiveData<Event<Unit>> get() = mutableDismissDialog

    fun findPackage(packageId: String) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            // The results are still filtered locally, and the first element across all returned
            // packages wins. For example, with packageId "P1", an element whose id differs but
            // whose externalAssetId is "P1" is chosen.
            getSubscriptionsOfferUseCase(SubscriptionOfferRequest(packageExternalId = packageId, strictSearch = true),
                onSuccess = { packages ->
                    // The package may be referenced by any of its known identifiers
                    val subscriptionPackage = packages.map { it.mediaBlockElements }
                        .flatten()
                        .firstOrNull { it.id == packageId || it.externalAssetId == packageId || it.originalId == packageId }

                    subscriptionPackage?.let {
                        // postValue returns Unit, so the elvis branch below runs only when no
                        // element matched, posting ERROR without touching subscriptionPackage.
                        mutableSubscriptionPackage.postValue(it)
                        mutableState.postValue(ViewState.SUCCESS)
                    } ?: mutableState.postValue(ViewState.ERROR)
                },
                onError = { error ->
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * autoRecurring defaults to false when omitted. All four arguments go unchanged into
     * AddSubscriptionUseCase.Params.
     */
    fun subscribeToPackage(
        abstractMediaElement: AbstractMediaElement,
        paymentType: PaymentType,
        pinCode: String,
        autoRecurring: Boolean = false,
    ) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            // On success the status event is posted before SUCCESS. On failure nothing reaches
            // subscriptionStatus; the exception message, possibly null, is sent in a failed
            // SimpleResponse, followed by dismissDialog and ERROR.
            subscribeUseCase(
                params = AddSubscriptionUseCase.Params(
                    abstractMediaElement = abstractMediaElement,
                    paymentType = paymentType,
                    pinCode = pinCode,
                    autoRecurring = autoRecurring
                ),
                onSuccess = { value ->
                    mutableSubscriptionStatus.postEvent(Pair(abstractMediaElement, value))
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = { exception ->
                    mutableSimpleEvent.postEvent(SimpleResponse(success = false, message = exception.message))
                    mutableDismissDialog.postEvent(Unit)
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    fun removeSubscription(
        abstractMediaElement: AbstractMediaElement,
        pinCode: String,
    ) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            // Results are reported exactly as in subscribeToPackage, so subscriptionStatus
            // observers tell unsubscribe from subscribe only by the returned SubscriptionStatus.
            unsubscribeUseCase(
                params = RemoveSubscriptionUseCase.Params(
                    abstractMediaElement = abstractMediaElement,
                    pin = pinCode
                ),
                onSuccess = { value ->
                    mutableSubscriptionStatus.postEvent(Pair(abstractMediaElement, value))
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = { exception ->
                    mutableSimpleEvent.postEvent(SimpleResponse(success = false, message = exception.message))
                    mutableDismissDialog.postEvent(Unit)
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }
}
