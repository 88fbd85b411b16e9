/*
 * Gson model for login settings: a register URI and a toggle flag, both nullable.
 */
package com.galnevex.network.guigo.domain.cms

import com.google.gson.annotations.SerializedName

class LoginItemJSON {

    @SerializedName("registerUri")
    var registerUri: String? = null

    @SerializedName("toggle")
    var toggle: Boolean? = null

}
