/*
 * Removes a series or content item from the profile's favourites. For each emitted favourites
 * list, it finds the first entry whose content id or series id equals the parameter. If a match is
 * found, it issues a removal whose results are mapped to Unit.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

class RemoveSeriesFromFavouriteUseCase(private val channelRepository: ChannelRepository) :
    FlowUseCase<Unit, String>() {
    override suspend fun execute(params: String): Flow<Unit> {
        // flatMapConcat handles each list in turn and finishes one inner flow before starting the
        // next.
        return channelRepository.getProfileFavouritesList().flatMapConcat {
            val favourite = it.firstOrNull { item ->
                item.externalContentId == params || item.externalSeriesId == params
            }
            if (favourite == null) return@flatMapConcat flowOf(Unit)
            // Combining one flow maps each result to Unit; with no match, no request is
            // sent.
            combine(
                channelRepository.removeFromFavourites(
                    favourite?.externalContentId.ifNullOrEmptyDefault(favourite?.externalSeriesId.orEmpty())
                )
            ) { }
        }
    }

}
