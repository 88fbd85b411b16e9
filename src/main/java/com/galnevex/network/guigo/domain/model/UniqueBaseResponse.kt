package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Base response class for fetching single element responses from Guigo CMS.
 * */
abstract class UniqueBaseResponse<T>(
   @SerializedName(value = "response") val response: T
)
