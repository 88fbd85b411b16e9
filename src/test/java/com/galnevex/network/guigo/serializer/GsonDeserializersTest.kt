/*
 * Checks the custom deserializers in the GTD Gson by parsing literal JSON straight into model
 * classes. A menu item value given as a string or as an array becomes a list at every nesting
 * level. A date with a Z suffix is read as UTC. Setting items fill their values list and value
 * name from value.
 */
package com.galnevex.network.guigo.serializer

import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.SectionItem
import com.galnevex.network.guigo.domain.model.Setting
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date
import java.util.TimeZone

class GsonDeserializersTest {

    private val gson = createGson(Client.GTD)

    @Test
    fun aMenuItemValueGivenAsOneStringBecomesAListAtEveryLevel() {
        val item = gson.fromJson(
            """{"id":"LANGUAGE","name":"LANGUAGE","value":"en","items":[
                {"id":"es","value":"es"},{"id":"all","value":["a","b"]},{"id":"none"}]}""",
            SectionItem::class.java
        )

        assertEquals(listOf("en"), item.value)
        // A nested item without a value stays null instead of becoming an empty list.
        assertEquals(listOf(listOf("es"), listOf("a", "b"), null), item.items!!.map { it.value })
        assertEquals(listOf("en"), item.toDomain().value)
    }

    @Test
    fun aUtcDateIsReadAsUtcWhateverTheDevicesZone() {
        val zone = TimeZone.getDefault()
        // The default zone is moved off UTC, so a parser that used the device zone would shift the
        // result. The finally block restores the zone so the change cannot reach later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"))
        try {
            assertEquals(1714557600000, createGson(Client.GTD).fromJson("\"2024-05-01T10:00:00.000Z\"", Date::class.java).time)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aSettingItemValueFillsValuesAndValueNameAndAGivenValuesListIsKept() {
        val setting = gson.fromJson(
            """{"id":"s1","name":"QUALITY","profile":1,"title":{"en":"Quality"},"items":[
                {"id":"i1","settingId":"hd","value":"HD","title":{"en":"High"}},
                {"id":"i2","value":["SD","LOW"],"title":{"en":"Low"}},
                {"id":"i3","value":"AUTO","values":["A1","A2"],"title":{"en":"Auto"}}]}""",
            Setting::class.java
        )
        val items = setting.items!!

        // A string value becomes a one-element values list and also the value name. For an array,
        // values takes the whole array and the value name its first entry. A missing settingId
        // becomes empty.
        assertEquals(listOf("HD"), items[0].values)
        assertEquals("HD", items[0].valueName)
        assertEquals("hd", items[0].settingId)
        assertEquals(listOf("SD", "LOW"), items[1].values)
        assertEquals("SD", items[1].valueName)
        assertEquals("", items[1].settingId)
        // A values list given in the JSON is kept as is, while valueName still comes from value.
        assertEquals(listOf("A1", "A2"), items[2].values)
        assertEquals("AUTO", items[2].valueName)
    }
}
