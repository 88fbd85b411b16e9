/*
 * Keeps settings and session values in a single SharedPreferences instance. Every write goes
 * through edit, and every read goes through read, which turns the stored value into text before
 * the typed getters parse it. The token, profile, parental level, status, location and catch-up
 * helpers are thin wrappers over keys from PreferenceService's companion. The profile domain is
 * stored as JSON with its id beside it. The user status is stored as its class's simple name, so
 * each reads back by matching the form it was written in.
 */
package com.galnevex.core.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.PreferenceService.Companion.COUNTY
import com.galnevex.common.domain.PreferenceService.Companion.CUTV_AVAILABILITY
import com.galnevex.common.domain.PreferenceService.Companion.CUTV_ENABLED
import com.galnevex.common.domain.PreferenceService.Companion.LAST_ACTIVE_VOD_FILTER_POS
import com.galnevex.common.domain.PreferenceService.Companion.LAST_CHANNEL_ID
import com.galnevex.common.domain.PreferenceService.Companion.NOTIFICATIONS_VIEWED
import com.galnevex.common.domain.PreferenceService.Companion.PARENTAL_LEVEL
import com.galnevex.common.domain.PreferenceService.Companion.PROFILE_DOMAIN
import com.galnevex.common.domain.PreferenceService.Companion.PROFILE_DOMAIN_ID
import com.galnevex.common.domain.PreferenceService.Companion.STOV_ENABLED
import com.galnevex.common.domain.PreferenceService.Companion.SYSTEM_NOTIFICATIONS_VIEWED
import com.galnevex.common.domain.PreferenceService.Companion.TOKEN
import com.galnevex.common.domain.PreferenceService.Companion.TOKEN_COMPASS
import com.galnevex.common.domain.PreferenceService.Companion.TOKEN_MEDIALIVE
import com.galnevex.common.domain.PreferenceService.Companion.TOKEN_OTT
import com.galnevex.common.domain.PreferenceService.Companion.TOKEN_PROFILE
import com.galnevex.common.domain.PreferenceService.Companion.TOKEN_UCM
import com.galnevex.common.domain.PreferenceService.Companion.USER_DISCTRICT
import com.galnevex.common.domain.PreferenceService.Companion.USER_PROVINCE
import com.galnevex.common.domain.PreferenceService.Companion.USER_STATUS
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.UserStatus
import com.google.gson.Gson

/**
 * The app's settings and session data, kept in the (encrypted) shared preferences that
 * preferenceModule builds. A value is read back in the type the caller asks for, whatever type it
 * was saved in; a Double is kept as its text.
 */
