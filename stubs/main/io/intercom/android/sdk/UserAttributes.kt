package io.intercom.android.sdk

/**
 * Stand-in for the Intercom SDK's user attributes (see Intercom): the user's name.
 */
class UserAttributes private constructor(private val name: String?) {

    class Builder {
        private var name: String? = null

        fun withName(name: String?): Builder = apply { this.name = name }

        fun build(): UserAttributes = UserAttributes(name)
    }
}
