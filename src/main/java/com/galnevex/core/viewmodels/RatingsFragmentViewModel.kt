/*
 * Lists the available parental ratings and records the user's choice. getRatings drives the shared
 * view state around the fetch and then publishes the list. setRating writes the level to
 * preferences straight away, then calls the set use case and reports only failures.
 * getSelectedRating reads the current selection without a coroutine.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.rating.ParentalRating
import com.galnevex.core.usecases.GetParentalRatingUseCase
import com.galnevex.core.usecases.GetSelectedParentalRatingUseCase
import com.galnevex.core.usecases.SetParentalRatingUseCase
import kotlinx.coroutines.launch

class RatingsFragmentViewModel(
    private val getParentalRatingUseCase: GetParentalRatingUseCase,
    private val setParentalRatingUseCase: SetParentalRatingUseCase,
    private val getSelectedParentalRatingUseCase: GetSelectedParentalRatingUseCase,
    private val preferenceService: PreferenceService
) : ViewModalBase() {

    private val mutableRatings: MutableLiveData<List<ParentalRating>> = MutableLiveData()
    val ratings: LiveData<List<ParentalRating>>
        get() = mutableRatings

    fun setRating(rating: ParentalRating) {
        // The preference is written before the use case runs and is not undone if the use case
        // later posts ERROR.
        preferenceService.savePreference(
            PreferenceService.PARENTAL_RATING,
            rating.level.value.toString()
        )
        viewModelScope.launch {
            setParentalRatingUseCase(
                rating,
                onSuccess = {},
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * The use case's result is returned directly and may be null. The view state does not change.
     */
    fun getSelectedRating(): String? {
        return getSelectedParentalRatingUseCase.execute()
    }

    fun getRatings() {
        // LOADING is posted first. Success posts SUCCESS before the list, and error leaves ratings
        // unchanged.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getParentalRatingUseCase(
                Unit,
                onSuccess =
                { result ->
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableRatings.postValue(result)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }
}
