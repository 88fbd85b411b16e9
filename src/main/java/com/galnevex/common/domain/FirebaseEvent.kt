package com.galnevex.common.domain

/**
 * value is the analytics event name that is logged.
 */
enum class FirebaseEvent(val value: String) {
    APP_OPEN("app_open"),
    LOGIN("login")
}
