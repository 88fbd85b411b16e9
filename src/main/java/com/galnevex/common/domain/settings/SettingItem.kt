/*
 * Describes one setting item and converts it to a SectionSettings, dropping settingId and values.
 */
package com.galnevex.common.domain.settings

import com.galnevex.common.domain.section.LanguageVariant

data class SettingItem(val id: String,
                       val name: String,
                       val value: String,
                       val title: LanguageVariant,
                       var settingId: String?,
                       var values: List<String>,
                       var kids: Boolean = true) {


    /**
     * Copies id, title, value, name and kids, reading the current value of the mutable kids field.
     */
    fun toDomain(): SectionSettings =
        SectionSettings(id, title, value, name, kids = kids)
}
