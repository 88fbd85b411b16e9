/*
 * Declares locale operations that take an Android Context; the default mapToISO body ignores its
 * argument and returns "eng" for every language.
 */
package com.galnevex.common.domain

import android.content.Context

interface ProvideLocale {

    fun setLocale(c: Context): Context

    fun setNewLocale(c: Context, language: String): Context

    fun getLanguage(c: Context): String?

    fun getHasLanguageSelected(c: Context): Boolean

    fun putHasLanguageSelected(c: Context, value: Boolean)

    fun getLanguageISO(): String

    fun mapToISO(language: String): String = "eng"
}
