/*
 * Turns a JSON reminder string into an AssetLive, returning null for null input.
 */
package com.normevik.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galnevex.common.domain.channel.AssetLive

class ReminderParser {

    fun parseReminder(reminder: String?): AssetLive? {
        reminder?.let {
            val gson = Gson()
            // The JSON is parsed twice, and channelId and programTitle from the tree overwrite id
            // and title with every quote character removed, so "42" becomes 42.
            var reminderJson = gson.fromJson(it, JsonObject::class.java)
            val liveAsset = gson.fromJson(it, AssetLive::class.java)
            val channelIdJson = reminderJson.get("channelId")
            liveAsset.id = channelIdJson.toString().replace("\"", "")
            val programTitleJson = reminderJson.get("programTitle")
            liveAsset.title = programTitleJson.toString().replace("\"", "")
            return liveAsset
        }
    return null
    }
}
