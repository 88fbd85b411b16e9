/*
 * Keeps the profile-selection state for a screen: it loads the profile list through
 * GetProfileListUseCase into several LiveData streams, marks catalogue avatars as free or taken,
 * and switches the active profile. The loading methods post LOADING to the inherited mutableState
 * first, then SUCCESS or ERROR from the use case callbacks. Switching a profile runs
 * setProfileUseCase. On success it starts a rails cache request and a preference save, and
 * setProfileIdStatus is posted only when that cache request ends. updateProfile and
 * resetOwnProfiles rebuild the cached lists by matching profile ids, and mergeProfile fills the
 * gaps of a partial update through reflection.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.error.ErrorEvent
import com.galnevex.common.domain.login.AvatarImage
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetProfileListUseCase
import com.galnevex.core.usecases.GetRailsCacheHelperUseCase
import com.galnevex.core.usecases.SavePreferencesUseCase
import com.galnevex.core.usecases.SetProfileUseCase
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileSelectorFragmentViewModel(
    private val getProfileListUseCase : GetProfileListUseCase,
    private val setProfileUseCase : SetProfileUseCase,
    private val profileUtilProvider: ProfileUtilProvider,
    private val getRailsCacheHelperUseCase: GetRailsCacheHelperUseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase
): ViewModalBase() {

    var isProfileCreated   = false
    var isProfileDeleted   = false
    /**
     * Avatar catalogue set through setAvatarList; until then it is empty and getProfilesAvatars
     * posts an empty list.
     */
    private var avatarImageNameList =  listOf<String>()
    private val mutableProfiles = MutableLiveData<List<ProfileDomain>>()
    private val mutableProfilesSilentAuth = MutableLiveData<List<ProfileDomain>>()
    private val mutableFirstAdminProfile = MutableLiveData<ProfileDomain>()
    /**
     * Pairs the chosen profile with the setProfileUseCase response; it is nullable so
     * resetSetProfileIdStatus can clear an outcome that has already been handled.
     */
    private val mutableSetProfileIdStatus= MutableLiveData<Pair<ProfileDomain, BaseResponseApi>?>()
    private val mutableSetProfileIdMobileStatus= MutableLiveData<ProfileDomain>()
    private val mutableOwnProfiles = MutableLiveData<List<ProfileDomain>>()
    val profiles: LiveData<List<ProfileDomain>>
        get() = mutableProfiles

    val profilesSilentAuth: LiveData<List<ProfileDomain>>
        get() = mutableProfilesSilentAuth

    val firstAdminProfile: LiveData<ProfileDomain>
        get() = mutableFirstAdminProfile

    val setProfileIdStatus: LiveData<Pair<ProfileDomain, BaseResponseApi>?>
        get() = mutableSetProfileIdStatus

    val setProfileIdMobileStatus: LiveData<ProfileDomain>
        get() = mutableSetProfileIdMobileStatus

    val ownProfiles: LiveData<List<ProfileDomain>>
        get() = mutableOwnProfiles

    private val mutableAvatarImages= MutableLiveData<List<AvatarImage>>()
    val avatarImages: LiveData<List<AvatarImage>>
        get() = mutableAvatarImages

    /**
     * Starts false; setProfileId posts true on success and false on error.
     */
    private val mutableProfileChanged= MutableLiveData<Boolean>(false)
    val profileChanged: LiveData<Boolean>
        get() = mutableProfileChanged

    var hasProfiles: Boolean = true

    fun setAvatarList(avatarList: List<String>) {
        avatarImageNameList = avatarList
    }

    /**
     * Each call returns a new LiveData that carries the list as a one-shot Event. On error it
     * still emits an empty list so the caller gets an answer, but mutableProfiles and the view
     * state stay unchanged.
     */
    fun getProfilesEvent(): LiveData<Event<List<ProfileDomain>>> {
        val data= MutableLiveData<Event<List<ProfileDomain>>>()
        viewModelScope.launch {
            getProfileListUseCase.invoke(  Unit,
                onSuccess = {
                    mutableProfiles.postValue(it)
                    data.postEvent(it)
                },
                onError = {
                    data.postEvent(emptyList<ProfileDomain>())
                })
        }
        return data
    }

    fun getProfiles(){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getProfileListUseCase.invoke(
                Unit,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableProfiles.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    fun getProfilesForSilentAuth() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getProfileListUseCase.invoke(
                Unit,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableProfilesSilentAuth.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * Flags each catalogue avatar by whether any profile uses it: with catalogue [a, b, c] and one
     * profile using b, it posts (a, true), (b, false), (c, true).
     */
    fun getProfilesAvatars(){
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getProfileListUseCase.invoke(
                Unit,
                onSuccess = {
                    val imagesInUse = it.map { profile ->
                        profile.imageName
                    }
                    val images = avatarImageNameList.map { imageName ->
                        AvatarImage(imageName, !imagesInUse.contains(imageName))
                    }
                    mutableAvatarImages.postValue(images)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    fun setOwnProfiles(profiles: List<ProfileDomain>) {
        mutableOwnProfiles.postValue(profiles)
    }

    /**
     * Runs in its own IO-dispatched CoroutineScope rather than viewModelScope. SUCCESS is not
     * posted here; it comes later from cacheHelper once the cache request finishes.
     */
    fun setProfileId(profile: ProfileDomain) {
        mutableState.postValue(ViewState.LOADING)
        CoroutineScope(Dispatchers.IO).launch {
            // On success cacheHelper and savePreferences each launch their own coroutine, so the
            // save and the cache request run independently with no set order. On error an
            // ErrorEvent with an empty title carries the failure message.
            setProfileUseCase.invoke(profile,
            onSuccess = {
                mutableSetProfileIdMobileStatus.postValue(profile)

                cacheHelper(profile, it)

                savePreferences(profile)

                mutableProfileChanged.postValue(true)
            },
            onError = {
                mutableErrorEvent.postEvent( ErrorEvent("",it.message) )
                mutableState.postValue(ViewState.ERROR)
                mutableProfileChanged.postValue(false)
            })
        }
    }

    fun setProfileChanged(changed: Boolean) {
        // Uses setValue, so it must be called on the main thread, unlike the posting done in
        // setProfileId.
        mutableProfileChanged.value = changed
    }

    /**
     * Both callbacks post the same pair and SUCCESS, so a cache failure is only logged and never
     * stops the profile switch from completing.
     */
    private fun cacheHelper(profile: ProfileDomain, responseApi: BaseResponseApi) {
        Timber.d("REQUESTS_PERFORMANCE RailsFragmentViewModel cacheHelper")
        viewModelScope.launch {
            getRailsCacheHelperUseCase.invoke(Unit,
                onSuccess = {
                    Timber.d("REQUESTS_PERFORMANCE RailsFragmentViewModel cacheHelper response")
                    mutableSetProfileIdStatus.postValue(Pair(profile, responseApi))
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    Timber.e("REQUESTS_PERFORMANCE cacheHelper throwable: $it")
                    mutableSetProfileIdStatus.postValue(Pair(profile, responseApi))
                    mutableState.postValue(ViewState.SUCCESS)
                })
        }
    }

    private fun savePreferences(profile: ProfileDomain) {
        viewModelScope.launch {
            savePreferencesUseCase.execute(profile)
        }
    }

    fun resetSetProfileIdStatus() {
        // Posts null so an observer can tell that the last switch outcome has been consumed.
        mutableSetProfileIdStatus.postValue(null)
    }

    fun setSingleton(profile: ProfileDomain) {
        // Copies the fields only when ProfileDomain.ProfileLogged() returns a non-null object;
        // otherwise the call does nothing.
        ProfileDomain.ProfileLogged()?.apply {
            id          =  profile.id
            name        =  profile.name
            // The image is resolved from imageName by profileUtilProvider; a null imageName is
            // passed as an empty string.
            image       =  profileUtilProvider.defineImageIdSource(profile.imageName ?: "")
            imageName   =  profile.imageName
            type        =  profile.type
            pr          =  profile.pr
            pin         =  profile.pin
        }
    }

    fun setFirstAdminProfile(profile: ProfileDomain) {
        // setValue again, so this needs the main thread.
        mutableFirstAdminProfile.value = profile
    }

    /**
     * Works on the current values of both ownProfiles and profiles; a list that is unset or empty
     * is left as it is. Both updates are posted, so reading the LiveData right after this call
     * still returns the old lists.
     */
    fun updateProfile(profile: ProfileDomain) {
        ownProfiles.value?.let {
            if (it.isNotEmpty()) {
                val newList = it.map { profileDomain: ProfileDomain ->
                    if (profileDomain.id == profile.id) {
                        mergeProfile(profileDomain, profile)
                    } else {
                        profileDomain
                    }
                }
                setOwnProfiles(newList)
            }
        }
        profiles.value?.let {
            if (it.isNotEmpty()) {
                val newList = it.map { profileDomain: ProfileDomain ->
                    if (profileDomain.id == profile.id) {
                        mergeProfile(profileDomain, profile)
                    } else {
                        profileDomain
                    }
                }
                mutableProfiles.postValue(newList)
            }
        }
    }

    // Builds a new profile taking each constructor property from the updated profile,
    // falling back to the current one when the updated value is empty, non-positive or null.
    private fun mergeProfile(current: ProfileDomain, updated: ProfileDomain): ProfileDomain {
        // Properties are looked up by name so that each constructor parameter can find the
        // property it fills.
        val properties: Map<String, KProperty1<ProfileDomain, *>> =
            ProfileDomain::class.declaredMemberProperties.associateBy { it.name }
        val primaryConstructor = ProfileDomain::class.primaryConstructor!!
        val args: Map<KParameter, Any?> = primaryConstructor.parameters.associateWith { parameter ->
            val property = properties[parameter.name]!!
            // Lets private properties be read as well.
            property.isAccessible = true
            try {
                // For example, an updated name of "" keeps the current name, a numeric value of 0
                // or below keeps the current number while 5 is taken, an empty collection keeps
                // the current one, and other types are taken unless null. A Boolean false is
                // non-null, so it is always taken.
                when (val value = property.get(updated)) {
                    is String -> if (value.isEmpty()) property.get(current) else property.get(updated)
                    is Number -> if (value.toInt() <= 0) property.get(current) else property.get(updated)
                    is Collection<*> -> if (value.toList().isEmpty()) property.get(current) else property.get(updated)
                    else -> property.get(updated) ?: property.get(current)
                }
            } catch (e: Exception) {
                // If the typed checks throw, this falls back to the plain choice: the updated
                // value unless it is null.
                property.get(updated) ?: property.get(current)
            }
        }
        // Every parameter is supplied, so constructor defaults never apply.
        return primaryConstructor.callBy(args)
    }

    /**
     * Replaces each cached profile with the first entry in list that has the same id and keeps the
     * others. With cached ids [1, 2] and list ids [2, 3], profile 2 is replaced and 3 is not
     * added. Lists that are still unset are skipped.
     */
    fun resetOwnProfiles(list: List<ProfileDomain>) {
        mutableProfiles.value?.let {
            val newList = it.map { profile ->
                list.firstOrNull { newProfile ->
                    newProfile.id == profile.id
                } ?: profile
            }
            mutableProfiles.postValue(newList)
        }
        mutableOwnProfiles.value?.let {
            val newList = it.map { profile ->
                list.firstOrNull { newProfile ->
                    newProfile.id == profile.id
                } ?: profile
            }
            mutableOwnProfiles.postValue(newList)
        }
    }
}
