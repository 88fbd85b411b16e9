/*
 * Declares channel and catalogue operations: live channel lists, series, seasons and episodes,
 * favourites, ratings, recommendations, previews, ads, live info and event registration. Most
 * methods return a Flow. The Factory-suffixed methods instead return a PaginableList directly once
 * they finish suspending, and removeAllChannelsSubscribed and removeAllChannels return nothing.
 * Several list getters take a fetchAlways flag that defaults to false.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.AdvertisementTypes
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.ChannelReference
import com.galnevex.common.domain.channel.ContentFavourite
import com.galnevex.common.domain.channel.ContentRating
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface ChannelRepository {
    suspend fun getExtraInfoOfSeries(seriesId: String): Flow<IAsset>
    suspend fun getAllSeasons(
        type: String,
        id: String
    ) : Flow<List<IAsset>>
    suspend fun getExtendedItem(
        type: String,
        id: String
    ) : Flow<List<IAsset>>
    suspend fun getSeasonsOfSeries(seriesId: String): Flow<List<AbstractMediaElement>>
    suspend fun getEpisodesOfSeason(seasonId: String): Flow<List<AbstractMediaElement>>
    /**
     * The default of false is set here, and Kotlin forbids an overriding function from declaring
     * its own default. An implementation therefore receives false whenever a caller omits the
     * argument, and the same holds for the other fetchAlways parameters.
     */
    suspend fun getChannels(fetchAlways: Boolean = false): Flow<List<AssetLive>>
    suspend fun getChannelsForPlayer(): Flow<List<AssetLive>>
    /**
     * The emitted AssetLive is nullable, so collectors must handle null.
     */
    suspend fun getChannelByDial(dial: Int): Flow<AssetLive?>
    suspend fun getChannelsSubscribed(fetchAlways: Boolean = false): Flow<List<ChannelReference>>
    suspend fun getChannelsUserSubscribed(fetchAlways: Boolean = false): Flow<List<AssetLive>>
    suspend fun clearAll(): Flow<Unit>
    suspend fun getChannelsByUri(uri: String): Flow<PaginableList<IAsset>>
    /**
     * Unlike getChannelsByUri, this returns the PaginableList directly rather than through a Flow.
     */
    suspend fun getChannelsByUriFactory(uri: String): PaginableList<IAsset>
    suspend fun getChannelsByUriWithoutCache(uri: String): Flow<PaginableList<IAsset>>
    suspend fun getChannelsSubscribedFactory(): PaginableList<AssetLive>
    suspend fun removeAllChannelsSubscribed()
    /**
     * This removal returns a Flow of Unit, while removeAllChannelsSubscribed and removeAllChannels
     * just suspend and return nothing.
     */
    suspend fun removeAllChannelsForPlayer(): Flow<Unit>
    suspend fun removeAllChannels()
    suspend fun getLiveRecommendationList(asset: IAsset):  Flow<List<Program>>
    suspend fun getUnifiedListFromExternalId(externalId: String): Flow<List<IAsset>>
    suspend fun getUnifiedListFlattenedAssetsFromExternalId(externalId: String): Flow<List<AbstractMediaElement>>
    suspend fun getProfileFavouritesList(): Flow<List<ContentFavourite>>
    suspend fun addToFavourites(id: String): Flow<Unit>
    suspend fun removeFromFavourites(id: String): Flow<Unit>

    suspend fun getContinueWatchingByUriFactory(uri: String): PaginableList<IAsset>
    suspend fun getWishListByUriFactory(uri: String): PaginableList<IAsset>

    /**
     * The emitted rating is a nullable Float, so collectors must allow for null.
     */
    suspend fun getGlobalRating(id: String): Flow<Float?>
    suspend fun getPreviewInfo(id: String): Flow<IAsset>
    suspend fun getTrailerInfo(id: String): Flow<IAsset>
    suspend fun getProfileRatingList(): Flow<List<ContentRating>>
    /**
     * Takes the rating as an Int, whereas getGlobalRating emits a Float.
     */
    suspend fun setRating(id: String, rating: Int): Flow<Unit>

    /**
     * The Pair carries a list of strings first and an optional PaginationRange second, and the
     * type allows that range to be null.
     */
    suspend fun getFolderContent(params: Pair<List<String>, PaginationRange?>): Flow<List<AbstractMediaElement>>

    suspend fun getChannelsUserSubscribedNoFlow(fetchAlways: Boolean = false): Flow<List<AssetLive>>
    suspend fun getChannelsUserSubscribedNoFlowAndLocalNoFlow(fetchAlways: Boolean = false): Flow<List<AssetLive>>

    /**
     * Takes an AdvertisementTypes value with the id and may emit null.
     */
    suspend fun getAdInfo(id: String, adType: AdvertisementTypes): Flow<IAsset?>

    suspend fun getLivePlayingInfo(channel: IAsset): Flow<LiveInfo?>

    suspend fun getRecommendedList(channelsIds: List<String>): Flow<List<AbstractMediaElement>>

    /**
     * Map values may be null, but keys may not.
     */
    suspend fun registerEvent(params: Map<String,String?>): Flow<SimpleResponse>
}
