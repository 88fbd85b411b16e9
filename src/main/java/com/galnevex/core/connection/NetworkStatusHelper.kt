/*
 * A LiveData that publishes whether the device can reach the internet, as judged by the injected
 * resolver. While it has observers, it registers a callback for Ethernet, VPN or Wi-Fi networks.
 * When a network becomes available, a polling job starts that asks the resolver every nine
 * seconds. Each failure posts Unavailable, and the first success posts Available and cancels the
 * job. Losing a network doubles the attempt budget and restarts polling if the last job has ended.
 * connectionCheckJob is shared by every path: a new poll starts only when that job is not active,
 * and onInactive cancels it and marks it to resume.
 */
package com.galnevex.core.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import androidx.lifecycle.LiveData
import com.galnevex.common.domain.internetResolver.InternetResolverInterface
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import java.net.InetAddress
import java.net.ServerSocket

class NetworkStatusHelper(
    private val internetResolverInterface:InternetResolverInterface,
    private val context: Context,

) : LiveData<NetworkStatus>() {
    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    /**
     * An exception that escapes a coroutine launched in scope is logged and reported as
     * Unavailable, so observers still get a status.
     */
    val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        updateState(false)
        Log.d(CONNECTIVITY_MANAGER_TAG, "Caught $exception") }
    internal var connectionCheckJob: Job?=null
    /**
     * The SupervisorJob keeps one failed child from cancelling later launches in this scope.
     */
    val scope= CoroutineScope(SupervisorJob() + handler)

    override fun onActive() {
        super.onActive()
        val SDK_INT = Build.VERSION.SDK_INT
        Log.d(CONNECTIVITY_MANAGER_TAG, "LiveData.onActive.networkRequest -> SDK_INT: $SDK_INT")
        // A network matches if it uses any one of the three transports and has both capabilities,
        // internet and not metered.
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        // This is set only when onInactive cancelled a running poll, so the check restarts once
        // and the flag is cleared.
        if (resumeCheck) {
            resumeCheck = false
            checkAgain()
        }
    }
    private var resumeCheck = false
    override fun onInactive() {
        super.onInactive()
        Log.d(CONNECTIVITY_MANAGER_TAG, "LiveData.onInactive")
        // The same callback instance registered in onActive has to be passed here for the
        // unregistration to match.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        if (connectionCheckJob?.isActive == true) {
            connectionCheckJob?.cancel()
            resumeCheck = true
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            // Each availability event gets its own IO coroutine, and checkIsInternetAvailable
            // returns at once if a poll is already active.
            CoroutineScope(Dispatchers.IO).launch(SupervisorJob()) {
                checkIsInternetAvailable()

                Log.d(CONNECTIVITY_MANAGER_TAG, "onAvailable")
            }
        }

        override fun onLost(network: Network) {
            Log.d(CONNECTIVITY_MANAGER_TAG, "onLost")
            // Loss posts no status by itself; it only widens the budget and may restart polling.
            retryConnectionCheck()

        }
    }
    /**
     * At 9,000 ms apart, the default 1,000 attempts span about 9,000 seconds, which is two and a
     * half hours.
     */
    private val retryInterval = 9_000L
    /**
     * repeat reads this once when a job begins, so doubling it affects only jobs started
     * afterwards.
     */
    private var maxRetries=1_000

    // Polls the resolver until a connection is confirmed, the job is cancelled or the attempts run out.
    internal suspend fun checkIsInternetAvailable() {
        Log.d(CONNECTIVITY_MANAGER_TAG, "checkIsInternetAvailable connectionCheckJob?.isActive ${connectionCheckJob?.isActive}")
        if (connectionCheckJob?.isActive == true) return
        // Started once the field holds it: each attempt first reads the field, and a loop already running before it was
        // set read the last loop's cancelled job and stopped without checking.
        connectionCheckJob =CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            repeat(maxRetries) { attempt ->
                if(connectionCheckJob?.isActive == false){
                    return@launch
                }
                Log.d(CONNECTIVITY_MANAGER_TAG, "isInternetAvailable attempt: $attempt")
                Log.d(CONNECTIVITY_MANAGER_TAG, "isInternetAvailable connectionCheckJob?.isActive: ${connectionCheckJob?.isActive}")
                // On success the cancel interrupts the following delay and ends the loop; on
                // failure the loop waits and tries again.
                if(internetResolverInterface.checkConnection()){
                    scope.launch {
                        updateState(true)
                        connectionCheckJob?.cancel()
                    }

                }else {
                    updateState(false)
                }
                delay(retryInterval)
            }
        }
        connectionCheckJob?.start()
    }

    var healthRequest: Call? = null
    fun retryConnectionCheck() {
        // The budget doubles, for example from 1,000 to 2,000. Above Int.MAX_VALUE / 2 it becomes
        // Int.MAX_VALUE, so the product cannot overflow.
        maxRetries = if (maxRetries > Int.MAX_VALUE / 2) Int.MAX_VALUE else maxRetries * 2

        // A null job fails this test, so a loss before any poll has started launches nothing.
        if (connectionCheckJob?.isActive == false) {
            CoroutineScope(Dispatchers.IO).launch {
                checkIsInternetAvailable()
            }
        }
    }

    /**
     * Checks the connection now, unless a check is already running; the result arrives as a new
     * status.
     */
    fun checkAgain() {
        CoroutineScope(Dispatchers.IO).launch {
            checkIsInternetAvailable()
        }
    }

    /**
     * A port on 127.0.0.1 that no server is using at the moment of the call.
     */
    fun findAvailablePort(): Int =
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

    /**
     * postValue is used because callers run on IO threads. If several posts arrive before the main
     * thread runs, observers see only the last one.
     */
    internal fun updateState(isConnected: Boolean) {
        if (isConnected) {
            postValue(NetworkStatus.Available)
            Log.d(CONNECTIVITY_MANAGER_TAG, "updateState: NetworkStatus.Available")
        } else {
            Log.d(CONNECTIVITY_MANAGER_TAG, "updateState: NetworkStatus.Unavailable")
            postValue(NetworkStatus.Unavailable)
        }
    }

}
