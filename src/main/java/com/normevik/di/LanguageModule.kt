/*
 * Each ProvideLocale lookup returns a new LocaleHelper.
 */
package com.normevik.di

import com.normevik.utils.LocaleHelper
import com.galnevex.common.domain.ProvideLocale
import org.koin.dsl.module

val languageModule = module {
    factory<ProvideLocale> { LocaleHelper() }
}
