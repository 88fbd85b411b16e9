/*
 * Two-state result of a VOD play-rights check: may play or not.
 */
package com.galnevex.common.domain.media

enum class VODPlayRightAccessStatus {
    ALLOWED,
    NOT_ALLOWED
}
