/*
 * Backs an asset info page by starting use cases in viewModelScope and publishing their callback
 * results through LiveData. Season and episode lists, the first asset, extra info for a deep-link
 * type and the current program each have their own stream, and the inherited mutableState reports
 * LOADING, SUCCESS or ERROR. The start-over and catch-up requests change the asset they are given
 * and then hand it on, either through mutableInfoState or through fillAssetWithLiveInfo. Results
 * are posted from callbacks, so when the same request runs twice, whichever callback posts last
 * sets the value.
 */
package com.galnevex.core.viewmodels.infopages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.TimeUtils
import com.galnevex.common.domain.asset.ExtendedAssetParams
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.navigation.DeepLinkAssetType
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.core.usecases.GetExtendedInfoUseCase
import com.galnevex.core.usecases.GetExtraInfoFolderUseCase
import com.galnevex.core.usecases.GetExtraInfoProgramUseCase
import com.galnevex.core.usecases.GetExtraInfoUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetPlayingLicenseUseCase
import com.galnevex.core.usecases.GetSeasonsUseCase
import com.galnevex.core.usecases.GetSeriesExtraInfoUseCase
import com.galnevex.core.viewmodels.NavigableToVideoViewModel
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

/**
 * getLiveInfoUseCase is only passed to the superclass and is not kept as a field here.
 */
