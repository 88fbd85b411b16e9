/*
 * Returns a login token read from a cookie, as a plain string.
 */
package com.galnevex.network.cloud.repository

interface CookiesWebRepository {
    suspend fun getLoginTokenFromCookie(): String
}
