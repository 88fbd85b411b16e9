package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.search.SearchGenre
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class SearchItemClient(
    @SerializedName("availabilities") val availabilities: List<Availability>?,
    @SerializedName("name") val name: String? = null,
    @SerializedName("channelName") val channel: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("broadcastStartTime") var start: String? = null,
    @SerializedName("broadcastEndTime") var end: String? = null,
    @SerializedName("entityType") val entityType: String? = null,
    @SerializedName("externalChannelId") val externalChannelId: String? = null,
    @SerializedName("externalId") val externalId: String? = null,
    @SerializedName("prLevel") val prLevel: Int,
    @SerializedName("year") val year: Int,
    @SerializedName("images") val images: List<Extrafield>?,
    @SerializedName("parentImages") val seasonImages: List<Extrafield>?,
    @SerializedName("contentType") val contentType: String?,
    @SerializedName("seriesExternalId") val seriesExternalId: String?
) : KoinComponent {

    fun toDomain(): AssetLive {
        // inject returns a lazy holder, and the provider is resolved on the first access to value,
        // in the id choice below.
        val clientConfigurationProvider = inject<ClientConfigurationProvider>()
        // The same URL fills four slots, and the third is left empty. A missing imageUrl still
        // yields the base URL plus the images path, not an empty string.
        val imageResources = ImageResources(
            parseImageUrl(imageUrl ?: ""),
            parseImageUrl(imageUrl ?: ""),
            "",
            parseImageUrl(imageUrl ?: ""),
            parseImageUrl(imageUrl ?: "")
        )
        // With the flag set, the live asset id comes from externalChannelId, otherwise from
        // externalId; a null choice becomes "" at construction.
        val assetId = if (clientConfigurationProvider.value.hasExternalChannelId()) {
            externalChannelId
        } else {
            externalId
        }
        // A Program entry is built only when contentType is exactly "program". Its id comes from
        // the first availability, and missing times become 0.
        val programList: List<Program> = if (contentType == "program") {
            listOf(
                Program(
                    id = parseProgramExternalId(availabilities?.getOrNull(0)?.externalId),
                    title = name ?: "",
                    "",
                    start = start?.toLong() ?: 0L,
                    end = end?.toLong() ?: 0L,
                    channelId = externalChannelId ?: "",
                    imageResources = ImageResources()
                )
            )
        } else {
            emptyList()
        }
        // prLevel goes to definePRLevel as text, for example 12 becomes "12", and the asset is
        // always marked GUEST and "LIVE".
        return AssetLive(
            title = name ?: "",
            url = "",
            trailerId = "",
            previewId = "",
            imageResources = imageResources,
            id = assetId ?: "",
            events = programList,
            prLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(prLevel.toString()).value,
            assetStatus = AssetStatus.GUEST,
            typeAsset = "LIVE",
            "",
            "",
            1,
            entityType = entityType ?: ""
        )
    }

    /**
     * Parses the provided String to detect and extract the program's externalId.
     * If the String contains the pattern "external_id=", it extracts all content
     * coming after the external_id.
     * If not, the String provided is returned as is.
     *
     * @param externalId the String to be parsed
     * @return the extracted Program externalId, or the original String if no pattern is found
     */
    private fun parseProgramExternalId(externalId: String?): String {
        val externalIdIdentifier = "external_id="

        return when {
            // For "abc?external_id=123" the substring starts at the first "external_id=", and
            // stripping that prefix leaves "123". Any text before the marker is dropped.
            externalId?.contains(externalIdIdentifier) == true -> {
                externalId
                    .substring(externalId.indexOf(externalIdIdentifier))
                    .removePrefix(externalIdIdentifier)
            }
            // Input without the marker is returned unchanged, and null gives "".
            externalId != null -> externalId
            else -> ""
        }
    }


    /**
     * For "series" or "season", assetExternalId takes seriesExternalId, while id still uses
     * externalId. Any unknown contentType falls back to subtype "VOD".
     */
    fun toAssetVod(): AssetVod = AssetVod(
        title = name ?: "",
        url = "",
        trailerId = "",
        previewId = "",
        id = externalId ?: "",
        prLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(prLevel.toString()).value,
        AssetStatus.GUEST,
        typeAsset = "VOD",
        subtype = when (contentType) {
            "episode" -> "EPISODE"
            "season", "series" -> "season"
            else -> "VOD"
        },
        imageResources = ImageResources(
            posterVerticalImage = parseImages("VerticalImage"),
            posterHorizontalImage = parseImages("HorizontalImage"),
            contentBannerImage = parseImages("long_banner"),
            fullscreenImage = parseImages("horizontal_background"),
            adBannerImage = parseImages("player_banner"),
            titleLogo = parseImages("title_logo")
        ),
        vodInfo = VodInfo(year = year),
        assetExternalId =  when(contentType) {
            "series", "season" -> seriesExternalId
            else -> externalId
        } ?: "",
        entityType = entityType ?: "",
    )

    /**
     * Each null field becomes "", so a genre can carry empty name, id and type.
     */
    fun toGenre() = SearchGenre(name ?: "", externalId ?: "", entityType ?: "")


    /**
     * Prefixes the image url with the base url and the images path.
     */
    private fun parseImageUrl(url: String): String {
        // The three parts are joined with no separator added between them, so any slash must
        // already be in baseUrl or url.
        return "%s%s%s".format(
            ConfigurationProviderInstance.configurationProvider.baseUrl,
            "RTEFacade/images",
            url
        )
    }

    private fun parseImageUrl(width: Int, height: Int, url: String): String {
        // Appends width and height as query parameters. The only caller passes 1920 by 1080 for
        // "long_banner".
        return "%s%s%s?width=%s&height=%s".format(
            ConfigurationProviderInstance.configurationProvider.baseUrl,
            "RTEFacade/images",
            url,
            width,
            height
        )
    }

    private fun parseImages(value: String): String {
        val clientConfigurationProvider = inject<ClientConfigurationProvider>()
        // Parent images are used only when the flag is set and the item is a "season". Series and
        // episodes use their own images.
        val imagesList =
            if (clientConfigurationProvider.value.hasSearchVod() && contentType == "season") {
                seasonImages
            } else {
                images
            }
        // Matching is by substring, so the first entry whose name contains the key wins. Its name
        // text, not a separate field, carries the URL.
        val imageText =
            imagesList?.filter { item -> item.name?.contains(value) == true }
                ?.map { item -> item.name }?.getOrNull(0)
        var imageUrl: String = ""
        // A name with no space yields "", even when it contains "url=". For "url=/p.jpg
        // VerticalImage" the first token becomes the path "/p.jpg".
        if (imageText?.contains(" ") == true) {
            val imageFiltered = imageText.split(" ")
            if (imageFiltered.isNotEmpty()) {
                // Only the first space-separated token is checked, so a "url=" placed later in the
                // name is ignored.
                if (imageFiltered[0].contains("url=")) {
                    val url = imageFiltered[0].replace("url=", "")

                    imageUrl = when (value) {
                        "long_banner" -> parseImageUrl(1920, 1080, url)
                        else -> parseImageUrl(url)
                    }
                }

            }
        }

        // Stays "" when no entry matches or no URL token is found, and that empty value is placed
        // in the ImageResources slot.
        return imageUrl
    }
}
