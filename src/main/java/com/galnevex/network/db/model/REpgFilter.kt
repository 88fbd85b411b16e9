package com.galnevex.network.db.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.TextTransform
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.section.SectionItem

@Entity(tableName = "epg_filter")
data class REpgFilter(
    @PrimaryKey var id: String,
    @Embedded val title: RLanguage,
    val name: String,
    val values: List<String>,
    val selected: Boolean,
    override val expiresIn: Long
) : Expirable(expiresIn) {

    @Ignore
    constructor() : this("", RLanguage("","","","",""), "", listOf(), false, 0L)

    companion object {
        // Six hours, in minutes; expiresIn is derived from it each time a filter is converted.
        const val TIME_TO_LIVE = 6 * 60L

        // A null id, null title parts and a null value become empty strings or an empty list, so
        // no column is null.
        fun SectionItem.toLocalEpgFilter(): REpgFilter {
            return REpgFilter(
                id = this.id ?: "",
                title = RLanguage(por = this.title?.por ?:"",
                    es = this.title?.es ?:"",
                    en = this.title?.en ?:"",
                    mn = this.title?.mn ?:"",
                    ca = this.title?.ca ?:"",),
                name = this.name,
                values = this.value ?: listOf(),
                selected =  false,
                expiresIn = DateUtils.getTimeToLiveToCurrentDate(TIME_TO_LIVE)
            )
        }

        // The single title is copied into all five languages, so a filter titled Sports gives
        // formatTitle of Sports under any locale.
        fun EpgFilter.toLocalEpgFilter(): REpgFilter {
            return REpgFilter(
                id = this.id ?:"",
                title = RLanguage(por = this.title,
                    es = this.title,
                    en = this.title,
                    mn = this.title,
                    ca = this.title,),
                name = this.name,
                values = this.values,
                selected =  false,
                expiresIn = DateUtils.getTimeToLiveToCurrentDate(TIME_TO_LIVE)
            )
        }
    }

    /**
     * The title is chosen for the default locale before formatting, type is always FILTER, and
     * expiresIn is dropped.
     */
    fun toDomain(): EpgFilter{
        return EpgFilter(
            id = this.id,
            title = TextTransform.formatTitle(this.title.getValue()),
            values = this.values,
            type = "FILTER",
            selected = this.selected,
            name = this.name
        )
    }
}
