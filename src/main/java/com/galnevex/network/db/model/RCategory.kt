package com.galnevex.network.db.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.section.Filter
import com.galnevex.common.domain.section.SectionItem

/**
 * A category of a menu section, stored under that section's value.
 */
@Entity(tableName = "categories")
data class RCategory(
    @PrimaryKey var id: String,
    @Embedded val title: RLanguage,
    val name: String,
    val url: String,
    val includeChannelIds: List<String>,
    val excludeChannelIds: List<String>,
    override val expiresIn: Long,
    val menuSectionType: String
) : Expirable(expiresIn) {
    /**
     * TIME_TO_LIVE is given in minutes; DateUtils.getTimeToLiveToCurrentDate turns it into the
     * row's expiresIn when the row is built.
     */
    companion object {
        // One hour, in minutes
        const val TIME_TO_LIVE = 60L

        /**
         * Nulls become empty values so that every column is filled. No title gives an RLanguage of
         * five empty strings, no uri gives "", and no filter gives two empty lists. For example,
         * an item with include [a] and no exclude stores [a] and [].
         */
        fun SectionItem.toDBModel(menuSectionType: MenuSectionTypes) = RCategory(
            id = id,
            title = title?.run { RLanguage(por, es, en, mn, ca) } ?: RLanguage("", "", "", "", ""),
            name = name,
            url = uri ?: "",
            includeChannelIds = filter?.include ?: emptyList(),
            excludeChannelIds = filter?.exclude ?: emptyList(),
            expiresIn = DateUtils.getTimeToLiveToCurrentDate(TIME_TO_LIVE),
            menuSectionType = menuSectionType.value
        )
    }

    /**
     * Fields that are not stored come back fixed: type and items are null, resources is empty and
     * kidsAllowed is true. A missing uri, stored as "", comes back as "" rather than null.
     */
    fun toDomain() = SectionItem(
        id = id,
        type = null,
        name = name,
        title = title.toDomain(),
        uri = url,
        items = null,
        resources = emptyList(),
        filter = Filter(exclude = excludeChannelIds, include = includeChannelIds),
        kidsAllowed = true
    )
}
