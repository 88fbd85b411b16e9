package com.galnevex.network.guigo.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.channel.DiscountInfo
import com.galnevex.common.domain.channel.DiscountInfoType
import com.galnevex.network.guigo.domain.subscriptions.ExtendedPricingOption
import com.galnevex.network.guigo.domain.subscriptions.PercentagePricingOption

@Keep
data class Discount(
    @SerializedName("responseElementType")
    val responseElementType: String,
    @SerializedName("attachments")
    val attachments: List<Attachment>?,
    @SerializedName("pricingOptions")
    val pricingOptions: List<ExtendedPricingOption>?,
    @SerializedName("name")
    val name: String,
    @SerializedName("externalId")
    val externalID: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("discountType")
    val discountType: String,
    @SerializedName("validityTimePeriods")
    val validityTimePeriods: List<ValidityTimePeriod>?,
    @SerializedName("percentageDiscountedOptions")
    val percentageDiscountedOptions: List<PercentagePricingOption>?
) {

    /**
     * Price, rental period and download unit come from the first pricing option. The id and type
     * try that option first, then the first percentage option, then an empty string. The discount
     * is 100 when there is no percentage option. Validity times are parsed from strings, so a
     * missing or non-numeric value such as "abc" becomes 0. DiscountInfoType.valueOf throws
     * IllegalArgumentException unless discountType exactly matches a constant name.
     */
    fun toDomain() = DiscountInfo(
        price = pricingOptions?.firstOrNull()?.price ?: 0.0,
        discount = percentageDiscountedOptions?.firstOrNull()?.percentage ?: 100,
        rentalPeriod = pricingOptions?.firstOrNull()?.rentalPeriod ?: "",
        downloadPeriodUnit = pricingOptions?.firstOrNull()?.downloadPeriodUnit ?: "",
        id = pricingOptions?.firstOrNull()?.id
            ?: percentageDiscountedOptions?.firstOrNull()?.discountOptionId ?: "",
        type = ExtendedPricingOption.stringToPurchaseType(
            pricingOptions?.firstOrNull()?.type
                ?: percentageDiscountedOptions?.firstOrNull()?.type ?: ""
        ),
        name = name,
        externalID = externalID,
        description = description,
        discountType = DiscountInfoType.valueOf(discountType),
        validityTimePeriodStart = validityTimePeriods?.firstOrNull()?.startTime?.toLongOrNull() ?: 0,
        validityTimePeriodEnd = validityTimePeriods?.firstOrNull()?.endTime?.toLongOrNull() ?: 0
    )
}
