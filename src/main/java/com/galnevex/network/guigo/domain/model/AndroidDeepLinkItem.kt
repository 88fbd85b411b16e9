/*
 * Gson target holding a deep link uri that only deserialization can set.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class AndroidDeepLinkItem {
    @SerializedName("uri")
    var uri: String? = null
        private set
}
