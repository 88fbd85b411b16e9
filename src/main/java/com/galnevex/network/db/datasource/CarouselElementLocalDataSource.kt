/*
 * Caches the home carousel's SectionItems as RCarouselElement rows through CarouselElementsDao.
 * Reads pass the current time so that expired rows are left out. Updates clear the table and store
 * each element with its place in the list.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.section.SectionItem
import com.galnevex.network.db.dao.CarouselElementsDao
import com.galnevex.network.db.model.RCarouselElement

class CarouselElementLocalDataSource(
    private val carouselElementsDao: CarouselElementsDao
) : CarouselElementRepository {

    override fun getCarouselElements(): List<SectionItem> =
        carouselElementsDao.getCarouselElements(DateUtils.getCurrentDateInMillis()).map { it.element }

    /**
     * Replaces the stored elements, keeping their order.
     */
    override fun updateCarouselElements(elements: List<SectionItem>) {
        carouselElementsDao.deleteAll()
        // position is the list index, so [a, b, c] is stored as 0, 1, 2. Each row's expiresIn
        // defaults to one hour after this call.
        carouselElementsDao.insertAll(*elements.mapIndexed { position, element ->
            RCarouselElement(element.id, position, element)
        }.toTypedArray())
    }

    override fun removeAll() {
        carouselElementsDao.deleteAll()
    }
}
