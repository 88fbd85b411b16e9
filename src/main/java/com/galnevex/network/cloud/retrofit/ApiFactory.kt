package com.galnevex.network.cloud.retrofit

import android.content.Context
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.network.cloud.interceptor.AddMaxPrLevelInterceptor
import com.galnevex.network.cloud.interceptor.AuthInterceptor
import com.galnevex.network.cloud.interceptor.RequestInterceptor
import com.google.gson.Gson
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * Builds the one HTTP client and the Retrofit instance every API is created from.
 */
object ApiFactory {

    private const val CACHE_SIZE = 1024L * 1024

    /**
     * The interceptors run in the order given: the cookies saved from each response are sent with
     * the next request, and the log sees the final response. The response cache lives in the app's
     * cache folder unless useCache is false.
     */
    fun createHttpClient(
        context: Context,
        noConnectionInterceptor: NoConnectionInterceptor,
        requestInterceptor: RequestInterceptor,
        addCookieInterceptor: AddCookieInterceptor,
        receivedCookieInterceptor: ReceivedCookieInterceptor,
        authInterceptor: AuthInterceptor,
        logInterceptor: LogInterceptor,
        clientConfigurationProvider: ClientConfigurationProvider,
        addMaxPrLevelInterceptor: AddMaxPrLevelInterceptor? = null,
        useCache: Boolean = true
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(noConnectionInterceptor)
        .addInterceptor(requestInterceptor)
        .addInterceptor(addCookieInterceptor)
        .addInterceptor(receivedCookieInterceptor)
        .addInterceptor(authInterceptor)
        .apply {
            addMaxPrLevelInterceptor?.let { addInterceptor(it) }
            addInterceptor(logInterceptor)
            if (useCache) cache(Cache(File(context.cacheDir, "http"), CACHE_SIZE))
            // Older servers only speak the TLS versions and ciphers of the compatible spec.
            if (clientConfigurationProvider.avoidSSLHandshakeException())
                connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
        }
        .build()

    /**
     * Relative paths of the APIs resolve against the client's baseUrl, which ends with a slash.
     */
    fun createRetrofit(
        clientConfigurationProvider: ClientConfigurationProvider,
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit = Retrofit.Builder()
        .baseUrl(clientConfigurationProvider.baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}
