/*
 * Stores a chosen UI language in the default shared preferences and applies it to Android
 * contexts. setNewLocale persists and applies a language, and setLocale re-applies the stored one
 * (falling back to the current JVM default language). Applying sets the JVM default Locale, puts
 * the locale first in a copied configuration, returns a context built from it and updates the
 * existing Resources too. getLanguageISO is limited to mon and eng, and a separate boolean flag
 * tracks whether a language was picked.
 */
package com.normevik.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.preference.PreferenceManager
import com.galnevex.common.domain.ProvideLocale
import java.util.LinkedHashSet
import java.util.Locale

class UnivisionLocaleHelper : ProvideLocale {
    companion object {
        private const val LANGUAGE_KEY = "Locale.Helper.Selected.Language"
        private const val SOME_LANGUAGE_HAS_SELECTED =
            "Locale.Helper.Selected.SomeLanguageHasSelected"

        private fun persistLanguage(c: Context, language: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(c)
            // commit writes synchronously and its boolean result is ignored.
            preferences.edit().putString(LANGUAGE_KEY, language).commit()
        }

        private fun updateResources(context: Context, language: String): Context {
            val locale = Locale(language)
            // Setting the JVM default here means later Locale.getDefault readers, such as
            // getLanguageISO and the fallback in getLanguage, see the new language.
            Locale.setDefault(locale)
            return updateResources(context, locale)
        }

        private fun updateResources(context: Context, locale: Locale): Context {
            val res = context.resources
            var config = Configuration(res.configuration)
            config.setLocale(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config = setLocaleForApi24(config, locale)
            }
            val ctx = context.createConfigurationContext(config)
            res.updateConfiguration(config, res.displayMetrics)
            return ctx
        }

        @TargetApi(Build.VERSION_CODES.N)
        private fun setLocaleForApi24(config: Configuration, target: Locale): Configuration {
            // Target first, then the system locales in order, with equal entries dropped: target
            // mn with defaults [en, mn] gives [mn, en].
            val set: MutableSet<Locale> = LinkedHashSet()
            set.add(target)
            val all: LocaleList = LocaleList.getDefault()
            for (index in 0 until all.size()) {
                val locale: Locale = all.get(index)
                set.add(locale)
            }
            config.setLocales(LocaleList(*set.toTypedArray()))
            return config
        }

        fun getLocale(res: Resources): Locale {
            val config = res.configuration
            // API 24 and later read the first locale-list entry, and older versions read the
            // single configuration locale.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
        }
    }

    override fun setLocale(c: Context): Context {
        val savedLocale = this.getLanguage(c)
        return if (savedLocale != null) {
            updateResources(c, savedLocale)
        } else {
            c
        }
    }

    override fun setNewLocale(c: Context, language: String): Context {
        persistLanguage(c, language)
        return updateResources(c, language)
    }

    override fun getLanguage(c: Context): String? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(c)
        return preferences.getString(LANGUAGE_KEY, Locale.getDefault().language)
    }

    override fun getLanguageISO(): String {
        val defaultLocale = Locale.getDefault()
        val defaultLocaleISO = defaultLocale.isO3Language
        val listOfSupportedLanguages = listOf("mon", "eng")

        // Example: a default French locale gives fra, which is not listed, so mon is returned,
        // while English gives eng.
        return if (listOfSupportedLanguages.contains(defaultLocaleISO)) {
            defaultLocaleISO
        } else {
            listOfSupportedLanguages.first()
        }
    }

    override fun putHasLanguageSelected(c: Context, selected: Boolean) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(c)
        preferences.edit().putBoolean(SOME_LANGUAGE_HAS_SELECTED, selected).commit()
    }

    override fun getHasLanguageSelected(c: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(c)
        // False until putHasLanguageSelected has stored a value.
        return preferences.getBoolean(SOME_LANGUAGE_HAS_SELECTED, false)
    }

    fun getSavedLocale(c: Context): Locale {
       val lng = getLanguage(c)

        // Locale(lng) carries only a language part, for example mn with no country.
        return if (lng == null) getLocale(c.resources) else {
            Locale(lng)
        }
    }

    override fun mapToISO(language: String): String {
        // Only mn and en are mapped, and every other code, such as de, yields eng.
        return when (language) {
            "mn" -> "mon"
            "en" -> "eng"
            else -> "eng"
        }
    }

}
