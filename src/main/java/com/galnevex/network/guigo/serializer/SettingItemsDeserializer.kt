package com.galnevex.network.guigo.serializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galnevex.network.guigo.domain.model.SettingItem
import java.lang.reflect.Type

/**
 * A setting item's "value" is one string or a list of strings. The list goes to values and its
 * first entry to valueName; a single string fills both. An explicit "values" list is kept, and a
 * missing settingId reads as "".
 */
class SettingItemsDeserializer : JsonDeserializer<SettingItem> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SettingItem? {
        if (json == null || !json.isJsonObject) return null
        val item = json.asJsonObject.deepCopy()
        val value = item.remove("value")
        val values = when {
            value == null || value.isJsonNull -> emptyList()
            value.isJsonArray -> value.asJsonArray.map { it.asString }
            else -> listOf(value.asString)
        }
        val settingId = item.get("settingId")?.takeIf { !it.isJsonNull }?.asString ?: ""
        return Gson().fromJson(item, SettingItem::class.java).apply {
            if (this.values == null) this.values = values
            valueName = values.firstOrNull() ?: this.values?.firstOrNull() ?: ""
            this.settingId = settingId
        }
    }
}
