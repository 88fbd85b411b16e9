/*
 * Adapts the recording API to the RecordingRemoteDataSource contract by wrapping each implemented
 * call in a cold flow that emits exactly one value. The network request runs only when the
 * returned flow is collected, not when the suspend function is called. Failures become a fallback
 * value: an empty page list, a default Quota, or a SimpleResponse with false and the exception
 * message. Coroutine cancellation is rethrown so that collectors stop instead of receiving a
 * fallback. The injected RecordingApi is the only state.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.quota.Quota
import com.galnevex.common.domain.quota.QuotaUsage
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.RecordingRemoteDataSource
import com.galnevex.network.guigo.calls.RecordingApi
import com.galnevex.network.guigo.domain.subscriptions.VODResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import timber.log.Timber

class RecordingRemoteDataSourceImpl(
    private val recordingApi: RecordingApi
) : RecordingRemoteDataSource {

    // Errors are not propagated: every call emits a fallback value instead.
    override suspend fun getRecordingsByType(
        page: Int,
        type: RecordingType,
        seriesId: String?,
        limit: Int?
    ): Flow<PaginableList<IAsset>> = flow {
        // Everything in this try runs inside the flow builder, so a second collection sends a
        // second request.
        try {
            val response = recordingApi.getRecordingTicketList()

            // The call takes no type or series, so the list is narrowed here; NONE keeps every type.
            val responseList = response.response.map { it.toDomain() }
                .filter { (type == RecordingType.NONE || it.recordingTypeStatus == type) && (seriesId == null || it.serieIDAsset == seriesId) }

            // Example: with type NONE and seriesId null every ticket is kept; with a specific type
            // and seriesId "s1", only tickets matching both stay.
            val list = PaginableList.toPaginableList(responseList, false)
            emit(list)
        } catch (error: HttpException) {
            // HttpException is caught before the general Exception so that HTTP status failures
            // are logged separately. Both paths emit the same empty list.
            Timber.e("HttpException ${error.message()}")
            val list = PaginableList.toPaginableList(emptyList<IAsset>(), false)
            emit(list)
        } catch (error: Exception) {
            // CancellationException is itself an Exception, so without this rethrow the catch-all
            // would swallow cancellation and emit into a cancelled collector.
            if (error is CancellationException) throw error
            Timber.e("Exception $error")
            val list = PaginableList.toPaginableList(emptyList<IAsset>(), false)
            emit(list)
        }
    }

    override suspend fun getRecordingById(id: String): Flow<IAsset> = flow {

    }

    override suspend fun programRecordingEvent(programmeId: String) {

    }

    override suspend fun programRecordingSeries(seriesId: String, programmeId: String) {
    }


    override suspend fun cancelRecordingEvent(content: String) {

    }

    override suspend fun cancelRecordingSeries(serieId: String) {

    }

    override suspend fun lockEvent(programeeId: String, lock: Boolean) {

    }

    override suspend fun getQuota(): Flow<Quota> = flow {

        try {
            val response = recordingApi.getQuota()
            // The fully qualified name is needed because the domain Quota import takes the short
            // name. If the payload has another type, the ClassCastException reaches the generic
            // catch and the default Quota is emitted.
            val quota = response.response as com.galnevex.network.guigo.domain.recordings.Quota
            emit(quota.toDomain())
        } catch (error: HttpException) {
            Timber.e("getQuota HttpException error: ${error.message}")
            // The fallback is a Quota built from a default QuotaUsage, so collectors always get a
            // value and never an empty flow.
            emit(Quota(QuotaUsage()))
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Timber.e("getQuota Exception error: ${error.message}")
            emit(Quota(QuotaUsage()))
        }

    }

    override suspend fun getSeries(): Flow<PaginableList<IAsset>> = flow {


    }

    override suspend fun deleteAllPrograms() {

    }

    override suspend fun deleteSerieDeleteContent(seriesId: String) {

    }

    override suspend fun programRecordingEventWithSimpleResponse(programId: String): Flow<SimpleResponse> =
        flow {
            try {
                val response = recordingApi.orderRecording(programId)

                // A payload that is not a VODResult throws here and ends in the generic catch,
                // which emits SimpleResponse(false, message).
                val result = response.response as VODResult
                val res = SimpleResponse(result.isSuccessfully, result.message)
                emit(res)


            } catch (e: HttpException) {
                // The message property is used here, while getQuota's HTTP branch logs message()
                // instead.
                emit(SimpleResponse(false, e.message))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emit(SimpleResponse(false, e.message))
            }
        }

    override suspend fun cancelRecordingEventWithSimpleResponse(recordingId: String): Flow<SimpleResponse> =
        flow {
            try {
                // This follows the same one-value pattern as ordering a recording, with
                // recordingId passed to deleteRecording unchanged.
                val response = recordingApi.deleteRecording(recordingId)
                val result = response.response as VODResult
                val res = SimpleResponse(result.isSuccessfully, result.message)
                emit(res)

            } catch (e: HttpException) {
                emit(SimpleResponse(false, e.message))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emit(SimpleResponse(false, e.message))
            }
        }

    override suspend fun setRecordingPosition(
        recordingId: String,
        position: Int
    ): Flow<SimpleResponse> = flow {

        try {
            // The position is forwarded as the given Int without range checks, and the server's
            // VODResult decides success.
            val response = recordingApi.markRecordingPosition(recordingId, position)

            val result = response.response as VODResult
            val res = SimpleResponse(result.isSuccessfully, result.message)
            emit(res)


        } catch (e: HttpException) {
            emit(SimpleResponse(false, e.message))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emit(SimpleResponse(false, e.message))
        }


    }


}
