/*
 * Shares the focused rail index among everyone who holds the same ViewModel instance. postValue
 * lets updateRailIndex be called from any thread.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProgramRailSharedViewModel : ViewModel() {

    private val mutableRailFocusedIndex: MutableLiveData<Int> = MutableLiveData()
    val railFocusedIndex: LiveData<Int>
        get() = mutableRailFocusedIndex

    fun updateRailIndex(index: Int) {
        mutableRailFocusedIndex.postValue(index)
    }
}
