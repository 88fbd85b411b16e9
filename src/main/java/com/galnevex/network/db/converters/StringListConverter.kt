package com.galnevex.network.db.converters

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Stores a list of strings as one JSON array; a NULL column reads as an empty list.
 */
class StringListConverter {
    @TypeConverter
    fun fromStringList(list: List<String>): String = Gson().toJson(list)

    @TypeConverter
    fun toStringList(value: String?): List<String> =
        value?.let { Gson().fromJson(it, Array<String>::class.java).toList() } ?: emptyList()
}
