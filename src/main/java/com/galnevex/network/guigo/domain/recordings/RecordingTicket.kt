package com.galnevex.network.guigo.domain.recordings

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.network.guigo.domain.model.ExtendedProgram

data class RecordingTicket(
    val otfRecordingId: String?,
    val name: String?,
    val description: String?,
    val advisories: String?,
    val prLevel: String?,
    val status: Int?,
    val startDate: Long?,
    val endDate: Long?,
    val extendedProgram: ExtendedProgram?,
    val programExternalId: String?,
    val channelExternalId: String?
) {
    fun toDomain(): IAsset {
        // Attachment ids that hold the landscape and portrait images
        val landscapeImageIds = arrayOf("HorizontalImage")
        val portraitImageIds = arrayOf("VerticalImage")
        // Arguments are positional, so their order must match the AssetRecording constructor;
        // status is fixed to GUEST and the type string to "RECORDING".
        return AssetRecording(
            name.orEmpty(),
            description.orEmpty(),
            "",
            "",
            "",
            extendedProgram?.attachments?.find { it.id in landscapeImageIds }?.value?.let {
                // Only the first matching attachment is used, sized 580 by 300; a missing program,
                // attachment or value yields an empty string.
                ImageResolutionConstants.getImageUrl(it, 580, 300)
            } ?: "",
            extendedProgram?.attachments?.find { it.id in portraitImageIds }?.value?.let {
                // The portrait lookup works the same way, sized 220 by 330.
                ImageResolutionConstants.getImageUrl(it, 220, 330)
            } ?: "",
            otfRecordingId ?: "",
            AssetStatus.GUEST,
            "RECORDING",
            extendedProgram?.seriesId,
            startDate,
            endDate,
            "",
            getStatus(status ?: 0),
            programExternalId ?: "",
            currentEvent = Program(
                extendedProgram?.id ?: "",
                extendedProgram?.name ?: "",
                extendedProgram?.shortDescription ?: "",
                extendedProgram?.startDate ?: 0L,
                extendedProgram?.endDate ?: 0L,
                channelExternalId ?: "",
                ImageResources(
                    posterHorizontalImage = extendedProgram?.attachments?.find { it.id in landscapeImageIds }?.value?.let{
                        // Repeats the landscape lookup so the nested Program carries the same
                        // horizontal poster URL.
                        ImageResolutionConstants.getImageUrl(it, 580, 300)
                    } ?: ""
                )
            )
        )
    }
    /**
     * Codes 1 to 5 map in order from NEW to DELETED; any other value, including the 0 used for a
     * null status, gives NONE.
     */
    private fun getStatus(value: Int): RecordingType {
        return when (value) {
            1 -> RecordingType.NEW
            2 -> RecordingType.RECORDING
            3 -> RecordingType.RECORDED
            4 -> RecordingType.FAILED
            5 -> RecordingType.DELETED
            else -> RecordingType.NONE
        }
    }
}
