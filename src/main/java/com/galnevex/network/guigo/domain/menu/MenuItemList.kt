/*
 * Gson target that exposes only the menu items of the first left_menu entry.
 */
package com.galnevex.network.guigo.domain.menu

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.home.menu.MenuItem

class MenuItemList {

    @SerializedName("left_menu")
    private var content: List<Content>? = null

    val list: List<Any>?
        get() = content!![0].list

    private class Content {
        @SerializedName("\$value")
        var list: List<MenuItem>? = null
    }
}
