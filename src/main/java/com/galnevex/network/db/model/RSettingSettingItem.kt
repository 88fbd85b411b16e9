/*
 * Room relation result pairing one setting row with every setting_item row whose settingId equals
 * that setting's id.
 */
package com.galnevex.network.db.model

import androidx.room.Embedded
import androidx.room.Relation
import com.galnevex.common.domain.settings.Settings

data class RSettingSettingItem(
    @Embedded val setting: RSetting,
    @Relation(parentColumn = "id", entityColumn = "settingId") val items: List<RSettingItem>
) {
    fun toDomain() = Settings(
        id = setting.id,
        title = setting.title.toDomain(),
        name = setting.name,
        profile = setting.profile,
        sections = items.map { it.toDomain() },
        deeplinkUri = setting.deeplinkUri,
        resourceUri = setting.resourceUri,
        kids = setting.kids
    )
}
