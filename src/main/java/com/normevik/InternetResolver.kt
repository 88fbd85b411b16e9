/*
 * Answers, after a fixed pause, whether the active network runs over Wi-Fi or cellular, using the
 * capabilities API where available and NetworkInfo before it.
 */
package com.normevik

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.galnevex.common.domain.internetResolver.InternetResolverInterface
import kotlinx.coroutines.delay

class InternetResolver(private val context: Context) : InternetResolverInterface {
    /**
     * The service is looked up once, on the first check. If the cast yields null, every check
     * returns false.
     */
    private val cm by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    private fun isWifiOrDataConnected(): Boolean {
        // On API 23 and later this reads the active network's transports. Older releases use the
        // active NetworkInfo type instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm?.activeNetwork
            val capabilities = cm?.getNetworkCapabilities(network)
            val wifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val cellular = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            // Only Wi-Fi or cellular counts, so an ethernet-only connection returns false.
            capabilities != null && (wifi || cellular)
        } else {
            val info = cm?.activeNetworkInfo
            info != null && (info.type == ConnectivityManager.TYPE_WIFI ||
                    info.type == ConnectivityManager.TYPE_MOBILE)
        }
    }

    override suspend fun checkConnection(): Boolean {
        // Every call suspends 400 ms before reading connectivity.
        delay(400L)
        return isWifiOrDataConnected()
    }
}
