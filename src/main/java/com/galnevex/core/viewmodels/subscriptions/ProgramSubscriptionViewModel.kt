/*
 * Checks whether a channel program or a media element may be played and exposes the result. Both
 * checkProgram overloads write into the shared programRights LiveData. On failure they fall back
 * to ALLOWED and post a failure SimpleResponse on the base class's mutableSimpleEvent.
 * validateProgramEvent instead returns a new LiveData for each call, which carries an Event only
 * on success; its failures go only to mutableSimpleEvent.
 */
package com.galnevex.core.viewmodels.subscriptions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.ProgramPayPerViewStatus
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.CheckProgramPlayRightsStatus
import com.galnevex.core.viewmodels.ViewModalBase

import kotlinx.coroutines.launch

class ProgramSubscriptionViewModel(private val checkProgramPlayRightsStatus: CheckProgramPlayRightsStatus)
    : ViewModalBase(){

    /**
     * Both checkProgram overloads share this field, so the latest completed check replaces the
     * previous one, whichever overload started it.
     */
    private val mutableLiveData = MutableLiveData<ProgramPayPerViewStatus<AbstractMediaElement>>()
    val programRights: LiveData<ProgramPayPerViewStatus<AbstractMediaElement>> = mutableLiveData

    fun checkProgram(program: Program) {
        viewModelScope.launch {

            // Params is built with channelProgram only; the media element overload below sets
            // mediaElement instead.
            checkProgramPlayRightsStatus.invoke(
                CheckProgramPlayRightsStatus.Params(channelProgram = program),
                onSuccess = {
                    mutableLiveData.postValue(it)
                }, onError = {
                    // On failure the program is treated as allowed and the error is reported
                    mutableLiveData.postValue(ProgramPayPerViewStatus.ALLOWED())
                    mutableSimpleEvent.postEvent(SimpleResponse(false, it.message))
                })
        }
    }

    fun validateProgramEvent(program: Program): LiveData<Event<ProgramPayPerViewStatus<AbstractMediaElement>>> {

        // A fresh LiveData is created for each call, so one validation never receives another's
        // result, and the caller must observe the returned instance. On error it never gets a
        // value.
        val data = MutableLiveData<Event<ProgramPayPerViewStatus<AbstractMediaElement>>>()
        viewModelScope.launch {
            checkProgramPlayRightsStatus.invoke(
                CheckProgramPlayRightsStatus.Params(channelProgram = program),
                onSuccess = {
                    data.postEvent(it)
                }, onError = {
                    mutableSimpleEvent.postEvent(SimpleResponse(false, it.message))
                })
        }

        return data

    }
    /**
     * This follows the same flow as the Program overload but passes mediaElement, with the same
     * ALLOWED fallback on error.
     */
    fun checkProgram(program: AbstractMediaElement) {
        viewModelScope.launch {

            checkProgramPlayRightsStatus.invoke(
                CheckProgramPlayRightsStatus.Params(mediaElement = program),
                onSuccess = {
                    mutableLiveData.postValue(it)
                }, onError = {
                    mutableLiveData.postValue(ProgramPayPerViewStatus.ALLOWED())
                    mutableSimpleEvent.postEvent(SimpleResponse(false, it.message))
                })
        }
    }

    /**
     * This detaches only this owner's observers of programRights. Simple events and LiveData
     * returned by validateProgramEvent are left as they are.
     */
    fun removeAllObservers(viewLifecycleOwner: LifecycleOwner){
        programRights.removeObservers(viewLifecycleOwner)
    }
}
