/*
 * Provides carousel section items as a flow, and a clear operation that also returns a flow.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.section.SectionItem
import kotlinx.coroutines.flow.Flow

interface CarouselRepository {
    suspend fun getCarouselElements(): Flow<List<SectionItem>>
    suspend fun clearAll(): Flow<Unit>
}
