package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.login.Household

class HouseHoldResponse(
    @SerializedName("response")
    val response: HouseHold
){

    /**
     * Each extrafield is found by trimmed, case-insensitive name, so " Province " matches
     * "province". The first match wins, and a missing list or entry gives null. Values stay raw
     * strings; enabled and isFirstLogin are not parsed here.
     */
    fun toDomain() = Household(
        id = response.id,
        username = response.username,
        parentalPin = this.response.parentalPin,
        province = response.extrafields?.find { it.name?.trim().equals("province", ignoreCase = true)}?.value,
        district = response.extrafields?.find { it.name?.trim().equals("district", ignoreCase = true)}?.value,
        externalId = response.externalId,
        enabled = response.extrafields?.find { it.name?.trim().equals("ott_enabled", ignoreCase = true)}?.value,
        status = response.extrafields?.find { it.name?.trim().equals("ott_status", ignoreCase = true)}?.value,
        type = response.extrafields?.find { it.name?.trim().equals("Type", ignoreCase = true)}?.value,
        skin = response.extrafields?.find { it.name?.trim().equals("Skin", ignoreCase = true)}?.value,
        isFirstLogin = response.extrafields?.find { it.name?.trim().equals("IsFirstLogin", ignoreCase = true)}?.value,
        phone = response.phone,

    )
}
