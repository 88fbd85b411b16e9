package com.galnevex.network.guigo.domain.model

/**
 * Represents the collection of service plans.
 *
 * @property attachments The list of attachments associated with the service plan.
 * @property priceType The type of price associated with the service plan.
 * @property externalId The external ID associated with the service plan.
 * @property description The description of the service plan.
 * @property services The list of services associated with the service plan.
 * @property responseElementType The type of response element.
 * @property price The price of the service plan.
 * @property channelPackages The list of channel packages associated with the service plan.
 * @property name The name of the service plan.
 * @property extrafields The list of extra fields associated with the service plan.
 * @property activationDate The activation date of the service plan.
 * @property startDate The start date of the service plan.
 * @property expirationDate The expiration date of the service plan.
 * @property id The ID of the service plan.
 */
data class HouseholdSubscriptionsServicePlan(
    val attachments: List<Attachment>?,
    val priceType: String?,
    val externalId: String?,
    val description: String?,
    val services: List<HouseholdSubscriptionsService>?,
    val responseElementType: String?,
    val price: Double?,
    val channelPackages: List<HouseholdSubscriptionsPackage>?,
    val name: String?,
    val extrafields: List<Extrafield>?,
    val activationDate: String?,
    val startDate: String?,
    val expirationDate: String?,
    val id: String?
)
