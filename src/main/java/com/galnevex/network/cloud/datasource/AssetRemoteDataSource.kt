/*
 * Declares the remote contract for catalogue assets. It covers URI lists, series seasons and
 * episodes, preview, trailer and ad info, channels and live playback, favourites, ratings,
 * recommendations and event registration. Some methods suspend and return their value directly,
 * such as the URI lists, the unified lookups, registerEvent and getRecommendedList. Most wrap
 * their result in a Flow that callers must collect to get data. Results come as IAsset,
 * AbstractMediaElement, Program, LiveInfo or PaginableList, and the interface holds no state
 * between calls.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.AdvertisementTypes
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

interface AssetRemoteDataSource {

    suspend fun getWithListByUri(uri: String): PaginableList<IAsset>
    suspend fun getContinueWatchingByUri(uri: String): PaginableList<IAsset>
    suspend fun getExtraInfoOfSeries(id: String): Flow<IAsset>
    /**
     * Seasons and episodes both take a type string with the id and emit AbstractMediaElement
     * lists, while getSeasons and getAllSeasons emit IAsset lists.
     */
    suspend fun getSeasonsOfSeries(type: String, id: String): Flow<List<AbstractMediaElement>>
    suspend fun getEpisodesOfSeason(type: String, id: String): Flow<List<AbstractMediaElement>>

    suspend fun getPreviewInfo(id: String): Flow<IAsset>

    suspend fun getTrailerInfo(id: String): Flow<IAsset>

    suspend fun getChannels(): Flow<List<IAsset>>
    suspend fun getSeasons(type: String, id: String): Flow<List<IAsset>>
    suspend fun getAllSeasons(type: String, id: String): Flow<List<IAsset>>
    suspend fun getChannelsForPlayer(): Flow<List<IAsset>>
    suspend fun getChannelsSubscribed(token: String): Flow<List<ChannelReference>>
    /**
     * Takes the whole channel IAsset rather than an id, and emits one LiveInfo.
     */
    suspend fun getLivePlayingInfo(channel: IAsset): Flow<LiveInfo>

    /**
     * The first two URI variants share a signature and both return a Flow. getChannelsByUriFactory
     * returns the PaginableList directly.
     */
    suspend fun getChannelsByUri(param: String): Flow<PaginableList<IAsset>>
    suspend fun getChannelsByUriWithoutCache(param: String): Flow<PaginableList<IAsset>>
    suspend fun getChannelsByUriFactory(param: String): PaginableList<IAsset>

    suspend fun getFolderAssetsFromUnified(externalId: String): List<AbstractMediaElement>

    suspend fun getAssetsFromUnified(externalId: String): List<IAsset>

    /**
     * The event travels as a flat string-to-string map, and the SimpleResponse comes back directly
     * rather than in a Flow.
     */
    suspend fun registerEvent(params: Map<String, String>): SimpleResponse
    suspend fun getAdInfo(id: String, adType: AdvertisementTypes): Flow<IAsset>

    suspend fun getProfileFavoritesList(): Flow<List<ContentFavourite>>

    /**
     * Removing and adding favourites emit only Unit, so the Flow signals completion and carries no
     * data.
     */
    suspend fun removeFromFavourites(id: String): Flow<Unit>

    suspend fun addToFavourites(id: String): Flow<Unit>

    suspend fun getProfileRatingList(): Flow<List<ContentRating>>

    suspend fun getGlobalRating(id: String): Flow<Float>

    /**
     * Ratings are sent as Int, while getGlobalRating emits a Float.
     */
    suspend fun setRating(id: String, rating: Int): Flow<Unit>

    /**
     * Takes a list of channel ids and returns the media elements directly, not as a Flow.
     */
    suspend fun getRecommendedList(channelsIds: List<String>): List<AbstractMediaElement>
    suspend fun getLiveRecommendationList(programId:String): Flow<List<Program>>

    suspend fun getAssetByValue(type: String, id: String): Flow<List<IAsset>>
    /**
     * The Pair carries the id list first and a nullable PaginationRange second.
     */
    suspend fun getFolderContent(params: Pair<List<String>, PaginationRange?>) : List<AbstractMediaElement>
}
