/*
 * A ViewModel for the info page of one video asset. It fetches wishlist membership, playback
 * licences, trailer and preview data, bookmarks, related content, video tickets, purchase options
 * and whether the asset can be downloaded, and publishes each result through a read-only LiveData.
 * Most methods launch a coroutine in viewModelScope, call a use case with a success callback and a
 * failure callback, and post to the matching MutableLiveData; failures usually go to the shared
 * mutableState. Call setAssetVod before the wishlist and purchase checks, which read it. Two call
 * chains run in order: getLastAssetFromSerie → getAllSeasons → loadLastAsset, and
 * getVideoTicketList → isAssetPurchased and getPurchaseOptions → loadUserServicesSubscriptions.
 */
package com.galnevex.core.viewmodels.infopages

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.asset.BookmarkAssetParams
import com.galnevex.common.domain.asset.ExtendedAssetParams
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.bookmark.Bookmark
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.subscription.SubscriptionPackage
import com.galnevex.common.domain.subscription.TVODPurchaseType
import com.galnevex.common.domain.subscription.VODInfo
import com.galnevex.common.domain.wishlist.Wishlist
import com.galnevex.common.domain.wishlist.WishlistState
import com.galnevex.core.usecases.AddContentToFavouritesUseCase
import com.galnevex.core.usecases.GetAllSeasonsUseCase
import com.galnevex.core.usecases.GetBookmarkUseCase
import com.galnevex.core.usecases.GetExtraInfoUseCase
import com.galnevex.core.usecases.GetHouseholdSubscriptionsUseCase
import com.galnevex.core.usecases.GetLiveRecommendationListUseCase
import com.galnevex.core.usecases.GetPlayingLicenseUseCase
import com.galnevex.core.usecases.GetPreviewInfoUseCase
import com.galnevex.core.usecases.GetProfileFavouriteUseCase
import com.galnevex.core.usecases.GetProfileWishlistUseCase
import com.galnevex.core.usecases.GetRailCategoryUseCase
import com.galnevex.core.usecases.GetRailsElementsUseCase
import com.galnevex.core.usecases.GetRecommendedVideoListUseCase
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

/**
 * The three download use cases go only to DownloadableViewModel; the rest are kept here.
 * mutableState is not declared in this class, and every flow below posts LOADING, SUCCESS or ERROR
 * to it, so whichever request finishes last sets the page state.
 */
