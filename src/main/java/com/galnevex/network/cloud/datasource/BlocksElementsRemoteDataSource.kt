/*
 * Declares two overloads that load block elements as a Flow, one from a parent BlockElement and
 * one from a menu section type.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import kotlinx.coroutines.flow.Flow
import java.io.IOException

interface BlocksElementsRemoteDataSource {

    suspend fun getBlocksElements(blockElement: BlockElement): Flow<List<BlockElement>>

    /**
     * Only this overload declares IOException, so Java callers must catch or declare it for this
     * call alone.
     */
    @Throws(IOException::class)
    suspend fun getBlocksElements(menuSectionType: MenuSectionTypes): Flow<List<BlockElement>>

}
