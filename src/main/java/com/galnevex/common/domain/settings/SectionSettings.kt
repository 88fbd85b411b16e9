/*
 * A settings entry with a localized title and a kids flag that defaults to true.
 */
package com.galnevex.common.domain.settings

import com.galnevex.common.domain.section.LanguageVariant

data class SectionSettings(
    val id: String,
    val title: LanguageVariant,
    val value: String,
    val name: String?,
    var kids: Boolean = true
) {

    /**
     * The no-arg form uses blank strings everywhere, including a blank name rather than null.
     */
    constructor(): this("", LanguageVariant("", "", "", "", ""), "", "")
}
