package com.galnevex.common.domain.profile

/**
 * What a profile action requires: the admin profile, or the profile currently in use.
 */
enum class PermissionTypes {
    PROFILE_IS_ADMIN,
    PROFILE_IS_CURRENT
}
