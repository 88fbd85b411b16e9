/*
 * Cancels a trial through CancelTrialUseCase in viewModelScope and reports the outcome through
 * cancelTrialResult.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.trial.DeleteTrialResponse
import com.galnevex.core.usecases.CancelTrialUseCase
import kotlinx.coroutines.launch

class CancelTrialViewModel(private val cancelTrialUseCase: CancelTrialUseCase) : ViewModel() {

    private val mutableCancelTrialResult = MutableLiveData<DeleteTrialResponse>()
    val cancelTrialResult: LiveData<DeleteTrialResponse>
        get() = mutableCancelTrialResult

    fun cancelTrial(householdExternalId: String, company:String, reason:String, optionalReason:String){
        viewModelScope.launch {
            cancelTrialUseCase.invoke(CancelTrialUseCase.Params(householdExternalId, company, reason, optionalReason), {
                // Only a response with code 202 is published. Any other code, or a null response,
                // posts nothing, so observers get no update.
                if(it?.code == 202){
                    mutableCancelTrialResult.postValue(it)

                }
            }, {
                // Failures are published as a response with code -1, which lets observers tell
                // them apart from the 202 success case.
                mutableCancelTrialResult.postValue(DeleteTrialResponse("Error at CancelTrialViewModel", -1))

            })
        }
    }

}
