/*
 * Fetches the block elements listed under a pages URI, as a Flow of lists.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.blocks.BlockElement
import kotlinx.coroutines.flow.Flow

interface ProfilesSelectorBackgroundImagesRemoteDataSource {
    suspend fun getBlocksElements(pagesUri: String): Flow<List<BlockElement>>
}
