/*
 * Immutable household record; every field has a default, so it can be built with no arguments.
 */
package com.galnevex.common.domain.login

/**
 * Flags such as enabled and isFirstLogin are strings, not booleans.
 */
class Household(
        val id: Long = 0L,
        val username: String = "",
        val parentalPin: String = "",
        val province: String? = "",
        val district: String? = "",
        val externalId: String? = "",
        val enabled : String? = "",
        val status : String? = "",
        val type : String? = "",
        val skin: String? = "",
        val isFirstLogin : String? = "",
        val phone : String? = ""
)
