/*
 * Fetches advertisement data through two use cases and publishes it as LiveData. getLiveAd looks
 * up an ad for a time window and external id on the IO dispatcher and posts any non-null
 * Attachment to attachmentAd. getAdInfo looks up an ad by id and type and posts it to
 * adPlayableItem as a VodPlayableItem, or null on error. Every write uses postValue, so both work
 * from background threads.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.channel.AdvertisementTypes
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.common.domain.player.VodPlayableItem
import com.galnevex.common.domain.subscription.Attachment
import com.galnevex.core.usecases.GetAdInfoUseCase
import com.galnevex.core.usecases.GetLiveAdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Manage data for video advertisements
 */
class VideoAdsViewModel(
    private val getLiveAdUseCase: GetLiveAdUseCase,
    private val getAdInfoUseCase: GetAdInfoUseCase
) :
    ViewModalBase() {

    /**
     * The current advertisement
     */
    private val mutableAttachmentAd = MutableLiveData<Attachment>()

    /**
     * @see mutableAttachmentAd
     */
    val attachmentAd: LiveData<Attachment> = mutableAttachmentAd


    /**
     * Cleared to null when getAdInfo fails, so observers must handle a null item.
     */
    private val mutableAdPlayableItem = MutableLiveData<PlayableItem>()

    val adPlayableItem: LiveData<PlayableItem> = mutableAdPlayableItem

    fun getLiveAd(externalId: String, endDate: Long, startDate: Long) {
        // Runs on the IO dispatcher in viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            // ProgramFilter receives the start before the end, the reverse of this method's
            // parameter order.
            getLiveAdUseCase.invoke(
                ProgramFilter(
                    startDate,
                    endDate,
                    externalId
                ),
                onSuccess = {
                    if (it != null) {
                        // A null reply leaves the previous attachment in place rather than
                        // clearing it.
                        mutableAttachmentAd.postValue(it)
                    }
                }
            )
        }
    }

    fun getAdInfo(id: String, adType: AdvertisementTypes) {
        viewModelScope.launch {
            // The duration string is parsed leniently. For example, "90" becomes 90L, while null
            // or "abc" becomes 0L.
            getAdInfoUseCase.invoke(
                Pair(id, adType),
                onSuccess = {
                    mutableAdPlayableItem.postValue(
                        VodPlayableItem(
                            it.assetExternalId,
                            it.titleAsset,
                            it.drmToken,
                            it.uri,
                            0,
                            it.images.adBannerImage,
                            it.duration?.toLongOrNull() ?: 0L
                        )
                    )
                },
                onError = { mutableAdPlayableItem.postValue(null) }
            )
        }
    }
}
