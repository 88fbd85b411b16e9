/*
 * Turns media selections from the player screen into playable items and publishes them, along with
 * loading state and error events, through LiveData for the fragment to observe.
 * loadMediaElementAsset routes each element by its asset type string, or by its info-page button,
 * to one of several loaders. Most loaders call GetPlayingLicenseUseCase with a license type (LIVE,
 * VOD, CATCH_UP, START_OVER or RECORDING), then post the result to playableItem and set the
 * inherited mutableState. Two Job fields let a newer request cancel an older one before it
 * publishes. Ad items, analytics events and series episodes travel through their own separate
 * paths.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.asset.ExtendedAssetParams
import com.galnevex.common.domain.channel.AdvertisementTypes
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.exceptions.ParentalPinException
import com.galnevex.common.domain.exceptions.ProgramPPVNotPurchasedException
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.player.CatchUpPlayableItem
import com.galnevex.common.domain.player.LivePlayableItem
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.common.domain.player.StartOverPlayableItem
import com.galnevex.common.domain.player.VodPlayableItem
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.DoRegisterEventUseCase
import com.galnevex.core.usecases.GetAdInfoUseCase
import com.galnevex.core.usecases.GetChannelsForPlayerUseCase
import com.galnevex.core.usecases.GetExtendedInfoUseCase
import com.galnevex.core.usecases.GetPlayingLicenseUseCase
import com.galnevex.core.usecases.GetPreviewInfoUseCase
import com.galnevex.core.usecases.GetSeasonsUseCase
import com.galnevex.core.usecases.GetTrailerInfoUseCase
import com.galnevex.core.usecases.PurchaseVodInfoPageUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * All work runs in viewModelScope, so pending requests are cancelled when the ViewModel is
 * cleared. Results arrive through the onSuccess and onError callbacks that every use case here
 * takes.
 */
