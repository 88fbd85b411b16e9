package com.galnevex.network.guigo.dataSourceImpl.avatel

import android.util.Log

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.login.CreateProfileParams
import com.galnevex.common.domain.login.DeleteProfileParams
import com.galnevex.common.domain.login.ProfileDomain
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

/**
 * Kotlin class to obtain the profile data
 * from the api
 * @property profilesApi ProfileApi
 * @property preferenceService:
 * [PreferenceService] injected to save preferences
 */
class ProfileRemoteDataSourceAvatelImpl(
    private val profilesApi: ProfileApi,
    private val preferenceService: PreferenceService,
    private val channelLocalInterface: ChannelLocalInterface,
    private val channelSubscribedInterface: ChannelSubscribedInterface,
    private val scheduleInterface: ScheduleInterface
) :
    ProfileRemoteDataSource {

    /**
     * Gets the profile list
     * @return Flow<List<ProfileDomain>>
     */
    override suspend fun getProfilesList(): Flow<List<ProfileDomain>> {
        return flow {
            // execute() blocks the calling thread; the flowOn(Dispatchers.IO) at the end of this
            // chain runs it on the IO pool instead of the collector's thread.
            val response = profilesApi.getProfilesList().execute()
            if (response.isSuccessful) {
                val profiles = response.body()
                // A successful response with a null body completes the flow without emitting, so
                // collectors receive nothing rather than an empty list.
                if (profiles != null) {
                    // A null list becomes an empty list, so a body without entries still emits
                    // once; a list of three entries emits three domain profiles.
                    val profileList = profiles.list?.map{
                        it.toDomain()
                    }?: listOf()

                    emit(profileList)
                }
            } else {
                // The exception reaches the collector as a flow failure; this method makes no
                // retry.
                throw Exception("NetworkCall error in getProfilesList")
            }
        }.flowOn(Dispatchers.IO)

    }

    /**
     * Set profile
     * @param profileDomain ProfileDomain
     * @return Flow<BaseResponseApi>
     */
    override fun setProfile(profileDomain: ProfileDomain): Flow<BaseResponseApi> {
        return flow {
            val response = profilesApi.setProfile(id = profileDomain.id).execute()
            if (response.isSuccessful) {
                val responseProfileOk= response.body()
                responseProfileOk?.let {
                    //Saves the token
                    if(responseProfileOk.response.status== "SUCCESS"){
                        preferenceService.savePreference(
                            PreferenceService.TOKEN_PROFILE,
                            responseProfileOk.response.msg.removePrefix("identity=")
                        )
                    }

                    Log.d("REQUESTS_PERFORMANCE", "REQUESTS_PERFORMANCE ProfileRemoteDataSourceAvatelImpl removeAll channels")
                    // These clears run for any non-null body, whatever its status. They finish
                    // before the emit, so a collector receiving the result finds the local
                    // channel, subscription and schedule data already empty.
                    channelLocalInterface.removeAll()
                    channelSubscribedInterface.removeAllChannelsSubscribed()
                    scheduleInterface.removeAll()


                    emit(it.toDomain())
                }
            } else {
                throw Exception("NetworkCall error in setProfile")
            }
        }.flowOn(Dispatchers.IO)

    }

    /**
     * Edit the profile
     * @param params UpdateProfileParams
     * @return Flow<BaseResponseApi>
     */
    override fun updateProfile(params: UpdateProfileParams): Flow<BaseResponseApi> {
        // Without flowOn, the blocking execute() runs on whatever dispatcher collects this flow.
        return flow {
            // Rating and pin are sent with fixed labels: a pr of 12 and a pin of 1234 become
            // "parental_rating:12" and "profile_pin:1234".
            val response = profilesApi.updateProfile(
                name = params.name,
                imageId = params.imageName,
                typeId = params.type,
                pr = "parental_rating:${params.pr}",
                pin = "profile_pin:${params.pin}"
            ).execute()
            if (response.isSuccessful) {
                val apiMessage = response.body()
                apiMessage?.let {
                    // As elsewhere, a null body on success ends the flow with no emission.
                    emit(it.toDomain())
                }
            } else {
                throw Exception("NetworkCall error in updateProfile")
            }
        }
    }

    /**
     * Delete the profile
     * @param deleteProfileParams DeleteProfileParams
     * @return Flow<BaseResponseApi>
     */
    override fun deleteProfile(deleteProfileParams: DeleteProfileParams): Flow<BaseResponseApi> {
        return flow {
            // This call, too, runs on the collector's dispatcher, since the flow has no flowOn.
            val response = profilesApi.deleteProfile().execute()

            if (response.isSuccessful) {
                val apiMessage = response.body()
                apiMessage?.let {
                    emit(it.toDomain())
                }
            } else {
                throw Exception("NetworkCall error in deleteProfile")
            }
        }
    }

    /**
     * Creates the profile
     * @param params CreateProfileParams
     * @return Flow<BaseResponseApi>
     */
    override fun createProfile(params: CreateProfileParams): Flow<BaseResponseApi> {
        return flow {
            // Builds the request the same way as updateProfile, but takes the image from
            // params.image instead of params.imageName.
            val response = profilesApi.createProfile(
                name = params.name,
                imageId = params.image,
                typeId = params.type,
                pr = "parental_rating:${params.pr}",
                pin = "profile_pin:${params.pin}"
            ).execute()
            if (response.isSuccessful) {
                val apiMessage = response.body()
                apiMessage?.let {
                    emit(it.toDomain())
                }
            } else {
                throw Exception("NetworkCall error in createProfile")
            }
        }
    }

}
