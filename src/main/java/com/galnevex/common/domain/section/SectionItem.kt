/*
 * Converts a node of a section tree into either a Section or a BlockElement, filling in defaults
 * for fields that may be null. Items can nest through their own items list, but only the top-level
 * item is converted here.
 */
package com.galnevex.common.domain.section

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.BlockElementTypes

/** Item inside a section */
data class SectionItem(
        val id: String,
        val type: String?,
        val name: String,
        val title: LanguageVariant?,
        val uri: String?,
        val items: List<SectionItem>?,
        val resources: List<ResourceItem>,
        val filter: Filter?,
        var value: List<String> = emptyList(),
        var cache: Boolean = true,
        var kidsAllowed: Boolean,
        var aosp: Boolean = false) {

    /** Converts [SectionItem] to [Section] */
    fun toSection(): Section {
        // A null title becomes a LanguageVariant with every language empty, and null items become
        // an empty list, because Section requires both.
        return Section(id = id,
                type = type,
                name = name,
                title = title ?: LanguageVariant("", "", "", "", ""),
                items = items ?: emptyList(),
                filter = filter,
                uri = uri,
                kidsAllowed = kidsAllowed,
                aosp = aosp
        )
    }

    /** Converts [SectionItem] to a [BlockElement] */
    fun toBlockElement(blockElementType: BlockElementTypes) : BlockElement{
        // These arguments are positional up to cache, so their order must match BlockElement's
        // constructor. The resource uri is taken from the first resource only, or is null when
        // resources is empty. A null filter gives empty include and exclude lists.
        return BlockElement(blockElementType,
                id,
                type,
                name,
                title,
                uri,
                resources.firstOrNull()?.uri,
                filter?.include ?: emptyList(),
                filter?.exclude ?: emptyList(),
                cache = cache,
                kidsAllowed = kidsAllowed,
                aosp = aosp
        )
    }
}
