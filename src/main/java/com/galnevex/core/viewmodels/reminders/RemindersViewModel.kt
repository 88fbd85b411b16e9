/*
 * Loads reminder profiles into an observable list and sends reminder changes, with the insert flag
 * choosing the kind of change. Progress is reported through the base class's shared mutableState.
 * A fetch posts a list only when it differs from the current one, and a failed fetch sets ERROR.
 * An update sets LOADING first, then SUCCESS or ERROR from the use case callbacks.
 */
package com.galnevex.core.viewmodels.reminders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.common.domain.reminder.ReminderElementProfile
import com.galnevex.common.domain.reminder.ReminderParams
import com.galnevex.core.usecases.GetRemindersUseCase
import com.galnevex.core.usecases.UpdateRemindersUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState

import kotlinx.coroutines.launch

class RemindersViewModel(
    private val getRemindersUseCase: GetRemindersUseCase,
    private val updateRemindersUseCase: UpdateRemindersUseCase
) : ViewModalBase() {

    private val mutableReminders = MutableLiveData<List<ReminderElementProfile>>()
    val reminders: LiveData<List<ReminderElementProfile>> = mutableReminders

    fun getRemindersEPG(){
        viewModelScope.launch {
            getRemindersUseCase.invoke(true, {list ->
                // Only post when there is no list yet or its contents have changed
                val current = mutableReminders.value
                // The comparison uses List equality, so it depends on the element type's equals.
                // For example, a refetch that returns the same two profiles posts nothing.
                if(list != current)
                    mutableReminders.postValue(list)
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun updateReminder(reminder: ReminderElement, insert: Boolean){
        // postValue keeps only the latest pending value. If the result arrives before the main
        // thread runs, observers may see SUCCESS or ERROR without ever seeing LOADING.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            updateRemindersUseCase.invoke(ReminderParams(reminder = reminder, insert = insert), {
                mutableState.postValue(ViewState.SUCCESS)
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }
}
