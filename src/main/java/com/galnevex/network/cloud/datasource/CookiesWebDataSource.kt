package com.galnevex.network.cloud.datasource

interface CookiesWebDataSource {
    /**
     * Empty when no login token cookie is found.
     */
    suspend fun getLoginTokenFromCookie(): String
}
