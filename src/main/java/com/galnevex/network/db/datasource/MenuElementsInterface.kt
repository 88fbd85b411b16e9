package com.galnevex.network.db.datasource

import com.galnevex.common.domain.section.Section

/**
 * The sections of the menu, stored for a day.
 */
interface MenuElementsInterface {
    fun getMenuSections(): List<Section>
    fun updateMenuSections(sections: List<Section>)
}
