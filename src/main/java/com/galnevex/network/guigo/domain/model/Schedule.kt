/*
 * Schedule envelope whose "response" array is parsed into a list of Program.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class Schedule(@SerializedName("response")
               val response: List<Program>)
