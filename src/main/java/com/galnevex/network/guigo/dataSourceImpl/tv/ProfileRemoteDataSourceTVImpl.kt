/*
 * Wraps a remote profile API in cold Flows, calling each request synchronously with execute() and
 * mapping response bodies to domain objects. Selecting a profile stores its token and clears the
 * local channel and subscription stores. Updating and deleting first select the target profile,
 * then run the request, then write back the compass token read beforehand. HTTP failures are
 * thrown as plain Exception, and a body whose domain response is not a success is thrown as
 * ProfileException. Only getProfilesList and setProfile switch to Dispatchers.IO; the other flows
 * run their blocking calls on the collector's dispatcher.
 */
package com.galnevex.network.guigo.dataSourceImpl.tv

import android.util.Log

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.api.ResponseAttr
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

class ProfileRemoteDataSourceTVImpl(
    private val profilesApi: ProfileApi,
    private val preferenceService: PreferenceService,
    private val channelLocalInterface: ChannelLocalInterface,
    private val channelSubscribedInterface: ChannelSubscribedInterface,
    private val scheduleInterface:ScheduleInterface
) : ProfileRemoteDataSource {

    /**
     * Emits at most one list: the mapped profiles, or an empty list when the body has no list.
     * When the body is null, the flow completes without emitting.
     */
    override suspend fun getProfilesList(): Flow<List<ProfileDomain>> = flow {
        val response = profilesApi.getProfilesList().execute()

        if (response.isSuccessful) {
            response.body()?.let { responseProfilesDomain ->
                responseProfilesDomain.list?.let { responseList -> emit(responseList.map { it.toDomain() }) } ?: emit(
                    emptyList()
                )
            }
        } else {
            throw Exception("NetworkCall error in getProfilesList")
        }

    }.flowOn(Dispatchers.IO)

    override fun setProfile(profileDomain: ProfileDomain): Flow<BaseResponseApi> = flow {
        val response = profilesApi.setProfile(profileDomain.id).execute()

        if (response.isSuccessful) {
            // A null body falls through to the ERROR item built from the HTTP message.
            response.body()?.let { profileResponse ->


                if (profileResponse.response.status == "SUCCESS") {

                    // Only a "SUCCESS" status stores a token; a msg of "identity=abc" is saved as
                    // "abc".
                    preferenceService.savePreference(
                        PreferenceService.TOKEN_PROFILE,
                        profileResponse.response.msg.removePrefix("identity=")
                    )

                }

                Log.d("REQUESTS_PERFORMANCE","REQUESTS_PERFORMANCE ProfileRemoteDataSourceTVImpl removeAll channels")
                // The channel stores are cleared and the response is emitted whatever the status,
                // as long as a body arrived.
                channelLocalInterface.removeAll()
                channelSubscribedInterface.removeAllChannelsSubscribed()

                emit(profileResponse.toDomain())

            } ?: emit(
                BaseResponseApi(
                    response = ResponseAttr(
                        msg = response.message(),
                        status = "ERROR"
                    )
                )
            )

        } else {

            // The ERROR item reaches the collector before the exception below ends the flow.
            emit(
                BaseResponseApi(
                    response = ResponseAttr(
                        msg = response.message(),
                        status = "ERROR"
                    )
                )
            )
            throw Exception("NetworkCall error in setProfile")
        }

    }.flowOn(Dispatchers.IO)


    override fun updateProfile(params: UpdateProfileParams): Flow<BaseResponseApi> = flow {


        // Read before the selection request so the same value can be written back once the update
        // succeeds.
        val compassToken = preferenceService.getPreference(PreferenceService.TOKEN_COMPASS)
        // Selects the profile by id without storing its token or clearing channels, unlike
        // setProfile above.
        val responseSetProfile = profilesApi.setProfile(params.profileId).execute()

        if (responseSetProfile.isSuccessful) {

            // The rating and PIN are sent with prefixes, so a pr of 12 is sent as
            // "parental_rating:12".
            val response = profilesApi.updateProfile(
                name = params.name,
                imageId = params.imageName,
                typeId = params.type,
                pr = "parental_rating:${params.pr}",
                pin = "profile_pin:${params.pin}",
            ).execute()


            if (response.isSuccessful) {
                // Restore the compass token read before selecting the profile
                preferenceService.savePreference(
                    PreferenceService.TOKEN_COMPASS,
                    compassToken
                )

                // A null body emits nothing and the flow completes normally.
                response.body()?.let { profileResponse ->
                    val domain = profileResponse.toDomain()
                    if (domain.response.isSuccess) {

                        emit(domain)
                    }else{

                        throw ProfileException()
                    }
                }
            } else {
                throw Exception("NetworkCall error in updateProfile")
            }

        } else {
            throw Exception("NetworkCall error in setProfile")
        }


    }

    override fun deleteProfile(deleteProfileParams: DeleteProfileParams): Flow<BaseResponseApi> =
        flow {

            // Stays empty when profileId is null, so no profile is selected and the restore step
            // below is skipped. deleteProfile is then called without a selection request.
            var compassToken: String? = ""
            deleteProfileParams.profileId?.let {
                compassToken = preferenceService.getPreference(PreferenceService.TOKEN_COMPASS)
                val responseSetProfile = profilesApi.setProfile(it).execute()
                if (!responseSetProfile.isSuccessful) {
                    throw Exception("NetworkCall error in setProfile")
                }
            }

            val response = profilesApi.deleteProfile().execute()


            if (response.isSuccessful) {
                // Restore the compass token read before selecting the profile
                if (!compassToken.isNullOrEmpty()) {
                    preferenceService.savePreference(
                        PreferenceService.TOKEN_COMPASS,
                        compassToken
                    )
                }

                // As in updateProfile, only a successful domain response is emitted. A null body
                // completes the flow without an item.
                response.body()?.let { profileResponse ->
                    val domain = profileResponse.toDomain()
                    if (domain.response.isSuccess) {
                        emit(domain)
                    }else{
                        throw ProfileException()
                    }
                }
            } else {
                throw Exception("NetworkCall error in deleteProfile")
            }

        }

    override fun createProfile(params: CreateProfileParams): Flow<BaseResponseApi> = flow {


        // No profile is selected first, and the rating and PIN use the same prefixes as
        // updateProfile.
        val response = profilesApi.createProfile(
            name = params.name,
            imageId = params.image,
            typeId = params.type,
            pr = "parental_rating:${params.pr}",
            pin = "profile_pin:${params.pin}",
        ).execute()

        if (response.isSuccessful) {
            // The mapped body is emitted without checking its status, so a failed creation still
            // arrives as an item. A null body emits nothing.
            response.body()?.let { profileResponse ->
                emit(profileResponse.toDomain())
            }
        } else {
            throw Exception("NetworkCall error in createProfile")
        }
    }

}
