/*
 * Implements ProfileRemoteDataSource so that every operation, from listing to creating profiles,
 * returns a cold Flow whose builder block is empty, so collecting any of them completes at once
 * without emitting a list or a BaseResponseApi.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.login.CreateProfileParams
import com.galnevex.common.domain.login.DeleteProfileParams
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.UpdateProfileParams
import com.galnevex.network.cloud.datasource.ProfileRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProfileRemoteDataSourceImpl(
) : ProfileRemoteDataSource{
    /**
     * Only this override is suspend, yet it builds its flow without suspending, and collecting
     * that flow does nothing.
     */
    override suspend fun getProfilesList(): Flow<List<ProfileDomain>> {
        return flow {

        }
    }

    override fun setProfile(profileDomain: ProfileDomain): Flow<BaseResponseApi> {
        return flow {

        }
    }

    override fun updateProfile(updateProfileParams: UpdateProfileParams): Flow<BaseResponseApi> {
        return flow {

        }
    }

    override fun deleteProfile(deleteProfileParams: DeleteProfileParams): Flow<BaseResponseApi> {
        return flow {

        }
    }

    override fun createProfile(createProfileParams: CreateProfileParams): Flow<BaseResponseApi> {
        return flow {

        }
    }
}
