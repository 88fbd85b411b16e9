/*
 * Loads detail data for a media asset and exposes it to the UI through LiveData. It picks a use
 * case from the element's subtype, its VOD info type or a deep-link type. Successful loads write
 * the asset to mutableData, which also feeds mediaAsset, and usually to the one-shot
 * mutableDataEvent as well. Failures set the mutableState inherited from ViewModalBase to
 * ViewState.ERROR. The channel methods first fetch the whole channel list and match one entry,
 * then fill its events from a schedule or single-program request and post it on playLive. When no
 * channel matches, they post a failed SimpleResponse on mutableSimpleEvent instead. All requests
 * run in viewModelScope, so they end when the ViewModel is cleared.
 */
package com.galnevex.core.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.extensions.isPastFromNow
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.navigation.DeepLinkAssetType
import com.galnevex.common.domain.player.PlayableItem
import com.galnevex.common.domain.player.VodPlayableItem
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.core.usecases.GetChannelUseCase
import com.galnevex.core.usecases.GetExtraInfoFolderUseCase
import com.galnevex.core.usecases.GetExtraInfoOfVodGiftWithoutGlobalRatingListUseCase
import com.galnevex.core.usecases.GetExtraInfoProgramUseCase
import com.galnevex.core.usecases.GetExtraInfoUseCase
import com.galnevex.core.usecases.GetExtraInfoVodGiftUseCase
import com.galnevex.core.usecases.GetExtraInfoWithoutGlobalRatingListUseCase
import com.galnevex.core.usecases.GetSeriesExtraInfoUseCase
import com.galnevex.core.usecases.GetSimpleProgramUseCase
import kotlinx.coroutines.launch

/**
 * Holds two parallel families of detail loaders, with and without the global rating list, plus
 * channel and schedule use cases shared by the play and catch-up lookups.
 */
