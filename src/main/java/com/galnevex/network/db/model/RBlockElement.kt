package com.galnevex.network.db.model

import androidx.room.Embedded
import androidx.room.Entity
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes

/**
 * The primary key combines id, name and menuSectionType. One element id can therefore be stored
 * once for each pairing of name and section type, for example once per menu section.
 */
@Entity(tableName = "blocks_elements", primaryKeys = ["id", "name", "menuSectionType"])
data class RBlockElement(
    var id: String,
    @Embedded val title: RLanguage,
    val uri: String,
    val resourceUri: String,
    val type: String,
    val name: String,
    val includeChannelIds: List<String>,
    val excludeChannelIds: List<String>,
    override val expiresIn: Long,
    val blockElementType: String,
    val menuSectionType: String,
    val extraFieldType: String,
    val template: String,
    val externalId: String,
    val description: String?,
    val cache: Boolean,
    val kidsAllowed: Boolean,
    val aosp: Boolean
) : Expirable(expiresIn) {
    companion object {
        /**
         * Passed to DateUtils.getTimeToLiveToCurrentDate to compute expiresIn for every row built
         * below. Its unit is whatever that helper expects.
         */
        const val TIME_TO_LIVE: Long = 60L

        /**
         * The menuSectionType argument becomes part of the primary key. cache and aosp are copied
         * from the domain element as they are.
         */
        fun BlockElement.toBlockElementDBModel(menuSectionType: MenuSectionTypes): RBlockElement =
            RBlockElement(
                id = id,
                title = title?.let {
                    // A missing title or language becomes an empty string, so the title columns are
                    // never null.
                    RLanguage(
                        por = it.por ?: "",
                        es = it.es ?: "",
                        en = it.en ?: "",
                        mn = it.mn ?: "",
                        ca = it.ca ?: ""
                    )
                } ?: RLanguage("", "", "", "", ""),

                uri = uri ?: "",
                resourceUri = resourceUri ?: "",
                type = type ?: "",
                name = name,
                includeChannelIds = includeChannelIds,
                excludeChannelIds = excludeChannelIds,
                expiresIn = DateUtils.getTimeToLiveToCurrentDate(TIME_TO_LIVE),
                blockElementType = blockElementType.value,
                menuSectionType = menuSectionType.value,
                extraFieldType = extraFieldType,
                template = template,
                externalId = externalId,
                description = description,
                cache = cache,
                kidsAllowed = kidsAllowed,
                aosp = aosp,
            )

        /**
         * Every row built here goes under the profiles-selector background-images section,
         * whatever the element carries. Its cache and aosp are always false, so the element's own
         * values for those flags are not kept.
         */
        fun BlockElement.toProfilesSelectorBackgroundImagesBlockElementDBModel(): RBlockElement =
            RBlockElement(
                id = id,
                title = title?.let {
                    RLanguage(
                        por = it.por ?: "",
                        es = it.es ?: "",
                        en = it.en ?: "",
                        mn = it.mn ?: "",
                        ca = it.ca ?: ""
                    )
                } ?: RLanguage("", "", "", "", ""),

                uri = uri ?: "",
                resourceUri = resourceUri ?: "",
                type = type ?: "",
                name = name,
                includeChannelIds = includeChannelIds,
                excludeChannelIds = excludeChannelIds,
                expiresIn = DateUtils.getTimeToLiveToCurrentDate(TIME_TO_LIVE),
                blockElementType = blockElementType.value,
                menuSectionType = MenuSectionTypes.PROFILES_SELECTOR_BACKGROUND_IMAGES.value,
                extraFieldType = extraFieldType,
                template = template,
                externalId = externalId,
                description = description,
                cache = false,
                kidsAllowed = kidsAllowed,
                aosp = false,
            )
    }

    /**
     * The empty strings written for a missing uri, resourceUri or type come back as empty strings,
     * not null. BlockElementTypes.valueOf matches the stored string against the enum constant
     * names and throws IllegalArgumentException when none matches.
     */
    fun toDomain(): BlockElement = BlockElement(
        id = id,
        title = title.toDomain(),
        uri = uri,
        resourceUri = resourceUri,
        type = type,
        name = name,
        includeChannelIds = includeChannelIds,
        excludeChannelIds = excludeChannelIds,
        blockElementType = BlockElementTypes.valueOf(blockElementType),
        extraFieldType = extraFieldType,
        template = template,
        externalId = externalId,
        description = description,
        cache = cache,
        kidsAllowed = kidsAllowed,
        aosp = aosp,
    )
}
