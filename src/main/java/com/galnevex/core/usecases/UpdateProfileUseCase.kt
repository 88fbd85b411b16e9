/*
 * Updates the user profile through the profile repository and, when the Boolean in the pair is
 * true, first clears the stored rails, all channels and the subscribed channels.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.login.UpdateProfileParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.ProfileRepository
import com.galnevex.network.cloud.repository.RailsRepository

import kotlinx.coroutines.flow.Flow

class UpdateProfileUseCase(

    private val profilesRepository: ProfileRepository,
    private val railsRepository: RailsRepository,
    private val channelRepository: ChannelRepository

): FlowUseCase<BaseResponseApi, Pair<UpdateProfileParams, Boolean>>() {

    override suspend fun execute(params: Pair<UpdateProfileParams, Boolean>) : Flow<BaseResponseApi> {
        // The second value asks to clear the cached rails and channels before the update
        if(params.second) {
            // The clearing calls are made inside execute itself, before the profile repository's
            // flow is obtained and returned.
            railsRepository.removeRails()
            channelRepository.removeAllChannels()
            channelRepository.removeAllChannelsSubscribed()
        }
        // Only the first value of the pair reaches the repository, and its flow is returned
        // unchanged.
        return profilesRepository.updateProfile(params.first)
    }
}
