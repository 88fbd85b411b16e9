package com.galnevex.common.domain.section

import com.galnevex.common.domain.ClientConfigurationProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Language Variant, all the languages supported should be here
 */
data class LanguageVariant(
        val por: String,
        val es: String,
        val en: String,
        val mn: String,
        val ca: String  // catalan
) : KoinComponent {
    /**
     * Resolved lazily through Koin on first use. Declared in the body, so it stays out of equals,
     * hashCode and copy.
     */
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    /** Returns the text for the given language code, falling back to the default language when empty or unknown */
    fun getCurrentLanguage(languageCode: String): String {
        // An empty variant for a known code falls back to the default language. The default text
        // may itself be empty and is then returned unchanged.
        return when (languageCode) {
            "pt" -> if (por.isNotEmpty()) por else getStringOfDefaultLanguage()
            "mn" -> if (mn.isNotEmpty()) mn else getStringOfDefaultLanguage()
            "es" -> if (es.isNotEmpty()) es else getStringOfDefaultLanguage()
            "en" -> if (en.isNotEmpty()) en else getStringOfDefaultLanguage()
            "ca" -> if (ca.isNotEmpty()) ca else getStringOfDefaultLanguage()
            else -> getStringOfDefaultLanguage()
        }
    }

    /** Returns the string of the default language */
    private fun getStringOfDefaultLanguage(): String {
        // An unrecognised default language uses en.
        return when (clientConfigurationProvider.defaultLanguage) {
            "pt" -> por
            "mn" -> mn
            "es" -> es
            "en" -> en
            "ca" -> ca
            else -> en
        }
    }
}
