package com.galnevex.common.domain

/**
 * Values of the client's environment that the CMS URL templates and device registration use.
 */
data class EnvValue(
    val country: String,
    val deviceType: String,
    val device: String,
    val operator: String,
    val subscriptionProducts: String,
    val envProvider: String,
    val locale: String,
    val apiVersion: String,
    val typeVod: String
)
