/*
 * Gson wrapper that maps the JSON "response" array to a list of profiles.
 */
package com.galnevex.network.guigo.domain.login

import com.google.gson.annotations.SerializedName

class ProfileList {
    @SerializedName("response")
    var list: List<Profile>? = null
        private set
}
