/*
 * Exposes language settings, the selected language and a delayed focus signal to the UI as
 * read-only LiveData backed by private mutable holders. getLanguages moves the inherited state
 * through LOADING and then SUCCESS or ERROR around the use case. refresh reloads the settings and
 * posts the selection again. focusCurrentLanguage forwards a state after a fixed pause.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.settings.Settings
import com.galnevex.core.usecases.ClearAllDBUseCase
import com.galnevex.core.usecases.GetLanguagesUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LanguageFragmentViewModel (
    private val getLanguagesUseCase: GetLanguagesUseCase,
    private val clearDbUseCase: ClearAllDBUseCase
) : ViewModalBase() {

    private val mutableLanguages: MutableLiveData<Settings> = MutableLiveData()
    val languages: LiveData<Settings> get() = mutableLanguages

    private val mutableLanguageSelected: MutableLiveData<String> = MutableLiveData()
    val languageSelected: LiveData<String> get() = mutableLanguageSelected

    private val mutableLanguageFocused: MutableLiveData<ViewState> = MutableLiveData()
    val languageFocused: LiveData<ViewState> get() = mutableLanguageFocused

    /**
     * LOADING is posted before the coroutine starts. On success the state is posted before the
     * settings value, and on error the last settings value is kept.
     */
    fun getLanguages() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getLanguagesUseCase(Unit, onSuccess = {
                mutableState.postValue(ViewState.SUCCESS)
                mutableLanguages.postValue(it)
            }, onError = {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun setLanguageSelected(languageSelected: String) {
        // An empty string is ignored, leaving the previous selection in place.
        if (languageSelected.isNotEmpty()) {
            mutableLanguageSelected.postValue(languageSelected)
        }
    }

    fun refresh(languageSelected: String) {
        // An empty argument skips the reload as well. Otherwise the reload runs in a coroutine
        // while the selection is posted at once, so the selection may reach observers before the
        // new settings do.
        if (languageSelected.isNotEmpty()) {
            getLanguages()
            mutableLanguageSelected.postValue(languageSelected)
        }
    }

    fun clearDB() {
        viewModelScope.launch {
            clearDbUseCase(Unit, onSuccess = {
            }, onError = {
            })
        }
    }

    fun focusCurrentLanguage(state: ViewState) {
        // Posts the focused state after a short delay.
        viewModelScope.launch {
            // The pause is 200 ms. Each call launches its own coroutine and none is cancelled, so
            // several quick calls each post once.
            delay(DELAY_TIME_FOCUS_LANGUAGE)
            mutableLanguageFocused.postValue(state)
        }
    }

    companion object {
        private const val DELAY_TIME_FOCUS_LANGUAGE = 200L
    }
}
