/*
 * Sends profile creation, update, deletion, listing and selection straight to the remote profile
 * source and returns its answers unchanged, keeping no state between calls. Avatar picking is the
 * one method worked out here. For example, with profiles using images a and b and avatars a and c,
 * only c is offered. Image names are compared exactly, so matching is case-sensitive, and
 * duplicate avatars in the second list are all kept.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.login.CreateProfileParams
import com.galnevex.common.domain.login.DeleteProfileParams
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.UpdateProfileParams
import com.galnevex.network.cloud.datasource.ProfileRemoteDataSource
import com.galnevex.network.cloud.repository.ProfileRepository

class ProfileRepositoryImpl(
    private val remote: ProfileRemoteDataSource
) : ProfileRepository {

    override suspend fun createProfile(createProfileParams: CreateProfileParams) = remote.createProfile(createProfileParams)

    override suspend fun updateProfile(updateProfileParams: UpdateProfileParams) = remote.updateProfile(updateProfileParams)

    override suspend fun deleteProfile(deleteProfileParams: DeleteProfileParams) = remote.deleteProfile(deleteProfileParams)

    override suspend fun getProfilesList() = remote.getProfilesList()

    /**
     * The avatars of the second list whose image no profile of the first list uses.
     */
    override suspend fun getAvatars(it: Pair<List<ProfileDomain>, List<ProfileDomain>>): List<ProfileDomain> =
        it.second.filter { avatar -> it.first.none { profile -> profile.imageName == avatar.imageName } }

    override suspend fun setProfile(profileDomain: ProfileDomain) = remote.setProfile(profileDomain)
}
