/*
 * Holds one text in five languages, keyed by the JSON codes pt, es, en, mn and ca. Lookups return
 * the requested language's text and fall back to the configured default language's text, or to en
 * when the default is none of the five codes, with an empty string as the last resort.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.section.LanguageVariant

data class LanguageVariants(
    @SerializedName("pt") var por: String?,
    @SerializedName("es") var es: String?,
    @SerializedName("en") var en: String?,
    @SerializedName("mn") var mn: String?,
    @SerializedName("ca") var ca: String?
) {
    constructor() : this("", "", "", "", "")

    /**
     * Example: with "es", es null and default "pt", the result is por, or an empty string if por
     * is null.
     */
    fun getCurrentLanguage(languageCode: String): String {
        return when (languageCode) {
            "pt" -> if (!por.isNullOrEmpty()) por!! else getStringOfDefaultLanguage()
            "es" -> if (!es.isNullOrEmpty()) es!! else getStringOfDefaultLanguage()
            "en" -> if (!en.isNullOrEmpty()) en!! else getStringOfDefaultLanguage()
            "mn" -> if (!mn.isNullOrEmpty()) mn!! else getStringOfDefaultLanguage()
            "ca" -> if (!ca.isNullOrEmpty()) ca!! else getStringOfDefaultLanguage()
            else -> getStringOfDefaultLanguage()
        }
    }

    private fun getStringOfDefaultLanguage(): String {
        return when (ConfigurationProviderInstance.configurationProvider.defaultLanguage) {
            "pt" -> por
            "es" -> es
            "en" -> en
            "mn" -> mn
            "ca" -> ca
            else -> en
        } ?: ""
    }

    /**
     * Each null or empty variant is filled with the default language's text, so an entry is blank
     * only when the default's own text is blank.
     */
    fun toDomain(): LanguageVariant {
        return LanguageVariant(
            por = if (!por.isNullOrEmpty()) por!! else getStringOfDefaultLanguage(),
            es = if (!es.isNullOrEmpty()) es!! else getStringOfDefaultLanguage(),
            en = if (!en.isNullOrEmpty()) en!! else getStringOfDefaultLanguage(),
            mn = if (!mn.isNullOrEmpty()) mn!! else getStringOfDefaultLanguage(),
            ca = if (!ca.isNullOrEmpty()) ca!! else getStringOfDefaultLanguage()
        )
    }
}
