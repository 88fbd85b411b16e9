/*
 * Emits whether the profile favourites hold an item whose content or series id equals params,
 * paired with that item's externalContentId.
 */
package com.galnevex.core.usecases

import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class GetProfileFavouriteUseCase(
    private val channelRepository: ChannelRepository,
) : FlowUseCase<Pair<Boolean, String>, String>() {

    override suspend fun execute(params: String) =
        channelRepository.getProfileFavouritesList().map { list ->
            list.firstOrNull { it.externalContentId == params || it.externalSeriesId == params }
        }.mapLatest {
            // No match gives (false, ""). A match on the series id still reports the content id.
            Pair(it != null, it?.externalContentId ?: "")
        }
}
