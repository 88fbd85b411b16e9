package com.galnevex.core.viewmodels.webView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.core.usecases.GetRegisterUrlUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import kotlinx.coroutines.launch

/**
 * The page a web view shows: the one it is given, else the operator's register page.
 */
class WebViewViewModel(private val getRegisterUrlUseCase: GetRegisterUrlUseCase) : ViewModalBase() {

    private val mutableUrl = MutableLiveData<String>()
    val url: LiveData<String> = mutableUrl

    fun setUrl(url: String) {
        mutableUrl.postValue(url)
    }

    fun loadUrl() {
        viewModelScope.launch {
            getRegisterUrlUseCase(Unit, { mutableUrl.postValue(it) })
        }
    }
}
