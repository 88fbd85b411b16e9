/*
 * Sends a no-connection broadcast when the client configuration asks for connection checks and the
 * device reports no usable network, yet always lets the request proceed, so the broadcast never
 * stops the call.
 */
package com.galnevex.network.cloud.retrofit

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.os.Build
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ProvideBroadcast
import okhttp3.Interceptor
import okhttp3.Response

class NoConnectionInterceptor(
    private val connectivityManager: ConnectivityManager,
    private val provideBroadcast: ProvideBroadcast,
    private val clientProvider: ClientConfigurationProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (clientProvider.useCheckConnection() && !isConnected()) {
            provideBroadcast.sendBroadCastMessage("INTENT_NO_CONNECTION", "", "")
        }
        return chain.proceed(chain.request())
    }

    @SuppressLint("MissingPermission")
    private fun isConnected(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, a missing active network or missing capabilities counts as
            // disconnected; otherwise the network is usable if validCapabilities is empty or holds
            // any transport the active network has, e.g. only Wi-Fi listed while on cellular
            // yields false.
            val network = connectivityManager.activeNetwork ?: return false
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
            // Connected when no transports are configured or any configured transport is present
            (clientProvider.validCapabilities.isEmpty()).or(
                clientProvider.validCapabilities.any {
                    activeNetwork.hasTransport(it)
                }
            )
        } else {
            // Older API levels use the legacy network info and treat a network that is still
            // connecting as connected.
            connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
        }
        
    }

}
