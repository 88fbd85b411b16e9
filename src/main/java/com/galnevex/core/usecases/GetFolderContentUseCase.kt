/*
 * Hands a list of strings and an optional pagination range unchanged to the channel repository and
 * returns its flow of media elements for that folder content.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ChannelRepository

import kotlinx.coroutines.flow.Flow

class GetFolderContentUseCase(
    private val channelRepository: ChannelRepository
) : FlowUseCase<List<AbstractMediaElement>, Pair<List<String>, PaginationRange?>>() {
    override suspend fun execute(params: Pair<List<String>, PaginationRange?>): Flow<List<AbstractMediaElement>> {
        return channelRepository.getFolderContent(params)
    }
}
