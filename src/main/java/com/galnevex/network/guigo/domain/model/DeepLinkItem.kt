/*
 * Gson deep-link holder; android stays null when the JSON omits it.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class DeepLinkItem {
    @SerializedName("android")
    val android: AndroidDeepLinkItem? = null
}
