/*
 * Koin bindings for the skin manager, each built from one injected dependency.
 */
package com.normevik.di

import com.normevik.skin.GtdSkinMobileManager
import com.normevik.skin.UISkinMobileManager
import org.koin.dsl.module

val skinModule = module {
    factory<UISkinMobileManager> { GtdSkinMobileManager(get()) }
    single { GtdSkinMobileManager(get()) }
}
