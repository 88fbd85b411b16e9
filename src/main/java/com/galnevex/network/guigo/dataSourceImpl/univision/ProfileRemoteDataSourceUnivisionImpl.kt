/*
 * Wraps a profile HTTP API as cold flows that each emit at most one value and throw when the HTTP
 * status is not successful. Switching profile stores a new profile token and clears the cached
 * channel and subscription tables. Update and delete first switch the active profile with the raw
 * setProfile call, then act on it, and afterwards write the TOKEN_COMPASS preference back. A
 * PROFILE_EXISTS result code from update or create is also sent out as a broadcast.
 */
package com.galnevex.network.guigo.dataSourceImpl.univision

import android.util.Log

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.login.CreateProfileParams
import com.galnevex.common.domain.login.DeleteProfileParams
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.ProfileException
import com.galnevex.common.domain.login.UpdateProfileParams
import com.galnevex.network.cloud.datasource.ProfileRemoteDataSource
import com.galnevex.network.db.datasource.ChannelLocalInterface
import com.galnevex.network.db.datasource.ChannelSubscribedInterface
import com.galnevex.network.db.datasource.ScheduleInterface
import com.galnevex.network.guigo.calls.avatel.ProfileApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ProfileRemoteDataSourceUnivisionImpl(
    private val profilesApi: ProfileApi,
    private val preferenceService: PreferenceService,
    private val channelLocalInterface: ChannelLocalInterface,
    private val channelSubscribedInterface: ChannelSubscribedInterface,
    private val scheduleInterface: ScheduleInterface,
    private val provideBroadcast: ProvideBroadcast
) : ProfileRemoteDataSource {
    /**
     * The blocking call runs on the IO dispatcher through flowOn. A successful response with a
     * null body ends the flow without emitting, while a body whose list is null emits an empty
     * list.
     */
    override suspend fun getProfilesList(): Flow<List<ProfileDomain>> = flow {
        val response = profilesApi.getProfilesList().execute()
        if (response.isSuccessful) {
            response.body()?.let {
                val profileDomainList: List<ProfileDomain> = it.list?.map { profileApi -> profileApi.toDomain() } ?: emptyList()
                emit(profileDomainList)
            }
        } else {
            throw Exception("NetworkCall error in getProfilesList")
        }
    }.flowOn(Dispatchers.IO)




    /**
     * Only a body status of "SUCCESS" updates TOKEN_PROFILE, storing msg with a leading
     * "identity=" removed. The local channel and subscription tables are cleared whenever the body
     * is non-null, whatever that status is.
     */
    override fun setProfile(profileDomain: ProfileDomain): Flow<BaseResponseApi> = flow {
        val response = profilesApi.setProfile(profileDomain.id).execute()
        if (response.isSuccessful) {
            response.body()?.let {
                // save token
                if (it.response.status == "SUCCESS"){
                    //Guardamos el nuevo token en las prefs
                    preferenceService.savePreference(
                        PreferenceService.TOKEN_PROFILE,
                        it.response.msg.removePrefix("identity=")
                    )
                }
                //borrar lista de canales y borrar lsita de suscripciones
                Log.d("REQUESTS_PERFORMANCE", "REQUESTS_PERFORMANCE ProfileRemoteDataSourceUnivisionImpl removeAll channels")
                channelLocalInterface.removeAll()
                channelSubscribedInterface.removeAllChannelsSubscribed()
                // This is emitted after the clearing, so collectors get the result only once both
                // caches are empty.
                emit(it.toDomain())
            }
        } else {
            throw Exception("NetworkCall error in setProfile")
        }
    }.flowOn(Dispatchers.IO)


    /**
     * The stored TOKEN_COMPASS value is read before the profile switch and saved back once the
     * update succeeds at HTTP level.
     */
    override fun updateProfile(params: UpdateProfileParams): Flow<BaseResponseApi> = flow {
        // guardamos el token de profile
        val profileToken = preferenceService.getPreference(PreferenceService.TOKEN_COMPASS)

        // seteamos el profile
        val responseSetProfile = profilesApi.setProfile(params.profileId).execute()
        if (!responseSetProfile.isSuccessful) {
            throw Exception("NetworkCall error in setProfile")
        }
        // Parental rating and PIN are sent as prefixed strings, so a pr of 12 becomes
        // "parental_rating:12".
        val responseUpatedProfile = profilesApi.updateProfile(params.name, params.imageName, params.type, "parental_rating:"+params.pr, "profile_pin:"+params.pin).execute()
        // This broadcast fires before the HTTP status is checked, so it can go out even if the
        // flow then throws.
        if (responseUpatedProfile.body()?.response != null && responseUpatedProfile.body()?.response?.code == "PROFILE_EXISTS"){
            provideBroadcast.sendBroadCastMessage("INTENT_PROFILE_EXISTS", responseUpatedProfile.body()?.response?.code?: "", responseUpatedProfile.body()?.response?.msg ?: "")
        }
        if (responseUpatedProfile.isSuccessful) {
            // volvemos a guardar token de profile
            preferenceService.savePreference(PreferenceService.TOKEN_COMPASS, profileToken)
            responseUpatedProfile.body()?.let {
                val responseDomain = it.toDomain()
                // Here a PROFILE_EXISTS code is emitted as a normal result instead of raising
                // ProfileException.
                if (responseDomain.response.isSuccess || it.response.code == "PROFILE_EXISTS"){
                    emit(responseDomain)
                } else {
                    throw ProfileException()
                }
            }
        } else {
            throw Exception("NetworkCall error in updateProfile")
        }
    }


    override fun deleteProfile(deleteProfileParams: DeleteProfileParams): Flow<BaseResponseApi> = flow {
        // guardamos el token de profile
        var profileToken = ""
        // With a null profileId there is no switch and deleteProfile runs directly. profileToken
        // then stays empty, so the preference is not rewritten.
        deleteProfileParams.profileId?.let { profileId ->
            profileToken = preferenceService.getPreference(PreferenceService.TOKEN_COMPASS) ?: ""
            // seteamos el profile
            val responseSetProfile = profilesApi.setProfile(profileId).execute()
            if (!responseSetProfile.isSuccessful) {
                throw Exception("NetworkCall error in setProfile")
            }
        }

        val responseDeletedProfile = profilesApi.deleteProfile().execute()

        if (responseDeletedProfile.isSuccessful) {
            // volvemos a guardar token de profile
            if (!profileToken.isNullOrEmpty()){
                preferenceService.savePreference(PreferenceService.TOKEN_COMPASS, profileToken)
            }
            // A null body ends the flow with no emission and no error. A body whose response is
            // not a success throws ProfileException.
            responseDeletedProfile.body()?.let {
                val responseDomain = it.toDomain()
                if (responseDomain.response.isSuccess){
                    emit(responseDomain)
                } else {
                    throw ProfileException()
                }
            }
        } else {
            throw Exception("NetworkCall error in deleteProfile")
        }
    }

    /**
     * Unlike update, this makes no profile switch. It emits the mapped body even when the code is
     * PROFILE_EXISTS, after broadcasting that code and message with empty-string fallbacks.
     */
    override fun createProfile(params: CreateProfileParams): Flow<BaseResponseApi> = flow {

        val response = profilesApi.createProfile(params.name, params.image, params.type, "parental_rating:"+params.pr, "profile_pin:"+params.pin).execute()
        if (response.isSuccessful) {
            if (response.body()?.response != null && response.body()?.response?.code == "PROFILE_EXISTS"){
                provideBroadcast.sendBroadCastMessage("INTENT_PROFILE_EXISTS", response.body()?.response?.code?: "", response.body()?.response?.msg ?: "")
            }
             response.body()?.let {
                 emit(it.toDomain())
             }
        } else {
            throw Exception("NetworkCall error in createProfile")
        }
    }
}
