/*
 * Gson model of a credential reply with a message, the username, and where the notification was
 * sent.
 */
package com.galnevex.network.guigo.domain.model.gtd

import com.google.gson.annotations.SerializedName

data class CredentialResponse(

    @SerializedName("message")
    val message: String,

    @SerializedName("username")
    val username: String,

    @SerializedName("sentTo")
    val sentTo: String

)
