/*
 * Loads the current household's subscription packages and the user's VOD cards, and publishes each
 * result through read-only LiveData backed by a private MutableLiveData. Each loader posts LOADING
 * to the shared mutableState inherited from ViewModalBase, then calls its use case in
 * viewModelScope with a success callback and a failure callback. Both loaders write the same
 * state, so if they overlap, the one that finishes last sets the final state.
 */
package com.galnevex.core.viewmodels.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.payments.VODUserCard
import com.galnevex.common.domain.subscription.SubscriptionPackage
import com.galnevex.core.usecases.GetHouseholdSubscriptionsUseCase
import com.galnevex.core.usecases.GetUserVodCardsUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

class UserSubscriptionsViewModel(
    private val getHouseholdSubscriptionsUseCase: GetHouseholdSubscriptionsUseCase,
    private val getUserVodCardsUseCase: GetUserVodCardsUseCase
) : ViewModalBase() {

    /**
     * User subscription plans
     */
    private val mutableUserSubscriptions: MutableLiveData<List<SubscriptionPackage>> =
        MutableLiveData()

    /**
     * Exposed read-only, so only this class can change the list, and only through postValue.
     */
    val userSubscriptions: LiveData<List<SubscriptionPackage>> =
        mutableUserSubscriptions


    /**
     * User VOD cards
     */
    private val mutableUserVodCards: MutableLiveData<List<VODUserCard>> =
        MutableLiveData()
    val userVodCards: LiveData<List<VODUserCard>> = mutableUserVodCards


    /**
     * Loads the user subscriptions associated with the current household
     */
    fun getUserSubscriptions(filterServicePlan: Boolean = true) {
        // LOADING is posted before the coroutine starts, so observers see it even if the use case
        // replies at once.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // The first lambda receives the packages and the second handles failure;
            // filterServicePlan is passed through unchanged.
            getHouseholdSubscriptionsUseCase(
                filterServicePlan,
                {
                    // The list is posted before the SUCCESS state, so it is already queued when
                    // observers react to SUCCESS.
                    mutableUserSubscriptions.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    // On failure the earlier list is kept, so observers should check the state
                    // rather than rely on the list being empty.
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }


    /**
     * Loads user VOD cards
     */
    fun getUserVodCards(){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // This use case takes no input, so Unit fills its parameter slot.
            getUserVodCardsUseCase(
                Unit,
                {
                    mutableUserVodCards.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    // As with subscriptions, an error leaves the earlier VOD card list in place.
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }
}
