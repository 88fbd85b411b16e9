/*
 * Forwards the id string unchanged to FavouriteChannelsRepository.updateFavouriteList; callers use
 * the inherited invoke, which collects the response flow on the IO dispatcher.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.FavouriteChannelsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Saves the favourite channels, given as one string of ids.
 */
class UpdateFavouritesUseCase(
    private val favouriteChannelsRepository: FavouriteChannelsRepository
) : FlowUseCase<BaseResponseApi, String>() {

    /**
     * Nothing is parsed or checked here, so an empty string reaches the repository as it is.
     */
    override suspend fun execute(params: String): Flow<BaseResponseApi> =
        favouriteChannelsRepository.updateFavouriteList(params)
}
