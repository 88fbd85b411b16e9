/*
 * Name/value pair from a profile's properties array, set only by Gson deserialization.
 */
package com.galnevex.network.guigo.domain.login

import com.google.gson.annotations.SerializedName

class ProfileProperties {
    @SerializedName("name")
    var name: String? = null
        private set
    @SerializedName("value")
    var value: String? = null
        private set
}
