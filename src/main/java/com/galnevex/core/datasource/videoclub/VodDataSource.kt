/*
 * Supplies pages of video-on-demand categories for fixed request parameters to the pagination
 * base.
 */
package com.galnevex.core.datasource.videoclub

import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.vod.VodParams
import com.galnevex.core.pagination.PaginationDataSource
import com.galnevex.core.usecases.GetCategoriesVodUseCase

import kotlinx.coroutines.CoroutineScope

class VodDataSource(
    private val scope: CoroutineScope,
    private val useCase: GetCategoriesVodUseCase,
    private val vodParams: VodParams
): PaginationDataSource<VodCategory>(scope) {
    override suspend fun call(page: Int, callback: (List<VodCategory>) -> Unit) {
        // The parameters' page is zero-based, so page 1 becomes 0. There is no clamp here, so page
        // 0 would become -1. Only success calls back.
        useCase.invoke(vodParams.copy(page = page - 1),
            onSuccess = {
                callback(it)
            }
        )
    }
}
