/*
 * Defines a string-keyed settings store. Typed save and get overloads share one name, and the
 * companion lists the key names callers pass to them. Several removal calls differ in reach.
 * Dedicated setter and getter pairs cover profile, parental, location and catch-up fields without
 * a key or default. A read uses the overload whose type matches the stored value.
 */
package com.galnevex.common.domain

import android.content.Context
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.UserStatus

interface PreferenceService {
    /**
     * Five overloads share this name, and Kotlin picks one by the static type of value, so an Int
     * literal goes to the Int version and a Long needs an L suffix.
     */
    fun savePreference(key: String, value: Double)
    fun savePreference(key: String, value: Int)
    fun savePreference(key: String, value: String?)
    fun savePreference(key: String, value: Long)
    fun savePreference(key: String, value: Boolean)
    fun saveProfileDomain(profileDomain: ProfileDomain)

    /**
     * A call with only a key resolves here, since Kotlin prefers a candidate that needs no default
     * arguments over the Boolean and Long versions.
     */
    fun getPreference(key: String): String?
    fun getPreference(key: String, defaultValue: String): String?
    fun getPreference(key: String, defaultValue: Boolean = true): Boolean
    fun getPreference(key: String, defaultValue: Int): Int
    /**
     * Reaching this overload needs an explicit Long second argument, because a key-only call
     * resolves to the String version.
     */
    fun getPreference(key: String, defaultValue: Long? = null): Long
    /**
     * The only overload whose default and result are both nullable, and its defaultValue has no
     * default, so it must always be passed.
     */
    fun getPreference(key: String, defaultValue: Double?): Double?

    fun removePreference(key: String)
    fun removeUserTokenAndCounty()
    fun removeTokenData()
    fun removeAllUserData()
    fun getProfileDomain(): ProfileDomain
    /**
     * Has a body that returns false, so an implementation that does not override it reports every
     * profile as not kids.
     */
    fun getIsKidsProfile(): Boolean = false

