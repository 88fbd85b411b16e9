/*
 * Keeps profile-screen state for the UI: the current profile, the profile picked for editing,
 * parental ratings, avatars and the menu section type. Each remote action posts LOADING to the
 * state from ViewModalBase, runs its use case in viewModelScope, then posts SUCCESS or ERROR.
 * Create, update and delete also post their response through postEvent. setCurrentProfile writes
 * the profile to preferences before publishing it, and updateProfile goes through it when the
 * edited profile is the current one. Every write uses postValue, so reading .value right after a
 * call can still return the older value.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.api.ResponseAttr
import com.galnevex.common.domain.error.ErrorEvent
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.login.CreateProfileParams
import com.galnevex.common.domain.login.DeleteProfileParams
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.UpdateProfileParams
import com.galnevex.common.domain.rating.ParentalRating
import com.galnevex.common.domain.settings.ParentalRatingTypeValues
import com.galnevex.core.clientUseCases.DefaultCheckProfileTypeUseCase
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.CreateProfileUseCase
import com.galnevex.core.usecases.DeleteProfileUseCase
import com.galnevex.core.usecases.GetAvatarsUseCase
import com.galnevex.core.usecases.GetParentalRatingUseCase
import com.galnevex.core.usecases.GetProfileListUseCase
import com.galnevex.core.usecases.GetProfileUseCase
import com.galnevex.core.usecases.GetSelectedParentalRatingUseCase
import com.galnevex.core.usecases.UpdateProfileUseCase
import com.galnevex.network.cloud.FlowUseCase
import kotlinx.coroutines.launch

class ProfileFragmentViewModel(
    private val getProfileListUseCase: GetProfileListUseCase,
    private val getAvatarsUseCase: GetAvatarsUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getSelectedParentalRatingUseCase: GetSelectedParentalRatingUseCase,
    private val getParentalRatingUseCase: GetParentalRatingUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val deleteProfileUseCase: DeleteProfileUseCase,
    private val createProfileUseCase: CreateProfileUseCase,
    private val checkProfileTypeUseCase: DefaultCheckProfileTypeUseCase,
    private val preferenceService: PreferenceService,
    private val profileUtilProvider: ProfileUtilProvider
) : ViewModalBase() {

    /**
     * Starts false and is true only while an update, delete or create request runs; both callbacks
     * of those calls set it back to false.
     */
    private val mutableInfoStatus = MutableLiveData(false)
    val infoStatus: LiveData<Boolean> get() = mutableInfoStatus

    private val mutableProfile = MutableLiveData<ProfileDomain?>()
    private val mutableSelectedProfile = MutableLiveData<ProfileDomain?>()
    /**
     * Results go in through postEvent; both deleteProfile overloads write here, and only
     * updateProfile writes the update state.
     */
    private val mutableDeleteState = MutableLiveData<Event<BaseResponseApi>>()
    private val mutableRatings = MutableLiveData<List<ParentalRating>>()
    private val mutableUpdateState = MutableLiveData<Event<BaseResponseApi>>()
    private val mutableCreateState = MutableLiveData<Event<BaseResponseApi>>()
    private val mutableAvatars = MutableLiveData<List<ProfileDomain>>()
    /**
     * Null until checkProfileType succeeds, and resetProfileSection sets it back to null.
     */
    private val mutableSectionType = MutableLiveData<MenuSectionTypes?>()


    private val mutableDeepLinkUri = MutableLiveData<Event<String>>()
    val deepLink: LiveData<Event<String>> get() = mutableDeepLinkUri

    private val mutableNavigateHome = MutableLiveData<Event<Unit>>()

    val profile: LiveData<ProfileDomain?> get() = mutableProfile
    val selectedProfile: LiveData<ProfileDomain?> get() = mutableSelectedProfile
    val stateDelete: LiveData<Event<BaseResponseApi>> get() = mutableDeleteState
    val ratings: LiveData<List<ParentalRating>> get() = mutableRatings
    val stateUpdate: LiveData<Event<BaseResponseApi>> get() = mutableUpdateState
    val stateCreate: LiveData<Event<BaseResponseApi>> get() = mutableCreateState
    val avatars: LiveData<List<ProfileDomain>> get() = mutableAvatars
    val sectionType: LiveData<MenuSectionTypes?> get() = mutableSectionType
    val navigateHome: LiveData<Event<Unit>> get() = mutableNavigateHome
    /**
     * A null profile skips all three preference writes but still posts null. The parental level is
     * stored only when pr parses as an Int: "12" stores 12, while a non-numeric pr leaves the
     * earlier level in place.
     */
    fun setCurrentProfile(profile: ProfileDomain?) {
        profile?.id?.toString()?.let { preferenceService.savePreference(PreferenceService.PROFILE_ID, it) }
        profile?.pr?.toIntOrNull()?.let { preferenceService.setParentalLevel(parentalLevel = it) }
        profile?.also { preferenceService.saveProfileDomain(it) }
        mutableProfile.postValue(profile)
    }

    /**
     * A null profile or null type sends an empty string. On failure only the throwable's message
     * reaches the error event, with an empty first argument.
     */
    fun checkProfileType(profile: ProfileDomain?) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            checkProfileTypeUseCase(
                profileType = profile?.type.orEmpty(),
                onSuccess = { response ->
                    mutableSectionType.postValue(response)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onFailure = {
                    mutableErrorEvent.postEvent(ErrorEvent("", ErrorMessage = it.message))
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun resetProfileSection() {
        mutableSectionType.postValue(null)
    }

    /**
     * The use case comes in with each call rather than through the constructor; its String result
     * is posted as a deep-link event.
     */
    fun redirectFromProfileSelectorToScreen(redirectFromProfileSelectorToScreenUseCase: FlowUseCase<String, Unit>) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            redirectFromProfileSelectorToScreenUseCase(
                params = Unit,
                onSuccess = {
                    mutableDeepLinkUri.postEvent(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableErrorEvent.postEvent(ErrorEvent("", ErrorMessage = it.message))
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun setSelectedProfile(profile: ProfileDomain?) {
        mutableSelectedProfile.postValue(profile)
    }

    /**
     * Copies the current value with the new image fields; when no profile has been set yet, this
     * posts null.
     */
    fun updateAvatar(image: Int, imageName: String?) {
        val value = mutableProfile.value
        mutableProfile.postValue(value?.copy(image = image, imageName = imageName))
    }


    // Without a selected rating, falls back to the default rating level and stores it.
    fun getPr(): Int? = getSelectedParentalRatingUseCase.execute()?.toInt().run {
        // Reached only when no rating is selected. It takes the level of the loaded rating whose
        // type equals DEFAULT, stores it and returns it: with a DEFAULT level of 7, "7" is saved
        // and 7 returned. Before getRatings has delivered, the lookup gives null, and that null is
        // what gets saved and returned.
        this ?: mutableRatings.value?.find { it.type.value == ParentalRatingTypeValues.DEFAULT.value }?.level?.value.apply {
            preferenceService.savePreference(
                PreferenceService.PARENTAL_RATING,
                this?.toString()
            )
        }
    }

    /**
     * SUCCESS is posted before the ratings list, so a state observer can fire before ratings holds
     * the new list.
     */
    fun getRatings() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getParentalRatingUseCase(
                params = Unit,
                onSuccess = { ratings ->
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableRatings.postValue(ratings)
                },
                onError = {
                    mutableErrorEvent.postEvent(ErrorEvent("", ErrorMessage = it.message))
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun updateProfile(profile: UpdateProfileParams) {
        mutableState.postValue(ViewState.LOADING)
        mutableInfoStatus.postValue(true)
        viewModelScope.launch {
            // True only when the edited profile is the current one and its type moves into or out
            // of "Kids". Current "Kids" edited to any other type gives true; "Kids" to "Kids"
            // gives false; any other profile id always gives false. The flag is also sent to the
            // use case.
            val hasChangedProfileType =
                profile.profileId == mutableProfile.value?.id && ((profile.type == "Kids" && mutableProfile.value?.type != "Kids") || (profile.type != "Kids" && mutableProfile.value?.type == "Kids"))
            updateProfileUseCase(
                params = Pair(profile, hasChangedProfileType),
                onSuccess = { updated ->
                    if (updated.response.isSuccess && profile.profileId == mutableProfile.value?.id) {
                        // Rebuilds the current profile from the params, keeping its present image
                        // and edit values. Going through setCurrentProfile also updates the stored
                        // id, parental level and profile.
                        mutableProfile.value?.let {
                            setCurrentProfile(profile.toProfileDomain(it.image, it.edit))
                        }
                    }
                    mutableInfoStatus.postValue(false)
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableUpdateState.postEvent(updated)
                    if (hasChangedProfileType) {
                        // Posted after the update event, only when the type crossed the "Kids"
                        // boundary.
                        mutableNavigateHome.postEvent(Unit)
                    }
                },
                onError = {
                    mutableInfoStatus.postValue(false)
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Returns a new LiveData on each call, which the caller must observe. It leaves state,
     * infoStatus and the current profile untouched. A failure is reported as a BaseResponseApi
     * wrapping a default ResponseAttr rather than as an error state.
     */
    fun updateProfileEvent(profile: UpdateProfileParams): LiveData<Event<BaseResponseApi>> {
        val mutableData = MutableLiveData<Event<BaseResponseApi>>()
        viewModelScope.launch {
            val hasChangedProfileType =
                profile.profileId == mutableProfile.value?.id && ((profile.type == "Kids" && mutableProfile.value?.type != "Kids") || (profile.type != "Kids" && mutableProfile.value?.type == "Kids"))
            updateProfileUseCase(
                params = Pair(profile, hasChangedProfileType),
                onSuccess = { mutableData.postEvent(it) },
                onError = { mutableData.postEvent(BaseResponseApi(ResponseAttr())) }
            )
        }
        return mutableData
    }

    /**
     * Sends DeleteProfileParams with no id, so the use case decides the target. Unlike the
     * overload below, it leaves the selected profile as it is.
     */
    fun deleteProfile() {
        mutableInfoStatus.postValue(true)
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            deleteProfileUseCase(
                params = DeleteProfileParams(),
                onSuccess = {
                    mutableInfoStatus.postValue(false)
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableDeleteState.postEvent(it)
                },
                onError = {
                    mutableInfoStatus.postValue(false)
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Sends the given profile's id, or null when no profile is passed. On success it clears the
     * selected profile after posting the delete event.
     */
    fun deleteProfile(profileDomain: ProfileDomain?) {
        mutableInfoStatus.postValue(true)
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            deleteProfileUseCase(
                params = DeleteProfileParams(profileDomain?.id),
                onSuccess = {
                    mutableInfoStatus.postValue(false)
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableDeleteState.postEvent(it)
                    setSelectedProfile(null)
                },
                onError = {
                    mutableInfoStatus.postValue(false)
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }


    /**
     * The created response reaches observers only through stateCreate; this method does not change
     * the current or selected profile.
     */
    fun createProfile(createProfileParams: CreateProfileParams) {
        mutableState.postValue(ViewState.LOADING)
        mutableInfoStatus.postValue(true)
        viewModelScope.launch {
            createProfileUseCase(
                params = createProfileParams,
                onSuccess = {
                    mutableInfoStatus.postValue(false)
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableCreateState.postEvent(it)
                },
                onError = {
                    mutableInfoStatus.postValue(false)
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Publishes the stored profile from getProfileUseCase without writing preferences, unlike
     * setCurrentProfile.
     */
    fun setCurrentProfileDefault() {
        mutableProfile.postValue(getProfileUseCase.execute())
    }


    /**
     * Loads the profile list and, on success, hands it with allAvatars to getUnusedAvatars. State
     * therefore runs LOADING, SUCCESS, LOADING, SUCCESS. On error the avatars LiveData keeps its
     * previous list.
     */
    fun getAvatars(allAvatars: List<ProfileDomain>) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getProfileListUseCase(
                params = Unit,
                onSuccess = { profiles ->
                    mutableState.postValue(ViewState.SUCCESS)
                    getUnusedAvatars(profiles, allAvatars)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Both lists go to getAvatarsUseCase as one Pair, profiles first, and its return value becomes
     * the avatars list.
     */
    private fun getUnusedAvatars(profiles: List<ProfileDomain>, allAvatars: List<ProfileDomain>) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            mutableAvatars.postValue(
                getAvatarsUseCase.execute(
                    Pair(profiles,allAvatars)
                )
            )
            mutableState.postValue(ViewState.SUCCESS)
        }
    }

    /**
     * Copies fields one by one into the shared ProfileLogged object. It does nothing when invoke()
     * returns null. The image id is recomputed from imageName by profileUtilProvider rather than
     * copied, and a null imageName is passed as "".
     */
    fun setSingleton(profile: ProfileDomain) {
        ProfileDomain.ProfileLogged.invoke()?.let {
            it.id = profile.id
            it.name = profile.name
            it.image = profileUtilProvider.defineImageIdSource( profile.imageName.orEmpty())
            it.imageName = profile.imageName
            it.type = profile.type
            it.pr = profile.pr
            it.pin = profile.pin
        }
    }

    /**
     * Changes name in place on the current value without posting, so observers of profile are not
     * notified; nothing happens when no profile is set.
     */
    fun resetProfileName()
    {
        mutableProfile.value?.name=""
    }


}
