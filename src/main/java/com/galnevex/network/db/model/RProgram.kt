package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.images.ImageResources.Companion.toImageResources

/**
 * One row per program, keyed by id. startDate, endDate, prLevel, isnPvr, categories and actors
 * have defaults, so a row can be built without them.
 */
@Entity(tableName = "program")
data class RProgram(
    @PrimaryKey var id: String,
    var title: String,
    var shortDescription: String,
    var startDate: Long = 0,
    var endDate: Long = 0,
    var channelId: String,
    var imageResources: List<String>,
    var showCatchUp: Boolean,
    var showStartOver: Boolean,
    var reference: String,
    var year: Int,
    var prLevel: Int = 0,
    var isnPvr: Boolean = false,
    var categories: List<String> = listOf(),
    var actors: List<String> = listOf(),
    var seriesRef: String? = null,
    var ppvId: String? = null,
    var referenceProgramId: String,
    var promotionType: String? = null,
    var promotionLink: String? = null,
    var prName: String? = ""
) {
    /**
     * The mapper lives in the companion object as an extension on Program, so callers convert with
     * program.toDBModel() after importing it.
     */
    companion object {
        /**
         * Null fallbacks: prLevel becomes 0, actors becomes an empty list, and promotionType and
         * promotionLink become empty strings. start and end are stored as given, with no scaling.
         * isCatchupEnabled and isStartOverEnabled are stored in showCatchUp and showStartOver.
         */
        fun Program.toDBModel() =
            RProgram(
                id = id,
                title = title,
                shortDescription = shortDescription,
                startDate = start,
                endDate = end,
                channelId = channelId,
                imageResources = imageResources.joinAsList(),
                showCatchUp = isCatchupEnabled,
                showStartOver = isStartOverEnabled,
                reference = reference,
                year = year,
                prLevel = prLevel ?: 0,
                isnPvr = isnPvr,
                categories = categories,
                actors = actors ?: listOf(),
                seriesRef = seriesRef,
                ppvId = ppvId,
                referenceProgramId = referenceProgramId,
                promotionType = promotionType ?: "",
                promotionLink = promotionLink ?: "",
                prName = prName
            )
    }

    /**
     * Stored dates are multiplied by 1000, so a startDate of 1700 gives start 1700000. Every
     * program read back is typed PAST.
     */
    fun toDomain(): Program {
        // A null promotionType or promotionLink becomes an empty string. prName is passed through
        // and may be null.
        return Program(
            id = id,
            title = title,
            shortDescription = shortDescription,
            start = startDate * 1000,
            end = endDate * 1000,
            channelId = channelId,
            imageResources = imageResources.toImageResources(),
            prLevel = prLevel,
            programType = ProgramType.PAST,
            canShowCatchUp = showCatchUp,
            canStartOver = showStartOver,
            reference = reference,
            isnPvr = isnPvr,
            year = year,
            categories = categories,
            actors = actors,
            seriesRef = seriesRef,
            ppvId = ppvId,
            referenceProgramId = referenceProgramId,
            promotionType = promotionType ?: "",
            promotionLink = promotionLink ?: "",
            prName = prName
        )
    }
}
