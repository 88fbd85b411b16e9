/*
 * Declares the Flow-based read of the block elements for a pages URI.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.blocks.BlockElement
import kotlinx.coroutines.flow.Flow

interface ProfilesSelectorBackgroundImagesRepository {
    suspend fun getBlocksElements(pagesUri: String): Flow<List<BlockElement>>
}
