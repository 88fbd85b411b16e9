/*
 * Caches the profile selector's background images through BlocksElementsDao. Reads are keyed by
 * the PROFILES_SELECTOR_BACKGROUND_IMAGES section value together with the current time. Writes map
 * each BlockElement with a mapper made for this section.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.network.db.dao.BlocksElementsDao
import com.galnevex.network.db.model.RBlockElement.Companion.toProfilesSelectorBackgroundImagesBlockElementDBModel

/**
 * The images are blocks of the PROFILES_SELECTOR_BACKGROUND_IMAGES section.
 */
class ProfilesSelectorBackgroundImagesLocalDataSource(
    private val blocksElementsDao: BlocksElementsDao
) : ProfilesSelectorBackgroundImagesInterface {

    /**
     * The section value narrows the read to this section's blocks, and the current time leaves out
     * the expired ones.
     */
    override fun getBlocksElements(): List<BlockElement> =
        blocksElementsDao.getBlocksElements(
            DateUtils.getCurrentDateInMillis(),
            MenuSectionTypes.PROFILES_SELECTOR_BACKGROUND_IMAGES.value
        ).map { it.toDomain() }

    override fun updateBlocksElements(blocksElements: List<BlockElement>) {
        // Adds rows without deleting first, so blocks stored earlier remain and drop out of reads
        // only once they expire.
        blocksElementsDao.insertAll(
            *blocksElements.map { it.toProfilesSelectorBackgroundImagesBlockElementDBModel() }.toTypedArray()
        )
    }
}
