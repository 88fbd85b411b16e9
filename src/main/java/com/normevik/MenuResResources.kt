/*
 * Translates each MenuType into the menu item id, label string and icon drawable used to build the
 * menu. Each when lists every type with no else branch, so adding a MenuType will not compile
 * until all three mappings cover it.
 */
package com.normevik

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.home.menu.MenuType

object MenuResResources {

    // Maps a MenuType to its menu item id
    fun getId(type: MenuType): Int = when(type) {
        MenuType.HOME -> R.id.home
        MenuType.SETTINGS -> R.id.settings
        MenuType.SEARCH -> R.id.search
        MenuType.LIVE -> R.id.live
        MenuType.VOD -> R.id.vod
        // LIVE_TV has its own item id but reuses LIVE's label and icon below, so the two entries
        // look identical.
        MenuType.LIVE_TV -> R.id.live_tv
        MenuType.EPG -> R.id.epg
        MenuType.DOWNLOAD -> R.id.downloads
        MenuType.TVOD -> R.id.tvod
        MenuType.SVOD -> R.id.svod
    }

    // Maps a MenuType to its localized text resource
    fun getText(type: MenuType): Int = when(type) {
        MenuType.HOME -> R.string.home
        MenuType.SETTINGS -> R.string.settings
        MenuType.SEARCH -> R.string.search
        MenuType.LIVE -> R.string.live
        // VOD, TVOD and SVOD use the section-suffixed strings rather than a plain name.
        MenuType.VOD -> R.string.vod_section
        MenuType.LIVE_TV -> R.string.live
        MenuType.EPG -> R.string.epg
        MenuType.DOWNLOAD -> R.string.download
        MenuType.TVOD -> R.string.tvod_section
        MenuType.SVOD -> R.string.svod_section
    }

    // Maps a MenuType to its icon drawable resource
    fun getIcon(
        type: MenuType,
        clientConfigurationProvider: ClientConfigurationProvider
    ): Int = when(type) {
        MenuType.HOME -> R.drawable.ic_portada
        // SETTINGS is the only type whose result depends on the provider. When
        // setSettingsIconAsMoreIcon() returns true, the settings item shows the more icon.
        MenuType.SETTINGS -> if(clientConfigurationProvider.setSettingsIconAsMoreIcon()) {
            R.drawable.ic_more
        } else {
            R.drawable.ic_settings
        }
        MenuType.SEARCH ->  R.drawable.ic_search
        MenuType.LIVE -> R.drawable.ic_tv_directo
        MenuType.VOD -> R.drawable.ic_catalogo
        MenuType.LIVE_TV -> R.drawable.ic_tv_directo
        MenuType.EPG -> R.drawable.ic_epg
        MenuType.DOWNLOAD -> R.drawable.ic_download
        MenuType.TVOD -> R.drawable.ic_tvod
        MenuType.SVOD -> R.drawable.ic_svod
    }

}
