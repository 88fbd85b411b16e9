/*
 * Builds the paging source for the mosaic grid. The paging library calls create each time it needs
 * a source, and each call yields a new MosaicDataSource built from the same filter, sorting use
 * case, scope and grid count holder.
 */
package com.galnevex.core.datasource.mosaic

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.vod.VodFilter
import com.galnevex.core.pagination.PaginationFactory
import com.galnevex.core.usecases.ApplySortingAssetVodUseCase
import kotlinx.coroutines.CoroutineScope

class MosaicDataFactory(
    private val vodFilter: VodFilter,
    private val applySortingAssetVodUseCase: ApplySortingAssetVodUseCase,
    private val scope: CoroutineScope,
    private val mutableGridCount: MutableLiveData<Int>
) : PaginationFactory<IAsset>() {
    /**
     * No source is reused, so every source built here writes to the same mutableGridCount
     * instance.
     */
    override fun getDataSource(): DataSource<Int, IAsset> =
        MosaicDataSource(vodFilter, applySortingAssetVodUseCase, scope, mutableGridCount)
}