class InfoPageViewModel(
    private val getLiveRecommendationListUseCase: GetLiveRecommendationListUseCase,
    private val getRecommendedVideoListUseCase: GetRecommendedVideoListUseCase,
    private val getProfileWishlistUseCase: GetProfileWishlistUseCase,
    private val getProfileFavouriteUseCase: GetProfileFavouriteUseCase,
    private val addContentToFavouritesUseCase: AddContentToFavouritesUseCase,
    private val removeContentFromFavouritesUseCase: RemoveContentFromFavouritesUseCase,
    private val getExtraInfoUseCase: GetExtraInfoUseCase,
    private val getPlayingLicenseUseCase: GetPlayingLicenseUseCase,
    private val getBookmarkUseCase: GetBookmarkUseCase,
    private val getRailsElementsUseCase: GetRailsElementsUseCase,
    private val getRailCategoryUseCase: GetRailCategoryUseCase,
    private val getAllSeasonsUseCase: GetAllSeasonsUseCase,
    private val getPreviewInfoUseCase: GetPreviewInfoUseCase,
    private val getVideoTicketListUseCase: GetVideoTicketListUseCase,
    private val getVideoPurchaseOptions: GetTVODInfoUseCase,
    private val getUserServicesSubscriptions: GetHouseholdSubscriptionsUseCase,
    getVideoDownloadInfoUseCase: GetVideoDownloadInfoUseCase,
    getDownloadTaskByAssetIdAndQualityUseCase: GetDownloadTaskByAssetIdAndQualityUseCase,
    getDownloadTasksUseCase: GetDownloadTasksUseCase,
) : DownloadableViewModel(
    getVideoDownloadInfoUseCase,
    getDownloadTaskByAssetIdAndQualityUseCase,
    getDownloadTasksUseCase,
) {

    /**
     * The current asset is set only by setAssetVod. The wishlist id derivation and
     * isAssetPurchased read it.
     */
    private val mutableAssetVod: MutableLiveData<AssetVod> = MutableLiveData<AssetVod>()
    val assetVod: LiveData<AssetVod> = mutableAssetVod

    /**
     * A cached wishlist that getWishlist fills. Once it holds a value, getIsOnWishList answers
     * from it without a request.
     */
    private val mutableWishlist: MutableLiveData<Wishlist> = MutableLiveData<Wishlist>()
    val wishlist: LiveData<Wishlist> = mutableWishlist

    /**
     * The state starts as SAVING. Until the first check posts a result, observers see SAVING, and
     * addRemoveFromWishList takes the add branch for every state except SAVED.
     */
    private val mutableIsOnWishList: MutableLiveData<WishlistState> =
        MutableLiveData<WishlistState>(
            WishlistState.SAVING
        )
    val isOnWishList: LiveData<WishlistState> = mutableIsOnWishList


    /**
     * Holds the asset only when its licence came back with a non-empty URL. Otherwise it holds
     * null.
     */
    private val mutableIAsset: MutableLiveData<IAsset> = MutableLiveData<IAsset>()
    val iAsset: LiveData<IAsset> = mutableIAsset

    private val mutableTrailer: MutableLiveData<AssetVod> = MutableLiveData<AssetVod>()
    val trailer: LiveData<AssetVod> = mutableTrailer

    private val mutablePreview: MutableLiveData<AssetVod> = MutableLiveData<AssetVod>()
    val preview: LiveData<AssetVod> = mutablePreview

    /**
     * The bookmark is paired with the asset it was requested for, so observers know which asset
     * the position belongs to.
     */
    private val mutableBookmark: MutableLiveData<Pair<Bookmark, IAsset>> =
        MutableLiveData<Pair<Bookmark, IAsset>>()
    val bookmark: LiveData<Pair<Bookmark, IAsset>> = mutableBookmark

    /**
     * loadLastAsset posts either lastAsset or emptyAsset=true, never both in the same run.
     */
    private val mutableLastAsset: MutableLiveData<IAsset> = MutableLiveData<IAsset>()
    val lastAsset: LiveData<IAsset> = mutableLastAsset

    private val mutableEmptyAsset: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val emptyAsset: LiveData<Boolean> = mutableEmptyAsset


    /**
     * Both getLiveRecommendationList and getRelatedContent write here, so the later response
     * replaces the earlier one.
     */
    private val mutableRelatedContent: MutableLiveData<List<IAsset>> = MutableLiveData<List<IAsset>>()
    val relatedContent: LiveData<List<IAsset>> = mutableRelatedContent

    private val mutableVideoTicketList: MutableLiveData<List<IAsset>> =
        MutableLiveData<List<IAsset>>()
    val videoTicketList: LiveData<List<IAsset>> = mutableVideoTicketList

    /**
     * Updated only for non-series assets, from getVideoTicketList.
     */
    private val mutableAssetPurchased: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val assetPurchased: LiveData<Boolean> = mutableAssetPurchased

    private val mutableVideoPurchaseOptionsList: MutableLiveData<List<VODInfo>> =
        MutableLiveData<List<VODInfo>>()
    val videoPurchaseOptionsList: LiveData<List<VODInfo>> = mutableVideoPurchaseOptionsList

    private val mutableAvailableForDownload: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val availableForDownload: LiveData<Boolean> = mutableAvailableForDownload

    private val mutableUserServicesSubscriptions: MutableLiveData<List<SubscriptionPackage>> = MutableLiveData()
    val userServicesSubscriptions: LiveData<List<SubscriptionPackage>> = mutableUserServicesSubscriptions

    /**
     * Uses value rather than postValue, so the asset can be read immediately after this call. It
     * must therefore be called on the main thread.
     */
    fun setAssetVod(asset: AssetVod) {
        mutableAssetVod.value = asset
    }

    /**
     * On success only the cached wishlist is replaced, and isOnWishList is left alone. On failure
     * the error is logged and the page state becomes ERROR.
     */
    fun getWishlist() {
        viewModelScope.launch {
            getProfileWishlistUseCase.invoke("",
                { mutableWishlist.postValue(it) },
                { exception ->
                    Timber.e(exception)
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    fun getIsOnWishList() {
        // Series and seasons are tracked by season id, other assets by their first non-empty id
        val assetId = if (assetVod.value?.typeAsset == "SERIES" || assetVod.value?.typeAsset == "season") {
            assetVod.value?.seasonIDAsset ?: ""
        } else {
            // An example: for a movie with an empty assetExternalId and idAsset "123", the id used
            // is "123".
            assetVod.value?.assetExternalId.ifNullOrEmptyDefault(assetVod.value?.idAsset.ifNullOrEmptyDefault(assetVod.value?.originAsset ?: ""))
        }
        // With no usable id the page goes to ERROR and isOnWishList keeps its old value.
        if (assetId.isEmpty()) {
            mutableState.postValue(ViewState.ERROR)
            return
        }
        // The cached wishlist answers directly and the method returns. The network lookup below
        // runs only when getWishlist has not yet delivered a value.
        mutableWishlist.value?.let {
            if (it.isOnWishlist(assetId)) {
                mutableIsOnWishList.postValue(WishlistState.SAVED)
            } else {
                mutableIsOnWishList.postValue(WishlistState.NOT_SAVED)
            }
            return
        }

        viewModelScope.launch {
            getProfileFavouriteUseCase.invoke(assetId,
                { pair ->
                    Timber.d("WishListTest $pair")
                    // The first element of the pair from the favourites use case is read as the
                    // membership flag.
                    mutableIsOnWishList.postValue(if (pair.first) WishlistState.SAVED else WishlistState.NOT_SAVED)
                },
                {exception ->
                    Timber.e(exception)
                    // Failure resets the state to NOT_SAVED, so the UI does not stay in the
                    // initial SAVING state.
                    mutableIsOnWishList.postValue(WishlistState.NOT_SAVED)
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * The licence type is chosen in order: class checks come first, then the type string. For
     * example, an AssetLive is always LIVE, even if its type is "TRAILER".
     */
    fun getLicenceFromAsset(asset: IAsset) {
        viewModelScope.launch {
            getPlayingLicenseUseCase(
                GetPlayingLicenseUseCase.Params(
                    asset = asset,
                    type = when {
                        asset is AssetLive -> GetPlayingLicenseUseCase.Params.PlayingLicenseType.LIVE
                        asset is AssetRecording -> GetPlayingLicenseUseCase.Params.PlayingLicenseType.RECORDING
                        asset.type == "TRAILER" -> GetPlayingLicenseUseCase.Params.PlayingLicenseType.TRAILER
                        else -> GetPlayingLicenseUseCase.Params.PlayingLicenseType.VOD
                    }
                ),
                {
                    // A licence with a null or empty URL counts as a failure, just like the
                    // failure callback.
                    if (it.url.isNullOrEmpty()) {
                        mutableIAsset.postValue(null)
                        mutableState.postValue(ViewState.ERROR)
                    } else {
                        mutableIAsset.postValue(asset)
                        mutableState.postValue(ViewState.SUCCESS)
                    }
                },
                {
                    mutableIAsset.postValue(null)
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Toggles membership using the same id rules as getIsOnWishList. It posts a transient REMOVING
     * or SAVING state first and then, in the callback, either the final state or a revert to the
     * previous one.
     */
    fun addRemoveFromWishList() {
        val assetId = if (assetVod.value?.typeAsset == "SERIES" || assetVod.value?.typeAsset == "season") {
            assetVod.value?.seasonIDAsset ?: ""
        } else {
            assetVod.value?.assetExternalId.ifNullOrEmptyDefault(assetVod.value?.idAsset.ifNullOrEmptyDefault(assetVod.value?.originAsset ?: ""))
        }
        if (assetId.isEmpty()) {
            mutableState.postValue(ViewState.ERROR)
            return
        }
        // postValue applies the new state later, so this reads the last value that was actually
        // applied.
        if (isOnWishList.value == WishlistState.SAVED) {
            mutableIsOnWishList.postValue(WishlistState.REMOVING)
            viewModelScope.launch {
                removeContentFromFavouritesUseCase.invoke(
                    assetId,
                    {
                        mutableIsOnWishList.postValue(WishlistState.NOT_SAVED)
                        Timber.d("WishListTest remove $assetId to favourites success")
                    },
                    {
                        mutableIsOnWishList.postValue(WishlistState.SAVED)
                        Timber.e(it)
                    }
                )
            }
        } else {
            mutableIsOnWishList.postValue(WishlistState.SAVING)
            viewModelScope.launch {
                addContentToFavouritesUseCase.invoke(
                    assetId,
                    {
                        mutableIsOnWishList.postValue(WishlistState.SAVED)
                        Timber.d("WishListTest add $assetId to favourites success")
                    },
                    {
                        mutableIsOnWishList.postValue(WishlistState.NOT_SAVED)
                        Timber.e(it)

                    }
                )
            }
        }
    }

    /**
     * The result of getExtraInfoUseCase is cast to AssetVod before it is published as the trailer.
     */
    fun getTrailerInfo(id: String) {
        viewModelScope.launch {
            getExtraInfoUseCase.invoke(
                id,
                {
                    mutableTrailer.postValue(it as AssetVod)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    fun getLiveRecommendationList(asset: IAsset) {
        // LOADING is posted before the coroutine starts, so observers see it before any result
        // arrives.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getLiveRecommendationListUseCase.invoke(
                asset,
                {
                    mutableRelatedContent.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun getRelatedContent(asset: IAsset) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            // Seasons are looked up by seasonIDAsset with type "season", and everything else by
            // assetExternalId with type "movie". For example, a season with a null seasonIDAsset
            // sends an empty id.
            val id = if (asset.type == "season") asset.seasonIDAsset ?: "" else asset.assetExternalId
            val type = if (asset.type != "season") "movie" else "season"

            getRecommendedVideoListUseCase.invoke(
                GetRecommendedVideoListUseCase.RecommendedVideoParams(id, type),
                {
                    // Any element whose id, originalId or externalAssetId equals the asset's own
                    // assetExternalId is removed, so the page does not recommend itself. The rest
                    // are mapped to IAsset.
                    mutableRelatedContent.postValue(
                        it.filter { it.id != asset.assetExternalId && it.originalId != asset.assetExternalId && it.externalAssetId != asset.assetExternalId }
                            .asSequence().map { AbstractMediaElement.mapAbstractMediaElementToIAsset(it) }
                            .toList()
                    )
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun resetRelatedContent() {
        // Posts an empty list instead of null, so observers receive a list they can clear the UI
        // with.
        mutableRelatedContent.postValue(emptyList())
    }

    /**
     * Success posts the bookmark paired with the asset. Resources.NotFoundException is not treated
     * as an error: it posts a Bookmark built from 0 and the asset's idAsset and leaves the page
     * state unchanged. Any other failure sets ERROR.
     */
    fun getBookmark(asset: IAsset, language: String) {
        viewModelScope.launch {
            getBookmarkUseCase.invoke(
                BookmarkAssetParams(0, asset, language),
                {
                    mutableBookmark.postValue(Pair(it, asset))
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    when (it) {
                        is Resources.NotFoundException -> {
                            mutableBookmark.postValue(Pair(Bookmark(0, asset.idAsset), asset))
                        }
                        else -> {
                            mutableState.postValue(ViewState.ERROR)
                        }
                    }
                },
            )
        }
    }

    /**
     * Walks the seasons' assets in list order and returns the first one whose idAsset, cut before
     * its last "_", matches an asset in the rail category. For example, "ep7_2" is compared as
     * "ep7", and an id with no "_" is compared whole.
     */
    private fun loadLastAsset(assetList: List<IAsset>, blockElement: BlockElement, language: String) {
        viewModelScope.launch {
            getRailCategoryUseCase.invoke(
                Pair(blockElement.toCategory(), null),
                {
                    val lastAsset = assetList.firstOrNull { downloadAsset ->
                        it.assets.any {
                            it.idAsset == downloadAsset.idAsset.substringBeforeLast("_")
                        }
                    }
                    if (lastAsset != null) {
                        mutableLastAsset.postValue(lastAsset)
                    } else {
                        mutableEmptyAsset.postValue(true)
                    }
                },
                {
                    // A failed rail lookup is reported the same way as no match, as an empty
                    // asset.
                    mutableEmptyAsset.postValue(true)
                },
            )
        }
    }

    /**
     * Starts the chain that finds the asset to resume. It loads the HOME rails, picks the block
     * named "CONTINUEWATCHING" and passes it on with the asset. first throws inside the callback
     * if no block has that name. A failed rail load posts nothing, so neither lastAsset nor
     * emptyAsset changes.
     */
    fun getLastAssetFromSerie(asset: IAsset, language: String) {
        viewModelScope.launch {
            getRailsElementsUseCase.invoke(
                MenuSectionTypes.HOME,
                { blockElementList ->
                    val blockElement = blockElementList.first { block ->
                        block.name == "CONTINUEWATCHING"
                    }
                    getAllSeasons(asset, blockElement, language)
                },
                {
                },
            )
        }
    }

    /**
     * Loads every season's assets for the asset's type and id and hands the list to loadLastAsset.
     * A failure posts nothing.
     */
    private fun getAllSeasons(asset: IAsset, blockElement: BlockElement, language: String) {
        viewModelScope.launch {
            getAllSeasonsUseCase.invoke(
                ExtendedAssetParams(asset.type, asset.idAsset),
                {
                    loadLastAsset(it, blockElement, language)
                },
                {
                },
            )
        }
    }

    /**
     * Posts the household's tickets. For films it then marks whether this asset is bought, and in
     * all cases it goes on to purchase options. A failure posts nothing and stops the chain, so
     * videoTicketList and the later values stay as they were.
     */
    fun getVideoTicketList(isSerie: Boolean, asset: AssetVod) {
        viewModelScope.launch {
            getVideoTicketListUseCase.invoke(
                Unit,
                { assetTicketList ->
                    mutableVideoTicketList.postValue(assetTicketList)
                    if (!isSerie)
                        isAssetPurchased(assetTicketList)
                    getPurchaseOptions(asset)
                },
                {
                },
            )
        }
    }

    fun getPreviewInfo(id: String) {
        viewModelScope.launch {
            getPreviewInfoUseCase.invoke(
                id,
                {
                    // The preview result is cast to AssetVod in the same way as the trailer.
                    mutablePreview.postValue(it as AssetVod)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                },
            )
        }
    }

    private fun isAssetPurchased(assetList: List<IAsset>) {
        // The asset counts as purchased only when a ticket has the same assetExternalId as the
        // current assetVod and its status is "active".
        mutableAssetPurchased.postValue(assetList.any { asset -> asset.assetExternalId == mutableAssetVod.value?.assetExternalId && asset.assetTicketStatus == "active" })
    }

    private fun getPurchaseOptions(asset: AssetVod) {
        // The mapping happens before the coroutine starts. The subscription load runs in the same
        // coroutine after the purchase-options call returns, whatever its outcome.
        val abstractMediaElement = AbstractMediaElement.mapIAssetToAbstractMediaElement(asset)
        viewModelScope.launch {
            getVideoPurchaseOptions(
                abstractMediaElement,
                {
                    mutableVideoPurchaseOptionsList.postValue(it)
                },
                {
                },
            )
            loadUserServicesSubscriptions()
        }
    }

    /**
     * A failure posts an empty list, so observers still get a value.
     */
    private fun loadUserServicesSubscriptions() {
        viewModelScope.launch {
            getUserServicesSubscriptions.invoke(
                true,
                { mutableUserServicesSubscriptions.postValue(it) },
                { mutableUserServicesSubscriptions.postValue(emptyList()) }
            )
        }
    }

    fun isAvailableForDownload(asset: AssetVod, userServices: List<SubscriptionPackage>) {
        // Downloadable with an active download-capable ticket, or when a subscribed service offers an EST/converged option
        val isPurchased = videoTicketList.value?.find { it.assetExternalId == asset.idAsset }?.let {
            it.assetTicketStatus == "active" &&
                System.currentTimeMillis().toDouble() < (it.assetTicketDownloadWindowEnd ?: 0.0) &&
                (it.assetTicketDeliveryMode == "download" ||
                    it.assetTicketDeliveryMode == "est" ||
                    it.assetTicketDeliveryMode == "converged")
        } ?: false
        // With no purchased ticket, a purchase option counts only if it shares a service id with
        // one of userServices and offers EST or CONVERGED. If the ticket list or purchase options
        // have not loaded yet, their part evaluates to false, so call this after
        // getVideoTicketList has delivered its data.
        val isAvailable = isPurchased || videoPurchaseOptionsList.value?.any { vodInfo ->
            userServices.any { userService -> vodInfo.services.any { it.id == userService.id } } &&
                vodInfo.purchaseOptions.any {
                    it.type == TVODPurchaseType.EST || it.type == TVODPurchaseType.CONVERGED
                }
        } ?: false
        mutableAvailableForDownload.postValue(isAvailable)
    }
}
