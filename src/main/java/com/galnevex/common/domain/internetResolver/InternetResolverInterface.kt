package com.galnevex.common.domain.internetResolver

interface InternetResolverInterface {
    /**
     * True while the device has a working connection.
     */
    suspend fun checkConnection(): Boolean
}
