/*
 * Looks up the subscription packages for a media element and reports the outcome as one-shot
 * events. The first package found is emitted through openPackage. An empty result and a failed
 * call both emit errorFindingPackage, so observers see the same error signal in either case.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetPackagesOfChannel
import kotlinx.coroutines.launch

class ChannelPackageSubscriptionViewModel(
    private val subscriptionsOfferUseCase: GetPackagesOfChannel
): ViewModalBase() {

    private val mutableOpenPackage = MutableLiveData<Event<AbstractMediaElement>>()
    val openPackage: LiveData<Event<AbstractMediaElement>> = mutableOpenPackage

    private val mutableErrorFindingPackage = MutableLiveData<Event<Unit>>()
    val errorFindingPackage: LiveData<Event<Unit>> = mutableErrorFindingPackage

    fun openPackageByChannel(element: AbstractMediaElement) {
        viewModelScope.launch {
            // Only the first element of the returned list is used, and any further packages are
            // ignored.
            subscriptionsOfferUseCase.invoke(element, { list ->
                val pack = list.firstOrNull()
                if (pack != null) {
                    mutableOpenPackage.postEvent(pack)
                } else {
                    mutableErrorFindingPackage.postEvent(Unit)
                }
            }, {
                mutableErrorFindingPackage.postEvent(Unit)
            })
        }
    }
}
