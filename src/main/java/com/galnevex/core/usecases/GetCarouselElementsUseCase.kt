/*
 * Fetches the carousel items and turns each into a CarouselElement.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.home.carousel.CarouselElement
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.CarouselRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetCarouselElementsUseCase(
    private val carouselRepository: CarouselRepository
) : FlowUseCase<List<CarouselElement>, Unit>() {

    /**
     * Each item is first made a block element of type CAROUSEL and then converted; order and count
     * are kept, so an empty list stays empty.
     */
    override suspend fun execute(params: Unit): Flow<List<CarouselElement>> =
        carouselRepository.getCarouselElements().map { items -> items.map { it.toBlockElement(BlockElementTypes.CAROUSEL).toCarouselElement() } }
}
