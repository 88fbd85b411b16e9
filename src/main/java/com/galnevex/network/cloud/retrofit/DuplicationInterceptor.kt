/*
 * Rejects a repeat of a request that recently succeeded. Each request is keyed by URL, method and
 * a hash of its body, and a 2xx response records that key with the time the request started. A
 * later call with the same key inside the window fails with an IOException before reaching the
 * network, and non-2xx results never arm the block.
 */
package com.galnevex.network.cloud.retrofit

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class DuplicationInterceptor : Interceptor {

    private val recentSuccessfulRequests = ConcurrentHashMap<String, Long>()

    /**
     * A 300 ms window: a key stamped at t=1000 blocks matching calls up to t=1299 and lets them
     * through from t=1300.
     */
    private val timeWindow = TimeUnit.MILLISECONDS.toMillis(300)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBody = request.body?.let {
            val buffer = Buffer()
            it.writeTo(buffer)
            buffer.readUtf8() ?: ""
        } ?: ""

        val bodyHash = requestBody.hashCode().toString()

        // Usamos URL + método + BodyHash como clave
        val requestKey = "${request.url}${request.method}$bodyHash"

        val now = System.currentTimeMillis()

        if (recentSuccessfulRequests.containsKey(requestKey)) {
            val lastTimestamp = recentSuccessfulRequests[requestKey]!!
            if (now - lastTimestamp < timeWindow) {
                throw IOException("Blocked duplicated request")
            }
        }

        val response = chain.proceed(request)

        // Solo se considera la request exitosa si fue 2xx
        if (response.isSuccessful) {
            recentSuccessfulRequests[requestKey] = now
        }

        return response
    }
}
