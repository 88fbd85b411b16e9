/*
 * Implements the remote profile data source on top of ProfileApi, wrapping each blocking call in a
 * cold Flow that emits at most one value. Listing and selecting profiles run on Dispatchers.IO,
 * emit mapped domain objects when the HTTP response succeeds, and throw otherwise. Selecting a
 * profile stores its identity token in PreferenceService and empties the local channel and
 * subscribed-channel stores. Updating a profile edits the profile kept in preferences instead of
 * calling the API.
 */
package com.galnevex.network.guigo.dataSourceImpl.gtd

import android.util.Log

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.api.ResponseAttr
import com.galnevex.common.domain.login.CreateProfileParams
import com.galnevex.common.domain.login.DeleteProfileParams
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.UpdateProfileParams
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.network.cloud.datasource.ProfileRemoteDataSource
import com.galnevex.network.db.datasource.ChannelLocalInterface
import com.galnevex.network.db.datasource.ChannelSubscribedInterface
import com.galnevex.network.db.datasource.ScheduleInterface
import com.galnevex.network.guigo.calls.avatel.ProfileApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ProfileRemoteDataSourceGtdImpl(
    private val profilesApi: ProfileApi,
    private val preferenceService: PreferenceService,
    private val channelLocalInterface: ChannelLocalInterface,
    private val channelSubscribedInterface: ChannelSubscribedInterface,
    private val scheduleInterface: ScheduleInterface
): ProfileRemoteDataSource {
    override suspend fun getProfilesList(): Flow<List<ProfileDomain>> {
        return flow {
            // execute() blocks until the response arrives, which is why the flow is moved to
            // Dispatchers.IO; a null body emits nothing, so the flow completes without a value.
            profilesApi.getProfilesList().execute().run {
                if(isSuccessful){
                    body()?.let {
                            emit(it.list?.map { profile ->
                                profile.toDomain().apply {
                                    // Every listed profile gets the pr of the currently stored
                                    // profile, falling back to the stored parental level; for
                                    // example, with no stored profile and level 12, each profile
                                    // gets "12".
                                    pr = preferenceService.getProfileDomain()?.pr?:preferenceService.getParentalLevel().toString()
                                }
                            } ?: emptyList())
                        }
                }else throw Exception("NetworkCall error in getProfilesList")
            }
        }.flowOn(Dispatchers.IO)
    }

    override fun setProfile(profileDomain: ProfileDomain): Flow<BaseResponseApi> {
        return flow {
            profilesApi.setProfile(profileDomain.id).execute().run {
                if(isSuccessful) {
                    body()?.let { data ->
                        if(data.response.status == "SUCCESS") {
                            // A message such as "identity=abc" stores "abc"; without that prefix
                            // the whole message is stored.
                            preferenceService.savePreference(PreferenceService.TOKEN_PROFILE, data.response.msg.removePrefix("identity="))
                        }

                        Log.d("REQUESTS_PERFORMANCE", "REQUESTS_PERFORMANCE ProfileRemoteDataSourceGtdImpl removeAll channels")
                        // Both channel stores are cleared whenever the body is non-null, even when
                        // the status is not SUCCESS.
                        channelLocalInterface.removeAll()
                        channelSubscribedInterface.removeAllChannelsSubscribed()

                        emit(data.toDomain())
                    }
                }else throw Exception("NetworkCall error in setProfile")
            }
        }.flowOn(Dispatchers.IO)
    }

    override fun updateProfile(updateProfileParams: UpdateProfileParams): Flow<BaseResponseApi> {
        return flow {
            // With no stored profile, nothing is saved, yet SUCCESS is still emitted below.
            preferenceService.getProfileDomain()?.apply {
                name = updateProfileParams.name
                imageName = updateProfileParams.imageName
                pin = updateProfileParams.pin
                pr = updateProfileParams.pr

                preferenceService.saveProfileDomain(this)
                preferenceService.savePreference(PreferenceService.PARENTAL_RATING, pr)
                // A null pr falls back to LEVEL_18; a non-numeric pr makes toInt throw and fails
                // the flow.
                preferenceService.setParentalLevel(pr?.toInt() ?: ParentalRatingLevels.LEVEL_18.value)
            }

            emit(BaseResponseApi(ResponseAttr("", "SUCCESS")))
        }
    }

    override fun deleteProfile(deleteProfileParams: DeleteProfileParams): Flow<BaseResponseApi> {
        return flow {

        }
    }

    override fun createProfile(createProfileParams: CreateProfileParams): Flow<BaseResponseApi> {
        return flow {
            profilesApi.createProfile(createProfileParams.name, createProfileParams.image, createProfileParams.type, null, null)
                .execute().run {
                    if(isSuccessful){
                        // As with the other calls, a successful response with a null body
                        // completes the flow without emitting.
                        body()?.let {
                            emit(it.toDomain())
                        }
                    }else throw Exception("NetworkCall error in createProfile")
                }
        }
    }

}