class PlayerFragmentViewModel(
    private val getSeasonsUseCase: GetExtendedInfoUseCase,
    private val getEpisodesUseCase: GetSeasonsUseCase,
    private val getTrailerInfoUseCase: GetTrailerInfoUseCase,
    private val getPreviewInfoUseCase: GetPreviewInfoUseCase,
    private val getPlayingLicenseUseCase: GetPlayingLicenseUseCase,
    private val purchaseVodInfoPageUseCase: PurchaseVodInfoPageUseCase,
    private val doRegisterEventUseCase: DoRegisterEventUseCase,
    private val getChannelsForPlayerUseCase: GetChannelsForPlayerUseCase,
    private val getAdInfoUseCase: GetAdInfoUseCase,
    private val configurationProvider: ClientConfigurationProvider
) : ViewModalBase() {

    /**
     * Holds the current channel-list request for live playback so that a newer live selection can
     * cancel the one still running.
     */
    private var getChannelsForPlayerJob: Job? = null

    /**
     * Read only when reloadLive builds its request, and only when the client configuration asks
     * for the PIN state to be kept on live items.
     */
    var isPinRequestPassed = false
    /**
     * Holds the latest start-over request, so that loadLiveAsset can cancel it and a late
     * start-over result cannot replace a live item.
     */
    private var startOverJob: Job? = null

    /**
     * Starts at -1, before any position has been set.
     */
    private val mutableFocusedItemPosition = MutableLiveData(-1)
    val focusedItemPosition: LiveData<Int>
        get() = mutableFocusedItemPosition

    /**
     * Shared output of every playback loader except the ad path, so whichever request finishes
     * last decides what the player shows.
     */
    private val mutablePlayableItem: MutableLiveData<PlayableItem> = MutableLiveData<PlayableItem>()
    val playableItem: LiveData<PlayableItem>
        get() = mutablePlayableItem

    /**
     * Cleared from the view lifecycle owner by removeAllObservers along with the other outputs.
     */
    private val mutableErrorItem = MutableLiveData<Event<PlayableItem?>>()
    val errorItem: LiveData<Event<PlayableItem?>>
        get() = mutableErrorItem

    /**
     * Uses postValue, so it can be called from any thread. Several posts made before the main
     * thread runs keep only the last value.
     */
    fun setSelectedAssetPosition(selectedPosition: Int) {
        mutableFocusedItemPosition.postValue(selectedPosition)
    }

    /**
     * Every successful getExtendedItem call adds to this list, and nothing in this class clears
     * it, so loading the same id twice adds its entries twice.
     */
    private var episodes = mutableListOf<IAsset>()

    /**
     * Carries the current program of a live asset when the license call fails with
     * ProgramPPVNotPurchasedException.
     */
    private val mutableNotAllowedProgramEvent = MutableLiveData<Event<Program?>>()
    val notAllowedProgramEvent: LiveData<Event<Program?>> = mutableNotAllowedProgramEvent

    /**
     * Carries the asset attached to a ParentalPinException, so the view can ask for the PIN and
     * then retry.
     */
    private val mutableCheckParentalEvent = MutableLiveData<Event<PlayableItem?>>()
    val checkParentalEvent: LiveData<Event<PlayableItem?>> = mutableCheckParentalEvent


    /**
     * Fetches extended info for the series, then starts one getExtendedItem load for each AssetVod
     * in the result. Entries of other types are skipped. Any failure only sets the ERROR state.
     */
    fun getSeasonsAndEpisodes(seriesId: String) {
        viewModelScope.launch {
            getSeasonsUseCase.invoke(
                ExtendedAssetParams("series", seriesId),
                onSuccess = { data ->
                    data.map { asset: IAsset ->
                        if (asset is AssetVod) {
                            // An AssetVod with a null originalId is still requested, using an
                            // empty id.
                            getExtendedItem("series", asset.originalId ?: "")
                        }
                    }
                },
                onError = { throwable ->
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Runs getEpisodesUseCase, which is a GetSeasonsUseCase, and appends the returned assets to
     * episodes. No LiveData is updated on success.
     */
    fun getExtendedItem(type: String, id: String) {
        viewModelScope.launch {
            getEpisodesUseCase.invoke(
                ExtendedAssetParams(type, id),
                onSuccess = { data ->
                    episodes.addAll(data)
                },
                onError = { throwable ->
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Builds a VodPlayableItem flagged as a trailer, with bookmark 0. The duration string is
     * parsed as a Long, so "3600" gives 3600L, while null or "1h" gives 0L. SUCCESS is posted
     * after the item.
     */
    private fun getTrailerInfo(params: String) {
        viewModelScope.launch {
            getTrailerInfoUseCase.invoke(
                params,
                onSuccess = {
                    mutablePlayableItem.postValue(
                        VodPlayableItem(
                            _id = it.assetExternalId,
                            _token = it.drmToken,
                            _url = it.uri,
                            _title = it.titleAsset,
                            _adBannerURL = it.images.adBannerImage,
                            duration = it.duration?.toLongOrNull() ?: 0L,
                            _bookmarkPosition = 0,
                            isTrailer = true,
                            isPreview = false
                        )
                    )
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Posts to the separate ad LiveData rather than to playableItem, so an ad never replaces the
     * main content. On failure it posts null, which observers must handle. The loading state is
     * never changed.
     */
    fun getAdInfo(id: String, adType: AdvertisementTypes) {
        viewModelScope.launch {
            getAdInfoUseCase.invoke(
                Pair(id, adType),
                onSuccess = {
                    mutableAdPlayableItem.postValue(
                        VodPlayableItem(
                            _id = it.assetExternalId,
                            _token = it.drmToken,
                            _url = it.uri,
                            _title = it.titleAsset,
                            _adBannerURL = it.images.adBannerImage,
                            duration = it.duration?.toLongOrNull() ?: 0L,
                            _bookmarkPosition = 0
                        )
                    )
                },
                onError = {
                    mutableAdPlayableItem.postValue(null)
                }
            )
        }
    }

    /**
     * Same mapping as getTrailerInfo, except the item is flagged as a preview (isPreview true,
     * isTrailer false).
     */
    private fun getPreviewInfo(params: String) {
        viewModelScope.launch {
            getPreviewInfoUseCase.invoke(
                params,
                onSuccess = {
                    mutablePlayableItem.postValue(
                        VodPlayableItem(
                            _id = it.assetExternalId,
                            _token = it.drmToken,
                            _url = it.uri,
                            _title = it.titleAsset,
                            _adBannerURL = it.images.adBannerImage,
                            duration = it.duration?.toLongOrNull() ?: 0L,
                            _bookmarkPosition = 0,
                            isTrailer = false,
                            isPreview = true
                        )
                    )

                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Public entry point. toPosition is a string offset that is only used on the WATCH_NOW
     * purchase path, and playableItem is only used for catch-up.
     */
    fun loadMediaElementAsset(
        abstractMediaElement: AbstractMediaElement,
        toPosition: String? = "0",
        playableItem: PlayableItem? = null
    ) {
        loadElement(abstractMediaElement, toPosition, playableItem)
    }

    /**
     * The asset type string is checked before the button type, so a LIVE element is always played
     * as live, whatever its infoPageButtonType.
     */
    private fun loadElement(
        abstractMediaElement: AbstractMediaElement,
        toPosition: String? = "0",
        playableItem: PlayableItem? = null
    ) {
        when {
            // Live playback first refreshes the channel list and only then requests the license.
            abstractMediaElement.typeAsset == "LIVE" -> {
                loadLiveElement(abstractMediaElement)
            }

            abstractMediaElement.typeAsset == "LIVE_CATCHUP" -> {
                // playableItem must be null or a CatchUpPlayableItem, because any other
                // PlayableItem makes this cast throw.
                getCatchUpLicense(AbstractMediaElement.mapAbstractMediaElementToIAsset(abstractMediaElement), playableItem as CatchUpPlayableItem?)
            }

            abstractMediaElement.typeAsset == "LIVE_START_OVER" -> {
                getStartOverLicense(AbstractMediaElement.mapAbstractMediaElementToIAsset(abstractMediaElement))
            }

            abstractMediaElement.typeAsset == "RECORDING" -> {
                getRecordingLicense(AbstractMediaElement.mapAbstractMediaElementToIAsset(abstractMediaElement))
            }

            else -> {
                // Types outside the four above are chosen by the info-page button. The else branch
                // requests a plain license, which is VOD unless the mapped asset is an AssetLive.
                when (abstractMediaElement.infoPageButtonType) {
                    InfoPageButtonType.TRAILER -> {
                        // A missing trailer or preview id is sent as an empty string rather than
                        // skipping the request.
                        getTrailerInfo(abstractMediaElement.trailerId ?: "")
                    }
                    InfoPageButtonType.PREVIEW -> {
                        getPreviewInfo(abstractMediaElement.previewId ?: "")
                    }
                    InfoPageButtonType.WATCH_NOW -> {
                        purchaseLicense(abstractMediaElement, toPosition)
                    }
                    else -> {
                        getLicense(AbstractMediaElement.mapAbstractMediaElementToIAsset(abstractMediaElement))
                    }
                }
            }
        }
    }

    /**
     * Buys or unlocks the element through the purchase use case, and on success posts the returned
     * item with its bookmark moved forward to toPosition when that is further on. Errors map to
     * the same PIN and pay-per-view events used by getLicense.
     */
    private fun purchaseLicense(element: AbstractMediaElement, toPosition: String? = "0") {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)

            purchaseVodInfoPageUseCase.invoke(
                element,
                onSuccess = { playableItemResponse ->
                    mutablePlayableItem.postValue(
                        playableItemResponse.apply {
                            // A requested position can only move the bookmark forward. For
                            // example, toPosition "120" with bookmark 45 sets it to 120, but "30"
                            // keeps 45. A null or non-numeric toPosition counts as 0 and leaves
                            // the bookmark unchanged.
                            if ((toPosition?.toIntOrNull() ?: 0) > bookmarkPosition) {
                                bookmarkPosition = toPosition?.toIntOrNull() ?: bookmarkPosition
                            }
                        }
                    )

                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = { error ->
                    when (error) {
                        is ProgramPPVNotPurchasedException -> {
                            // If the live asset has no current event, no event is posted, but
                            // ERROR is still set below.
                            error.assetLive.currentEvent?.let { program -> mutableNotAllowedProgramEvent.postEvent(program) }
                        }

                        is ParentalPinException -> {
                            error.asset?.let { asset -> mutableCheckParentalEvent.postEvent(asset) }
                        }
                    }

                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * The element is passed on unchanged, and all live loading goes through the channel refresh.
     */
    private fun loadLiveElement(abstractMediaElement: AbstractMediaElement) {
        getChannelsForPlayer(abstractMediaElement)
    }

    /**
     * Refreshes the channel list and, when that succeeds, requests a LIVE or VOD license for the
     * element. On failure it posts the message as an unsuccessful SimpleResponse and sets ERROR.
     */
    private fun getChannelsForPlayer(abstractMediaElement: AbstractMediaElement) {
        // Cancelling first means that, with quick repeated live selections, only the newest one
        // normally goes on to request a license.
        getChannelsForPlayerJob?.cancel()
        getChannelsForPlayerJob = viewModelScope.launch {
            getChannelsForPlayerUseCase.invoke(
                Unit,
                onSuccess = {
                    Timber.d("getChannelsForPlayer success: $it")
                    if (getChannelsForPlayerJob?.isActive == true) {
                        // The license is requested only while the stored channel job is still
                        // active. The job is cancelled right after, which marks this request as
                        // finished.
                        getLicense(AbstractMediaElement.mapAbstractMediaElementToIAsset(abstractMediaElement))
                    }
                    getChannelsForPlayerJob?.cancel()
                },
                onError = {
                    Timber.d("getChannelsForPlayer error: $it")
                    mutableSimpleEvent.postEvent(SimpleResponse(success = false, message = it.message))
                    mutableState.postValue(ViewState.ERROR)
                    getChannelsForPlayerJob?.cancel()
                }
            )
        }

        getChannelsForPlayerJob?.start()
    }

    /**
     * Requests a CATCH_UP license using both the mapped asset and any catch-up item passed in. A
     * failure is reported as a SimpleResponse event as well as the ERROR state.
     */
    private fun getCatchUpLicense(iAsset: IAsset, playableItem: CatchUpPlayableItem? = null) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getPlayingLicenseUseCase.invoke(
                GetPlayingLicenseUseCase.Params(
                    asset = iAsset,
                    playableItem = playableItem,
                    type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.CATCH_UP
                ),
                onSuccess = {
                    mutablePlayableItem.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableSimpleEvent.postEvent(SimpleResponse(success = false, message = it.message))
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Requests a START_OVER license from the asset alone. Unlike loadStartOverAsset, this path is
     * not kept in startOverJob, so loadLiveAsset cannot cancel it.
     */
    private fun getStartOverLicense(iAsset: IAsset) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getPlayingLicenseUseCase.invoke(
                GetPlayingLicenseUseCase.Params(
                    asset = iAsset,
                    type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.START_OVER
                ),
                onSuccess = {
                    mutablePlayableItem.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableSimpleEvent.postEvent(SimpleResponse(success = false, message = it.message))
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Shared by the channel path and the fallback branch. For example, an AssetLive asks for LIVE
     * and any other IAsset asks for VOD. PPV and PIN failures become events for the view, and
     * every failure sets ERROR.
     */
    private fun getLicense(iAsset: IAsset) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getPlayingLicenseUseCase.invoke(
                GetPlayingLicenseUseCase.Params(
                    asset = iAsset,
                    type = if (iAsset is AssetLive) GetPlayingLicenseUseCase.Params.PlayingLicenseType.LIVE
                    else GetPlayingLicenseUseCase.Params.PlayingLicenseType.VOD
                ),
                onSuccess = {
                    mutablePlayableItem.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = { error ->
                    when (error) {
                        is ProgramPPVNotPurchasedException -> {
                            error.assetLive.currentEvent?.let { program -> mutableNotAllowedProgramEvent.postEvent(program) }
                        }

                        is ParentalPinException -> {
                            error.asset?.let { asset -> mutableCheckParentalEvent.postEvent(asset) }
                        }
                    }

                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Cancelling startOverJob first stops a pending start-over from publishing after this live
     * request. This path posts no LOADING or SUCCESS state, only ERROR on failure.
     */
    fun loadLiveAsset(item: PlayableItem) {
        viewModelScope.launch {
            // Together with the isActive check in loadStartOverAsset, this keeps a start-over
            // result from arriving after the switch back to live.
            startOverJob?.cancel()

            getPlayingLicenseUseCase.invoke(
                GetPlayingLicenseUseCase.Params(
                    asset = null,
                    playableItem = item,
                    type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.LIVE
                ),
                onSuccess = {
                    mutablePlayableItem.postValue(it)
                },
                onError = { error ->
                    when (error) {
                        is ProgramPPVNotPurchasedException -> {
                            error.assetLive.currentEvent?.let { program -> mutableNotAllowedProgramEvent.postEvent(program) }
                        }

                        is ParentalPinException -> {
                            error.asset?.let { asset -> mutableCheckParentalEvent.postEvent(asset) }
                        }
                    }

                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Same as loadLiveAsset, except the item may first carry the PIN-passed flag, and a start-over
     * request still running is not cancelled.
     */
    fun reloadLive(item: LivePlayableItem) {
        viewModelScope.launch {
            getPlayingLicenseUseCase.invoke(
                GetPlayingLicenseUseCase.Params(
                    asset = null,
                    playableItem = persistPinRequestedStateInLivePlayableItem(item),
                    type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.LIVE
                ),
                onSuccess = {
                    mutablePlayableItem.postValue(it)
                },
                onError = { error ->
                    when (error) {
                        is ProgramPPVNotPurchasedException -> {
                            error.assetLive.currentEvent?.let { program -> mutableNotAllowedProgramEvent.postEvent(program) }
                        }

                        is ParentalPinException -> {
                            error.asset?.let { asset -> mutableCheckParentalEvent.postEvent(asset) }
                        }
                    }

                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Replaces startOverJob without cancelling the previous one. shouldStartFromPause is applied
     * only when the result really is a StartOverPlayableItem.
     */
    fun loadStartOverAsset(item: LivePlayableItem, shouldStartFromPause: Boolean = false) {
        startOverJob = viewModelScope.launch {
            getPlayingLicenseUseCase.invoke(
                GetPlayingLicenseUseCase.Params(
                    asset = null,
                    playableItem = item,
                    type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.START_OVER
                ),
                onSuccess = {
                    (it as? StartOverPlayableItem)?.shouldStartFromPause = shouldStartFromPause
                    // Only publish if this start-over request has not been cancelled meanwhile
                    if (this.isActive) {
                        mutablePlayableItem.postValue(it)
                    }
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Fire-and-forget analytics call. Success and failure are only logged, and no LiveData
     * changes.
     */
    fun sendEvent(map: Map<String, String>) {
        viewModelScope.launch {
            doRegisterEventUseCase.invoke(
                map,
                onSuccess = {
                    Timber.d("Event Analytics ==> success? = " + it.success)
                },
                onError = {
                    Timber.e("Event Analytics ==> error with message: " + it.message)
                }
            )
        }
    }

    /**
     * Requests a RECORDING license for the mapped asset. All failures only set ERROR, with no
     * message event.
     */
    private fun getRecordingLicense(iAsset: IAsset) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getPlayingLicenseUseCase.invoke(
                GetPlayingLicenseUseCase.Params(
                    asset = iAsset,
                    type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.RECORDING
                ),
                onSuccess = {
                    mutablePlayableItem.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Removes every observer that the given owner registered on these five outputs, for example
     * before the view is recreated.
     */
    fun removeAllObservers(viewLifecycleOwner: LifecycleOwner) {
        focusedItemPosition.removeObservers(viewLifecycleOwner)
        playableItem.removeObservers(viewLifecycleOwner)
        errorItem.removeObservers(viewLifecycleOwner)
        notAllowedProgramEvent.removeObservers(viewLifecycleOwner)
        checkParentalEvent.removeObservers(viewLifecycleOwner)
    }

    // region Ads
    private val mutableAdPlayableItem: MutableLiveData<PlayableItem> = MutableLiveData<PlayableItem>()
    /**
     * Exposed as a function instead of a property, and fed only by getAdInfo. It may hold null
     * after a failed ad lookup.
     */
    fun getAdPlayableItem(): LiveData<PlayableItem> = mutableAdPlayableItem
    // endregion

    private fun persistPinRequestedStateInLivePlayableItem(playableItem: LivePlayableItem): LivePlayableItem {
        // When the configuration flag is set, a copy is sent with pinRequested set to
        // isPinRequestPassed, and the caller's item is left untouched. Otherwise the same instance
        // is passed through.
        return if (configurationProvider.shouldPersistPinRequestedStateInPlayerLive()) {
            playableItem.copy(
                pinRequested = isPinRequestPassed
            )
        } else {
            playableItem
        }
    }
}
