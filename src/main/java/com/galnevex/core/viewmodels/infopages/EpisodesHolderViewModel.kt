/*
 * Backs an episodes info page by exposing one selected AssetVod, its wishlist state, its ticket
 * and purchase-option lists and a download-availability flag as LiveData, while download handling
 * comes from DownloadableViewModel. setAssetVod has to run before the wishlist methods, which read
 * the asset's external id from assetVod and post ERROR to the inherited mutableState when it is
 * missing or empty. getVideoTicketList chains into getPurchaseOptions, and the caller then passes
 * both resulting lists into isAvailableForDownload.
 */
package com.galnevex.core.viewmodels.infopages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodType
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.subscription.SubscriptionPackage
import com.galnevex.common.domain.subscription.TVODPurchaseType
import com.galnevex.common.domain.subscription.VODInfo
import com.galnevex.common.domain.wishlist.Wishlist
import com.galnevex.common.domain.wishlist.WishlistState
import com.galnevex.core.usecases.AddContentToFavouritesUseCase
import com.galnevex.core.usecases.GetTVODInfoUseCase
import com.galnevex.core.usecases.GetVideoTicketListUseCase
import com.galnevex.core.usecases.RemoveContentFromFavouritesUseCase
import com.galnevex.core.usecases.downloads.GetDownloadTaskByAssetIdAndQualityUseCase
import com.galnevex.core.usecases.downloads.GetDownloadTasksUseCase
import com.galnevex.core.usecases.downloads.GetVideoDownloadInfoUseCase
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.core.viewmodels.downloads.DownloadableViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class EpisodesHolderViewModel(
    private val addContentToFavouritesUseCase: AddContentToFavouritesUseCase,
    private val removeContentFromFavouritesUseCase: RemoveContentFromFavouritesUseCase,
    private val getVideoPurchaseOptions: GetTVODInfoUseCase,
    private val getVideoTicketListUseCase: GetVideoTicketListUseCase,
    getVideoDownloadInfoUseCase: GetVideoDownloadInfoUseCase,
    getDownloadTaskByAssetIdAndQualityUseCase: GetDownloadTaskByAssetIdAndQualityUseCase,
    getDownloadTasksUseCase: GetDownloadTasksUseCase,
) : DownloadableViewModel(
    getVideoDownloadInfoUseCase,
    getDownloadTaskByAssetIdAndQualityUseCase,
    getDownloadTasksUseCase
) {

    private val mutableAssetVod = MutableLiveData<AssetVod>()
    val assetVod: LiveData<AssetVod> = mutableAssetVod

    /**
     * Starts as SAVING, so observers see a pending state until updateWishlistState or a toggle
     * posts SAVED or NOT_SAVED.
     */
    private val mutableIsOnWishList = MutableLiveData(WishlistState.SAVING)
    val isOnWishList: LiveData<WishlistState> = mutableIsOnWishList

    private val mutableAvailableForDownload = MutableLiveData<Boolean>()
    val availableForDownload: LiveData<Boolean> = mutableAvailableForDownload

    private val mutableVideoPurchaseOptionsList = MutableLiveData<List<VODInfo>>()
    val videoPurchaseOptionsList: LiveData<List<VODInfo>> = mutableVideoPurchaseOptionsList

    private val mutableVideoTicketList = MutableLiveData<List<IAsset>>()
    val videoTicketList: LiveData<List<IAsset>> = mutableVideoTicketList


    fun setAssetVod(asset: AssetVod) {
        mutableAssetVod.value = asset
    }

    /**
     * Derives the state from the supplied Wishlist instead of calling a use case, so it only
     * reflects whatever list the caller already holds.
     */
    fun updateWishlistState(wishlist: Wishlist) {
        val assetId = assetVod.value?.assetExternalId ?: ""
        if (assetId.isEmpty()) {
            mutableState.postValue(ViewState.ERROR)
        } else
            mutableIsOnWishList.postValue(
                if (wishlist.isOnWishlist(assetId))
                    WishlistState.SAVED
                else WishlistState.NOT_SAVED
            )
    }

    /**
     * Toggles based on the current state: only SAVED leads to a removal, and every other state,
     * including SAVING and REMOVING, leads to an add. An intermediate state is posted before the
     * use case runs, and on failure the previous state is restored.
     */
    fun addRemoveFromWishList() {
        val assetId = assetVod.value?.assetExternalId ?: ""
        if (assetId.isEmpty()) {
            mutableState.postValue(ViewState.ERROR)
        } else
            if (isOnWishList.value == WishlistState.SAVED) {
                mutableIsOnWishList.postValue(WishlistState.REMOVING)
                viewModelScope.launch {
                    removeContentFromFavouritesUseCase(
                        assetId,
                        {
                            mutableIsOnWishList.postValue(WishlistState.NOT_SAVED)
                            Timber.d("WishListTest remove $assetId to favourites success")
                        },
                        {
                            mutableIsOnWishList.postValue(WishlistState.SAVED)
                            Timber.e(it)
                        })
                }
            } else {
                mutableIsOnWishList.postValue(WishlistState.SAVING)
                viewModelScope.launch {
                    addContentToFavouritesUseCase(
                        assetId,
                        {
                            mutableIsOnWishList.postValue(WishlistState.SAVED)
                            Timber.d("WishListTest add $assetId to favourites success")
                        },
                        {
                            mutableIsOnWishList.postValue(WishlistState.NOT_SAVED)
                            Timber.e(it)
                        })
                }
            }
    }

    /**
     * Failure posts an empty list rather than nothing, so observers always receive a value.
     */
    fun getPurchaseOptions(asset: AssetVod) {
        //getVideoPurchaseOptions
        val purchaseAsset = AbstractMediaElement.mapIAssetToAbstractMediaElement(asset)
        viewModelScope.launch {
            getVideoPurchaseOptions(
                purchaseAsset,
                {
                    mutableVideoPurchaseOptionsList.postValue(it)
                },
                {
                    mutableVideoPurchaseOptionsList.postValue(emptyList())
                }
            )
        }
    }

    /**
     * Purchase options are requested only after the ticket list succeeds. On failure nothing is
     * posted and getPurchaseOptions is never called.
     */
    fun getVideoTicketList(isSerie: Boolean, asset: AssetVod) {
        viewModelScope.launch {
            getVideoTicketListUseCase(
                Unit,
                {
                    mutableVideoTicketList.postValue(it)
                    getPurchaseOptions(asset)
                },
                {
                }
            )
        }
    }

    /**
     * Posts the result to availableForDownload instead of returning it. It is true when either a
     * matching ticket or a subscribed purchase option allows download.
     */
    fun isAvailableForDownload(
        asset: AssetVod,
        videoTicketList: List<IAsset>,
        purchaseOptionsList: List<VODInfo>,
        userServicesSubscriptions: List<SubscriptionPackage>,
    ) {
        // The asset id is matched against each ticket's assetExternalId. A ticket counts only if
        // it is active, is SVOD, has delivery mode download, est or converged, and the current
        // epoch millis are before its download window end. A missing window end becomes 0.0, so
        // that check then fails.
        val isInVideoTickets = videoTicketList.find {
            it.assetExternalId == asset.idAsset
        }?.let {
            it.assetTicketStatus == "active" &&
                    System.currentTimeMillis().toDouble() < (it.assetTicketDownloadWindowEnd
                        ?: 0.0) &&
                    it.vodType == VodType.SVOD &&
                    (it.assetTicketDeliveryMode == "download" ||
                            it.assetTicketDeliveryMode == "est" ||
                            it.assetTicketDeliveryMode == "converged")
        } ?: false

        // True if some option shares a service id with any user subscription and offers an EST or
        // CONVERGED purchase. For example, services [A] with an EST option and a subscription to A
        // gives true, and an empty options list gives false.
        val availabilityByPurchaseOptions =
            purchaseOptionsList.any { vodInfo ->
                userServicesSubscriptions.any { sub ->
                    vodInfo.services.any {
                        it.id == sub.id
                    }
                }
                        && vodInfo.purchaseOptions.any {
                    it.type == TVODPurchaseType.EST || it.type == TVODPurchaseType.CONVERGED
                }
            }

        mutableAvailableForDownload.postValue(
            isInVideoTickets || availabilityByPurchaseOptions
        )
    }
}
