/*
 * Koin binding that builds a new StylesUtilsImpl from the Android context per request.
 */
package com.normevik.di

import com.normevik.StylesUtils
import com.normevik.styles.StylesUtilsImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val stylesModule = module {
    factory<StylesUtils> { StylesUtilsImpl(androidContext(), get()) }
}
