package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.section.LanguageVariant
import com.galnevex.common.domain.section.Section as SharedSection

/**
 * Data class que representa la sección de resultados
 */
data class Section(
        @SerializedName("items")
        var items: List<SectionItem>,
        @SerializedName("title")
        var title: LanguageVariants?,
        @SerializedName("filter")
        var filter: FilterResponse,
        @SerializedName("uri")
        var uri: String?,
        @SerializedName("kids")
        var kids: Boolean? = true,
        @SerializedName("aosp")
        var aosp: Boolean?
) : BaseResponse() {

    /**
     * Missing name becomes an empty string, and a missing title becomes a LanguageVariant with
     * five blank fields. Unlike SectionItem, kids and aosp pass through as they are, so null stays
     * null here.
     */
    fun toDomain(): SharedSection = SharedSection(
            id = id,
            type = type,
            name = name ?: "",
            items = items.map { it.toDomain() },
            title = title?.toDomain() ?: LanguageVariant("","","", "", ""),
            filter = filter?.toDomain(),
            uri = uri,
            kidsAllowed = kids,
            aosp = aosp
    )
}
