/*
 * Gson model holding the optional login settings block of a configuration payload.
 */
package com.galnevex.network.guigo.domain.cms

import com.google.gson.annotations.SerializedName

class ConfigItemJSON {

    @SerializedName("login")
    var login: LoginItemJSON? = null

}
