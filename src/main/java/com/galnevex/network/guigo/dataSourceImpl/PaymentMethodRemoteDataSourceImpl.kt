/*
 * Builds the list of payment options offered for one purchase request and emits it as a single
 * list from a cold flow. Credit card, promotional code and NON entries are added unconditionally,
 * while U_POINT and VOD_CARD depend on remote lookups through the two injected APIs. A failure in
 * either lookup is swallowed, so that option is simply left out instead of failing the flow. The
 * list order follows the order of the add calls: credit card first, then U_POINT, VOD_CARD,
 * promotional code and NON.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.DiscountInfoType
import com.galnevex.common.domain.payments.Payment
import com.galnevex.common.domain.payments.PaymentRequest
import com.galnevex.common.domain.payments.PaymentType
import com.galnevex.network.cloud.datasource.PaymentMethodRemoteDataSource
import com.galnevex.network.guigo.calls.ApiService
import com.galnevex.network.guigo.calls.PaymentsApi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PaymentMethodRemoteDataSourceImpl(
    private val apiService: ApiService,
    private val paymentsApi: PaymentsApi
) : PaymentMethodRemoteDataSource {
    /**
     * No remote call runs until the flow is collected, and each collection repeats every lookup
     * and emits one fresh list.
     */
    override suspend fun getPaymentMethods(paymentRequest: PaymentRequest): Flow<List<Payment>> =
        flow {
            val availablePaymentMethods = mutableListOf<Payment>()

            val pricing = paymentRequest.pricing
            // Only an exact, case-sensitive "FIXED" maps to FIXED; any other value falls back to
            // PERCENTAGE.
            val discountType =
                if (paymentRequest.discountType == "FIXED") DiscountInfoType.FIXED
                else DiscountInfoType.PERCENTAGE

            // Only the credit card entry carries the discounted price and discount identifiers;
            // every other option passes null for the discount fields.
            availablePaymentMethods.add(
                Payment(
                    id = paymentRequest.id,
                    contentType = paymentRequest.type,
                    pricing = paymentRequest.pricing,
                    type = PaymentType.CREDIT_CARD,
                    priceWithDiscount = paymentRequest.priceWithDiscount,
                    discountType = discountType,
                    assetId = paymentRequest.assetId,
                    externalPaymentId = paymentRequest.externalPaymentId,
                    discountId = paymentRequest.discountId,
                    discountOptionId = paymentRequest.discountOptionId
                )
            )

            // Any exception from the balance lookup is caught here, so the list just lacks
            // U_POINT.
            try {
                val uPoint = apiService.getExternalInfo()
                // The check is inclusive: a price of 100 qualifies against a balance of 100, but a
                // price of 101 does not.
                if (pricing <= uPoint.response.balance) {
                    availablePaymentMethods.add(
                        Payment(
                            id = paymentRequest.id,
                            contentType = paymentRequest.type,
                            pricing = paymentRequest.pricing,
                            type = PaymentType.U_POINT,
                            assetId = paymentRequest.assetId,
                            externalPaymentId = paymentRequest.externalPaymentId,
                            discountType = null,
                            priceWithDiscount = null
                        )
                    )
                }
            } catch (_: Exception) {
                // don't add U Point
            }

            // The VOD card lookup runs only when the content type is exactly "VOD"; any other type
            // skips both API calls.
            if (paymentRequest.type == "VOD") {
                try {
                    val contentId = paymentRequest.id
                    // The content id is first translated to the video content id that the card
                    // endpoint expects; a null id skips the card lookup.
                    val videoContentId = paymentsApi.getVideoContentId(external_id = contentId).response.id

                    videoContentId?.let { videoContentId ->
                        val cards = paymentsApi.getUserVodCards(videoContentId).response
                            .map { it.toDomain() }

                        // Only the first card in response order that is available and has a
                        // positive count is used; later cards are ignored.
                        val activeCard = cards.firstOrNull { card ->
                            card.isAvailable && card.availableCount > 0
                        }
                        activeCard?.let {
                            // For example, availableCount 3 and totalCount 10 produce "3/10",
                            // which is stored in vodCardDateLeft.
                            val availableCards =
                                activeCard.availableCount.toString() + "/" + activeCard.totalCount.toString()
                            availablePaymentMethods.add(
                                Payment(
                                    id = paymentRequest.id,
                                    contentType = paymentRequest.type,
                                    pricing = paymentRequest.pricing,
                                    type = PaymentType.VOD_CARD,
                                    assetId = paymentRequest.assetId,
                                    externalPaymentId = paymentRequest.externalPaymentId,
                                    vodCardDateLeft = availableCards,
                                    vodCardId = activeCard.id,
                                    discountType = null,
                                    priceWithDiscount = null
                                )
                            )
                        }
                    }
                } catch (_: Exception) {
                    // don't add VOD card
                }
            }

            // The promotional code and NON entries are always appended last, so the emitted list
            // holds between three and five entries.
            availablePaymentMethods.add(
                Payment(
                    id = paymentRequest.id,
                    contentType = paymentRequest.type,
                    pricing = paymentRequest.pricing,
                    type = PaymentType.PROMOTIONAL_CODE,
                    assetId = paymentRequest.assetId,
                    externalPaymentId = paymentRequest.externalPaymentId,
                    discountType = null,
                    priceWithDiscount = null
                )
            )
            availablePaymentMethods.add(
                Payment(
                    id = paymentRequest.id,
                    contentType = paymentRequest.type,
                    pricing = paymentRequest.pricing,
                    type = PaymentType.NON,
                    assetId = paymentRequest.assetId,
                    externalPaymentId = paymentRequest.externalPaymentId,
                    discountType = null,
                    priceWithDiscount = null
                )
            )

            emit(availablePaymentMethods)
        }
}
