package com.galnevex.core.usecases

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.BlocksElementsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Fetches a section's blocks again from the server, in place of the stored ones.
 */
class RefreshBlocksElementsUseCase(
    private val blocksElementsRepository: BlocksElementsRepository
) : FlowUseCase<List<BlockElement>, MenuSectionTypes>() {

    override suspend fun execute(params: MenuSectionTypes): Flow<List<BlockElement>> =
        blocksElementsRepository.refreshBlocksElements(params)
}
