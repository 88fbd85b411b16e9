package com.galnevex.network.db.datasource

import com.galnevex.common.domain.blocks.BlockElement

/**
 * The background images of the profile selector, stored for an hour.
 */
interface ProfilesSelectorBackgroundImagesInterface {
    fun getBlocksElements(): List<BlockElement>
    fun updateBlocksElements(blocksElements: List<BlockElement>)
}
