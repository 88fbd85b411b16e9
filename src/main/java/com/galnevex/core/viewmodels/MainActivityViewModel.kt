/*
 * Exposes the main screen's state to the UI as LiveData and fills it by launching use cases in
 * viewModelScope. Most loaders post LOADING to the inherited mutableState, then SUCCESS or ERROR
 * from the use case callbacks, so concurrent loads share one state and the last post wins.
 * Hospitality setup runs in order: getPage stores the skin and publishes the Page,
 * hospitalityStateConfiguration reads its extrafields and fetches the main and switch channels,
 * and checkUpdateHospitality later reloads the page with the same skin to spot a changed switch
 * channel. One-shot signals such as navigation, EPG opening and focus requests are wrapped in
 * Event.
 */
package com.galnevex.core.viewmodels

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.section.Section
import com.galnevex.common.domain.home.menu.MenuResElement
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.login.Household
import com.galnevex.common.domain.login.Page
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetBottomBarElementsUseCase
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.core.usecases.GetChannelUseCase
import com.galnevex.core.usecases.GetHouseHoldTypeUseCase
import com.galnevex.core.usecases.GetMenuSectionsUseCase
import com.galnevex.core.usecases.GetPageUseCase
import com.galnevex.core.usecases.GetProgramsByChannelIdUseCase
import com.galnevex.core.usecases.GetSettingsListIdUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel(

    private val getBottomBarElementsUseCase: GetBottomBarElementsUseCase,
    private val getSettingsListIdUseCase: GetSettingsListIdUseCase,
    private val getMenuSectionsUseCase: GetMenuSectionsUseCase,
    private val preferenceService: PreferenceService,
    private val getChannelScheduleUseCase: GetChannelScheduleUseCase,
    private val getHouseHoldTypeUseCase: GetHouseHoldTypeUseCase,
    private val getChannelByIdUseCase: GetChannelUseCase,
    private val getProgramsByChannelIdUseCase: GetProgramsByChannelIdUseCase,
    private val getPageUseCase: GetPageUseCase
) : ViewModalBase() {
    /**
     * Pending deep link, consumed at most once by navigateToDeepLinkIfExists, which clears it
     * before navigating.
     */
    var deepLinkFromMain: Uri? = null
    /**
     * Null until hospitalityStateConfiguration runs, then true only when the
     * "hospitality_channel_activated" extrafield reads "true" (any case).
     */
    var isHospitalityEnabled: Boolean? = null
    var isHospitalitySwitchEnabled: Boolean? = null
    var hospitalityDate = ""
    /**
     * Starts true; checkUpdateHospitality sets it false when a new switch channel must be fetched,
     * and the hospitality setup sets it true when no hospitality channel is loaded.
     */
    var isHospitalityCompleted = true
    private var mutableInfoState = MutableLiveData<Event<IAsset?>>()
    val stateLiveInfo: LiveData<Event<IAsset?>>
        get() = mutableInfoState

    private var mutableHouseHoldType = MutableLiveData<Household?>()
    val householdType: LiveData<Household?>
        get() = mutableHouseHoldType

    private var mutableHospitalityFocusColor = MutableLiveData<String?>()
    val hospitalityFocusColor: LiveData<String?>
        get() = mutableHospitalityFocusColor

    private var mutableHospitalityCron = MutableLiveData<Long?>()
    val hospitalityCron: LiveData<Long?>
        get() = mutableHospitalityCron
    private var mutableElements: MutableLiveData<List<MenuResElement>> = MutableLiveData()
    val menuElements: LiveData<List<MenuResElement>>
        get() = mutableElements

    private val mutableDeeplinkNavigationEvent = MutableLiveData<Event<Uri?>?>()
    val deepLinkNavigationEvent: LiveData<Event<Uri?>?>
        get() = mutableDeeplinkNavigationEvent

    private val mutableNavigateToMenuSectionTypes = MutableLiveData<Event<MenuSectionTypes>>()
    val navigateToMenuSectionTypes: LiveData<Event<MenuSectionTypes>>
        get() = mutableNavigateToMenuSectionTypes

    private val mutableEpgChannelId = MutableLiveData<Event<String>>()
    val epgChannelId : LiveData<Event<String>>
        get()= mutableEpgChannelId

    private val mutableSideBarMenuElements = MutableLiveData<List<Section>>()
    /**
     * Lazy, so the first read of this property starts loadSideBarMenuElements; later reads return
     * the same LiveData without reloading.
     */
    val sideBarMenuElements: LiveData<List<Section>> by lazy {
        loadSideBarMenuElements()
        mutableSideBarMenuElements
    }
    private val mutableHospitalityAsset = MutableLiveData<IAsset?>()
    val hospitalityAsset: LiveData<IAsset?>
        get() = mutableHospitalityAsset

    private val mutableHospitalitySwitchAsset = MutableLiveData<IAsset?>()
    val hospitalitySwitchAsset: LiveData<IAsset?>
        get() = mutableHospitalitySwitchAsset

    private val mutablePage = MutableLiveData<Page?>()
    val page: LiveData<Page?>
        get() = mutablePage

    private val mutableChannelWithId = MutableLiveData<IAsset?>()
    val channelWithId: LiveData<IAsset?>
        get() = mutableChannelWithId

    private val mutableSwitchChannelWithId = MutableLiveData<IAsset?>()
    val switchChannelWithId: LiveData<IAsset?>
        get() = mutableSwitchChannelWithId

    private val mutableChannelPrograms = MutableLiveData<List<Program?>?>()
    val channelPrograms: LiveData<List<Program?>?>
        get() = mutableChannelPrograms

    private val mutableSwitchChannelPrograms = MutableLiveData<List<Program?>?>()
    val switchChannelPrograms: LiveData<List<Program?>?>
        get() = mutableSwitchChannelPrograms

    private val mutableLogoEnterpriseUrl = MutableLiveData<String?>()
    val logoEnterpriseUrl: LiveData<String?>
        get() = mutableLogoEnterpriseUrl

    private var mutableBackgroundEnterprise = MutableLiveData<String?>()
    val backgroundEnterprise: LiveData<String?>
        get() = mutableBackgroundEnterprise

    private var mutableShouldReturnToEPG = MutableLiveData(false)
    val shouldReturnToEPG: LiveData<Boolean>
        get() = mutableShouldReturnToEPG

    fun updateHospitalityAsset(asset: IAsset?) {
        mutableHospitalityAsset.postValue(asset)
    }

    fun updatePage(page: Page?) {
        mutablePage.postValue(page)
    }

    fun updateHospitalitySwitchAsset(asset: IAsset?) {
        mutableHospitalitySwitchAsset.postValue(asset)
    }

    fun updateLogoEnterpriseUrl(url: String) {
        mutableLogoEnterpriseUrl.postValue(url)
    }

    fun updateBackgroundEnterprise(color: String) {
        mutableBackgroundEnterprise.postValue(color)
    }
    fun updateFocusColor(color: String) {
        mutableHospitalityFocusColor.postValue(color)
    }

    /**
     * Skin from the last getPage call, reused by checkUpdateHospitality so both requests ask for
     * the same page.
     */
    private var householdSkin = ""
    private var mutableCurrentProgramFromVoiceSearchResultChannel = MutableLiveData<Event<Program?>?>()
    val currentProgramFromVoiceSearchResultChannel: LiveData<Event<Program?>?>
        get() = mutableCurrentProgramFromVoiceSearchResultChannel

    fun getBottomBarElements() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getBottomBarElementsUseCase.invoke(Unit,
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableElements.postValue(it)
                }, {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    fun getSettingsList() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getSettingsListIdUseCase.invoke(Unit, {
                mutableState.postValue(ViewState.SUCCESS)
                // Stores the favorites list's originalId as the settings token; the id may be null
                // when the response has no favorites list.
                preferenceService.savePreference(PreferenceService.SETTINGS_TOKEN, it.favoritesList?.originalId)
                // Only the preference with id "selected_rating" is used; if it is absent, no
                // parental rating is saved and the stored one is left as it was.
                val selectedRating = it.preferences?.firstOrNull { item -> item.preferenceId == "selected_rating" }
                selectedRating?.let { pref -> preferenceService.savePreference(PreferenceService.PARENTAL_RATING,pref.preferenceValue)}
            }, {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    fun loadSideBarMenuElements() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getMenuSectionsUseCase.invoke(
                Unit,
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableSideBarMenuElements.postValue(it)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * Does nothing when no deep link is pending; clearing the field first means a second call
     * before the coroutine runs cannot post the same link twice.
     */
    fun navigateToDeepLinkIfExists() {
        deepLinkFromMain?.let { deeplink ->
            deepLinkFromMain = null
            viewModelScope.launch {
                // Switch to the IO dispatcher before navigating on the main thread
                withContext(Dispatchers.IO) { }
                withContext(Dispatchers.Main) { mutableDeeplinkNavigationEvent.postEvent(deeplink) }
            }
        }
    }

    fun openEpgWithChannelId(channelID: String) {
        mutableEpgChannelId.postEvent(channelID)
    }

    /**
     * Each call returns a fresh LiveData that gets one event after the given delay in
     * milliseconds; the delay is cancelled with viewModelScope, so a cleared ViewModel posts
     * nothing.
     */
    fun requestFocusEvent(delay:Long) : LiveData<Event<Unit>> {
        val mutableFocusEvent = MutableLiveData<Event<Unit>>();
        viewModelScope.launch {
            kotlinx.coroutines.delay(delay)
            mutableFocusEvent.postEvent(Unit)
        }
        return mutableFocusEvent
    }

    fun navigateToMenu(menuSectionType: MenuSectionTypes) {
        mutableNavigateToMenuSectionTypes.postEvent(menuSectionType)
    }

    /**
     * Always posts exactly one event: the first program of the schedule, or null when the schedule
     * is empty or the request fails, so observers never wait without a result.
     */
    fun getCurrentProgramFromVoiceSearchResultChannel(channelID: String) {
        viewModelScope.launch {
            // Start and end are both the current time, asking for the program airing at this
            // moment on that channel.
            val filter = ProgramFilter(currentTimeMillis(), currentTimeMillis(), channelID)
            getChannelScheduleUseCase.invoke(filter, onSuccess = {
                it.firstOrNull()?.let { programInfo ->
                    mutableCurrentProgramFromVoiceSearchResultChannel.postEvent(programInfo)
                } ?: mutableCurrentProgramFromVoiceSearchResultChannel.postEvent(null)
            }, onError = {
                mutableCurrentProgramFromVoiceSearchResultChannel.postEvent(null)
            })
        }
    }

    fun loadHouseholdType() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getHouseHoldTypeUseCase.invoke(Unit,
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableHouseHoldType.postValue(it)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * Saves the skin before launching so a later checkUpdateHospitality uses it even while this
     * request is still running.
     */
    fun getPage(householdSkin: String) {
        mutableState.postValue(ViewState.LOADING)
        this.householdSkin = householdSkin
        viewModelScope.launch {
            getPageUseCase.invoke(
                householdSkin,
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutablePage.postValue(it)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * Reloads the page and compares its switch channel with the one currently held; example:
     * extrafield "A" with held asset id "B" marks hospitality incomplete and fetches "A", while
     * equal ids or an empty value change nothing.
     */
    fun checkUpdateHospitality() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getPageUseCase.invoke(
                householdSkin,
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    // first throws if the page has extrafields but none named
                    // "hospitality_switch_channel"; a page with null extrafields gives null and
                    // skips the fetch.
                    val extrafieldOfAuxChannel = it.extrafields?.first { extrafields -> extrafields.name.equals("hospitality_switch_channel") }
                    if (extrafieldOfAuxChannel?.value != hospitalitySwitchAsset.value?.idAsset) {
                        if (!extrafieldOfAuxChannel?.value.isNullOrEmpty()) {
                            isHospitalityCompleted = false
                            getSwitchChannelById(ChannelFilter(listOf(extrafieldOfAuxChannel?.value.toString())))
                        }
                    }
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * Publishes only the first channel of the result, so the use case must return at least one
     * channel or first throws.
     */
    private fun getChannelById(id: ChannelFilter) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getChannelByIdUseCase.invoke(id,
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableChannelWithId.postValue(it.first())
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * Unlike getChannelById it does not post to mutableState and passes only a success callback,
     * so the shared loading state is left untouched by this fetch.
     */
    private fun getSwitchChannelById(id: ChannelFilter) {
        viewModelScope.launch {
            getChannelByIdUseCase.invoke(id, {
                mutableSwitchChannelWithId.postValue(it.first())
            })

        }
    }

    /**
     * Feeds the main hospitality channel's program list; getSwitchChannelPrograms below does the
     * same for the switch channel into a separate LiveData.
     */
    fun getChannelPrograms(id: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getProgramsByChannelIdUseCase.invoke(id,
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableChannelPrograms.postValue(it)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    fun getSwitchChannelPrograms(id: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getProgramsByChannelIdUseCase.invoke(id,
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableSwitchChannelPrograms.postValue(it)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * Must be called on the main thread because the cron value is set with setValue, not posted;
     * each lookup uses first, so every named extrafield must be present when extrafields is not
     * null.
     */
    fun hospitalityStateConfiguration(page: Page) {
        val isHospitalityActivated =
            page.extrafields?.first { it.name.equals("hospitality_channel_activated") }
        val hospitalityChannelValue =
            page.extrafields?.first { it.name.equals("hospitality_channel") }
        val hospitalityAuxChannelValue =
            page.extrafields?.first { it.name.equals("hospitality_switch_channel") }

        // String?.toBoolean() is true only for "true" ignoring case; a missing value or any other
        // text gives false.
        isHospitalityEnabled = isHospitalityActivated?.value.toBoolean()
        // The switch is considered enabled whenever the switch channel extrafield has a non-empty
        // value, independent of the activation flag.
        isHospitalitySwitchEnabled = !hospitalityAuxChannelValue?.value.isNullOrEmpty()
        // toString on a missing value yields the text "null", which hospitalityHasPassedDate then
        // compares as a date string.
        hospitalityDate =
            page.extrafields?.first { it.name.equals("hospitality_date") }?.value.toString()

        mutableHospitalityCron.value = DateUtils.cronToIntervalMillis(
            page.extrafields?.first { it.name.equals("cron_hospitality") }?.value.toString()
        )

        // Falls back to 90000 ms when the cron text could not be turned into an interval, so the
        // preference always holds a number.
        preferenceService.savePreference(
            PreferenceService.HOSPITALITY_SWITCH_CRON,
            mutableHospitalityCron.value ?: 90000L
        )

        // The switch channel is fetched whenever one is configured, even when the main hospitality
        // channel is disabled.
        if (!hospitalityAuxChannelValue?.value.isNullOrEmpty()) {
            getSwitchChannelById(ChannelFilter(listOf(hospitalityAuxChannelValue?.value.toString())))
        }
        // The main channel loads only when activated and a channel id is set; otherwise
        // hospitality is marked complete and the asset cleared so observers drop any previous
        // channel.
        if (isHospitalityActivated?.value.toBoolean() && !hospitalityChannelValue?.value.isNullOrEmpty()) {
            getChannelById(ChannelFilter(listOf(hospitalityChannelValue?.value.toString())))
        } else {
            updateHospitalityCompleted(true)
            mutableHospitalityAsset.postValue(null)
        }
    }

    fun updateHospitalityCompleted(isCompleted: Boolean) {
        isHospitalityCompleted = isCompleted
    }

    /**
     * Compares the strings lexicographically, so the result is chronological only when both values
     * share the same fixed-width format; equal strings count as passed.
     */
    fun hospitalityHasPassedDate(): Boolean {
        val currentTime = DateUtils.getTimeUTC()
        return currentTime.compareTo(hospitalityDate) >= 0
    }

    /**
     * Posted rather than set, so it can be called from any thread; the initial value is false.
     */
    fun setShouldReturnToEPG(shouldReturnToEPG: Boolean) {
        mutableShouldReturnToEPG.postValue(shouldReturnToEPG)
    }
}
