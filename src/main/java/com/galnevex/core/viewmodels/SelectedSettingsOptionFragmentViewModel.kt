/*
 * Holds the selected settings option and republishes it through selectedMenuOption only when its
 * id changes.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galnevex.common.domain.settings.Settings

open class SelectedSettingsOptionFragmentViewModel : ViewModalBase() {

    private val mutableSelectedMenuOption = MutableLiveData<Settings>()
    val selectedMenuOption: LiveData<Settings> = mutableSelectedMenuOption

    @Volatile
    private var requestedOption: Settings? = null

    fun setSelectedOption(option: Settings?) {
        if (option != null) {
            // For example, picking id 3 twice posts once. Passing null always posts and clears the
            // remembered option.
            if (requestedOption?.id != option.id) {
                requestedOption = option
                mutableSelectedMenuOption.postValue(option)
            }
        } else {
            requestedOption = null
            mutableSelectedMenuOption.postValue(null)
        }
    }

}
