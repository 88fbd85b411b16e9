/*
 * Serves block elements for a menu section, preferring locally stored ones and fetching from
 * remote only when the local list is empty. Remote results are written to local storage before
 * being passed on, so a later local read can find them. For the home section under a kids profile,
 * only elements with kidsAllowed set are returned, from either source. Sub-blocks and refreshes go
 * straight to remote, and clearAll empties local storage.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.network.cloud.datasource.BlocksElementsRemoteDataSource
import com.galnevex.network.cloud.repository.BlocksElementsRepository
import com.galnevex.network.db.flowFlatMap
import com.galnevex.network.db.flowFlatMapTransform
import com.galnevex.network.db.datasource.BlocksElementsInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

internal class BlocksElementsRepositoryImpl(
    private val local: BlocksElementsInterface,
    private val remote: BlocksElementsRemoteDataSource,
    private val preferenceService: PreferenceService
) : BlocksElementsRepository {
    private fun updateBlocksElements(
        menuSectionType: MenuSectionTypes,
        blocksElements: List<BlockElement>
    ) {
        local.updateBlocksElements(menuSectionType, blocksElements)
    }

    override suspend fun getBlocksElements(menuSectionType: MenuSectionTypes): Flow<List<BlockElement>> {
        // Each local list is mapped to a flow: a non-empty list is returned as is or filtered, and
        // an empty one triggers a remote fetch. For example, five local home elements with two
        // kidsAllowed under a kids profile give a list of two.
        return local.getBlocksElements(menuSectionType).flowFlatMapTransform { localBlocksElements ->
            when {
                localBlocksElements.isNotEmpty() -> {
                    // The kids-profile flag is read each time a local list arrives, so a profile
                    // switch affects the next list but not ones already returned.
                    if (menuSectionType == MenuSectionTypes.HOME && preferenceService.getIsKidsProfile()) {
                        Timber.d(
                            "Carousel block elements received: %d",
                            localBlocksElements.count { it.blockElementType == BlockElementTypes.CAROUSEL })
                        flowOf(localBlocksElements.filter { it.kidsAllowed })
                    } else {
                        if (menuSectionType == MenuSectionTypes.HOME) Timber.d(
                            "Carousel block elements received at home from local: %d",
                            localBlocksElements.count { it.blockElementType == BlockElementTypes.CAROUSEL })
                        flowOf(localBlocksElements)
                    }
                }

                else -> {
                    // This remote path also stores the fetched list locally through fetchRemote,
                    // and it applies the same kids filter as the local path.
                    fetchRemote(menuSectionType).flowFlatMap { blocksElements ->
                        if (menuSectionType == MenuSectionTypes.HOME && preferenceService.getIsKidsProfile()) {
                            Timber.d(
                                "Carousel block elements received: %d",
                                blocksElements.count { it.blockElementType == BlockElementTypes.CAROUSEL })
                            blocksElements.filter { it.kidsAllowed }
                        } else {
                            if (menuSectionType == MenuSectionTypes.HOME) Timber.d(
                                "Carousel block elements received at home: %d",
                                blocksElements.count { it.blockElementType == BlockElementTypes.CAROUSEL })
                            blocksElements
                        }
                    }
                }
            }
        }
    }

    override suspend fun getSubBlocks(blockElement: BlockElement): Flow<List<BlockElement>> {
        // Sub-blocks are neither cached locally nor filtered for kids profiles.
        return remote.getBlocksElements(blockElement)
    }

    override suspend fun refreshBlocksElements(menuSectionType: MenuSectionTypes): Flow<List<BlockElement>> {
        // A refresh skips the local read but still writes the fetched list to local storage.
        return fetchRemote(menuSectionType)
    }

    override suspend fun clearAll(): Flow<Unit> {
        return flow {
            // Removal runs only when the returned flow is collected, not when clearAll is called.
            local.removeAll()
            emit(Unit)
        }
    }

    private suspend fun fetchRemote(menuSectionType: MenuSectionTypes): Flow<List<BlockElement>> {
        return try {
            remote.getBlocksElements(menuSectionType).flowFlatMap { blocksElements ->
                updateBlocksElements(menuSectionType, blocksElements)
                blocksElements
            }
        } catch (e: Exception) {
            // On failure, a flow that raises the error when collected
            Timber.e(e, "Failed to fetch block elements for %s", menuSectionType)
            // The catch only covers exceptions thrown while the remote flow is being obtained;
            // errors raised later during collection pass through uncaught.
            flow<List<BlockElement>> { throw e }
        }
    }
}
