/*
 * Plain data holder for a settings screen: its id, localized title, name, profile number, list of
 * sections, optional links, and notification badge state.
 */
package com.galnevex.common.domain.settings

import com.galnevex.common.domain.section.LanguageVariant

data class Settings(
    var id: String,
    var title: LanguageVariant,
    var name: String,
    var profile: Int,
    var sections: List<SectionSettings>,
    var deeplinkUri: String?,
    var resourceUri: String?,
    var notificationNumber: Int = 0,
    var hasToShowBadge: Boolean = false,
    val kids: Boolean = true,
) {
    /**
     * No-argument constructor that fills every field with empty or default values; the two URIs
     * become empty strings rather than null.
     */
    constructor() : this("", LanguageVariant("", "", "", "", ""), "", 0,
        emptyList(), "", "", 0, false, true)
}
