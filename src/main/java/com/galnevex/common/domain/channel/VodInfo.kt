/*
 * Holds serializable, mutable metadata for one on-demand title, with a default for every field so
 * any of them can be omitted. Two derived properties join the cast and creator lists into display
 * text; they rebuild the string on each read and store nothing.
 */
package com.galnevex.common.domain.channel

import java.io.Serializable

data class VodInfo(
    var synopsis: String = "",
    var cast: List<String> = listOf(),
    var year: Int = 0,
    var rating: Int = 0,
    var genre: String = "",
    var subgenre: String = "",
    var type: String = "",
    var seriesId: String = "",
    var season: Int = 0,
    var episode: Int = 0,
    var origin: String = "",
    var originType: String = "",
    var bookmarkId: String = "",
    var ingestType: String = "",
    var eventStart: Long = 0L,
    var eventEnd: Long = 0L,
    var score: Int = 0,
    var definition: String = "",
    var creators: List<String> = listOf(),
    var duration: Int = 0,
    var tvShowName: String = "",
    var vodType: VodType = VodType.DEFAULT,
    var internalId: String = "",
    var seasonId: String = "",
    var creditsPosition: String = "",
    var introPosition: Pair<String, String> = Pair("", ""),
    var hasTrailer: Boolean = false,
    var hasPreview: Boolean = false
) : Serializable {

    /**
     * Recomputed on each access; an empty cast gives "".
     */
    val formattedCast: String get() {

        var formattedCast = ""
        cast.forEachIndexed { index, singleCast ->
            formattedCast += singleCast
            // The comma is skipped only after the last entry, while a space follows every entry,
            // so ["A", "B"] becomes "A, B " with a trailing space.
            if (index != cast.size - 1) formattedCast += ","
            formattedCast += " "
        }

        return formattedCast
    }

    /**
     * Joins creators exactly as formattedCast joins cast, e.g. ["X"] gives "X ".
     */
    val formattedCreators: String get() {

        var formattedCreators = ""
        creators.forEachIndexed { index, singleCreator ->
            formattedCreators += singleCreator
            if (index != creators.size - 1) formattedCreators += ","
            formattedCreators += " "
        }

        return formattedCreators
    }

}
