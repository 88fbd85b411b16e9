/*
 * Models a selectable programme-guide filter whose type is one of the companion constants, with
 * mutable values, selection and "all" state.
 */
package com.galnevex.common.domain.channel

import com.galnevex.common.domain.search.SearchGenre

data class EpgFilter(
    val id: String,
    val title: String,
    var values: List<String>,
    val type: String = FILTER,
    var selected: Boolean = false,
    val name: String,
    val imageResource: String = "",
    var isAll: Boolean = false
){
    companion object {
        const val EPG = "EPG_FILTER"
        const val LIVE = "LIVE_FILTER"
        const val FILTER = "FILTER"
        const val FAVOURITES = "FAVOURITES"
        const val WATCH_TV = "WATCH_TV"

        /**
         * Uses the genre's external id as id and its name as both title and name. Values start
         * empty and every other field keeps its default, so type is FILTER and selected and isAll
         * are false.
         */
        fun mapSearchGenreToEpgFilter(searchGenre: SearchGenre): EpgFilter{
            return EpgFilter(
                searchGenre.externalId,
                searchGenre.name,
                emptyList(),
                name = searchGenre.name)
        }
    }
}
