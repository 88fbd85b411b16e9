package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnevex.common.domain.search.SearchInputElement

/**
 * A past search, by the text searched; isoCode is the language it was made in and timeStamp when.
 */
@Entity(tableName = "search_history_elements")
data class RSearchHistoryElement(
    @PrimaryKey var name: String,
    var isoCode: String,
    var timeStamp: Long
) {
    fun toDomain() = SearchInputElement(id = "", name = name, languageCode = isoCode)
}
