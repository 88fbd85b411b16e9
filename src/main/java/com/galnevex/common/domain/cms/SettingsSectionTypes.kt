/*
 * Collects the string keys that name settings sections, as compile-time constants in a singleton
 * object.
 */
package com.galnevex.common.domain.cms

object SettingsSectionTypes {
    /**
     * Each const is inlined at use sites, so changing a value requires recompiling its callers.
     */
    const val LOGIN = "LOGIN"
    const val REGISTER = "REGISTER"
    const val LOGOUT = "LOGOUT"
    const val PROFILES = "PROFILES"
    const val SUBSCRIPTIONS = "SUBSCRIPTIONS"
    const val DEVICES = "DEVICES"
    const val INFO = "INFO"
    const val FAVOURITE_CHANNELS = "FAVOURITE_CHANNELS"
    /**
     * The name and value differ here: matching is done on the string "AUDIO_LANGUAGE", not on
     * "AUDIO".
     */
    const val AUDIO = "AUDIO_LANGUAGE"
    const val NOTIFICATIONS = "NOTIFICATIONS"
    const val DOWNLOADS = "DOWNLOADS"
    const val WIFI = "WIFI"
    /**
     * These values put WIFI last, the reverse of the constant names, so each string must be
     * written exactly as given.
     */
    const val WIFI_PLAYBACK = "PLAYBACK_WIFI"
    const val WIFI_DOWNLOAD = "DOWNLOAD_WIFI"
    const val RECORDINGS = "RECORDINGS"
    const val CHAT = "CHAT"
    const val HELP = "HELP"
    const val FAQ = "FAQ"
    const val WHATSAPP = "WHATSAPP"
    const val EMAIL = "EMAIL"
    const val FACEBOOK = "FACEBOOK"
    const val TWITTER = "TWITTER"
    const val INSTAGRAM = "INSTAGRAM"
    const val ACCOUNT_CONFIG = "ACCOUNT_CONFIG"
    const val LANGUAGES = "LANGUAGES"
    const val PARENTAL_RATING = "PARENTAL_RATING"
    const val HOUSEHOLD_ID = "HOUSEHOLD_ID"
    const val MODIFY_PIN = "MODIFY_PIN"
    const val CHANGE_EMAIL = "CHANGE_EMAIL"
    const val CHANGE_PASSWORD = "CHANGE_PASSWORD"
    const val CHANGE_PHONE = "CHANGE_PHONE"
    const val DELETE_ACCOUNT = "DELETE_ACCOUNT"
    const val TRIAL_CANCEL = "TRIAL_CANCEL"
    const val USERNAME = "USERNAME"
    const val CREATE = "CREATE"
}
