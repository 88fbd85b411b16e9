/*
 * Checks whether the user already holds a given VOD card and buys one, reporting the results as
 * events. Each operation posts LOADING to the inherited state and then posts SUCCESS or ERROR from
 * the use case callbacks. Access results go to vodCardRights, successful purchases go to
 * purchaseVodCardStatus, and purchase errors go to the inherited simple event as a failed
 * SimpleResponse.
 */
package com.galnevex.core.viewmodels.vodCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.VODPlayRightAccessStatus
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetUserVodCardsUseCase
import com.galnevex.core.usecases.PurchaseVodCardUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

class VodCardViewModel(
    private val getUserVodCardsUseCase: GetUserVodCardsUseCase,
    private val purchaseVodCardUseCase: PurchaseVodCardUseCase
) : ViewModalBase() {

    private val mutableVODCardRights = MutableLiveData<Event<Pair<AbstractMediaElement, VODPlayRightAccessStatus>>>()
    private val mutablePurchaseVodCardStatus = MutableLiveData<Event<Pair<SimpleResponse, AbstractMediaElement>>>()

    val vodCardRights: LiveData<Event<Pair<AbstractMediaElement, VODPlayRightAccessStatus>>>
        get() = mutableVODCardRights

    val purchaseVodCardStatus: LiveData<Event<Pair<SimpleResponse, AbstractMediaElement>>>
        get() = mutablePurchaseVodCardStatus

    fun checkVodCard(vodCard : AbstractMediaElement){
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)

            getUserVodCardsUseCase(
                Unit,
                { vodCards ->
                    val vodCardExist = vodCards.any {
                        vc -> vc.videoCardId == vodCard.id
                    }

                    if(vodCardExist)
                        mutableVODCardRights.postEvent(Pair(vodCard, VODPlayRightAccessStatus.ALLOWED))
                    else
                        mutableVODCardRights.postEvent(Pair(vodCard, VODPlayRightAccessStatus.NOT_ALLOWED))

                    // The rights event is posted before SUCCESS, so both arrive in that order.
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun purchaseVodCard(vodCard : AbstractMediaElement){
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)

            purchaseVodCardUseCase(
                vodCard,
                { response ->
                    mutableState.postValue(ViewState.SUCCESS)
                    // A response that is not successful still leaves the state at SUCCESS. Its
                    // message is passed on through the simple event instead.
                    if(response.success) mutablePurchaseVodCardStatus.postEvent(Pair(response, vodCard))
                    else mutableSimpleEvent.postEvent(SimpleResponse(false, response.message))
                },
                {
                    // A failed call reports its error message through the same simple event and
                    // then sets the state to ERROR.
                    mutableSimpleEvent.postEvent(SimpleResponse(false, it.message))
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }
}