class SeriesInfoPageViewModel(
	private val getChannelScheduleUseCase : GetChannelScheduleUseCase,
	internal val getExtraInfoUseCase    : GetExtraInfoUseCase,
	internal val getExtraInfoOfSeriesUseCase    : GetSeriesExtraInfoUseCase,
	internal val getExtraInfoProgramUseCase    : GetExtraInfoProgramUseCase,
	internal val getExtraInfoFolderUseCase    : GetExtraInfoFolderUseCase,
	private val getExtendedInfoUseCase  : GetExtendedInfoUseCase,
	private val getSeasonsUseCase       : GetSeasonsUseCase,
	private val getPlayingLicenseUseCase: GetPlayingLicenseUseCase,
	getLiveInfoUseCase       : GetLiveInfoUseCase,
) : NavigableToVideoViewModel(getLiveInfoUseCase)
{
	/**
	 * Event wrapper for extra info, filled by the PROGRAM, SERIES, EPISODE and MOVIE branches of
	 * getExtraInfoAsset but not by FOLDER.
	 */
	internal val mutableExtraInfoEvent : MutableLiveData<Event<IAsset>> = MutableLiveData()
	/**
	 * Holds the latest extra-info asset from any branch of getExtraInfoAsset, FOLDER included, so
	 * it can differ from the last event.
	 */
	internal val mutableExtraInfo      : MutableLiveData<IAsset> = MutableLiveData()
	private val mutableCurrentProgram : MutableLiveData<Event<Program>> = MutableLiveData()
	
	private val mutableData : MutableLiveData<List<IAsset>> = MutableLiveData()
	private val mutableSeasons : MutableLiveData<List<IAsset>> = MutableLiveData()
	
	/**
	 * Set only by getFirstItem.
	 */
	private val mutableFirstAsset : MutableLiveData<IAsset> = MutableLiveData()
	val firstAsset : LiveData<IAsset> = mutableFirstAsset
	
	val extraInfoEvent : LiveData<Event<IAsset>>
		get() = mutableExtraInfoEvent
	val extraInfo      : LiveData<IAsset>
		get() = mutableExtraInfo
	/**
	 * Exposed with its mutable type, and filled by getCurrentProgram with the entry of today's
	 * schedule that is currently airing.
	 */
	val currentProgram : MutableLiveData<Event<Program>>
		get() = mutableCurrentProgram
	val asset : LiveData<List<IAsset>>
		get() = mutableData
	
	val seasons : LiveData<List<IAsset>>
		get() = mutableSeasons
	
	/**
	 * Uses getSeasonsUseCase and publishes the whole result on asset, while getSeasons below uses
	 * getExtendedInfoUseCase and publishes on seasons.
	 */
	fun getExtendedItem(type:String, id:String)
	{
		viewModelScope.launch()
		{
			getSeasonsUseCase(
				params = ExtendedAssetParams(type, id),
				onSuccess = { assets ->
					mutableData.postValue(assets)
					mutableState.postValue(ViewState.SUCCESS)
				},
				onError = {
					mutableState.postValue(ViewState.ERROR)
				}
			)
		}
	}
	
	/**
	 * Calls the same use case as getExtendedItem but keeps only the first asset; an empty list
	 * makes first() throw inside the callback.
	 */
	fun getFirstItem(type:String, id:String)
	{
		viewModelScope.launch()
		{
			getSeasonsUseCase(
				params = ExtendedAssetParams(type, id),
				onSuccess = { assets ->
					mutableFirstAsset.postValue(assets.first())
					mutableState.postValue(ViewState.SUCCESS)
				},
				onError = {
					mutableState.postValue(ViewState.ERROR)
				}
			)
		}
	}
	
	fun getSeasons(type:String, id:String)
	{
		viewModelScope.launch()
		{
			getExtendedInfoUseCase(
				params = ExtendedAssetParams(type, id),
				onSuccess = { assets ->
					mutableSeasons.postValue(assets)
					mutableState.postValue(ViewState.SUCCESS)
				},
				onError = {
					mutableState.postValue(ViewState.ERROR)
				}
			)
		}
	}
	
	/**
	 * Returns a new LiveData on every call, empty at first and filled once the asset arrives;
	 * errors go to the shared mutableState instead of to this LiveData.
	 */
	fun getExtraInfoOfEpisode(element : AbstractMediaElement) : LiveData<Event<AbstractMediaElement>>
	{
		val liveData : MutableLiveData<Event<AbstractMediaElement>> = MutableLiveData()
		viewModelScope.launch()
		{
			getExtraInfoUseCase(
				params = element.externalAssetId,
				onSuccess = { iAsset ->
					liveData.postEvent(AbstractMediaElement.mapIAssetToAbstractMediaElement(iAsset))
				},
				onError = {
					mutableState.postValue(ViewState.ERROR)
				}
			)
		}
		
		return liveData
	}
	
	/**
	 * Chooses the use case by deep-link type; all results land in the shared extraInfo streams,
	 * failures post ERROR.
	 */
	fun getExtraInfoAsset(type : DeepLinkAssetType, externalId:String, channelId:String?)
	{
		viewModelScope.launch {
			
			when(type)
			{
				// LIVE, SEASON and PACKAGE start a coroutine that does nothing and post no state.
				DeepLinkAssetType.LIVE -> {}
				DeepLinkAssetType.PROGRAM ->
				{
					// A null channelId is sent as an empty string; the FOLDER branch does the
					// same.
					getExtraInfoProgramUseCase(
						params = GetExtraInfoProgramUseCase.Params(externalId, channelId ?: ""),
						onSuccess = {
							mutableExtraInfo.postValue(it)
							mutableExtraInfoEvent.postEvent(it)
						},
						onError = { mutableState.postValue(ViewState.ERROR) }
					)
				}
				// Updates extraInfo only, so extraInfoEvent observers are not notified for
				// folders.
				DeepLinkAssetType.FOLDER -> {
					getExtraInfoFolderUseCase(
						params = Pair(externalId, channelId ?: ""),
						onSuccess = {
							mutableExtraInfo.postValue(it)
						},
						onError = { mutableState.postValue(ViewState.ERROR) }
					)
				}
				DeepLinkAssetType.SERIES -> {
					getExtraInfoOfSeriesUseCase(
						params = externalId,
						onSuccess = {
							mutableExtraInfo.postValue(it)
							mutableExtraInfoEvent.postEvent(it)
						},
						onError = { mutableState.postValue(ViewState.ERROR) }
					)
				}
				DeepLinkAssetType.SEASON -> {}
				DeepLinkAssetType.EPISODE, DeepLinkAssetType.MOVIE -> {
					// The result is cast to AssetVod, so any other IAsset type throws
					// ClassCastException here.
					getExtraInfoUseCase(
						params = externalId,
						onSuccess = {
							mutableExtraInfo.postValue(it as AssetVod)
							mutableExtraInfoEvent.postEvent(it)
						},
						onError = { mutableState.postValue(ViewState.ERROR) }
					)
				}
				DeepLinkAssetType.PACKAGE -> {}
			}
		}
	}
	
	/**
	 * LOADING is posted before the coroutine starts, unlike the two license methods, which post it
	 * inside it.
	 */
	fun getCurrentProgram(asset : AssetLive)
	{
		mutableState.postValue(ViewState.LOADING)
		viewModelScope.launch {
			// The filter spans TimeUtils.startOfDay to endOfDay and uses the program's channelId,
			// falling back to the asset's external id; if no entry has isCurrentEvent, first
			// throws.
			getChannelScheduleUseCase(
				params = ProgramFilter(TimeUtils.startOfDay, TimeUtils.endOfDay, asset.program?.channelId ?: asset.assetExternalId),
				onSuccess = { list ->
					mutableState.postValue(ViewState.SUCCESS)
					mutableCurrentProgram.postEvent(list.first { it.isCurrentEvent })
				},
				onError = { mutableState.postValue(ViewState.ERROR) }
			)
		}
	}
	
	/**
	 * Turns a live asset into a start-over asset and sets its guard time from the program.
	 */
	fun getStartOver(iAsset : AssetLive, program : Program)
	{
		viewModelScope.launch {
			mutableState.postValue(ViewState.LOADING)
			// On success the asset gets the license URL and token, with null replaced by an empty
			// string, and is emitted through mutableInfoState. On error SUCCESS is still posted,
			// type rather than typeAsset is set, the guard time is only filled when it is still 0,
			// and the asset is filled from an empty LiveInfo.
			getPlayingLicenseUseCase(
				params = GetPlayingLicenseUseCase.Params(
					iAsset,
					type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.START_OVER
				),
				onSuccess = {
					mutableState.postValue(ViewState.SUCCESS)
					iAsset.typeAsset = "LIVE_START_OVER"
					iAsset.setGuardTimeUIPosition(program.guardTimeUI)
					iAsset.setNewStartOverUrl(it.url ?: "")
					iAsset.drmToken = it.token ?: ""
					mutableInfoState.postEvent(iAsset)
				},
				onError = {
					mutableState.postValue(ViewState.SUCCESS)
					iAsset.type = "LIVE_START_OVER"
					if(iAsset.guardTime == 0) iAsset.setGuardTimeUIPosition(program.guardTimeUI)
					fillAssetWithLiveInfo(LiveInfo(), iAsset)
				})
		}
	}
	
	/**
	 * Prepares an asset for catch-up playback; both outcomes set type to LIVE_CATCHUP and post
	 * SUCCESS, and both go through fillAssetWithLiveInfo.
	 */
	fun getCatchUpLicense(program : Program, asset : IAsset)
	{
		viewModelScope.launch {
			mutableState.postValue(ViewState.LOADING)
			getPlayingLicenseUseCase(
				params = GetPlayingLicenseUseCase.Params(
					asset,
					type = GetPlayingLicenseUseCase.Params.PlayingLicenseType.CATCH_UP
				),
				onSuccess = {
					mutableState.postValue(ViewState.SUCCESS)
					asset.type = "LIVE_CATCHUP"
					
					val liveInfo = LiveInfo()
					liveInfo.apply {
						// The license's bookmark position becomes the guard time, so playback
						// resumes there.
						guardTimeUI = it.bookmarkPosition
						isLive = program.programType == ProgramType.LIVE
						playingUrl = it.url
						token = it.token
					}
					
					asset.setGuardTimeUIPosition(liveInfo.guardTimeUI)
					fillAssetWithLiveInfo(liveInfo, asset)
				},
				onError = {
					mutableState.postValue(ViewState.SUCCESS)
					asset.type = "LIVE_CATCHUP"
					if(asset.guardTime == 0) asset.setGuardTimeUIPosition(program.guardTimeUI)
					
					// Without a license, live assets build the catch-up URL from the program's time window
					val liveInfo =
						if(asset is AssetLive) {
							// Start and end are right-padded with zeros to 17 characters, so
							// 12345678901234 becomes 12345678901234000; values already 17
							// characters or longer are left unchanged.
							LiveInfo(
								"${
									asset.catchUpUrl
										.replace("<startTime>", program.start.toString().padEnd(17, '0'))
										.replace("<endTime>", program.end.toString().padEnd(17, '0'))
								}"
                            ).also { it.isLive = program.programType == ProgramType.LIVE }
						}
						else LiveInfo()
					fillAssetWithLiveInfo(liveInfo, asset)
				})
		}
	}
}
