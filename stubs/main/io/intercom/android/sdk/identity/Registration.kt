package io.intercom.android.sdk.identity

import io.intercom.android.sdk.UserAttributes

/**
 * Stand-in for the Intercom SDK's user registration (see io.intercom.android.sdk.Intercom): the
 * user's id and attributes.
 */
class Registration private constructor() {
    private var userId: String? = null
    private var userAttributes: UserAttributes? = null

    fun withUserId(userId: String): Registration = apply { this.userId = userId }

    fun withUserAttributes(userAttributes: UserAttributes): Registration = apply { this.userAttributes = userAttributes }

    companion object {
        @JvmStatic
        fun create(): Registration = Registration()
    }
}
