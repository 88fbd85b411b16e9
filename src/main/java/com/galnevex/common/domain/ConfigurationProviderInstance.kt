package com.galnevex.common.domain

/**
 * Hands the client configuration and the preferences to code that Koin does not build, such as
 * domain models. Koin's singles register themselves here when first resolved; reading either before
 * that throws UninitializedPropertyAccessException.
 */
object ConfigurationProviderInstance {
    private lateinit var preferences: PreferenceService
    private lateinit var configuration: ClientConfigurationProvider

    val preferenceService: PreferenceService
        @JvmName("preferenceService") get() = preferences

    val configurationProvider: ClientConfigurationProvider
        get() = configuration

    fun getPreferenceService(): PreferenceService = preferences

    fun setPreferenceService(preferenceService: PreferenceService) {
        preferences = preferenceService
    }

    fun setConfigurationProvider(configurationProvider: ClientConfigurationProvider) {
        configuration = configurationProvider
    }
}
