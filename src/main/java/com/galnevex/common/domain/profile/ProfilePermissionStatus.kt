/*
 * Outcome of a profile permission check: ALLOWED or DENIED, with nothing in between.
 */
package com.galnevex.common.domain.profile

enum class ProfilePermissionStatus {
    ALLOWED,
    DENIED
}
