/*
 * Holds whether a trial is available, as one LiveData value that observers of the same instance
 * read together.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TrialSharedViewModel : ViewModel() {

    private val mutableIsTrialAvailable = MutableLiveData<Boolean>()

    val isTrialAvailable: LiveData<Boolean> = mutableIsTrialAvailable

    /**
     * postValue lets this be called from any thread, with delivery on the main thread.
     */
    fun setTrialAvailable(isAvailable: Boolean) {
        mutableIsTrialAvailable.postValue(isAvailable)
    }

}
