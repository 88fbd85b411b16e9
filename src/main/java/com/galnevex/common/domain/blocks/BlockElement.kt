/*
 * BlockElement holds one configured block and converts it into the models the screens use: a
 * category, a setting, a carousel entry or a sidebar menu entry. Each conversion reads the
 * element's current fields, so changes to its var properties show up in later calls. Localized
 * titles are resolved with the language of the JVM default Locale, and a null title or uri becomes
 * an empty string.
 */
package com.galnevex.common.domain.blocks

import com.galnevex.common.domain.home.carousel.CarouselElement
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.FilterCategory
import com.galnevex.common.domain.home.categories.InnerBannerCategory
import com.galnevex.common.domain.home.categories.LiveCategory
import com.galnevex.common.domain.home.categories.MyAppsCategory
import com.galnevex.common.domain.home.categories.SubscriptionCategory
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.home.menu.AppsAndGamesTypes
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.ExtraFieldTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.home.menu.SideBarMenuElement
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.section.LanguageVariant
import com.galnevex.common.domain.settings.Settings
import java.util.Locale
import java.util.UUID

/**
 * As a data class, equality and hashCode cover every constructor property, including the mutable
 * ones, so changing a var field changes how the element compares.
 */
data class BlockElement(var blockElementType: BlockElementTypes,
                        val id: String,
                        var type: String?,
                        var name: String,
                        var title: LanguageVariant?,
                        val uri: String?,
                        var resourceUri: String?,
                        val includeChannelIds: List<String> = listOf(),
                        val excludeChannelIds: List<String> = listOf(),
                        val extraFieldType: String = ExtraFieldTypes.VOD_VERTICAL.value,
                        val template: String = "",
                        val externalId: String = "",
                        var mediaBlockElements: List<AbstractMediaElement> = emptyList(),
                        val description: String? = null,
                        var cache: Boolean = true,
                        var kidsAllowed: Boolean = true,
                        var aosp: Boolean = false) {
    /**
     * Each call gets a fresh random UUID string as its id, so two elements built this way have
     * different ids.
     */
    constructor(blockElementType: BlockElementTypes) : this(blockElementType, UUID.randomUUID().toString())
    /**
     * Sets type, name, uri and resourceUri to empty strings and the title to a LanguageVariant
     * with every part empty. All other properties keep their defaults.
     */
    constructor(blockElementType: BlockElementTypes, id: String) : this(blockElementType, id, "", "",  LanguageVariant("", "", "", "", ""), "", "", listOf())

    fun toCategory(): Category {
        // The branch order decides the result. The block type is checked first, then the name,
        // then externalId. So a BANNER block named "LIVETV" becomes an InnerBannerCategory, not a
        // LiveCategory.
        return if (blockElementType == BlockElementTypes.TAG || blockElementType == BlockElementTypes.TAG_STATIC) {
            FilterCategory(
                id,
                title?.getCurrentLanguage(Locale.getDefault().language) ?: "",
                mediaBlockElements,
                uri ?: "",
                type = ExtraFieldTypes.CATEGORIES.value
            ).also {
                // Every branch copies cache and aosp onto the new category in an also block, so
                // the result carries the element's flags.
                it.cache = cache
                it.aosp = aosp
            }
        } else if (blockElementType == BlockElementTypes.SUBSCRIPTION) {
            SubscriptionCategory(
                id,
                name,
                mediaBlockElements
            ).also {
                it.cache = cache
                it.aosp = aosp
            }
        } else if (blockElementType == BlockElementTypes.BANNER) {
            // The banner gets resourceUri as a positional argument and uri as deepLinkUri. Its
            // three list arguments are empty, so the channel id lists and media elements are not
            // passed on.
            InnerBannerCategory(
                id,
                title?.getCurrentLanguage(Locale.getDefault().language) ?: "",
                resourceUri ?: "",
                emptyList(),
                emptyList(),
                emptyList(),
                false,
                "",
                "",
                type = type ?: "",
                blockElementTypes = BlockElementTypes.BANNER,
                deepLinkUri = uri ?: "",
                description = description,
            ).also {
                it.cache = cache
                it.aosp = aosp
            }
        } else if (name.equals("LIVETV", ignoreCase = true) || name.equals("FAVOURITE_CHANNELS", ignoreCase = true)) {
            // The live and VOD branches convert each media element with
            // mapAbstractMediaElementToIAsset. The tag, subscription and my-apps branches pass the
            // list unchanged.
            LiveCategory(
                id,
                title?.getCurrentLanguage(Locale.getDefault().language) ?: "",
                uri ?: "",
                includeChannelIds,
                excludeChannelIds,
                mediaBlockElements.map { AbstractMediaElement.mapAbstractMediaElementToIAsset(it) },
                false,
                type = name,
                blockElementTypes = blockElementType
            ).also {
                it.cache = cache
                it.aosp = aosp
            }
        } else if (externalId == AppsAndGamesTypes.MY_APPS.value) {
            MyAppsCategory(
                id,
                name,
                mediaBlockElements
            ).also {
                it.cache = cache
                it.aosp = aosp
            }
        } else {
            // This is the fallback for any element that matches none of the earlier checks.
            VodCategory(
                id,
                title?.getCurrentLanguage(Locale.getDefault().language) ?: "",
                uri ?: "",
                includeChannelIds,
                excludeChannelIds,
                mediaBlockElements.map { AbstractMediaElement.mapAbstractMediaElementToIAsset(it) },
                false,
                "",
                "",
                type = name,
                blockElementTypes = blockElementType
            ).also {
                it.cache = cache
                it.aosp = aosp
            }
        }
    }

    fun toSetting(): Settings? {
        // Returns null when there is no title. Otherwise it passes the whole LanguageVariant
        // rather than a resolved string.
        return title?.let {
            Settings(id, it, name, 0, listOf(), null, null)
        }
    }

    fun toCarouselElement(): CarouselElement {
        return CarouselElement(title?.getCurrentLanguage(Locale.getDefault().language) ?: "", uri ?: "", id)
    }

    fun toSidebarMenuElement(): SideBarMenuElement {
        // MenuSectionTypes.valueOf throws IllegalArgumentException unless name exactly matches a
        // constant. That includes the empty name set by the id-only constructor.
        return SideBarMenuElement(MenuSectionTypes.valueOf(name), title?.getCurrentLanguage(Locale.getDefault().language) ?: "", 0, 0, false, null, null, false)
    }

    fun getFavoriteChannelsIdArray() : Array<String> {
        // A null id becomes an empty string, so the array keeps one entry per media element, in
        // list order.
        return mediaBlockElements.map { it.id ?: "" }.toTypedArray()
    }
}
