/*
 * Saves a playback position by unpacking BookmarkAssetParams into the doBookmark call on the
 * bookmark repository and returning its BaseResponseApi flow.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.asset.BookmarkAssetParams
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.BookmarkRepository
import kotlinx.coroutines.flow.Flow

/**
 * Saves the position reached in an asset.
 */
class DoBookmarkUseCase(
    private val bookmarkRepository: BookmarkRepository
) : FlowUseCase<BaseResponseApi, BookmarkAssetParams>() {

    /**
     * The whole asset is sent here, while GetBookmarkUseCase reads back by the asset's id only.
     */
    override suspend fun execute(params: BookmarkAssetParams): Flow<BaseResponseApi> =
        bookmarkRepository.doBookmark(params.asset, params.position, params.language)
}
