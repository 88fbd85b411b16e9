/*
 * Holds one string per language code and either converts to the domain LanguageVariant or picks
 * one string by code.
 */
package com.galnevex.network.db.model

import com.galnevex.common.domain.section.LanguageVariant
import java.util.Locale

class RLanguage(
    var por: String,
    var es: String,
    var en: String,
    var mn: String,
    var ca: String,
) {
    fun toDomain(): LanguageVariant {
        return LanguageVariant(
            por = this.por,
            es = this.es,
            en = this.en,
            mn = this.mn,
            ca = this.ca,
        )
    }

    /**
     * Matches the default locale's language code against the five keys, and any other code falls
     * back to por.
     */
    fun getValue(): String {
        return when (Locale.getDefault().language) {
            "por" -> por
            "es" -> es
            "en" -> en
            "mn" -> mn
            "ca" -> ca
            else -> por
        }
    }

    /**
     * Same lookup for an explicit code, so fr, for example, returns por.
     */
    fun getValue(lang: String): String {
        return when (lang) {
            "por" -> por
            "es" -> es
            "en" -> en
            "mn" -> mn
            "ca" -> ca
            else -> por
        }
    }
}
