/*
 * Backs a payments screen. Each public method launches a use case in viewModelScope and handles
 * the outcome in success and error callbacks. Most methods first post LOADING to the state held by
 * the base class, then SUCCESS or ERROR from the callback, so observers see a loading phase before
 * the result. Results go into private MutableLiveData fields exposed as read-only LiveData, except
 * the balance, which gets a fresh LiveData on each call. postValue works from any thread, so the
 * callbacks need not run on the main thread.
 */
package com.galnevex.core.viewmodels.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.UpdatePurchasePinRequest
import com.galnevex.common.domain.login.UserBalance
import com.galnevex.common.domain.payments.PaymentUserMethod
import com.galnevex.common.domain.payments.VODUserCard
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetMemberIdUseCase
import com.galnevex.core.usecases.GetUserCreditUseCase
import com.galnevex.core.usecases.GetUserPaymentMethodUseCase
import com.galnevex.core.usecases.GetUserVodCardsUseCase
import com.galnevex.core.usecases.ResetPurchasePinUseCase
import com.galnevex.core.usecases.UpdatePurchasePinUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch

class PaymentsViewModel(
    private val getMemberIdUseCase: GetMemberIdUseCase,
    private val getUserVodCardsUseCase: GetUserVodCardsUseCase,
    private val getUserPaymentMethodUseCase: GetUserPaymentMethodUseCase,
    private val resetPurchasePinUseCase: ResetPurchasePinUseCase,
    private val updatePurchasePinUseCase: UpdatePurchasePinUseCase,
    private val getUserCreditUseCase: GetUserCreditUseCase,
    private val preferenceService: PreferenceService
) : ViewModalBase() {

    /**
     * Only this class writes it; observers read it through memberId, which returns the same object
     * typed as LiveData. The other two field pairs follow the same pattern.
     */
    private val mutableMemberId: MutableLiveData<String> = MutableLiveData()
    val memberId: LiveData<String>
        get() = mutableMemberId

    private val mutableCurrentVodCard: MutableLiveData<VODUserCard> = MutableLiveData()
    val currentVodCard: LiveData<VODUserCard>
        get() = mutableCurrentVodCard

    private val mutableUserPaymentMethod: MutableLiveData<PaymentUserMethod> = MutableLiveData()
    val userPaymentMethod: LiveData<PaymentUserMethod>
        get() = mutableUserPaymentMethod

    /**
     * On success it posts SUCCESS, then forwards the use case result as a one-off simple event. On
     * error it only posts ERROR and sends no event.
     */
    fun resetPurchasePin() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            resetPurchasePinUseCase.invoke(Unit, onSuccess = {
                mutableState.postValue(ViewState.SUCCESS)
                mutableSimpleEvent.postEvent(it)
            },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * Each call builds a new LiveData, so callers must observe the returned object, and two calls
     * give two independent streams. On error it posts null, so observers must handle a null
     * balance.
     */
    fun getUserBalance(): LiveData<UserBalance> {
        val data: MutableLiveData<UserBalance> = MutableLiveData()
        viewModelScope.launch {
            getUserCreditUseCase.invoke(
                params = Unit,
                onSuccess = { data.postValue(it) },
                onError = { data.postValue(null) }
            )
        }
        return data
    }

    /**
     * It posts no loading state and passes no onError, so a failure leaves memberId unchanged and
     * the shared state untouched.
     */
    fun getMemberId() {
        viewModelScope.launch {
            getMemberIdUseCase.invoke(Unit, onSuccess = {
                mutableMemberId.postValue(it)
            })
        }
    }

    fun getUserPaymentMethod() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getUserPaymentMethodUseCase.invoke(Unit, onSuccess = {
                mutableState.postValue(ViewState.SUCCESS)
                mutableUserPaymentMethod.postValue(it)
            }, onError = {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    /**
     * It picks the first card that is available and has availableCount above zero. For cards
     * [unavailable; available with count 0; available with count 2], the third is chosen. If none
     * match, it posts a default VODUserCard() instead of null.
     */
    fun getVODCard() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getUserVodCardsUseCase.invoke(Unit, onSuccess = { vodCards ->
                mutableState.postValue(ViewState.SUCCESS)
                val card = vodCards.find { it.isAvailable && it.availableCount > 0 }
                mutableCurrentVodCard.postValue(card ?: VODUserCard())
            }, onError = {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    /**
     * The old value is the stored PURCHASE_PIN preference, or a fixed fallback when none is
     * stored. newPin is passed through unchanged as the new value. Success and error are handled
     * as in resetPurchasePin.
     */
    fun changePin(newPin: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            updatePurchasePinUseCase
                .invoke(
                    params = UpdatePurchasePinRequest(
                        oldHashedPassword = preferenceService.getPreference(
                            PreferenceService.PURCHASE_PIN,
                            "0000"
                        ),
                        newHashedPassword = newPin
                    ),
                    onSuccess = {
                        mutableState.postValue(ViewState.SUCCESS)
                        mutableSimpleEvent.postEvent(it)
                    },
                    onError = {
                        mutableState.postValue(ViewState.ERROR)
                    })
        }
    }
}
