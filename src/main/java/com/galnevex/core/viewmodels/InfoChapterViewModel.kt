/*
 * Drives a detail view's playback and recording actions by launching use cases in viewModelScope
 * and publishing their results through four read-only LiveData properties, each backed by a
 * private MutableLiveData. Callbacks post with postValue, so they can safely run off the main
 * thread. Record and delete actions end by calling loadProgram, so the recording stream is
 * refreshed after each one. Catch-up and start-over requests change the passed asset in place
 * before posting it. The loading, success and error states go to mutableState, inherited from
 * ViewModalBase.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.core.usecases.DeleteRecordingEvent
import com.galnevex.core.usecases.DoProgramRecordingEventUseCase
import com.galnevex.core.usecases.GetCatchUpUseCase
import com.galnevex.core.usecases.GetExtendedProgramUseCase
import com.galnevex.core.usecases.GetRecordingByIdUseCase
import com.galnevex.core.usecases.GetStartOverUseCase
import kotlinx.coroutines.launch

class InfoChapterViewModel(private val deleteRecordingEvent: DeleteRecordingEvent, private val getRecordingsUseCase: GetRecordingByIdUseCase, private val doProgramRecordingEventUseCase: DoProgramRecordingEventUseCase,
                                private val getCatchUpUseCase: GetCatchUpUseCase, private val getStartOverUseCase: GetStartOverUseCase,
                                private val getExtendedProgramUseCase: GetExtendedProgramUseCase) : ViewModalBase() {

    val recording: LiveData<IAsset>
        get() {
            return mutableRecording
        }

    private val mutableRecording = MutableLiveData<IAsset>()

    val stateCatchUpInfo: LiveData<IAsset>
        get() {
            return mutableStateCatchUpInfo
        }

    private val mutableStateCatchUpInfo = MutableLiveData<IAsset>()

    val startOverAsset: LiveData<AssetLive>
        get() {
            return mutableStartOverAsset
        }

    private val mutableStartOverAsset = MutableLiveData<AssetLive>()

    val data: LiveData<IAsset>
        get() {
            return mutableData
        }

    private val mutableData = MutableLiveData<IAsset>()


    /**
     * Only a success callback is passed, so nothing here reacts to a failed lookup and the
     * recording stream keeps its last value.
     */
    fun loadProgram(programId: String) {
        viewModelScope.launch { getRecordingsUseCase.invoke(programId, {
            mutableRecording.postValue(it)
        })
        }
    }


    /**
     * LOADING is posted before the launch, and a success triggers a reload so the recording stream
     * picks up the new recording state.
     */
    fun recordProgram(programId: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch { doProgramRecordingEventUseCase.invoke(programId, {
            mutableState.postValue(ViewState.SUCCESS)
            loadProgram(programId)
        }, {
            mutableState.postValue(ViewState.ERROR)
        })
        }
    }

    /**
     * Publishes an already known recording without calling the lookup use case.
     */
    fun setRecording(asset: AssetRecording) {
        mutableRecording.postValue(asset)
    }


    /**
     * Both callbacks reload the recording, so observers see the stored state whether the delete
     * succeeded or not; no ViewState is posted here.
     */
    fun deleteRecording(programId: String) {
        viewModelScope.launch {
            deleteRecordingEvent.invoke(programId, {
                loadProgram(programId)
            }, {
                loadProgram(programId)
            })
        }
    }

    /**
     * The asset is changed in place and posted through fillAssetWithLiveInfo, and both callbacks
     * end by posting SUCCESS.
     */
    fun getCatchup(program: Program, asset: IAsset) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch { getCatchUpUseCase.invoke(program, { liveInfo ->
            mutableState.postValue(ViewState.SUCCESS)
            asset.type = "LIVE_CATCHUP"
            asset.setGuardTimeUIPosition(liveInfo.guardTimeUI)
            liveInfo.isLive = program.programType == ProgramType.LIVE
            fillAssetWithLiveInfo(liveInfo, asset)
        }, {
            // When the use case reports failure, the playback info is built locally from the asset
            // and program instead.
            mutableState.postValue(ViewState.SUCCESS)
            asset.type = "LIVE_CATCHUP"
            // The program's guard time is applied only when the asset has none, so an existing
            // value of the asset is kept.
            if(asset.guardTime == 0){
                asset.setGuardTimeUIPosition(program.guardTimeUI)
            }

            // padEnd only lengthens a time string shorter than 17 characters, so 1234567890
            // becomes "12345678900000000" and longer values are left unchanged.
            val liveInfo = if (asset is AssetLive) {
                // Fill the catch-up URL template with the program's start and end times
                val catchUpUrl = asset.catchUpUrl
                    .replace("<startTime>", (program.start).toString().padEnd(17, '0'))
                    .replace("<endTime>", (program.end).toString().padEnd(17, '0'))
                LiveInfo(catchUpUrl).apply {
                    isLive = program.programType == ProgramType.LIVE
                }
            } else {
                // Other asset types get a LiveInfo built with no arguments, so their URI and token
                // come from its defaults.
                LiveInfo()
            }
            fillAssetWithLiveInfo(liveInfo, asset)
        })
        }
    }

    /**
     * A missing or empty token or URL becomes an empty string on the asset, and backslashes are
     * removed from the URL, so "a\/b" becomes "a/b".
     */
    fun fillAssetWithLiveInfo(liveInfo: LiveInfo, asset: IAsset) {
        if (liveInfo.token.isNullOrEmpty()) {
            asset.drmToken = ""
        } else {
            asset.drmToken = liveInfo.token ?: ""
        }
        if (liveInfo.playingUrl.isNullOrEmpty()) {
            asset.uri = ""
        } else {
            liveInfo.playingUrl?.let { playUrl ->
                asset.uri = playUrl.replace("\\", "")
                asset.drmToken = liveInfo.token ?: ""
            }
        }

        mutableStateCatchUpInfo.postValue(asset)
    }

    /**
     * Runs only when the asset has a current event; the failure callback is empty, so a failed
     * request posts nothing and no ViewState changes.
     */
    fun loadStartOver(assetLive: AssetLive) {
        assetLive.currentEvent?.let {
            viewModelScope.launch { getStartOverUseCase.invoke(GetStartOverUseCase.Params(it, assetLive), { liveInfo ->

                assetLive.type = "LIVE_START_OVER"
                assetLive.setGuardTimeUIPosition(liveInfo.guardTimeUI)
                liveInfo.isLive = assetLive.program?.programType == ProgramType.LIVE
                liveInfo.playingUrl?.let { playUrl -> assetLive.setNewStartOverUrl(playUrl) }
                liveInfo.token?.let { token -> assetLive.tokenDRM = token }
                // toInt drops any fractional part of peekTo.
                assetLive.startOverWindow = liveInfo.peekTo.toInt()
                mutableStartOverAsset.postValue(assetLive)
            }, { })
            }
        }
    }

    /**
     * Only AssetLive goes through the extended-program use case; any other asset is posted
     * unchanged, with no state change.
     */
    fun loadLiveAsset(asset: IAsset) {
        if (asset is AssetLive) {
            mutableState.postValue(ViewState.LOADING)
            viewModelScope.launch {
                getExtendedProgramUseCase.invoke(asset, {
                    mutableData.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                }, {
                    mutableState.postValue(ViewState.ERROR)
                })
            }
        } else {
            mutableData.postValue(asset)
        }
    }

}
