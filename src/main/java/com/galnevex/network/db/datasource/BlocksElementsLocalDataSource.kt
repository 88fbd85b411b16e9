/*
 * Keeps menu-section blocks in Room through BlocksElementsDao. Writes convert domain blocks to
 * rows tagged with their section, and reads convert unexpired rows back to domain blocks.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.network.db.dao.BlocksElementsDao
import com.galnevex.network.db.model.RBlockElement.Companion.toBlockElementDBModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BlocksElementsLocalDataSource(
    private val blocksElementsDao: BlocksElementsDao
) : BlocksElementsInterface {

    /**
     * Reads the section's blocks not yet expired when collected, and emits them once.
     */
    override fun getBlocksElements(menuSectionType: MenuSectionTypes): Flow<List<BlockElement>> = flow {
        // The current time is taken at each collection, so a flow collected again later re-reads
        // the table and may drop blocks that have expired since. The query blocks, and it runs on
        // whatever dispatcher the collector uses.
        emit(
            blocksElementsDao.getBlocksElements(DateUtils.getCurrentDateInMillis(), menuSectionType.value)
                .map { it.toDomain() }
        )
    }

    /**
     * Rows whose key is already stored are replaced, but the section's other rows stay; an empty
     * list writes nothing.
     */
    override fun updateBlocksElements(menuSectionType: MenuSectionTypes, blocksElements: List<BlockElement>) {
        blocksElementsDao.insertAll(*blocksElements.map { it.toBlockElementDBModel(menuSectionType) }.toTypedArray())
    }

    /**
     * Deletes the blocks of every section, not just one.
     */
    override fun removeAll() {
        blocksElementsDao.deleteAll()
    }
}
