package com.galnevex.core.connection

/**
 * What NetworkStatusHelper reports: a connection that reaches the internet, or none.
 */
sealed class NetworkStatus {
    object Available : NetworkStatus()
    object Unavailable : NetworkStatus()
}
