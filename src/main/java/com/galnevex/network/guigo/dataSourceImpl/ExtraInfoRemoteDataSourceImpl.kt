/*
 * Loads channel, VOD, program and folder details from the channel and subscription APIs and maps
 * them to domain assets, mostly as flows that emit once. getChannel combines the aggregated video
 * info with the VOD content through the reflective mergeFields, and the VOD content's non-empty
 * values take priority. getExternalProgram resolves an extended program and reads a pay-per-view
 * event id from the matching schedule entry. It then loads that service plan to fill in the
 * purchase timestamps, and returns null on any failure. getExtendedProgram attaches a live program
 * to an asset and falls back to emitting the asset unchanged.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.channel.TimestampResources
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.cloud.datasource.ExtraInfoDataSource
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.exceptions.ApiException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

import java.util.concurrent.TimeUnit

import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible

/**
 * Name of the schedule extra field that carries a pay-per-view event id.
 */
private const val PAY_PER_VIEW_EVENT_ID = "PPVEventId"

internal class ExtraInfoRemoteDataSourceImpl(
    private val channelsApi: ChannelsApi,
    private val subscriptionsApi: SubscriptionsApi,
    private val client: Client,
    private val preferenceService: PreferenceService,
    private val provideLocale: ProvideLocale
) : ExtraInfoDataSource {

    /**
     * Loads the aggregated asset and, when the VOD content can be loaded too,
     * merges both into a single asset.
     */
    override suspend fun getChannel(externalId: String): Flow<IAsset> = flow {

        // This call sits outside the try, so its failure reaches the collector; only the VOD
        // content step below may fail quietly.
        var asset: IAsset = channelsApi.getAggregatedVideoInfo(externalId, provideLocale.getLanguageISO()).response.toDomain(client)

        try {
            val extendedAsset: IAsset =
                channelsApi.getVodContent(externalId, provideLocale.getLanguageISO()).response.toDomain(client)

            if (asset is AssetVod && extendedAsset is AssetVod) {

                // Images from the VOD content are preferred, and the aggregated asset's images
                // fill any empty fields.
                val imageResources = mergeFields<ImageResources>(extendedAsset.imageResources, asset.images)

                // The preview flag comes from the aggregated asset, and null is treated as false.
                val vod = extendedAsset.copy(
                    vodInfo = extendedAsset.vodInfo.copy(hasPreview = asset.hasPreview ?: false)
                )

                // mergeFields chooses nested objects as whole values when they are non-null.
                // Because of that, imageResources and vodInfo are reassigned below with their own
                // field-by-field merges.
                val mergedAsset = mergeFields<AssetVod>(vod, asset)
                // asset refers to the merged object from here on, so the mutations below appear in
                // the emitted value.
                asset = mergedAsset

                mergedAsset.imageResources = imageResources
                mergedAsset.vodInfo = (
                    mergeFields<VodInfo>(
                        extendedAsset.vodInfo.copy(hasPreview = mergedAsset.hasPreview ?: false),
                        mergedAsset.vodInfo
                    )
                )
            }
        } catch (ex: Exception) {
            // On failure the emitted asset is the aggregated one. If the failure happens after the
            // reassignment above, it is the partly merged asset instead.
            Timber.w("GetVideoAsset fails with asset $externalId caused by ${ex.localizedMessage}")
        }

        emit(asset)
    }

    override suspend fun getVideoInfo(externalVideoId: String): Flow<IAsset> = flow {
        val asset = channelsApi.getVideo(externalVideoId)
            .response.toDomain(client)

        // The VOD type is overwritten in place before the asset is emitted.
        if (asset is AssetVod) asset.vodInfo.type = "VodGift"

        emit(asset)
    }

    override suspend fun getExtendedVideos(externalVideoIds: List<String>): Flow<List<IAsset>> = flow {
        // All ids go in one request, joined with ";": ["a", "b"] becomes "a;b".
        val extendedAssets = channelsApi.getVideoList(externalVideoIds.joinToString(";"))
            .response.map { it.toDomain(client) }
        emit(extendedAssets)
    }

    override suspend fun getProgram(externalProgramId: String?, channelId: String?, channelPPV: Boolean): Flow<IAsset> =
        flow {
            var ex
                    = channelsApi.getExtendedProgram(channelId, externalProgramId)
            // When the first lookup is rejected with INVALID_PARAMETER_VALUE, the id is retried as
            // the third argument with a null second argument.
            if (ex
                    .response.code?.isNotEmpty() == true && ex
                    .response.code == "INVALID_PARAMETER_VALUE"
            ) {
                ex =
                        channelsApi.getExtendedProgram(channelId, null, externalProgramId)
            }

            val program = ex
                    .response.toDomainIAsset(channelId.orEmpty(), preferenceService)
            // For non-PPV channels the program must be an AssetVod, or the cast throws to the
            // collector. It is then marked LOGGED_NOT_ALLOWED and its internalId is cleared.
            if (!channelPPV) {
                val vod = program as AssetVod
                vod.assetStatus = AssetStatus.LOGGED_NOT_ALLOWED
                vod.vodInfo.internalId = ""
            }
            emit(program)
        }

    override suspend fun getExternalProgram(externalProgramId: String?, channelId: String?, channelPPV: Boolean): Program? {

        return try {
            val response =
                if (externalProgramId?.toIntOrNull() == null) {
                    this.channelsApi.getExtendedProgram(channelId, null, externalProgramId)
                }
                else {
                    this.channelsApi.getExtendedProgram(channelId, externalProgramId)
                }

            val extendedProgram = response.response

            var domain = extendedProgram
                .toDomainProgram(
                    channelId.orEmpty(),
                    preferenceService,
                    channelPPV,
                    client
                )

            // ANDORRA_TELECOM looks up schedules by "referenceProgramId;channelId". Other clients
            // look them up by the program's start/end window on the channel.
            var programs2Get = when (client) {
                Client.ANDORRA_TELECOM -> this.channelsApi.getSchedulesWithExtProgramChannelIds("${domain.referenceProgramId};$channelId")
                else ->  this.channelsApi
                    .getSchedules(
                        extendedProgram.startDate,
                        extendedProgram.endDate,
                        channelId.orEmpty()
                    )
            }.response

            // The schedule entry is matched by reference id or id. If there is no entry or no
            // field, the result is an empty string, which is still passed to getServicePlan.
            var ppvEventID = programs2Get.find { p -> p.referenceProgramId == externalProgramId || p.id == externalProgramId }?.extrafields?.find { e ->  e.name == "PPVEventId"}?.value?: ""

            val subscriptionInfo: AbstractMediaElement = subscriptionsApi.getServicePlan(ppvEventID).response.toDomain()

            // apply returns domain itself, which becomes the value of the try expression.
            domain.apply {
                // Converts seconds to milliseconds: 3600 becomes 3_600_000.
                start = TimeUnit.SECONDS.toMillis(this.start)
                end = TimeUnit.SECONDS.toMillis(this.end)
                // start and end are already in milliseconds here
                timestampResources = TimestampResources(
                    eventStartDate = this.start,
                    eventEndDate = this.end,
                    eventActivationDate = subscriptionInfo.timestampResources?.eventActivationDate ?: 0,
                    eventEndPurchaseDate = subscriptionInfo.timestampResources?.eventEndPurchaseDate ?: 0
                )
            }
        }
        catch (ex: Exception){
            // Any failure, including the service plan lookup, makes the result null instead of
            // being thrown.
            null
        }
    }

    override suspend fun getFolder(firstCategoryExternalId: String, externalId: String): Flow<IAsset> =
        flow {
            // The page is requested with the trimmed id, but cards are matched against the id as
            // given.
            var page
                    = channelsApi.getPage(firstCategoryExternalId.trim())
            val cards = channelsApi.getVideoCardList()
                .response

            // first() throws if a card has no categories. When no card matches, null is passed to
            // the mapping.
            val card = cards.firstOrNull { card ->
                card.categoriesExternalIds.first() == firstCategoryExternalId
                        && card.externalId == externalId
            }

            val folder = page
                .response.toDomainIAsset(card)
            emit(folder)
        }

    override suspend fun getExtendedProgram(asset : IAsset): Flow<IAsset> = flow {
        // Without a program there is nothing to extend, so the asset is emitted and no request is
        // made.
        if (asset.program == null){
            emit(asset)
        } else {
            try {
                val extProgram = channelsApi.getExtendedProgram(asset.program?.referenceProgramId ?: "")
                        .response
                // A FAILURE status is turned into an exception so that the catch below logs it and
                // emits the original asset.
                if (extProgram.status == "FAILURE") {
                    throw ApiException(extProgram.code?: "", extProgram.message ?: "")
                }
                // The program is mapped with the flag false and marked LIVE before being attached
                // to the asset.
                val extAsset =  extProgram.toDomain(asset.idAsset, preferenceService, false, client ).apply { programType = ProgramType.LIVE}
                asset.setProgram(extAsset)
                emit(asset)
            } catch (e: Exception) {
                Timber.e(e.stackTraceToString())
                emit(asset)
            }
        }
    }


    /**
     * Builds a new [T] through its primary constructor, taking each property from [preferred]
     * unless it is an empty string, a non-positive number, an empty collection or null,
     * in which case the value of [fallback] is used.
     */
    private inline fun <reified T : Any> mergeFields(preferred: T, fallback: T): T {
        val propertiesByName = T::class.declaredMemberProperties.associateBy { it.name }
        val primaryConstructor = T::class.primaryConstructor!!
        val args = primaryConstructor.parameters.associateWith { parameter ->
            val property = propertiesByName[parameter.name]!!
            // Makes private properties readable through reflection.
            property.isAccessible = true
            try {
                when (val value = property.get(preferred)) {
                    is String -> if (value.isEmpty()) property.get(fallback) else property.get(preferred)
                    is Number -> if (value.toInt() <= 0) property.get(fallback) else property.get(preferred)
                    is Collection<*>  -> if (value.toList().isEmpty()) property.get(fallback) else property.get(preferred)
                    else -> property.get(preferred) ?: property.get(fallback)
                }
            } catch (ex : Exception){
                // If a read fails in the checks above, the property is read again with only a null
                // check.
                property.get(preferred) ?: property.get(fallback)
            }
        }
        // callBy receives a value for every parameter, so constructor defaults are never used.
        return primaryConstructor.callBy(args)
    }
}
