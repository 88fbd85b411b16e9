/*
 * Turns a backend JSON reply into one AssetResponse: an object is routed by its metadata.request
 * name to a response model, parsed with a fresh plain Gson and converted to domain assets, while a
 * bare array is read as a bookmark list. The Client is passed to the conversions that take it, and
 * the Koin-injected preference service supplies the province used to filter channels. Any
 * exception while parsing or converting, a null element or a JSON primitive yields an empty
 * AssetResponse instead.
 */
package com.galnevex.network.guigo.serializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.asset.AssetFilter
import com.galnevex.common.domain.asset.AssetResponse
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.BookmarkGetResponse
import com.galnevex.network.guigo.domain.model.ChannelResponse
import com.galnevex.network.guigo.domain.model.FavouriteListResponse
import com.galnevex.network.guigo.domain.model.HouseholdSubscriptionsResponse
import com.galnevex.network.guigo.domain.model.UnifiedListResponse
import com.galnevex.network.guigo.domain.model.VideoCardResponse
import com.galnevex.network.guigo.domain.model.VodGiftResponse
import com.galnevex.network.guigo.domain.asset.VideoRecommendationResponse
import com.galnevex.network.guigo.domain.subscriptions.PurchaseSubscriptionsResponse

import java.lang.reflect.Type

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AssetRailsDeserializer(private val client: Client) :
    JsonDeserializer<AssetResponse>,
    KoinComponent {

    /**
     * Resolved lazily by Koin on first use, so only the GetChannelList branch needs a
     * PreferenceService definition to exist.
     */
    private val preferenceService : PreferenceService by inject()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AssetResponse {
        try {
            if (json != null && json.isJsonObject) {
                val metadata = json.asJsonObject?.get("metadata")
                // A missing metadata or request field makes the subject null, which drops into the
                // else branch; a metadata value that is not an object throws and ends in the empty
                // result.
                when (metadata?.asJsonObject?.getAsJsonPrimitive("request")?.asString) {
                    "GetUnifiedList" -> {
                        // Each parse builds a new plain Gson, so none of the adapters registered
                        // alongside this one apply to the nested models.
                        val assetResponse = Gson().fromJson(
                            json,
                            UnifiedListResponse::class.java
                        )
                        // Only this branch passes a total length, taken from metadata.fullLength;
                        // the others pass just the list.
                        return AssetResponse(
                            assetResponse.toDomain(client = client).toMutableList(),
                            assetResponse.metadata.fullLength
                        )
                    }
                    "GetHouseholdSubscriptions" -> {
                        val householdSubscriptions = Gson().fromJson(
                            json,
                            HouseholdSubscriptionsResponse::class.java
                        )
                        return AssetResponse(householdSubscriptions.response.toDomainAsset().toMutableList())
                    }
                    "GetChannelList" -> {
                        // A null province turns the filter off and keeps every channel.
                        val province = preferenceService.getProvince()
                        val assetResponse = Gson().fromJson(
                            json,
                            ChannelResponse::class.java
                        )
                        // A channel is kept unless its City extrafield, matched by name ignoring
                        // case, holds a non-empty comma list without the province; for province
                        // "A", "B,A" keeps it, "B" drops it, and " A" also drops it because
                        // entries are not trimmed.
                        val results = assetResponse.response.filter { channel ->
                            province?.let {
                                channel.extrafields?.find {
                                    it.name.equals("City", ignoreCase = true)
                                }?.value?.takeIf { it.isNotEmpty() }?.split(",")?.let {
                                    if(it.isNotEmpty()) return@filter it.contains(province)
                                    true
                                }?:true
                            }?:true
                        }
                        return AssetResponse(results.map { it.toDomain(client = client) }.toMutableList())
                    }
                    "GetVodGiftList" -> {
                        val assetResponse = Gson().fromJson(
                            json,
                            VodGiftResponse::class.java
                        )
                        return AssetResponse(assetResponse.response.map { it.toDomainAsset() }.toMutableList())
                    }
                    "GetProfileWishList" -> {
                        val assetResponse = Gson().fromJson(
                            json,
                            FavouriteListResponse::class.java
                        )
                        return AssetResponse(assetResponse.response.map { it.toDomainAsset(client = client) }.toMutableList())
                    }
                    "GetVideoRecommendationList" -> {
                        val assetResponse = Gson().fromJson(
                            json,
                            VideoRecommendationResponse::class.java
                        )
                        // mapIndexed hands each item's position in the response list to its
                        // conversion.
                        return AssetResponse(assetResponse.response.mapIndexed { index, it -> it.toDomainAsset(index, client = client)}.toMutableList())
                    }
                    "GetVideoTicketList" -> {
                        val assetResponse = Gson().fromJson(
                            json,
                            PurchaseSubscriptionsResponse::class.java
                        )
                        val collection = assetResponse.response
                        return AssetResponse(collection.map { it.toDomain() }.toMutableList())
                    }
                    "GetVideoCardList" -> {
                        val assetResponse = Gson().fromJson(
                            json,
                            VideoCardResponse::class.java
                        )
                        return AssetResponse(assetResponse.response.mapIndexed { index, content ->
                            content.toDomainAsset(
                                index
                            )
                        }
                            .toMutableList())
                    }
                    else -> {
                        // Any other request name, or none, is read as a channel list without the
                        // province filter used for GetChannelList.
                        val assetResponse = Gson().fromJson(
                            json,
                            ChannelResponse::class.java
                        )
                        return AssetResponse(assetResponse.response.map { it.toDomain(client = client) }.toMutableList())
                    }
                }
            } else if (json != null && json.isJsonArray) {
                // A failure in the array branch returns an empty response here, before the outer
                // handler is reached.
                return try {
                    // The TypeToken keeps the generic element type that a class literal would
                    // erase, so Gson builds BookmarkGetResponse items rather than maps.
                    val listType = object : TypeToken<List<BookmarkGetResponse?>?>() {}.type
                    val response: List<BookmarkGetResponse> = Gson().fromJson(json, listType)
                    AssetResponse(response.map { it.toDomain(client) }.toMutableList()).apply {
                        // Only the bookmark branch attaches a filter to its response.
                        addFilter(AssetFilter.VALID_SUBSCRIPTION)
                    }
                } catch (e: Exception) {
                    AssetResponse(ArrayList())
                }
            }
        } catch (e: Exception) {
        }
        // Reached for null input, JSON primitives or JsonNull, and after an exception swallowed by
        // the outer catch.
        return AssetResponse(ArrayList())
    }
}
