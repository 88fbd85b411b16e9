package com.galnevex.network.db.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.settings.SettingNetwork
import com.galnevex.common.domain.settings.Settings

@Entity(tableName = "setting")
data class RSetting(
    @PrimaryKey var id: String,
    @Embedded val title: RLanguage,
    var name: String,
    var profile: Int,
    override val expiresIn: Long,
    var deeplinkUri: String,
    var resourceUri: String,
    var kids: Boolean,
) : Expirable(expiresIn) {
    @Ignore
    constructor() : this("", RLanguage("", "", "", "", ""), "", 0, 0L, "", "", true)

    fun toDomain() = Settings(
        id = id,
        title = title.toDomain(),
        name = name,
        profile = profile,
        sections = emptyList(),
        deeplinkUri = deeplinkUri,
        resourceUri = resourceUri,
        kids = kids
    )

    companion object {
        // This equals 1440 and is handed to DateUtils.getTimeToLiveToCurrentDate when a row is
        // built from network data.
        val TIME_TO_LIVE = 24L * 60L

        // Null id, deep link and resource URI become empty strings. The five title fields are
        // passed to RLanguage by position, so their order must match its constructor.
        fun SettingNetwork.toDBModel(): RSetting = RSetting(
            id = id ?: "",
            title = RLanguage(title.por, title.es, title.en, title.mn, title.ca),
            name = name,
            profile = profile,
            expiresIn = DateUtils.getTimeToLiveToCurrentDate(TIME_TO_LIVE),
            deeplinkUri = deepLinkUri ?: "",
            resourceUri = resourceUri ?: "",
            kids = kids,
        )
    }
}
