/*
 * Caches the menu Sections through MenuElementsDao. Reads pass the current time so that expired
 * rows drop out. Updates clear the table and store each Section with its list index as its
 * position.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.section.Section
import com.galnevex.network.db.dao.MenuElementsDao
import com.galnevex.network.db.model.RMenuElement

class MenuElementsLocalDataSource(
    private val menuElementsDao: MenuElementsDao
) : MenuElementsInterface {

    override fun getMenuSections(): List<Section> =
        menuElementsDao.getMenuElements(DateUtils.getCurrentDateInMillis()).map { it.section }

    /**
     * Replaces the stored menu, keeping the sections' order.
     */
    override fun updateMenuSections(sections: List<Section>) {
        menuElementsDao.deleteAll()
        // position records the order: sections [x, y] are stored with positions 0 and 1.
        menuElementsDao.insertAll(*sections.mapIndexed { position, section ->
            RMenuElement(section.id, position, section)
        }.toTypedArray())
    }
}
