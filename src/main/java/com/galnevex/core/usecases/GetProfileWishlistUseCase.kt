/*
 * Exposes the active profile's favourites as a stream of Wishlist values, built from the channel
 * repository's favourites list.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.wishlist.Wishlist
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.db.flowFlatMap
import kotlinx.coroutines.flow.Flow

class GetProfileWishlistUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<Wishlist, String>() {

    /**
     * The String parameter is not read, so every call gives the same favourites stream.
     */
    override suspend fun execute(params: String): Flow<Wishlist> {
        // Each favourites list the repository emits is turned into a Wishlist through flowFlatMap.
        return channelRepository.getProfileFavouritesList().flowFlatMap { favourites ->
            Wishlist(favourites)
        }
    }

}
