/*
 * Reads a saved position from the bookmark repository by the asset's idAsset and the language; the
 * position field of BookmarkAssetParams is not read, so it can hold anything.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.asset.BookmarkAssetParams
import com.galnevex.common.domain.bookmark.Bookmark
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.BookmarkRepository
import kotlinx.coroutines.flow.Flow

/**
 * The position saved for an asset.
 */
class GetBookmarkUseCase(
    private val bookmarkRepository: BookmarkRepository
) : FlowUseCase<Bookmark, BookmarkAssetParams>() {

    override suspend fun execute(params: BookmarkAssetParams): Flow<Bookmark> =
        bookmarkRepository.getBookmark(params.asset.idAsset, params.language)
}
