/*
 * Declares how block elements are cleared, fetched or refreshed for a menu section type, and how
 * the sub-blocks of one element are fetched, with every result returned as a Flow.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import kotlinx.coroutines.flow.Flow

interface BlocksElementsRepository {

    suspend fun clearAll(): Flow<Unit>
    suspend fun getBlocksElements(menuSectionType: MenuSectionTypes): Flow<List<BlockElement>>
    suspend fun refreshBlocksElements(menuSectionType: MenuSectionTypes): Flow<List<BlockElement>>
    suspend fun getSubBlocks(blockElement: BlockElement): Flow<List<BlockElement>>
}
