/*
 * Message, optional code and status fields of a server reply, parsed by Gson.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class ResponseAttr(@SerializedName("message")
                        var msg: String,
                        @SerializedName("code")
                        var code: String?,
                        @SerializedName("status") var status: String)
