/*
 * Serves carousel section items with a local cache in front of the remote source:
 * getCarouselElements goes through localFirst, and clearAll calls local.removeAll so a later read
 * can fall back to the server.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.section.SectionItem
import com.galnevex.network.cloud.datasource.CarouselElementsRemoteDataSource
import com.galnevex.network.cloud.repository.CarouselRepository
import com.galnevex.network.db.datasource.CarouselElementRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CarouselRepositoryImpl(
    private val local: CarouselElementRepository,
    private val remote: CarouselElementsRemoteDataSource
) : CarouselRepository {

    /**
     * Stored elements are served as they are; with none stored, the remote ones are fetched,
     * stored and served.
     */
    override suspend fun getCarouselElements(): Flow<List<SectionItem>> =
        localFirst({ local.getCarouselElements() }, { remote.getCarouselElements() }, { local.updateCarouselElements(it) })

    /**
     * The flow is cold, so removal runs only when a collector starts it; returning the flow
     * without collecting it leaves the cache untouched.
     */
    override suspend fun clearAll(): Flow<Unit> = flow {
        local.removeAll()
        emit(Unit)
    }
}
