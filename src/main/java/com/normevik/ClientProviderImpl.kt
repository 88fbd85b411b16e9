/*
 * Supplies ClientConfigurationProvider from Android resources and DeviceUtilsInterface. Properties
 * declared with "=" are read once when the object is built. Properties with get() are read on
 * every access, so the URLs, language, device type and envValue follow their current sources. URL
 * settings go through url() for resolution. TextStyle.valueOf throws IllegalArgumentException
 * during construction if either text-style string is not the exact name of a constant.
 */
package com.normevik

import android.content.Context
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.EnvValue
import com.galnevex.common.domain.TextStyle
import com.galnevex.common.domain.cms.DevicesTypes
import com.galnevex.core.DeviceUtilsInterface
import java.net.URI
import java.util.Locale

/**
 * The app's client configuration, read from the settings in res/values/client.xml. Every URL
 * follows baseUrl: a relative setting is resolved against it when read, so a subclass that
 * overrides baseUrl moves them all.
 */
open class ClientProviderImpl(
    private val context: Context,
    private val deviceUtilities: DeviceUtilsInterface
) : ClientConfigurationProvider {

    /**
     * baseUrl is read once at construction, while url() resolves against baseUrl on each call,
     * including any override of it.
     */
    override val baseUrl: String = context.getString(R.string.client_base_url)
    override val cmsUrl: String get() = url(R.string.client_cms_url)
    override val cmsUrlConfig: String get() = url(R.string.client_cms_url_config)
    override val cmsUrlUpgrade: String get() = url(R.string.client_cms_url_upgrade)
    override val cmsUrlMenu: String get() = url(R.string.client_cms_url_menu)
    /**
     * bouquetEndpoint is a plain string and is not resolved against baseUrl.
     */
    override val bouquetEndpoint: String = context.getString(R.string.client_bouquet_endpoint)
    override val licenseDrmUrl: String get() = url(R.string.client_license_drm_url)
    override val forgottenPassLink: String get() = url(R.string.client_forgotten_pass_link)
    override val registerLink: String get() = url(R.string.client_register_link)
    /**
     * internalLink is a plain string like bouquetEndpoint and does not go through url().
     */
    override val internalLink: String = context.getString(R.string.client_internal_link)

    /**
     * The app reads none of these; they are the one operator server too.
     */
    override val loginBaseUrl: String get() = baseUrl
    /**
     * Like loginBaseUrl, each of these returns whatever baseUrl holds when it is read.
     */
    override val cdnUrl: String get() = baseUrl
    override val dcaConfigurationUrl: String get() = baseUrl
    override val secureUrl: String get() = baseUrl
    override val recordingUrl: String get() = baseUrl
    override val accountBaseUrl: String get() = baseUrl

    override val flavour: String = context.getString(R.string.client_flavour)

    /**
     * The language in use, which LocaleHelper keeps as the default locale.
     */
    override val language: String get() = Locale.getDefault().language

    /**
     * Decided on every read: a tablet gives DEVICE_TABLET and any other device gives
     * DEVICE_MOBILE.
     */
    override val deviceType: String
        get() = if (deviceUtilities.isTablet) DevicesTypes.DEVICE_TABLET else DevicesTypes.DEVICE_MOBILE

    /**
     * The device is registered with the backend under this one id.
     */
    override val serialNumber: String get() = deviceUtilities.serialNumber
    /**
     * Returns the same serial number as serialNumber.
     */
    override val secureId: String get() = deviceUtilities.serialNumber

    /**
     * This is the package name of the supplied context.
     */
    override val applicationId: String = context.packageName
    override val catchupConst: String = context.getString(R.string.client_catchup_const)
    override val databaseName: String = context.getString(R.string.client_database_name)
    override val defaultLanguage: String = context.getString(R.string.client_default_language)
    /**
     * Taken from an integer resource rather than a string.
     */
    override val defaultRating: Int = context.resources.getInteger(R.integer.client_default_rating)
    /**
     * No default settings are supplied, so both lists are empty.
     */
    override val defaultSettingsIds: List<String> = emptyList()
    override val defaultSettingsValues: List<String> = emptyList()

    /**
     * A new EnvValue is built on each read, so locale and device type reflect the current default
     * locale and device. deviceType fills both the deviceType and device fields.
     */
    override val envValue: EnvValue
        get() = EnvValue(
            country = context.getString(R.string.client_env_country),
            deviceType = deviceType,
            device = deviceType,
            operator = context.getString(R.string.client_env_operator),
            subscriptionProducts = context.getString(R.string.client_env_subscription_products),
            envProvider = context.getString(R.string.client_env_provider),
            locale = language,
            apiVersion = context.getString(R.string.client_env_api_version),
            typeVod = context.getString(R.string.client_env_type_vod)
        )

    override val localizedMetadata: Boolean = context.resources.getBoolean(R.bool.client_localized_metadata)
    /**
     * If the resource string is not an exact constant name of TextStyle, construction fails.
     */
    override val textTransform: TextStyle = TextStyle.valueOf(context.getString(R.string.client_text_transform))
    override val capitalizeRails: TextStyle = TextStyle.valueOf(context.getString(R.string.client_capitalize_rails))

    /**
     * No network capability is required of a connection.
     */
    override val validCapabilities: List<Int> = emptyList()
    override val validCapabilitiesTypes: List<Int> = emptyList()

    override val youboraCode: String = context.getString(R.string.client_youbora_code)
    /**
     * The Firebase display name is the app's name resource.
     */
    override val firebaseDisplayName: String = context.getString(R.string.app_name)
    override val firebaseAnalytics: Boolean = context.resources.getBoolean(R.bool.client_firebase_analytics)
    override val intercomEnabled: Boolean = context.resources.getBoolean(R.bool.client_intercom_enabled)
    override val dialogBlockedEnabled: Boolean = context.resources.getBoolean(R.bool.client_dialog_blocked_enabled)
    override val myTvView: Boolean = context.resources.getBoolean(R.bool.client_my_tv_view)
    override val guestModeEnabled: Boolean = context.resources.getBoolean(R.bool.client_guest_mode_enabled)
    override val allowsTimeShift: Boolean = context.resources.getBoolean(R.bool.client_allows_time_shift)
    override val externalCategoryIdField: String = context.getString(R.string.client_external_category_id_field)

    /**
     * These flags are read from resources on each call, unlike the boolean properties above, which
     * are fixed at construction.
     */
    override fun hasRemindersEnabled(): Boolean = context.resources.getBoolean(R.bool.client_reminders_enabled)
    override fun isAppManagerDynamicContent(): Boolean = context.resources.getBoolean(R.bool.client_dynamic_content)
    override fun hasWishList(): Boolean = context.resources.getBoolean(R.bool.client_wish_list)
    override fun hasNoWifiScreen(): Boolean = context.resources.getBoolean(R.bool.client_no_wifi_screen)
    override fun hasCategorizedAccountSettings(): Boolean = context.resources.getBoolean(R.bool.client_categorized_account_settings)
    override fun useProfile(): Boolean = context.resources.getBoolean(R.bool.client_use_profile)

    /**
     * An empty setting stays empty; a relative one is resolved against baseUrl, for example
     * cms/menu.json on http://127.0.0.1:8080/ gives http://127.0.0.1:8080/cms/menu.json.
     */
    private fun url(setting: Int): String =
        context.getString(setting).let { if (it.isEmpty()) it else URI(baseUrl).resolve(it).toString() }
}
