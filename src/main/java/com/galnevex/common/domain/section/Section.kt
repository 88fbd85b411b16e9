package com.galnevex.common.domain.section

/** A section is the main element that is identified as a block */
data class Section(
        val id: String,
        val type: String?,
        val name: String,
        val items: List<SectionItem>,
        val title: LanguageVariant,
        val filter: Filter?,
        val uri: String?,
        val kidsAllowed: Boolean?,
        val aosp: Boolean?)
