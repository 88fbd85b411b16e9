/*
 * Lists menu types as plain constants with no string values, as used by MenuResElement.
 */
package com.galnevex.common.domain.home.menu

enum class MenuType {
    LIVE,
    LIVE_TV,
    VOD,
    HOME,
    SEARCH,
    SETTINGS,
    EPG,
    DOWNLOAD,
    TVOD,
    SVOD
}
