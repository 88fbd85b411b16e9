package com.galnevex.network.db.model

import com.galnevex.common.domain.settings.Settings

data class RSettingSettingItem(
    val setting: RSetting,
    val items: List<RSettingItem>
) {
    fun toDomain() = Settings(
        id = setting.id,
        title = setting.title.toDomain(),
        name = setting.name,
        position = setting.profile,
        items = items.map { it.toDomain() },
        deeplinkUri = setting.deeplinkUri,
        resourceUri = setting.resourceUri,
        kids = setting.kids
    )
}
