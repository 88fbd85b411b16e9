/*
 * Fetches one page of sorted video-on-demand assets for a mosaic view. For each non-empty page it
 * posts the grid's column count to observers before passing the page on.
 */
package com.galnevex.core.datasource.mosaic

import androidx.lifecycle.MutableLiveData

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.vod.VodFilter
import com.galnevex.core.pagination.PaginationDataSource
import com.galnevex.core.usecases.ApplySortingAssetVodUseCase

import kotlinx.coroutines.CoroutineScope

class MosaicDataSource(
    private val vodFilter: VodFilter,
    private val applySortingAssetVodUseCase: ApplySortingAssetVodUseCase,
    scope: CoroutineScope,
    private val mutableGridCount: MutableLiveData<Int>
) : PaginationDataSource<IAsset>(scope) {
    override suspend fun call(
        page: Int,
        callback: (List<IAsset>) -> Unit
    ) {
        // The filter's page is zero-based, so page 1 becomes 0 and page 3 becomes 2, while 0 or
        // below is clamped to 0. Only the first asset sets the column count, and an empty page
        // leaves it unchanged.
        applySortingAssetVodUseCase.invoke(
            vodFilter.copy( page = if(page < 1) 0 else page - 1),
            onSuccess = { assets ->
                // Catch-up content is shown in a two-column grid, everything else in four
                assets.firstOrNull()?.let { asset ->
                    if(asset.type == "CATCHUP_VOD") {
                        mutableGridCount.postValue(2)
                    } else {
                        mutableGridCount.postValue(4)
                    }
                }

                callback(assets)
            }
        )
    }
}
