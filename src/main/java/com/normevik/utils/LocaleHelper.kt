/*
 * Keeps a chosen UI language in the default shared preferences and applies it to Android contexts.
 * setNewLocale stores the language and then reconfigures resources, while setLocale reads the
 * stored value back (falling back to the current JVM default language) and applies it the same
 * way. Applying a language sets the JVM default Locale, builds a copy of the resource
 * configuration with that locale first, returns a context created from it and also updates the
 * passed context's Resources in place. A separate boolean flag records whether a language has been
 * picked.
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

class LocaleHelper : ProvideLocale {
    companion object {
        private const val LANGUAGE_KEY = "Locale.Helper.Selected.Language"
        private const val SOME_LANGUAGE_HAS_SELECTED =
            "Locale.Helper.Selected.SomeLanguageHasSelected"

        private fun persistLanguage(c: Context, language: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(c)
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored.
            preferences.edit().putString(LANGUAGE_KEY, language).commit()
        }

        private fun updateResources(context: Context, language: String): Context {
            val locale = Locale(language)
            Locale.setDefault(locale)
            return updateResources(context, locale)
        }

        /**
         * The copied configuration feeds the returned context, and updateConfiguration also pushes
         * the same locale into the existing Resources, so code still using the passed context's
         * resources sees it too.
         */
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
            // A LinkedHashSet puts the target first and then the system list in order, dropping
            // equal entries: target en with defaults [en, fr] gives [en, fr], and target mn gives
            // [mn, en, fr].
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
            // On API 24 and later this is the first entry of the locale list; below that it is the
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
    /**
     * Three-letter code of the current default locale, for example eng for English.
     */
    override fun getLanguageISO(): String = Locale.getDefault().isO3Language
    override fun putHasLanguageSelected(c: Context, selected: Boolean) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(c)
        preferences.edit().putBoolean(SOME_LANGUAGE_HAS_SELECTED, selected).commit()
    }

    override fun getHasLanguageSelected(c: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(c)
        return preferences.getBoolean(SOME_LANGUAGE_HAS_SELECTED, false)
    }

    fun getSavedLocale(c: Context): Locale {
       val lng = getLanguage(c)

        return if (lng == null) getLocale(c.resources) else {
            Locale(lng)
        }
    }

    /**
     * Only mn and en are mapped, and any other input, such as fr, yields eng.
     */
    override fun mapToISO(language: String): String {
        return when (language) {
            "mn" -> "mon"
            "en" -> "eng"
            else -> "eng"
        }
    }
}
