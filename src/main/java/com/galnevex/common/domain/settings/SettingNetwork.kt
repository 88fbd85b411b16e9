package com.galnevex.common.domain.settings

import com.galnevex.common.domain.section.LanguageVariant

data class SettingNetwork(
    val id: String,
    val name: String,
    val items: List<SettingItem>,
    val title: LanguageVariant,
    val profile: Int,
    val deepLinkUri: String?,
    val resourceUri: String?,
    val kids: Boolean = true
) {

    /**
     * The first arguments go to Settings by position, so they must follow its parameter order;
     * kids is passed by name.
     */
    fun toDomain(): Settings =
        Settings(id,
            title,
            name,
            profile,
            items.map { it.toDomain() },
            deepLinkUri,
            resourceUri,
            kids = kids)
}
