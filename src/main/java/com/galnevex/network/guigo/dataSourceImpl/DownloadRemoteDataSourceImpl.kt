/*
 * Fetches a downloadable VOD asset and its download details from the remote APIs, and returns each
 * as a cold Flow. getVideoDownloadAsset maps the VOD content to an AssetVod; on any exception it
 * logs a warning and completes without emitting. getVideoDownloadInfo first checks the purchases
 * for the asset, filtered by parental level on kids profiles. Only when matching purchases remain
 * and every one is active does it request download info, using the first purchase's video id and
 * the device identifiers.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.download.DownloadInfo
import com.galnevex.network.cloud.datasource.DownloadRemoteDataSource
import com.galnevex.network.guigo.calls.DownloadsApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.VideoDownloadInfoResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class DownloadRemoteDataSourceImpl(
    private val downloadsApi: DownloadsApi,
    private val subscriptionsApi: SubscriptionsApi,
    private val preferenceService: PreferenceService,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val client: Client
) : DownloadRemoteDataSource {
    override suspend fun getVideoDownloadAsset(id: String): Flow<AssetVod> = flow {
        try {
            val response = downloadsApi.getVodContent(id)
            // If the mapped asset is not an AssetVod, the cast throws; the catch below logs it and
            // the flow ends with no value.
            emit(response.response.toDomain(client) as AssetVod)
        } catch (e: Exception) {
            Timber.w("GetVideoAsset fails with asset $id caused by ${e.localizedMessage}")
        }
    }

    override suspend fun getVideoDownloadInfo(param: String): Flow<DownloadInfo> = flow {
        val purchased = subscriptionsApi.getPurchasedTVODAndPackages()
            .response.filter {
                it.assetExternalId == param
            }.toMutableList()
        // On kids profiles, purchases rated above the parental level are dropped: with level 12,
        // prLevel 7 and 12 are kept and 16 is removed.
        if (preferenceService.getIsKidsProfile()) {
            purchased.retainAll { it.prLevel <= preferenceService.getParentalLevel() }
        }

        // all() is true for an empty list, so the isNotEmpty check is what stops an empty list
        // from passing. When this condition fails, the flow completes without emitting.
        if (purchased.isNotEmpty() && purchased.all { it.status == "active" }) {
            val firstOrNull = purchased.firstOrNull()
            val videoId = firstOrNull?.videoId.orEmpty()

            val request = downloadsApi.getVideoDownloadInfo(
                videoId = videoId,
                modelExternalId = clientConfigurationProvider.deviceType,
                serialNumber = clientConfigurationProvider.secureId
            )
            // The call runs synchronously inside the flow body rather than suspending.
            val response = request.execute()

            if (response.isSuccessful) {
                val result: VideoDownloadInfoResponse? = response.body()
                // A null body emits nothing; externalId is replaced with the requested id.
                result?.response?.toDomain()?.copy(
                    externalId = param
                )?.let {
                    emit(it)
                }
            } else {
                // Unlike getVideoDownloadAsset, this failure is not caught here and reaches the
                // collector.
                throw Exception("NetworkCall error")
            }
        }
    }
}
