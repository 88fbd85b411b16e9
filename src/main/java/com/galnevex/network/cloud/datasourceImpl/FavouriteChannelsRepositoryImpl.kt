/*
 * Passes favourite-channel calls straight to the remote data source: marking favourites within a
 * given list of live channels, reading the saved favourites and sending an updated favourites
 * string.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.network.cloud.datasource.FavouriteChannelsDataSource
import com.galnevex.network.cloud.repository.FavouriteChannelsRepository

class FavouriteChannelsRepositoryImpl(private val remote : FavouriteChannelsDataSource ): FavouriteChannelsRepository {

    override suspend fun getChannels(params: List<AssetLive>) = remote.addFavouritesToChannelList(params)

    override suspend fun getFavouriteChannels() = remote.obtainFavouriteChannelList()

    override suspend fun updateFavouriteList(params: String) = remote.updateFavouriteChannelList(params)

}
