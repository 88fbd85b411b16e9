/*
 * Loads live channels with their favourite flags into LiveData and sends the favourite ids back
 * through a use case. A toggle records the element's id and prior flag, flips the matching channel
 * in place, then sends the whole favourite list as one comma-joined string. On failure the flag is
 * restored. Each update outcome is emitted once as an event paired with the last toggled id.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetChannelsWithFavouritesUseCase
import com.galnevex.core.usecases.UpdateFavouritesUseCase
import kotlinx.coroutines.launch

class FavouritesChannelsFragmentViewModel(
    private val getChannelsWithFavouritesUseCase: GetChannelsWithFavouritesUseCase,
    private val updateFavouritesUseCase: UpdateFavouritesUseCase
) : ViewModalBase() {

    private val mutableChannels = MutableLiveData<List<AssetLive>>()
    val channels: LiveData<List<AssetLive>>
        get() = mutableChannels

    /**
     * The String is the id of the last toggled channel, or empty if none has been toggled.
     */
    private val mutableUpdateState = MutableLiveData<Event<Pair<String, SimpleResponse>>>()
    val updateState: LiveData<Event<Pair<String, SimpleResponse>>>
        get() = mutableUpdateState

    /**
     * Only the single-element update sets this, so a changeChannelList outcome carries the
     * previous toggle's id.
     */
    private var _assetId: String = ""
    private val assetId: String
        get() = this._assetId

    /**
     * The flag the toggled channel held before the change, restored when the update fails.
     */
    private var previousFavourite: Boolean = false

    fun getFavouriteChannelsAndFavourites() {
        mutableState.postValue(ViewState.LOADING)

        viewModelScope.launch {

            getChannelsWithFavouritesUseCase(
                params = excludeChannelUnivisionPromo(),
                onSuccess = { channelsResult ->
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableChannels.postValue(channelsResult)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Keeps one fixed channel id out of the loaded list.
     */
    private fun excludeChannelUnivisionPromo() = ChannelFilter(
        excludesChannelId = listOf("CH1000")
    )


    /**
     * With no channels loaded, it reports failure without calling the use case.
     */
    fun updateFavouriteList() {
        if (channels.value.isNullOrEmpty()) {
            performUpdateFavouriteListError()
            return
        }

        val favouritesList = arrayListOf<String>()

        // A null id is added as an empty string; for example, favourites "a" and "c" give "a,c".
        channels.value?.filter { assetLive ->
            assetLive.isFavourite
        }?.map { assetFavourite ->
            favouritesList.add(assetFavourite.id ?: "")
        }

        val favouritesString = favouritesList.joinToString(",")

        mutableState.postValue(ViewState.LOADING)

        viewModelScope.launch {

            updateFavouritesUseCase(
                params = favouritesString,
                onSuccess = {
                    if (it.response.isSuccess) {
                        mutableState.postValue(ViewState.SUCCESS)
                        postEvent(mutableUpdateState, Pair(assetId, SimpleResponse(success = true)))
                    } else {
                        performUpdateFavouriteListError()
                    }
                },
                onError = {
                    performUpdateFavouriteListError()
                }
            )
        }
    }

    fun changeChannelList(assets: List<AssetLive>) {
        // Uses setValue so the following read sees the new list at once; LiveData requires the
        // main thread for this.
        mutableChannels.value = assets
        updateFavouriteList()
    }

    fun updateFavouriteList(element: AbstractMediaElement) {
        _assetId = element.id ?: ""

        val assetToChange = channels.value?.firstOrNull { assetLive ->
            assetLive.id == assetId
        }

        previousFavourite = assetToChange?.isFavourite ?: false

        // Mutates the shared AssetLive object in place, without posting a new list.
        assetToChange?.isFavourite = element.isFavourite

        updateFavouriteList()
    }

    private fun performUpdateFavouriteListError() {
        postEvent(mutableUpdateState, Pair(assetId, SimpleResponse(success = false)))
        mutableState.postValue(ViewState.ERROR)

        // The revert only runs once a toggle has set an id.
        if (assetId.isNotEmpty()) {
            val assetToRevert = channels.value?.firstOrNull { asset ->
                asset.id == assetId
            }

            assetToRevert?.isFavourite = previousFavourite
        }
    }
}
