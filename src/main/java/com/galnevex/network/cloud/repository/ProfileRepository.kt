/*
 * Declares profile management: create, update, delete, list and set a profile. Each write is
 * answered with a Flow of BaseResponseApi.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.login.CreateProfileParams
import com.galnevex.common.domain.login.DeleteProfileParams
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.UpdateProfileParams
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    suspend fun createProfile(createProfileParams: CreateProfileParams): Flow<BaseResponseApi>
    suspend fun updateProfile(updateProfileParams: UpdateProfileParams): Flow<BaseResponseApi>
    suspend fun deleteProfile(deleteProfileParams: DeleteProfileParams): Flow<BaseResponseApi>
    suspend fun getProfilesList(): Flow<List<ProfileDomain>>
    /**
     * Takes a pair of profile lists and returns a single plain list, not a Flow. The signature
     * alone does not fix how the two input lists map to the result.
     */
    suspend fun getAvatars(it: Pair<List<ProfileDomain>, List<ProfileDomain>>): List<ProfileDomain>
    suspend fun setProfile(profileDomain: ProfileDomain): Flow<BaseResponseApi>

}
