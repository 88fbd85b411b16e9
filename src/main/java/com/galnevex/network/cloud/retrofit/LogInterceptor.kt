/*
 * Times each call with the response's sent and received timestamps and logs method, encoded path,
 * query and status code once the response arrives; a call that throws in chain.proceed produces no
 * log entry.
 */
package com.galnevex.network.cloud.retrofit

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.log.OMTVHttpLog
import com.galnevex.common.domain.log.OMTVLoggerInterface
import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor(
    private val logger: OMTVLoggerInterface,
    private val preferenceService: PreferenceService
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val log = logger.createLogger()

        val request = chain.request()

        val response = chain.proceed(request)
        // Duration in milliseconds, e.g. sent at 1000 and received at 1250 gives 250.
        log
            .duration(response.receivedResponseAtMillis - response.sentRequestAtMillis)
            .http(
                OMTVHttpLog.Builder()
                    .method(request.method)
            .path(request.url.encodedPath)
            .query(request.url.query)
                    .statusCode(response.code.toString()).build()
            )
        logger.showLog(log.build())
        return response
    }
}
