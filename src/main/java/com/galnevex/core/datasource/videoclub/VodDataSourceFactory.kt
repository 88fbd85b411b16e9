/*
 * Supplies the paging library with a new VodDataSource on each create, always built from the same
 * scope, category use case and VOD params.
 */
package com.galnevex.core.datasource.videoclub

import androidx.paging.DataSource
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.vod.VodParams
import com.galnevex.core.pagination.PaginationFactory
import com.galnevex.core.usecases.GetCategoriesVodUseCase
import kotlinx.coroutines.CoroutineScope

class VodDataSourceFactory(
    private val scope: CoroutineScope,
    private val useCase: GetCategoriesVodUseCase,
    private val vodParams: VodParams
) : PaginationFactory<VodCategory>() {
    /**
     * The factory keeps no paging state, so each invalidation starts a clean source.
     */
    override fun getDataSource(): DataSource<Int, VodCategory> = VodDataSource(scope, useCase, vodParams)
}
