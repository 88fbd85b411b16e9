package com.normevik.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Service for checking network connectivity
 */
class NetworkService (
    val context: Context
) {

    /**
     * Connect timeout for the DNS probe. hasInternet() can block the caller for about this long
     * when the host is unreachable.
     */
    private val timeoutMs = 1500

    /**
     * Checks for a connected network that can also reach the DNS server
     */
    fun hasInternet(): Boolean = if (hasConnectedNetwork()) checkConnectionToDns() else false

    /**
     * Checks whether the active network is a Wi-Fi connection
     */
    val isWifiConnected: Boolean
        get() {
            // From M on, only the active network's transports are checked. The older path asks
            // about Wi-Fi directly, whether or not it is the active network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                return networkCapabilities != null && networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI)
            } else {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info: NetworkInfo? =
                    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                return info?.isConnected ?: false
            }
        }

    /**
     * Checks if there's an active network that is connected or connecting
     * @return  Boolean to indicate if such a network has been detected
     */
    private fun hasConnectedNetwork(): Boolean {
        // A missing service or no active network reports false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }

    /**
     * Checks if there's internet connection to Google DNS servers
     * @return  Boolean indicating if there's internet access
     */
    private fun checkConnectionToDns(): Boolean {
        return try {
            // use() closes the socket on success and on failure. A timeout or refused connection
            // arrives as IOException and yields false.
            Socket().use { sock ->
                val socketAddress = InetSocketAddress("8.8.8.8", 53)
                sock.connect(socketAddress, timeoutMs)
                return true
            }
        } catch (e: IOException) {
            return false
        }
    }
}
