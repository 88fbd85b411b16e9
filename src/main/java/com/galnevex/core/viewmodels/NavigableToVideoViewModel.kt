/*
 * Fetches live playback info for an asset and copies its token, bookmark and stream URL into that
 * same asset. The updated asset is then handed to the view as an Event. The load state is written
 * to the inherited mutableState, which moves through loading and then either success or error.
 * Subclasses reuse this flow for any screen that has to open a video.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetLiveInfoUseCase
import kotlinx.coroutines.launch
import timber.log.Timber

open class NavigableToVideoViewModel(
    private val getLiveInfoUseCase: GetLiveInfoUseCase
) : ViewModalBase() {

    /**
     * Public and mutable, so subclasses and other callers can push assets directly; each value is
     * wrapped in an Event by postEvent.
     */
    val mutableInfoState = MutableLiveData<Event<IAsset>>()
    val stateLiveInfo: LiveData<Event<IAsset>>
        get() = mutableInfoState

    fun getLiveInfo(assetLive: IAsset) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getLiveInfoUseCase.invoke(
                assetLive,
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    fillAssetWithLiveInfo(it, assetLive)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Mutates the asset passed in rather than building a new one, so every holder of that object
     * sees the new token, bookmark and URI. A null or empty token becomes an empty string.
     */
    fun fillAssetWithLiveInfo(liveInfo: LiveInfo, asset: IAsset) {
        Timber.d("fillAssetWithLiveInfo: $liveInfo")
        if (liveInfo.token.isNullOrEmpty()) {
            asset.drmToken = ""
        } else {
            asset.drmToken = liveInfo.token ?: ""
        }
        // A bookmark of zero leaves the asset's existing bookmarkPosition untouched, while 1200 is
        // stored as "1200".
        if (liveInfo.positionBookmark != 0) {
            asset.bookmarkPosition = liveInfo.positionBookmark.toString()
        }
        if (liveInfo.playingUrl.isNullOrEmpty()) {
            asset.uri = ""
        } else {
            liveInfo.playingUrl?.let {
                asset.uri = it.replace("\\", "")
                asset.drmToken = liveInfo.token ?: ""
            }
        }
        postEvent(mutableInfoState, asset)
    }

    fun getCatchUp(asset: IAsset) {
    }
}
