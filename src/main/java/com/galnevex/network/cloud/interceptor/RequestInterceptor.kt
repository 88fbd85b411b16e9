/*
 * Declares no members; it only names a distinct OkHttp Interceptor type.
 */
package com.galnevex.network.cloud.interceptor

import okhttp3.Interceptor

interface RequestInterceptor : Interceptor
