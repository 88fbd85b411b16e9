/*
 * Stores one settings option as a row in the "setting_item" table, linked to its parent setting
 * through settingId, and converts it to SectionSettings on read.
 */
package com.galnevex.network.db.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnevex.common.domain.settings.SectionSettings
import com.galnevex.common.domain.settings.SettingItem

@Entity(tableName = "setting_item")
data class RSettingItem(
    @PrimaryKey var id: String,
    @Embedded val title: RLanguage,
    var value: String,
    var settingId: String,
    var name: String?,
    var kids: Boolean = true,
) {
    fun toDomain() = SectionSettings(
        id = id,
        title = title.toDomain(),
        value = value,
        name = name,
        kids = kids
    )

    companion object {
        // Only values[0] is kept: an empty list throws IndexOutOfBoundsException and any later
        // values are dropped. A null settingId is stored as an empty string.
        fun SettingItem.toDBModel(): RSettingItem = RSettingItem(
            id = id,
            title = RLanguage(title.por, title.es, title.en, title.mn, title.ca),
            value = values[0],
            settingId = settingId ?: "",
            name = name,
            kids = kids
        )
    }
}
