/*
 * Wraps a nullable list of ProgramAd read from the JSON "programs" field.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class LiveAd (
	@SerializedName("programs")
	var programs: List<ProgramAd>?
)