class ExtraInfoAssetViewModel(
    private val getExtraInfoUseCase: GetExtraInfoUseCase,
    private val getExtraInfoOfSeriesUseCase: GetSeriesExtraInfoUseCase,
    private val getExtraInfoProgramUseCase: GetExtraInfoProgramUseCase,
    private val getExtraInfoFolderUseCase: GetExtraInfoFolderUseCase,
    private val getExtraInfoVodGiftUseCase: GetExtraInfoVodGiftUseCase,
    private val channelUseCase: GetChannelUseCase,
    private val epgEventsUseCase: GetChannelScheduleUseCase,
    private val getSimpleProgramUseCase: GetSimpleProgramUseCase,
    private val getExtraInfoWithoutGlobalRatingListUseCase: GetExtraInfoWithoutGlobalRatingListUseCase,
    private val getExtraInfoOfVodGiftWithoutGlobalRatingListUseCase: GetExtraInfoOfVodGiftWithoutGlobalRatingListUseCase
) :
    ViewModalBase() {
    /**
     * Receives the channel to play from getChannelInfo and getChannelCatchUp, with its events
     * already filled in when the follow-up request succeeded.
     */
    private val mutablePlayLive = MutableLiveData<Event<AssetLive?>>()
    /**
     * Latest loaded asset, shared by every loader except getExtraInfoOfEpisode; refreshAsset
     * resets it to null.
     */
    private val mutableData = MutableLiveData<IAsset?>()
    /**
     * Same asset as mutableData but wrapped in Event; the FOLDER deep-link branch writes only
     * mutableData, so it never reaches this.
     */
    private val mutableDataEvent = MutableLiveData<Event<IAsset?>>()
    /**
     * Is true only for a found channel whose cuService and stovService are both inactive; every
     * other path posts false.
     */
    private val mutableIsCuAndSoDisabled = MutableLiveData<Event<Boolean>>()


    val playLive: LiveData<Event<AssetLive?>>
        get() = mutablePlayLive


    val assetEvent: LiveData<Event<IAsset?>>
        get() = mutableDataEvent

    val asset: LiveData<IAsset?>
        get() = mutableData

    /**
     * The getter calls map each time it is read, so each read returns a new LiveData; observers
     * should keep the one they got.
     */
    val mediaAsset: LiveData<AbstractMediaElement?>
        get() = mutableData.map { asset -> asset?.let { AbstractMediaElement.mapIAssetToAbstractMediaElement(it) } }

    val isCuAndSoDisabled: LiveData<Event<Boolean>>
        get() = mutableIsCuAndSoDisabled

    /**
     * Returns a fresh LiveData per call rather than touching asset; on error only the shared state
     * changes, so the returned LiveData never emits.
     */
    fun getExtraInfoOfEpisode(element: AbstractMediaElement): LiveData<Event<AbstractMediaElement?>> {
        val data = MutableLiveData<Event<AbstractMediaElement?>>()
        viewModelScope.launch {
            getExtraInfoUseCase.invoke(element.externalAssetId, {
                data.postEvent(AbstractMediaElement.mapIAssetToAbstractMediaElement(it))
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
        return data
    }

    fun getExtraInfoAsset(element: AbstractMediaElement) {
        viewModelScope.launch {
            // Series and seasons use the series use case. Its id falls back from externalAssetId
            // to originalId, then id, then "". For example, externalAssetId "" with originalId
            // null and id "42" sends "42".
            if (listOf("series", "season").contains(element.subtype)) {
                getExtraInfoOfSeriesUseCase.invoke(
                    element.externalAssetId.ifEmpty { element.originalId ?: element.id ?: "" }, {
                        mutableData.postValue(it)
                        mutableDataEvent.postEvent(it)
                    }, {
                        mutableState.postValue(ViewState.ERROR)
                    })
            } else if (element.vodInfo.type == "VodGift") {
                getExtraInfoVodGiftUseCase.invoke(
                    element.externalAssetId, {
                        mutableData.postValue(it)
                        mutableDataEvent.postEvent(it)
                    }, {
                        mutableState.postValue(ViewState.ERROR)
                    }
                )
            }else {
                getExtraInfoUseCase.invoke(
                    element.externalAssetId, {
                        mutableData.postValue(it)
                        mutableDataEvent.postEvent(it)
                    }, {
                        mutableState.postValue(ViewState.ERROR)
                    }
                )
            }
        }
    }

    /**
     * Mirrors getExtraInfoAsset branch for branch, but the VodGift and default cases use the
     * WithoutGlobalRatingList use cases. The series case calls the same series use case in both
     * methods.
     */
    fun getExtraInfoAssetWithoutGlobalRatingList(element: AbstractMediaElement) {
        viewModelScope.launch {
            if (listOf("series", "season").contains(element.subtype)) {
                getExtraInfoOfSeriesUseCase.invoke(
                    element.externalAssetId.ifEmpty { element.originalId ?: element.id ?: "" }, {
                        mutableData.postValue(it)
                        mutableDataEvent.postEvent(it)
                    }, {
                        mutableState.postValue(ViewState.ERROR)
                    })
            } else if (element.vodInfo.type == "VodGift") {
                getExtraInfoOfVodGiftWithoutGlobalRatingListUseCase.invoke(
                    element.externalAssetId, {
                        mutableData.postValue(it)
                        mutableDataEvent.postEvent(it)
                    }, {
                        mutableState.postValue(ViewState.ERROR)
                    }
                )
            }
            else {
                getExtraInfoWithoutGlobalRatingListUseCase.invoke(
                    element.externalAssetId, {
                        mutableData.postValue(it)
                        mutableDataEvent.postEvent(it)
                    }, {
                        mutableState.postValue(ViewState.ERROR)
                    }
                )
            }
        }
    }

    /**
     * Deep-link overload: a null channelId becomes "" through orEmpty before reaching the program
     * and folder use cases.
     */
    fun getExtraInfoAsset(type: DeepLinkAssetType, externalId: String, channelId: String?) {
        viewModelScope.launch {
            when (type) {
                DeepLinkAssetType.PROGRAM -> getExtraInfoProgramUseCase.invoke(
                    GetExtraInfoProgramUseCase.Params(externalId, channelId.orEmpty()),
                    onSuccess = {
                        mutableData.postValue(it)
                        mutableDataEvent.postEvent(it)
                    },
                    onError = {
                        mutableState.postValue(ViewState.ERROR)
                    }
                )

                // Folder results update only asset, so observers of assetEvent are not notified
                // for folders.
                DeepLinkAssetType.FOLDER -> getExtraInfoFolderUseCase.invoke(
                    Pair(externalId, channelId.orEmpty()),
                    onSuccess = {
                        mutableData.postValue(it)
                    },
                    onError = {
                        mutableState.postValue(ViewState.ERROR)
                    }
                )

                DeepLinkAssetType.SERIES -> getExtraInfoOfSeriesUseCase.invoke(externalId, {
                    mutableData.postValue(it)
                    mutableDataEvent.postEvent(it)
                }, { mutableState.postValue(ViewState.ERROR) })

                // The cast requires the result to be an AssetVod; any other IAsset type makes it
                // throw inside the success callback.
                DeepLinkAssetType.EPISODE, DeepLinkAssetType.MOVIE -> getExtraInfoUseCase.invoke(externalId, {
                    mutableData.postValue(it as AssetVod)
                    mutableDataEvent.postEvent(it)
                }, { mutableState.postValue(ViewState.ERROR) })

                // SEASON, PACKAGE and LIVE do nothing: no request, no data and no error state.
                DeepLinkAssetType.SEASON -> {}

                DeepLinkAssetType.PACKAGE -> {}

                DeepLinkAssetType.LIVE -> {}
            }
        }
    }

    /**
     * Returns a new LiveData per call. VOD elements, and elements that already have events, are
     * posted at once without a request. Otherwise today's schedule is loaded first.
     */
    fun getProgramsEvent(abstractMediaElement: AbstractMediaElement): LiveData<Event<AbstractMediaElement?>> {
        val data = MutableLiveData<Event<AbstractMediaElement?>>()
        if (abstractMediaElement.typeAsset=="VOD") {
            data.postEvent(abstractMediaElement)
        }else{
            if(abstractMediaElement.events.isNotEmpty()) {
                data.postEvent(abstractMediaElement)
            }else {
                viewModelScope.launch {
                    Log.d("STEP_ISSUE","GetChannelScheduleUseCase called by --> ExtraInfoAssetViewModel: getProgramsEvent")
                    // The schedule window spans TimeUtils.startOfDay to endOfDay. The channel id
                    // is the element's id, with externalAssetId passed as the default to
                    // ifNullOrEmptyDefault.
                    epgEventsUseCase.invoke(
                        ProgramFilter(
                            startDate = TimeUtils.startOfDay,
                            endDate = TimeUtils.endOfDay,
                            channelId = abstractMediaElement.id.ifNullOrEmptyDefault(abstractMediaElement.externalAssetId)
                        ), { result ->
                            abstractMediaElement.events = result
                            // The element itself is mutated, so every holder of this same instance
                            // sees the new events.
                            data.postEvent(abstractMediaElement)
                        }, {
                            // On error the element is still posted with its events unchanged, so
                            // the caller always gets exactly one value.
                            data.postEvent(abstractMediaElement)
                        })
                }
            }
        }
        return data
    }

    /**
     * The channel is matched on id, but its schedule is requested with channel.idAsset. The
     * schedule request starts in its own coroutine from inside the channel callback.
     */
    fun getChannelInfo(channelId:String){
        viewModelScope.launch {
            channelUseCase.invoke(
                ChannelFilter(),
                { result ->
                    val channel = result.find { it.id==channelId }
                    if (channel != null) {
                        viewModelScope.launch {
                            epgEventsUseCase.invoke(
                                ProgramFilter(
                                    startDate = TimeUtils.startOfDay,
                                    endDate = TimeUtils.endOfDay,
                                    channelId = channel.idAsset
                                ), { events ->
                                    channel.events = events
                                    // The channel is posted whether or not the schedule loads; on
                                    // failure its events keep whatever they held before.
                                    mutablePlayLive.postEvent(channel)
                                }, {
                                    mutablePlayLive.postEvent(channel)
                                })
                        }
                    } else {
                        // An unknown channelId yields a failed response with an empty message and
                        // leaves playLive untouched.
                        mutableSimpleEvent.postEvent(SimpleResponse(false,""))
                    }
                },
                { throwable ->
                    mutableSimpleEvent.postEvent(SimpleResponse(false,throwable.message))
                }
            )
        }
    }

    /**
     * Matches the channel by the asset's originalId, then asks for the single program identified
     * by asset.idAsset on that channel's idAsset.
     */
    fun getChannelCatchUp(asset: AssetVod) {
        viewModelScope.launch {
            channelUseCase.invoke(
                ChannelFilter(),
                { result ->
                    val channel = result.find { it.id==asset.originalId }
                    if (channel != null) {
                        viewModelScope.launch {
                            // For example, a program with catch-up enabled that ended an hour ago
                            // becomes LIVE_CATCHUP. A catch-up program still airing, or any
                            // program without catch-up, becomes LIVE.
                            getSimpleProgramUseCase.invoke(
                                GetSimpleProgramUseCase.ProgramRequest(
                                    asset.idAsset,
                                    channelId = channel.idAsset
                                ), { program ->
                                    channel.events = listOf(program)
                                    // Past programs with catch-up are played as catch-up, the rest as live
                                    if(program.isCatchupEnabled && program.end.isPastFromNow()){
                                        channel.typeAsset = "LIVE_CATCHUP"
                                    }else{
                                        channel.typeAsset = "LIVE"
                                    }
                                    mutablePlayLive.postEvent(channel)
                                }, {
                                    // If the program request fails, the channel is posted with its
                                    // existing events and typeAsset unchanged.
                                    mutablePlayLive.postEvent(channel)
                                })
                        }
                    } else {
                        mutableSimpleEvent.postEvent(SimpleResponse(false,""))
                    }
                },
                { throwable ->
                    mutableSimpleEvent.postEvent(SimpleResponse(false,throwable.message))
                }
            )
        }
    }

    /**
     * VOD items always post false without any request. Other items are checked against the channel
     * whose id equals item.channelId.
     */
    fun getIsCuAndSoDisable(item: PlayableItem) {
       if(item is VodPlayableItem){
           mutableIsCuAndSoDisabled.postEvent(false)
       }else{
           viewModelScope.launch {
               channelUseCase.invoke(
                   ChannelFilter(),
                   { result ->
                       result.find { it.id==item.channelId }.run {
                           if(this!=null){
                               // For example, cuService false and stovService true gives false,
                               // while both false gives true.
                               mutableIsCuAndSoDisabled.postEvent(!this.activeServicesList.cuService && !this.activeServicesList.stovService)
                           }else{
                               mutableIsCuAndSoDisabled.postEvent(false)
                           }
                       }
                   },
                   {
                       // A failed channel request is treated like an unknown channel and posts
                       // false.
                       mutableIsCuAndSoDisabled.postEvent(false)
                   }
               )
           }
       }
    }

    fun refreshAsset() {
        // Clearing asset also makes mediaAsset emit null, while assetEvent keeps its last event.
        mutableData.postValue(null)
    }
}
