package com.galnevex.network.db.datasource

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import kotlinx.coroutines.flow.Flow

/**
 * The blocks of each menu section, stored for an hour.
 */
interface BlocksElementsInterface {
    fun getBlocksElements(menuSectionType: MenuSectionTypes): Flow<List<BlockElement>>
    fun updateBlocksElements(menuSectionType: MenuSectionTypes, blocksElements: List<BlockElement>)
    fun removeAll()
}
