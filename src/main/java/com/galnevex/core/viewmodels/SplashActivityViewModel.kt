/*
 * Drives the splash screen's startup loading. Each public loader posts LOADING to the mutableState
 * inherited from ViewModalBase, launches a use case in viewModelScope, and posts SUCCESS or ERROR
 * from that use case's success or failure callback. Results reach observers as read-only LiveData
 * views of private MutableLiveData fields for configuration, parental ratings and language
 * settings. getConfiguration copies fields of the first configuration item into PreferenceService
 * before publishing it, and loadRatings stores a default parental rating only when none is saved.
 * All loaders share one mutableState, so overlapping calls show whichever status was posted last.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.cms.ConfigurationItem
import com.galnevex.common.domain.rating.ParentalRating
import com.galnevex.common.domain.settings.ParentalRatingTypeValues
import com.galnevex.common.domain.settings.SectionSettings
import com.galnevex.common.domain.settings.Settings
import com.galnevex.core.usecases.GetConfigurationUseCase
import com.galnevex.core.usecases.GetHouseHoldTypeUseCase
import com.galnevex.core.usecases.GetLanguagesForSplashUseCase
import com.galnevex.core.usecases.GetParentalRatingUseCase
import com.galnevex.core.usecases.ResetCacheUseCase
import com.galnevex.core.usecases.SetParentalRatingUseCase
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashActivityViewModel(private val getConfigurationUseCase: GetConfigurationUseCase, private val resetCacheUseCase: ResetCacheUseCase,
                              private val preferenceService: PreferenceService, private val getParentalRatingUseCase: GetParentalRatingUseCase,
                              private val setParentalRatingUseCase: SetParentalRatingUseCase, private val getLanguagesUseCase: GetLanguagesForSplashUseCase,
                              private val getHouseHoldTypeUseCase: GetHouseHoldTypeUseCase): ViewModalBase(){

    private val mutableStateConfigurations = MutableLiveData<ConfigurationItem>()
    private val mutableRatings = MutableLiveData<List<ParentalRating>>()
    private val mutableLanguages= MutableLiveData<Settings>()

    val stateConfigurations: LiveData<ConfigurationItem> = mutableStateConfigurations

    fun getRatings() : LiveData<List<ParentalRating>> = mutableRatings

    val languages: LiveData<Settings> = mutableLanguages

     fun loadLanguages(){
               mutableState.postValue(ViewState.LOADING)
              viewModelScope.launch {
                  getLanguagesUseCase.invoke(Unit,{
                      mutableState.postValue(ViewState.SUCCESS)
                      mutableLanguages.postValue(it)
                  },{
                      mutableState.postValue(ViewState.ERROR)
                  })
              }
    }

    /**
     * Scans the list and returns true on the first item whose value equals language, or false for
     * an empty list or no match; for values ["en", "fr"] and "fr" it returns true at the second
     * item.
     */
    fun cmsContainLanguage(array: List<SectionSettings>, language: String) : Boolean{
        array.forEach {item ->
            if(item.value == language){
                return true
            }
        }
        return false
    }

    /**
     * Methods to retrieve data
     */
    fun resetCache(){
        // Only the view state reports the outcome; the reset use case returns nothing that is kept
        // here.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
        resetCacheUseCase.invoke(Unit,{
            mutableState.postValue(ViewState.SUCCESS)
        },{
            Timber.e(it)
            mutableState.postValue(ViewState.ERROR)
        })
    }

    }

    /**
     * fetchAlways is handed to the use case unchanged and defaults to true.
     */
    fun getConfiguration(fetchAlways : Boolean = true){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getConfigurationUseCase.invoke(fetchAlways,{
                // SUCCESS is posted before the list is checked, so an empty result reports success
                // but leaves stateConfigurations without a new value.
                mutableState.postValue(ViewState.SUCCESS)
                if(it.isNotEmpty()){
                     val token = preferenceService.getPreference(PreferenceService.TOKEN)
                     token?.let {
                         token.length
                     }
                     (it.get(0).guestMode.toString()).let { preferenceService.savePreference(
                         PreferenceService.GUEST_MODE, it) }
                     it.get(0).profile.toString()
                     it.get(0).skipAds.toString().let {
                         preferenceService.savePreference(PreferenceService.SKIP_ADS, it)
                     }
                     // Unlike guestMode and skipAds above, the banner and timer values are passed
                     // to savePreference as they are, without toString.
                     it.get(0).skipBannerTimer.let {
                         preferenceService.savePreference(PreferenceService.SKIP_BANNER_TIMER, it)
                     }
                     it.get(0).skipBannerT.let {
                         preferenceService.savePreference(PreferenceService.SKIP_BANNER_T, it)
                     }
                     it.get(0).skipBannerF.let {
                         preferenceService.savePreference(PreferenceService.SKIP_BANNER_F, it)
                     }
                     it.get(0).skipTimer.let {
                         preferenceService.savePreference(PreferenceService.SKIP_TIMER, it)
                     }
                     // The item is published only after its fields are saved, so observers
                     // reacting to it can read the stored preferences.
                     mutableStateConfigurations.postValue(it.get(0))
                 }
            },{
                Timber.e(it)
                mutableState.postValue(ViewState.ERROR)
            })
        }


    }

    fun loadRatings(){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getParentalRatingUseCase.invoke(Unit,{
                mutableState.postValue(ViewState.SUCCESS)
                mutableRatings.postValue(it)
                // Runs after the ratings are posted and may start a second coroutine through
                // setRating.
                checkDefaultParentalRating(it)
            },{
               Timber.e(it)
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    /**
     * Methods to manage data
     */

   private fun checkDefaultParentalRating(ratings: List<ParentalRating>){
        // Any stored PARENTAL_RATING value keeps the current choice, because the empty let block
        // yields non-null Unit; only a missing preference reaches the run block.
        preferenceService.getPreference(PreferenceService.PARENTAL_RATING)?.let { _ ->
        } ?: run {
            //No value was saved in preference service, then select the parental rating marked as default
           ratings.find {
               // find takes the first rating typed as default, and if there is none nothing is
               // stored.
               it.type.value == ParentalRatingTypeValues.DEFAULT.value
            }?.let { setRating(it) }
        }
    }

    private fun setRating(rating: ParentalRating){
        // The level is saved locally before the use case runs, so a failed remote update still
        // leaves, for level 12, the string "12" stored while ERROR is posted.
        preferenceService.savePreference(PreferenceService.PARENTAL_RATING, rating.level.value.toString())
        viewModelScope.launch {
            setParentalRatingUseCase.invoke(rating,{
            },{
                    Timber.e(it)
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    /**
     * Neither callback touches the view state, so a failure leaves any previously saved PIN in
     * place.
     */
    fun syncParentalPin() {
         viewModelScope.launch {
             getHouseHoldTypeUseCase.invoke(Unit,{
                 preferenceService.savePreference(PreferenceService.PARENTAL_PIN, it.parentalPin)
             },{

             })
         }
    }

}
