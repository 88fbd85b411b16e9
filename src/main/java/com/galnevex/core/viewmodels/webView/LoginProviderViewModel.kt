package com.galnevex.core.viewmodels.webView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.core.usecases.GetRegisterUrlUseCase
import com.galnevex.core.usecases.SetLoginCookieUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import kotlinx.coroutines.launch

/**
 * The provider's login page, and the login with the token that page leaves in its cookies.
 */
class LoginProviderViewModel(
    private val getRegisterUrlUseCase: GetRegisterUrlUseCase,
    private val setLoginCookieUseCase: SetLoginCookieUseCase
) : ViewModalBase() {

    private val mutableUrl = MutableLiveData<String>()
    val url: LiveData<String> = mutableUrl

    private val mutableCookie = MutableLiveData<Boolean?>()
    /**
     * True once the token has logged the user in.
     */
    val cookie: LiveData<Boolean?> = mutableCookie

    fun setUrl(url: String) {
        mutableUrl.postValue(url)
    }

    fun loadUrl() {
        viewModelScope.launch {
            getRegisterUrlUseCase(Unit, { mutableUrl.postValue(it) })
        }
    }

    /**
     * A null or empty token logs in with the identity kept in the web cookies.
     */
    fun loginFromToken(token: String?) {
        viewModelScope.launch {
            setLoginCookieUseCase(token ?: "", { mutableCookie.postValue(it) })
        }
    }
}
