/*
 * Declares profile calls. Only getProfilesList suspends. Create, delete, update and set are plain
 * functions returning a Flow, so they can be called outside a coroutine, though collecting their
 * Flow still needs one.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.login.CreateProfileParams
import com.galnevex.common.domain.login.DeleteProfileParams
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.UpdateProfileParams
import kotlinx.coroutines.flow.Flow

interface ProfileRemoteDataSource {

    suspend fun getProfilesList(): Flow<List<ProfileDomain>>
    fun createProfile(createProfileParams: CreateProfileParams): Flow<BaseResponseApi>
    fun deleteProfile(deleteProfileParams: DeleteProfileParams): Flow<BaseResponseApi>
    fun updateProfile(updateProfileParams: UpdateProfileParams): Flow<BaseResponseApi>
    /**
     * Takes a full ProfileDomain, where the other write calls take dedicated parameter objects.
     */
    fun setProfile(profileDomain: ProfileDomain): Flow<BaseResponseApi>

}
