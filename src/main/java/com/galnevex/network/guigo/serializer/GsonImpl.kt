package com.galnevex.network.guigo.serializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galnevex.common.domain.asset.AssetResponse
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.SectionItem
import com.galnevex.network.guigo.domain.model.SettingItem

/**
 * Every AssetResponse parsed with this Gson shares the one Client given here.
 */
fun createGson(
    client: Client,
): Gson {
    // The zone is read from the date, so a "Z" date is taken as UTC whatever the device's zone;
    // lenient mode accepts non-strict JSON.
    return GsonBuilder()
        .registerTypeAdapter(SettingItem::class.java, SettingItemsDeserializer())
        .registerTypeAdapter(SectionItem::class.java, SectionItemDeserializer())
        .registerTypeAdapter(AssetResponse::class.java, AssetRailsDeserializer(client))
        .setLenient()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
        .create()
}
