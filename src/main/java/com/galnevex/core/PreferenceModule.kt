/*
 * Declares a Koin singleton PreferenceService backed by encrypted shared preferences, which also
 * registers itself with ConfigurationProviderInstance when it is built.
 */
package com.galnevex.core

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import com.galnevex.core.preferences.PreferenceServiceImpl

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val preferenceModule = module {
    single<PreferenceService> {
        // The file name is the app package plus ".preferences"; key names use deterministic
        // AES256-SIV so stored entries can be looked up, and values use AES256-GCM.
        val sharedPreferences = EncryptedSharedPreferences.create(
            androidContext(),
            "${androidContext().packageName}.preferences",
            MasterKey.Builder(androidContext())
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )

        // Koin singles are lazy, so ConfigurationProviderInstance receives the service only on
        // first resolution; configuration comes from another Koin definition.
        PreferenceServiceImpl(
            sharedPreferences = sharedPreferences,
            configuration = get()
        ).also { it ->
            ConfigurationProviderInstance.setPreferenceService(it)
        }
    }
}
