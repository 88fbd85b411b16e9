/*
 * Fetches the block elements of a menu section by passing the MenuSectionTypes value to the blocks
 * repository and returning its list flow unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.BlocksElementsRepository
import kotlinx.coroutines.flow.Flow

class GetBlocksElementsUseCase(
    private val blocksElementsRepository: BlocksElementsRepository
) : FlowUseCase<List<BlockElement>, MenuSectionTypes>() {

    override suspend fun execute(params: MenuSectionTypes): Flow<List<BlockElement>> =
        blocksElementsRepository.getBlocksElements(params)
}
