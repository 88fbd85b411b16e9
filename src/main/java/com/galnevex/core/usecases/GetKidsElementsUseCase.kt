package com.galnevex.core.usecases

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.BlocksElementsRepository
import kotlinx.coroutines.flow.Flow

/**
 * The blocks inside a block, such as the rails of a kids section.
 */
class GetKidsElementsUseCase(
    private val blocksElementsRepository: BlocksElementsRepository
) : FlowUseCase<List<BlockElement>, BlockElement>() {

    override suspend fun execute(params: BlockElement): Flow<List<BlockElement>> =
        blocksElementsRepository.getSubBlocks(params)
}
