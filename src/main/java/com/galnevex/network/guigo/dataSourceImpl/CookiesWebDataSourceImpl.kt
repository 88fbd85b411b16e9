package com.galnevex.network.guigo.dataSourceImpl

import android.webkit.CookieManager
import com.auth0.android.jwt.JWT
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.network.cloud.datasource.CookiesWebDataSource

internal class CookiesWebDataSourceImpl(private val clientConfigurationProvider: ClientConfigurationProvider): CookiesWebDataSource {
    // Reads the "identity" claim of the token cookie, then clears all cookies; empty when no token cookie exists.
    override suspend fun getLoginTokenFromCookie()=CookieManager.getInstance().getCookie(clientConfigurationProvider.ISPUrl())?.let{cookies->
        cookies.split(";").firstOrNull{cookieValue->cookieValue.contains("token=")}?.let{tokenCookie->
            JWT(tokenCookie.substring(tokenCookie.indexOf("=")+1)).run {
                // Runs only after the token has parsed, and clears cookies for every site, not
                // just the ISP URL.
                CookieManager.getInstance().removeAllCookie()
                // A missing or non-string claim gives null, which becomes an empty string.
                getClaim("identity").asString()
            }
        }
    }?:""
}
