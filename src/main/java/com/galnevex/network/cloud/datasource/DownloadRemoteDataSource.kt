/*
 * Declares lookups for download details and for the downloadable VOD asset by id. The asset flow
 * may emit null.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.download.DownloadInfo
import kotlinx.coroutines.flow.Flow

interface DownloadRemoteDataSource {
    suspend fun getVideoDownloadInfo(param: String): Flow<DownloadInfo>
    suspend fun getVideoDownloadAsset(id: String): Flow<AssetVod?>
}
