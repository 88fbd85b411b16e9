package com.galnevex.network.db.converters

import androidx.room.TypeConverter
import com.galnevex.common.domain.section.LanguageVariant
import com.galnevex.common.domain.section.Section
import com.galnevex.common.domain.section.SectionItem
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator

/**
 * Stores menu sections and their items whole, as JSON. A title's delegated properties are not
 * data: they are left out, and a title read back is built through its constructor so that they
 * work again.
 */
class SectionConverter {
    private val gson = GsonBuilder()
        .setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(field: FieldAttributes) = field.name.endsWith("\$delegate")
            override fun shouldSkipClass(clazz: Class<*>) = false
        })
        .registerTypeAdapter(LanguageVariant::class.java, InstanceCreator { LanguageVariant("", "", "", "", "") })
        .create()

    @TypeConverter
    fun fromSection(section: Section): String = gson.toJson(section)

    @TypeConverter
    fun toSection(value: String): Section = gson.fromJson(value, Section::class.java)

    @TypeConverter
    fun fromSectionItem(item: SectionItem): String = gson.toJson(item)

    @TypeConverter
    fun toSectionItem(value: String): SectionItem = gson.fromJson(value, SectionItem::class.java)
}
