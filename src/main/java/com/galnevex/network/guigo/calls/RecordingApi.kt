/*
 * Manages recordings through suspend GET calls: listing tickets, ordering a recording of a
 * program, saving a position, deleting a recording and reading the quota. Each returns a
 * BaseAbstractResponse and throws on a non-success status.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.BaseAbstractResponse
import com.galnevex.network.guigo.domain.recordings.Quota
import com.galnevex.network.guigo.domain.recordings.RecordingTicket
import com.galnevex.network.guigo.domain.subscriptions.VODResult
import retrofit2.http.GET
import retrofit2.http.Query

interface RecordingApi {

    /**
     * The list is requested in desc order unless the caller passes another value.
     */
    @GET("RTEFacade/GetRecordingTicketList")
    suspend fun getRecordingTicketList(@Query("order") order: String="desc"): BaseAbstractResponse<List<RecordingTicket>>

    @GET("RTEFacade/OrderRecording")
    suspend fun orderRecording(@Query("program_id") programId: String): BaseAbstractResponse<VODResult?>


    /**
     * A null recordingId leaves otf_recording_id out of the query, so only position is sent.
     */
    @GET("RTEFacade/MarkRecordingPosition")
    suspend fun markRecordingPosition(@Query("otf_recording_id") recordingId: String?,
                                      @Query("position") position: Int): BaseAbstractResponse<VODResult?>

    @GET("RTEFacade/DeleteRecording")
    suspend fun deleteRecording(@Query("otf_recording_id") recordingId: String): BaseAbstractResponse<VODResult?>

    @GET("RTEFacade/GetNPVRQuotaStatus")
    suspend fun getQuota(): BaseAbstractResponse<Quota>


}
