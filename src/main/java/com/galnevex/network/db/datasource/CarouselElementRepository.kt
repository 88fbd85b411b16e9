package com.galnevex.network.db.datasource

import com.galnevex.common.domain.section.SectionItem

/**
 * The elements of the home carousel, stored for an hour.
 */
interface CarouselElementRepository {
    fun getCarouselElements(): List<SectionItem>
    fun updateCarouselElements(elements: List<SectionItem>)
    fun removeAll()
}
