package com.galnevex.network.guigo

import java.lang.reflect.Proxy

/**
 * An implementation of interface T whose calls go to answer(method name, arguments); a null answer
 * gives the return type's zero value, or "" for a String.
 */
inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            String::class.java -> ""
            else -> null
        }
    } as T