    /**
     * Key names for the typed overloads above. They are plain val rather than const val, so they
     * are read through the companion at run time and cannot be used as annotation arguments.
     */
    companion object {
        val TOKEN = "token"
        val TOKEN_COMPASS = "token_compass"
        val TOKEN_PROFILE = "token_profile"
        val USERNAME = "username"
        val ACCOUNT_NAME = "account_name"
        val ACCOUNT_TYPE = "account_type"
        val PASSWORD = "password"
        val USERNAME_ID = "username_id"
        val CUSTOMER_ID = "customerId"
        val GUEST_MODE = "guestMode"
        val LAST_CHANNEL_ID = "last_channel"
        val IDCRM = "idcrm"
        val LAST_ACTIVE_VOD_FILTER_POS = "last_active_filter_vod_pos"
        val IDPRODUCT = "idProduct"
        val IDENTIFIER = "identifier"
        val TOKEN_OTT = "token_OTT"
        val TOKEN_MEDIALIVE = "token_media_live"
        val IDACCOUNT = "id_account"
        val HOUSEHOLD_EXTERNAL_ID = "household_external_id"
        val ACCOUNT_UID = "account_uid"
        /**
         * The stored string alone identifies an entry, and these keys mix lower-case and
         * upper-case spellings, so reuse the constant rather than retyping the string.
         */
        val ACCOUNT_NUMBER = "ACCOUNT_NUMBER"
        val MEDIAPLAYERID = "media_player_id"
        val CURRENT_DEVICE = "current_device"
        val SETTINGS_TOKEN = "settings_token"
        val PARENTAL_RATING = "PARENTAL_RATING"
        val NPVR_PROFILE = "NPVR_PROFILE"
        val BOUQUET_ID = "BOUQUET_ID"
        val AUDIO_PREFERENCE = "AUDIO_PREFERENCE"
        val SUBSCRIPTION_PRODUCTS = "SUBSCRIPTION_PRODUCTS"
        val COUNTY = "COUNTY"
        val PARENTAL_PIN = "PARENTAL_PIN"
        val MEMBER_ID = "member_id"
        val PURCHASE_PIN = "purchase_pin"
        val STOV_ENABLED = "STOV_ENABLED"
        val TIME_ZONE = "TIME_ZONE"
        val CUTV_ENABLED = "CUTV_ENABLED"
        val SM_OFFER = "SM_OFFER"
        val FCM_TOKEN = "FCM_TOKEN"
        val NOTIFICATIONS_VIEWED = "NOTIFICATIONS_VIEWED"
        val SYSTEM_NOTIFICATIONS_VIEWED = "SYSTEM_NOTIFICATIONS_VIEWED"
        val USER_CREDIT = "USER_CREDIT"
        val TERMINAL_ID = "TERMINAL_ID"
        val PROFILE_DOMAIN = "PROFILE_DOMAIN"
        val PROFILE_DOMAIN_ID = "PROFILE_DOMAIN_ID"
        val LAST_CALL = "LAST_CALL"
        val SECURE_ID = "SECURE_ID"
        val SKIN = "SKIN"
        val PARENTAL_LEVEL = "PARENTAL_LEVEL"
        val USER_STATUS = "USER_STATUS"
        val USER_PROVINCE = "USER_PROVINCE"
        val USER_DISCTRICT = "USER_DISCTRICT"
        val PROFILE_ID = "PROFILE_ID"
        val PROFILE_NAME = "PROFILE_NAME"
        val CUTV_AVAILABILITY = "CUTV_AVAILABILITY"
        val TOKEN_UCM = "TOKEN_UCM"
        val SKIP_ADS = "skip_ads"
        val SKIP_BANNER_TIMER = "skip_banner_timer"
        val SKIP_TIMER = "skip_timer"
        val SKIP_BANNER_T = "skip_bannerT"
        val SKIP_BANNER_F = "skip_bannerF"
        val KIDS_MENU = "kidsMenu"
        val KIDS_PROFILES = "KIDS"
        val REBOOT_MODE = "rebootMode"
        val SCREEN_LOCK_DISABLED = "SCREEN_LOCK_DISABLED"
        val PLAYER_CLOSED_PIP_MODE = "PLAYER_CLOSED_PIP_MODE"
        val UPGRADE_MODE =
            "upgradeMode"
        val RELOGIN_ONE_SHOT_CONTROL =
            "RELOGIN_ONE_SHOT_CONTROL"
        val SPINNER_ENTERPRISE = "SPINNER_ENTERPRISE"
        val FOCUS_COLOR_ENTERPRISE = "FOCUS_COLOR_ENTERPRISE"
        val BACKGROUND_COLOR_ENTERPRISE = "BACKGROUND_COLOR_ENTERPRISE"
        val HOSPITALITY_SWITCH_CHANNEL = "HOSPITALITY_SWITCH_CHANNEL"
        val HOSPITALITY_SWITCH_CRON = "HOSPITALITY_SWITCH_CRON"
        val MAX_DEVICES_REACHED = "MAX_DEVICES_REACHED"
        val WIFI_MODE = "WIFI_MODE"
        val IS_FIRST_LOGIN = "IS_FIRST_LOGIN"
        val PHONE = "PHONE"
        val OTP_COOKIE = "OTP_COOKIE"
        val OTP_CONFIRMATION_TOKEN = "OTP_CONFIRMATION_TOKEN"
        val NEW_PHONE_NUMBER_COOKIE = "NEW_PHONE_NUMBER_COOKIE"
        val TRIAL_ACTIVE = "TRIAL_ACTIVE"
        val TRIAL_EXPIRATION_DATE = "TRIAL_EXPIRATION_DATE"
        val PHP_SESSION_ID = "PHP_SESSION_ID"
    }

    fun removeAll()
    fun removeAllInteraction()

    fun getUniqueAndroidId(context: Context): String

    /**
     * From here on, each field has its own setter and getter, so it is read without passing a key
     * or a default value.
     */
    fun setParentalLevel(parentalLevel: Int)

    fun getParentalLevel(): Int

    fun setUserStatus(userStatus: UserStatus)

    fun getUserStatus(): UserStatus

    fun setProvince(province: String)

    fun getProvince(): String

    fun setDistrict(district: String)

    fun getDistrict(): String

    fun setStovEnabled(stovEnabled: Boolean)

    fun getStovEnabled(): Boolean

    fun setCuEnabled(cuEnabled: Boolean)

    fun getCuEnabled(): Boolean

    /**
     * The only pair whose getter is nullable, so callers must handle null, which the setter also
     * accepts.
     */
    fun setCuAvailabilityInMillis(cuAvailabilityInMillis: Long?)

    fun getCuAvailabilityInMillis(): Long?
}
