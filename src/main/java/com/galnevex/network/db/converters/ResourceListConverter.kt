package com.galnevex.network.db.converters

import androidx.room.TypeConverter
import com.galnevex.common.domain.Resource
import com.google.gson.Gson

/**
 * Stores a list of resources as one JSON array; a NULL column reads as an empty list.
 */
class ResourceListConverter {
    @TypeConverter
    fun fromResourceList(list: List<Resource>): String = Gson().toJson(list)

    @TypeConverter
    fun toResourceList(value: String?): List<Resource> =
        value?.let { Gson().fromJson(it, Array<Resource>::class.java).toList() } ?: emptyList()
}