class PreferenceServiceImpl(
    private val sharedPreferences: SharedPreferences,
    private val configuration: ClientConfigurationProvider
) : PreferenceService {

    /**
     * Opens one editor, runs the block on it and finishes with apply. That updates memory at once
     * and writes to disk in the background, so the changes in one block land together.
     */
    private fun edit(block: SharedPreferences.Editor.() -> Unit) = sharedPreferences.edit().apply(block).apply()

    /**
     * Reads through all instead of a typed getter, so a value saved as Int, Long or Boolean never
     * throws ClassCastException and comes back as text, e.g. 5 as "5". A missing key gives null.
     */
    private fun read(key: String): String? = sharedPreferences.all[key]?.toString()

    private fun remove(vararg keys: String) = edit { keys.forEach { remove(it) } }

    override fun savePreference(key: String, value: Double) = edit { putString(key, value.toString()) }
    override fun savePreference(key: String, value: Int) = edit { putInt(key, value) }
    /**
     * A null value deletes the key instead of storing null, so a later read falls back to the
     * default.
     */
    override fun savePreference(key: String, value: String?) = edit { if (value == null) remove(key) else putString(key, value) }
    override fun savePreference(key: String, value: Long) = edit { putLong(key, value) }
    override fun savePreference(key: String, value: Boolean) = edit { putBoolean(key, value) }

    /**
     * Both keys are written in one edit, so the JSON and the Long id stay in step.
     */
    override fun saveProfileDomain(profileDomain: ProfileDomain) = edit {
        putString(PROFILE_DOMAIN, Gson().toJson(profileDomain))
        putLong(PROFILE_DOMAIN_ID, profileDomain.id)
    }

    override fun getPreference(key: String): String? = read(key)
    /**
     * Falls back only when the key is absent. A value saved as another type is returned as its
     * text.
     */
    override fun getPreference(key: String, defaultValue: String): String? = read(key) ?: defaultValue
    /**
     * toBooleanStrictOrNull accepts exactly "true" or "false" with that case. Any other text, such
     * as "TRUE" or a stored Int, yields the default.
     */
    override fun getPreference(key: String, defaultValue: Boolean): Boolean =
        read(key)?.toBooleanStrictOrNull() ?: defaultValue
    /**
     * A stored Long beyond Int range, or text such as "1.5", fails toIntOrNull and yields the
     * default.
     */
    override fun getPreference(key: String, defaultValue: Int): Int = read(key)?.toIntOrNull() ?: defaultValue
    /**
     * Falls back to defaultValue, and to 0 when that is null too, so the result is never null.
     */
    override fun getPreference(key: String, defaultValue: Long?): Long =
        read(key)?.toLongOrNull() ?: defaultValue ?: 0L
    /**
     * A stored Int or Long parses too, e.g. 3 reads back as 3.0. The result is null when nothing
     * parses and no default is given.
     */
    override fun getPreference(key: String, defaultValue: Double?): Double? =
        read(key)?.toDoubleOrNull() ?: defaultValue

    override fun removePreference(key: String) = remove(key)

    /**
     * Clears only these two keys. The other tokens that removeTokenData clears stay.
     */
    override fun removeUserTokenAndCounty() = remove(TOKEN, COUNTY)

    override fun removeTokenData() =
        remove(TOKEN, TOKEN_COMPASS, TOKEN_PROFILE, TOKEN_OTT, TOKEN_MEDIALIVE, TOKEN_UCM)

    /**
     * Clears every key in the file, not only keys that hold user data.
     */
    override fun removeAllUserData() = removeAll()

    /**
     * A missing key gives a new default ProfileDomain. Malformed JSON is not caught here, so
     * Gson's exception reaches the caller.
     */
    override fun getProfileDomain(): ProfileDomain =
        read(PROFILE_DOMAIN)?.let { Gson().fromJson(it, ProfileDomain::class.java) } ?: ProfileDomain()

    /**
     * The type must equal "Kids" exactly, including case.
     */
    override fun getIsKidsProfile(): Boolean = getProfileDomain().type == "Kids"

    override fun removeAll() = edit { clear() }

    /**
     * Forgets what the user last did: the channel and VOD filter last chosen and the notifications
     * seen.
     */
    override fun removeAllInteraction() =
        remove(LAST_CHANNEL_ID, LAST_ACTIVE_VOD_FILTER_POS, NOTIFICATIONS_VIEWED, SYSTEM_NOTIFICATIONS_VIEWED)

    /**
     * A null ANDROID_ID becomes an empty string, so callers always get a String.
     */
    @SuppressLint("HardwareIds")
    override fun getUniqueAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    override fun setParentalLevel(parentalLevel: Int) = savePreference(PARENTAL_LEVEL, parentalLevel)

    /**
     * Until a profile sets it, the level is the client's default rating.
     */
    override fun getParentalLevel(): Int = getPreference(PARENTAL_LEVEL, configuration.defaultRating)

    /**
     * Stores the subtype's simple name, e.g. "Limited", which getUserStatus matches against.
     */
    override fun setUserStatus(userStatus: UserStatus) =
        savePreference(USER_STATUS, userStatus::class.java.simpleName)

    /**
     * Any other stored name, or no value, reads as Normal.
     */
    override fun getUserStatus(): UserStatus = when (read(USER_STATUS)) {
        UserStatus.Limited::class.java.simpleName -> UserStatus.Limited
        UserStatus.Suspended::class.java.simpleName -> UserStatus.Suspended
        else -> UserStatus.Normal
    }

    override fun setProvince(province: String) = savePreference(USER_PROVINCE, province)
    /**
     * Empty string when never set.
     */
    override fun getProvince(): String = read(USER_PROVINCE) ?: ""

    override fun setDistrict(district: String) = savePreference(USER_DISCTRICT, district)
    override fun getDistrict(): String = read(USER_DISCTRICT) ?: ""

    override fun setStovEnabled(stovEnabled: Boolean) = savePreference(STOV_ENABLED, stovEnabled)
    /**
     * false until set, or when the stored text is not exactly "true" or "false".
     */
    override fun getStovEnabled(): Boolean = getPreference(STOV_ENABLED, false)

    override fun setCuEnabled(cuEnabled: Boolean) = savePreference(CUTV_ENABLED, cuEnabled)
    override fun getCuEnabled(): Boolean = getPreference(CUTV_ENABLED, false)

    /**
     * Null removes the key, so the getter then returns null instead of an earlier value.
     */
    override fun setCuAvailabilityInMillis(cuAvailabilityInMillis: Long?) {
        if (cuAvailabilityInMillis == null) remove(CUTV_AVAILABILITY) else savePreference(CUTV_AVAILABILITY, cuAvailabilityInMillis)
    }

    /**
     * Unlike getPreference with a Long default, this returns null for a missing or unparsable
     * value instead of 0.
     */
    override fun getCuAvailabilityInMillis(): Long? = read(CUTV_AVAILABILITY)?.toLongOrNull()
}
