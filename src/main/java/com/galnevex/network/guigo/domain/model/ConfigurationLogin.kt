package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "toggle" maps to toggleLogin.
 */
data class ConfigurationLogin(
    @SerializedName("registerUri") var registerUri: String,
    @SerializedName("toggle") var toggleLogin: Boolean,
)
