/*
 * Reads every Set-Cookie header of each response, stores selected cookies in preferences and
 * passes the response back unchanged. Each header is cut at the first ';' to keep only name=value,
 * then split at the first '=', so a value that itself contains '=' stays whole. Six names are
 * recognized and unknown names are ignored. A value that is empty or is a pair of double quotes is
 * not stored, which leaves the previous preference in place.
 */
package com.galnevex.network.cloud.retrofit

import com.galnevex.common.domain.PreferenceService
import okhttp3.Interceptor
import okhttp3.Response

class ReceivedCookieInterceptor(
    private val preferenceService: PreferenceService
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        if (originalResponse.headers("set-cookie").isNotEmpty()) {
            // When several headers carry the same name, the last one processed overwrites the
            // earlier value.
            for (header in originalResponse.headers("set-cookie")) {
                // For 'identity=abc; Path=/; HttpOnly' this gives 'identity=abc', so the name is
                // 'identity' and the value 'abc'.
                val cookie: String = header.split(";").first()
                val cookieName = cookie.substring(0, cookie.indexOf('='))
                val cookieValue = cookie.substring(cookie.indexOf('=') + 1)
                when {
                    cookieName == "identity" && cookieValue.isNotEmpty() && !cookieValue.equals(
                        "\"\"",
                        true
                    ) -> {
                        // The two tokens and PHPSESSID are stored as the bare value, while the
                        // OTP, confirmation-token and new phone number cookies keep the full
                        // name=value pair, e.g. 'otp-cookie=xyz'.
                        preferenceService.savePreference(
                            PreferenceService.TOKEN,
                            cookieValue
                        ) //saving Token

                    }
                    cookieName == "compass-identity" && cookieValue.isNotEmpty() && !cookieValue.equals(
                        "\"\"",
                        true
                    ) -> {
                        preferenceService.savePreference(
                            PreferenceService.TOKEN_COMPASS,
                            cookieValue
                        ) //saving Compass Token

                    }

                    cookieName == "otp-cookie" && cookieValue.isNotEmpty() && !cookieValue.equals(
                        "\"\"",
                        true
                    ) -> {
                        preferenceService.savePreference(
                            PreferenceService.OTP_COOKIE,
                            "$cookieName=$cookieValue"
                        ) //saving Otp Cookie

                    }
                    cookieName == "confirmation-token" && cookieValue.isNotEmpty() && !cookieValue.equals(
                        "\"\"",
                        true
                    ) -> {
                        preferenceService.savePreference(
                            PreferenceService.OTP_CONFIRMATION_TOKEN,
                            "$cookieName=$cookieValue"
                        ) //saving Otp Confirmation Token

                    }
                    cookieName == "new_phone_number_cookie" && cookieValue.isNotEmpty() && !cookieValue.equals(
                        "\"\"",
                        true
                    ) -> {
                        preferenceService.savePreference(
                            PreferenceService.NEW_PHONE_NUMBER_COOKIE,
                            "$cookieName=$cookieValue"
                        ) //saving New Phone Number Cookie

                    }
                    cookieName == "PHPSESSID" && cookieValue.isNotEmpty() && !cookieValue.equals(
                        "\"\"",
                        true
                    ) -> {
                        preferenceService.savePreference(
                            PreferenceService.PHP_SESSION_ID,
                            cookieValue
                        ) //saving PHPSessionID

                    }
                }
            }
        }
        return originalResponse
    }
}
