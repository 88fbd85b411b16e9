/*
 * Loads the content blocks for one menu section and, on request, the channel list and household
 * type, publishing each result through LiveData together with the shared `mutableState` inherited
 * from NavigableToVideoViewModel. The first read of `blocksElements` starts the initial block
 * load. A network observer registered at construction repeats that load when connectivity returns
 * and the current list has no carousel. Every load runs in `viewModelScope` and reports back
 * through success and error callbacks, which post their values.
 */
package com.galnevex.core.viewmodels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.internetResolver.InternetResolverInterface
import com.galnevex.common.domain.login.Household
import com.galnevex.common.domain.login.Page
import com.galnevex.common.domain.subscription.SubscriptionOfferRequest
import com.galnevex.core.connection.NetworkStatus
import com.galnevex.core.connection.NetworkStatusHelper
import com.galnevex.core.usecases.GetBlocksElementsUseCase
import com.galnevex.core.usecases.GetChannelUseCase
import com.galnevex.core.usecases.GetHouseHoldTypeUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetSubscriptionsOfferUseCase
import com.galnevex.core.usecases.GetVodCardsUseCase

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ComposedFragmentViewModel(
    private val context: Context,
    private val menuSectionType: MenuSectionTypes,
    private val getBlocksElementsUseCase: GetBlocksElementsUseCase,
    private val getSubscriptionsOfferUseCase: GetSubscriptionsOfferUseCase,
    private val getVodCardsUseCase: GetVodCardsUseCase,
    private val getHouseHoldTypeUseCase: GetHouseHoldTypeUseCase,
    private val getChannelUseCase: GetChannelUseCase,
    getLiveInfoUseCase: GetLiveInfoUseCase
) : NavigableToVideoViewModel(getLiveInfoUseCase), KoinComponent {

    var channel0Navigated = false

    private val internetResolverInterface: InternetResolverInterface by inject()
    /**
     * Reading the injected resolver here resolves it from Koin during construction, so a Koin
     * definition for InternetResolverInterface must exist before this ViewModel is created.
     */
    private val networkStatusHelper = NetworkStatusHelper(internetResolverInterface, context)

    private val mutableBlocksElements = MutableLiveData<List<BlockElement>>()

    // Must run after networkStatusHelper and mutableBlocksElements are initialized
    init {

        observeNetworkChanges()

    }

    private fun observeNetworkChanges() {
        // Only an emission equal to `NetworkStatus.Available` triggers a check; any other status
        // is ignored, so losing the connection never clears the blocks already shown.
        networkStatusHelper.observeForever {

            if (it == NetworkStatus.Available)
                loadBlocksElementsIfRequired()

        }
    }

    fun loadBlocksElementsIfRequired() {
        // Reading `blocksElements` may itself run the lazy initializer and start the first load;
        // the value is still null at that point because `postValue` is asynchronous, so this call
        // then returns without starting a second load.
        val elements = blocksElements.value ?: return
        // A list with zero carousels, including an empty list, is reloaded; a list with one or
        // more carousels is kept. For example, three banners and no carousel cause a reload, while
        // one carousel and two banners do not.
        if (elements.count { it.blockElementType == BlockElementTypes.CAROUSEL } < 1)
            loadBlocksElements(mutableBlocksElements)
    }

    /**
     * The initializer runs once, on first access, and launches the load before returning the
     * holder. Later reads return the same LiveData without fetching again; reloads go through
     * `loadBlocksElementsIfRequired`.
     */
    val blocksElements: LiveData<List<BlockElement>> by lazy {
        loadBlocksElements(mutableBlocksElements)
        mutableBlocksElements
    }

    /**
     * The parameter shadows the field of the same name, and both call sites pass that field.
     * Unlike `loadChannels`, this method never posts LOADING. On error it posts only ERROR, so any
     * list that was already posted stays in place.
     */
    private fun loadBlocksElements(mutableBlocksElements: MutableLiveData<List<BlockElement>>) {
        viewModelScope.launch {

            if (menuSectionType == MenuSectionTypes.SUBSCRIPTIONS_PACKAGES) {

                getSubscriptionsOfferUseCase.invoke(
                    SubscriptionOfferRequest(),
                    onSuccess = {

                        mutableState.postValue(ViewState.SUCCESS)
                        mutableBlocksElements.postValue(it)
                    },
                    onError = {
                        mutableState.postValue(ViewState.ERROR)
                    }
                )

                // Leaving the coroutine here keeps the generic block use case from also running
                // and overwriting the subscription offers.
                return@launch
            } else if (menuSectionType == MenuSectionTypes.VOD_CARDS_PACKAGES) {

                getVodCardsUseCase.invoke(
                    Unit,
                    onSuccess = {

                        mutableState.postValue(ViewState.SUCCESS)
                        mutableBlocksElements.postValue(it)
                    },
                    onError = {
                        mutableState.postValue(ViewState.ERROR)
                    }
                )

                return@launch
            }

            // Any section type other than the two package types is passed straight to the generic
            // use case.
            getBlocksElementsUseCase.invoke(
                menuSectionType,
                onSuccess = {

                    mutableState.postValue(ViewState.SUCCESS)
                    mutableBlocksElements.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    private val mutableChannels = MutableLiveData<List<AssetLive>>()

    private val mutableHouseHoldType = MutableLiveData<Household>()

    val channels: LiveData<List<AssetLive>>
        get() = mutableChannels

    val householdType: LiveData<Household>
        get() = mutableHouseHoldType

    private val mutableChannelWithId = MutableLiveData<IAsset>()

    val channelWithId: LiveData<IAsset>
        get() = mutableChannelWithId

    private val mutableChannelPrograms = MutableLiveData<List<Program>>()

    val channelPrograms : LiveData<List<Program>>
        get() = mutableChannelPrograms


    private val mutablePage = MutableLiveData<Page>()
    val page : LiveData<Page>
    get() = mutablePage

    /**
     * LOADING is posted before the coroutine starts. On success, the channels are posted before
     * SUCCESS, which is the reverse of the order used by the other loads.
     */
    fun loadChannels(){
        mutableState.postValue(ViewState.LOADING)

        viewModelScope.launch {

            getChannelUseCase.invoke(
                ChannelFilter(),
                onSuccess = {

                    mutableChannels.postValue(it)

                    mutableState.postValue(ViewState.SUCCESS)

                },
                onError = {

                    mutableState.postValue(ViewState.ERROR)

                },
            )

        }
    }


    /**
     * All loads post to the single shared `mutableState`. When loads overlap, the state observers
     * see is whichever one posted last, whatever load it came from.
     */
    fun loadHouseholdType() {
        mutableState.postValue(ViewState.LOADING)

        viewModelScope.launch {

            getHouseHoldTypeUseCase.invoke(
                Unit,
                onSuccess = {

                    mutableState.postValue(ViewState.SUCCESS)

                    mutableHouseHoldType.postValue(it)

                },
                onError = {

                    mutableState.postValue(ViewState.ERROR)

                }
            )
        }
    }
}
