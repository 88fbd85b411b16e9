package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.explayer.AudioSelector
import java.util.Locale

/**
 * The preferred audio language, which the player picks among a stream's tracks: saved as its
 * language code under AUDIO_PREFERENCE.
 */
class AudioConfigViewModel(private val preferenceService: PreferenceService) : ViewModalBase() {

    private val mutableAudios = MutableLiveData<List<AudioSelector>>()
    val audios: LiveData<List<AudioSelector>> = mutableAudios

    val preferenceAudio: String?
        get() = preferenceService.getPreference(PreferenceService.AUDIO_PREFERENCE)

    /**
     * Every ISO 639 language, by its name in the device's language.
     */
    fun getAudio() {
        refreshState(ViewState.LOADING)
        mutableAudios.postValue(Locale.getISOLanguages().map { AudioSelector(it, it, "") }.sortedBy { it.name })
        refreshState(ViewState.SUCCESS)
    }

    fun setAudioPreference(audio: AudioSelector) {
        preferenceService.savePreference(PreferenceService.AUDIO_PREFERENCE, audio.code)
    }
}
