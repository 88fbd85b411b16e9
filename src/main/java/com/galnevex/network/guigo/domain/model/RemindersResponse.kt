/*
 * Envelope whose "response" field is parsed into a login Profile object.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.network.guigo.domain.login.Profile

data class RemindersResponse(@SerializedName("response")
                             val response: Profile)
