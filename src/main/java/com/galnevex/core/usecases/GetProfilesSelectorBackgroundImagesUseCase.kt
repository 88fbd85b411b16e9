package com.galnevex.core.usecases

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ProfilesSelectorBackgroundImagesRepository
import kotlinx.coroutines.flow.Flow

/**
 * The blocks of the page at the given uri, whose images the profile selector shows.
 */
class GetProfilesSelectorBackgroundImagesUseCase(
    private val profilesSelectorBackgroundImagesRepository: ProfilesSelectorBackgroundImagesRepository
) : FlowUseCase<List<BlockElement>, String>() {

    override suspend fun execute(params: String): Flow<List<BlockElement>> =
        profilesSelectorBackgroundImagesRepository.getBlocksElements(params)
}
