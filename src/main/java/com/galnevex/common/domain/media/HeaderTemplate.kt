/*
 * Two header layouts a page can use: none, or an inner banner.
 */
package com.galnevex.common.domain.media

enum class HeaderTemplate {
    NONE,
    INNER_BANNER
}
