/*
 * Serves the profile selector's background images through the localFirst helper. The helper gets
 * three steps in order: read the stored elements, fetch the page's remote elements, and store a
 * fetched list. pagesUri reaches only the remote step, so the stored read ignores which page is
 * asked for.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.network.cloud.datasource.ProfilesSelectorBackgroundImagesRemoteDataSource
import com.galnevex.network.cloud.repository.ProfilesSelectorBackgroundImagesRepository
import com.galnevex.network.db.datasource.ProfilesSelectorBackgroundImagesInterface
import kotlinx.coroutines.flow.Flow

internal class ProfilesSelectorBackgroundImagesRepositoryImpl(
    private val local: ProfilesSelectorBackgroundImagesInterface,
    private val remote: ProfilesSelectorBackgroundImagesRemoteDataSource
) : ProfilesSelectorBackgroundImagesRepository {

    /**
     * The stored images, or else the remote ones of the page, which are then stored.
     */
    override suspend fun getBlocksElements(pagesUri: String): Flow<List<BlockElement>> =
        localFirst({ local.getBlocksElements() }, { remote.getBlocksElements(pagesUri) }, { local.updateBlocksElements(it) })
}
