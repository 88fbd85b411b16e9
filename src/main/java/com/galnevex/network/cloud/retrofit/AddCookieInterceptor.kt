/*
 * Marks an OkHttp interceptor as the one that attaches cookies.
 */
package com.galnevex.network.cloud.retrofit

import okhttp3.Interceptor

interface AddCookieInterceptor : Interceptor
