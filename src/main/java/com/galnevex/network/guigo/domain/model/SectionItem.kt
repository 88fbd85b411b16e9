package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.cms.ActionResponse
import com.galnevex.common.domain.extensions.notBlackOrNull
import com.galnevex.common.domain.section.SectionItem as SharedSectionItem

/**
 * Data class que representa el item de una sección de resultados
 */
data class SectionItem(
        @SerializedName("title")
        val title: LanguageVariants?,
        @SerializedName("actions")
        val actions: List<ActionResponse>? = null,
        @SerializedName("uri")
        val uri: String? = null,
        @SerializedName("resources")
        val resources: List<ResourceResponse>? = null,
        @SerializedName("resources_mobile")
        val resources_mobile: List<ResourceResponse>? = null,
        @SerializedName("resources_smarttv")
        val resources_smarttv: List<ResourceResponse>? = null,
        @SerializedName("items")
        val items: List<SectionItem>? = null,
        @SerializedName("filter")
        val filter: FilterResponse?,
        @SerializedName("value")
        var value: List<String>? = null,
        @SerializedName("deeplink")
        var deeplink: DeepLinkItem? = null,
        @SerializedName("cache")
        val cache: Boolean? = false,
        @SerializedName("kids")
        var kids: Boolean? = true,
        @SerializedName("aosp")
        val aosp: Boolean? = false
) : BaseResponse() {

    /**
     * The uri comes from uri when notBlackOrNull gives a non-null value, otherwise from
     * deeplink.android.uri. Null flags get defaults: cache false, kids true, aosp false. Null
     * resources and value become empty lists, but null items stay null.
     */
    fun toDomain(): SharedSectionItem = SharedSectionItem(
            id = id,
            type = type,
            name = name ?: "",
            title = title?.toDomain(),
            uri = uri.notBlackOrNull() ?: deeplink?.android?.uri,
            items = items?.map { it.toDomain() },
            resources = resources?.map { it.toDomain() } ?: listOf(),
            filter = filter?.toDomain(),
            value = value ?: listOf(),
            cache = cache ?: false,
            kidsAllowed = kids ?: true,
            aosp = aosp ?: false
    )

    /**
     * resources_mobile is filtered to entries whose type equals the SKIN preference. If any
     * remain, only those are mapped. If the list is null or nothing matches, the generic resources
     * are used instead, or an empty list when those are null too. Example: mobile entries of types
     * A and B with skin B give only the B entries. The preference is read once per entry inside
     * the filter.
     */
    fun toDomainMobile(preferenceService: PreferenceService): SharedSectionItem = SharedSectionItem(
            id = id,
            type = type,
            name = name ?: "",
            title = title?.toDomain(),
            uri = uri.notBlackOrNull() ?: deeplink?.android?.uri,
            items = items?.map { it.toDomain() },
            resources = resources_mobile?.filter { it.type == preferenceService.getPreference(PreferenceService.SKIN) }?.takeIf { it.isNotEmpty() }?.map { it.toDomain() }
                    ?: resources?.map { it.toDomain() } ?: listOf(),
            value = value ?: listOf(),
            filter = filter?.toDomain(),
            cache = cache ?: false,
            kidsAllowed = kids ?: true,
            aosp = aosp ?: false
    )

    fun toDomainTv(preferenceService: PreferenceService): SharedSectionItem = SharedSectionItem(
            id = id,
            type = type,
            name = name ?: "",
            title = title?.toDomain(),
            uri = uri.notBlackOrNull() ?: deeplink?.android?.uri,
            items = items?.map { it.toDomain() },
            resources = resources_smarttv?.filter { it.type == preferenceService.getPreference(PreferenceService.SKIN) }?.takeIf { it.isNotEmpty() }?.map { it.toDomain() }
                    ?: resources?.map { it.toDomain() } ?: listOf(),
            value = value ?: listOf(),
            filter = filter?.toDomain(),
            cache = cache ?: false,
            kidsAllowed = kids ?: true,
            aosp = aosp ?: false
    )
}
