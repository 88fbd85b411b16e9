/*
 * Remote source of carousel section items; CarouselRepositoryImpl stores whatever it returns.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.section.SectionItem
import kotlinx.coroutines.flow.Flow

interface CarouselElementsRemoteDataSource {
    suspend fun getCarouselElements(): Flow<List<SectionItem>>
}
