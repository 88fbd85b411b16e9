package com.galnevex.network.guigo.serializer

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galnevex.network.guigo.domain.model.SectionItem
import java.lang.reflect.Type

/**
 * The CMS gives "value" either as one string or as a list of strings: a single string becomes a
 * one-element list, here and in nested items, before the item is read.
 */
class SectionItemDeserializer : JsonDeserializer<SectionItem> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SectionItem? {
        if (json == null || !json.isJsonObject) return null
        return Gson().fromJson(valueAsList(json.asJsonObject.deepCopy()), SectionItem::class.java)
    }

    private fun valueAsList(item: JsonObject): JsonObject {
        item.get("value")?.takeIf { it.isJsonPrimitive }?.let { value ->
            item.add("value", JsonArray().apply { add(value) })
        }
        item.get("items")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach {
            if (it.isJsonObject) valueAsList(it.asJsonObject)
        }
        return item
    }
}
