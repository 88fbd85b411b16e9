/*
 * Checks a coupon code in up to three chained steps and publishes the verdict as CouponInfo. The
 * first step looks the code up in the discount list, the second compares it with the client's
 * current code, and the third fetches the discount and checks household ownership. Each step
 * launches its own coroutine and moves the shared ViewState from LOADING to SUCCESS, or to ERROR
 * on failure. On failure a step also posts a failed SimpleResponse carrying the error message
 * through mutableSimpleEvent. Only checkIfCouponExist is public, so every check starts with the
 * list lookup.
 */
package com.galnevex.core.viewmodels.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.CouponInfo
import com.galnevex.common.domain.channel.CouponState
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetClientDataUseCase
import com.galnevex.core.usecases.GetDiscountListUseCase
import com.galnevex.core.usecases.GetDiscountUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState

import kotlinx.coroutines.launch

class CouponsViewModel(
    private val getDiscountListUseCase: GetDiscountListUseCase,
    private val getDiscountUseCase: GetDiscountUseCase,
    private val getClientDataUseCase: GetClientDataUseCase,
    private val preferenceService: PreferenceService
) : ViewModalBase() {

    private val mutableCouponInfo = MutableLiveData<CouponInfo>()
    val couponInfo: LiveData<CouponInfo> = mutableCouponInfo

    /**
     * Entry point for a typed coupon code. If the code is not in the discount list, the result is
     * NONE.
     */
    fun checkIfCouponExist(code: String) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getDiscountListUseCase.invoke(
                null,
                {
                    // A code continues to the next step only when some discount's externalID
                    // equals it exactly.
                    if(it.filter { it.externalID == code }.any())
                        checkIfCouponIsAppplied(code)
                    else
                        mutableCouponInfo.postValue(
                            CouponInfo(
                                code,
                                null,
                                CouponState.NONE
                            )
                        )
                    // SUCCESS is posted even when the next step was just launched. Observers may
                    // therefore see SUCCESS before that step posts its own LOADING and result.
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableSimpleEvent postEvent SimpleResponse(false, it.message)
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    private fun checkIfCouponIsAppplied(code: String){
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getClientDataUseCase.invoke(
                null,
                {
                    // If the client's code equals the requested one, or the client has no code,
                    // the coupon is reported as USED. Only a different, non-empty client code
                    // leads to fetching the discount. For example, client code "A" and request "B"
                    // calls getDiscount("B"), while client code "B" and request "B" gives USED.
                    if(it.code != code && !it.code.isNullOrEmpty())
                        getDiscount(code)
                    else
                        mutableCouponInfo.postValue(
                            CouponInfo(
                                code,
                                null,
                                CouponState.USED
                            )
                        )
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableSimpleEvent postEvent SimpleResponse(false, it.message)
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    private fun getDiscount(discountId: String) {
        viewModelScope.launch {
            mutableState.postValue(ViewState.LOADING)
            getDiscountUseCase.invoke(
                discountId,
                {
                    // Personal coupons are only valid for the household they were issued to
                    if(it.externalID?.contains(PERSONAL_KEY, ignoreCase = true) == true) {
                        if (it.externalID?.removePrefix(PERSONAL_KEY) == preferenceService.getPreference(
                                PreferenceService.HOUSEHOLD_EXTERNAL_ID,
                                ""
                            )
                        )
                            // When the household matches, the result is NOT_USED with the discount
                            // attached. A mismatch gives NONE with no discount, the same verdict
                            // as an unknown code.
                            mutableCouponInfo.postValue(
                                CouponInfo(
                                    discountId,
                                    it,
                                    CouponState.NOT_USED
                                )
                            )
                        else
                            mutableCouponInfo.postValue(
                                CouponInfo(
                                    discountId,
                                    null,
                                    CouponState.NONE
                                )
                            )
                    }
                    else
                        mutableCouponInfo.postValue(
                            CouponInfo(
                                discountId,
                                it,
                                CouponState.NOT_USED
                            )
                        )

                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableSimpleEvent postEvent SimpleResponse(false, it.message)
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    companion object {
        /**
         * This marker is matched ignoring case by contains, but removePrefix strips it using this
         * exact casing.
         */
        const val PERSONAL_KEY = "Personal_"
    }
}
