/*
 * Holds one label in four languages, read by Gson from the keys pt, es, en and mn, and picks the
 * text for a requested language code. An empty text or an unknown code falls back to the text of
 * the client's default language, which Koin injects, and English is the last resort.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ClientConfigurationProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class LiveFilter(
    @SerializedName("pt") var por: String,
    @SerializedName("es") var es: String,
    @SerializedName("en") var en: String,
    @SerializedName("mn") var mn: String
) : KoinComponent {

    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    /**
     * The no-argument constructor sets all four texts to empty strings.
     */
    constructor() : this("", "", "", "")

    fun getCurrentLanguage(languageCode: String): String {
        return when (languageCode) {
            "pt" -> por.ifEmpty { getStringOfDefaultLanguage() }
            "mn" -> mn.ifEmpty { getStringOfDefaultLanguage() }
            "es" -> es.ifEmpty { getStringOfDefaultLanguage() }
            "en" -> en.ifEmpty { getStringOfDefaultLanguage() }
            else -> {
                getStringOfDefaultLanguage()
            }
        }
    }

    private fun getStringOfDefaultLanguage(): String {
        // If the default language's text is also empty, the result is an empty string.
        return when (clientConfigurationProvider.defaultLanguage) {
            "pt" -> por
            "mn" -> mn
            "es" -> es
            "en" -> en
            else -> en
        }
    }
}
