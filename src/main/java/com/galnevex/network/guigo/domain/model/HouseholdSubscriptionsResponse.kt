/*
 * Wraps the household subscriptions payload that Gson reads from the JSON "response" key.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class HouseholdSubscriptionsResponse(
    @SerializedName("response") val response: HouseholdSubscriptions,
)
