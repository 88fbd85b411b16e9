package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.vod.FilterVod

data class AssetResponse(
    @SerializedName("services") val channels: List<Channel>?,
    @SerializedName("items") val vodItems: List<VodItem>?
) {
    /**
     * Exactly one non-empty list is needed: two VOD items with null channels gives "VOD", but both
     * lists non-empty, or both null or empty, gives "none".
     */
    fun getType(): String {
        return when {
            channels.isNullOrEmpty() && !vodItems.isNullOrEmpty() -> "VOD"
            vodItems.isNullOrEmpty() && !channels.isNullOrEmpty() -> "LIVE"
            else -> "none"
        }
    }

    fun toDomain(): List<IAsset> {
        // The !! on each list below holds because getType only picks that branch when the list is
        // non-empty, and "none" yields an empty list. getType is called again for every asset, so
        // each one carries the same type string. A VOD id falls back from contentId to seriesId to
        // originalId.
        return when (getType()) {
            "VOD" -> vodItems!!.map { vodItem ->
                AssetVod(
                    vodItem.title,
                    "",
                    "",
                    "",
                    vodItem.contentId ?: vodItem.seriesId
                    ?: vodItem.originalId,
                    0,
                    AssetStatus.GUEST,
                    getType(),
                    "",
                    ImageResources(
                        posterVerticalImage = vodItem.posterImage?.imageUrl ?: "",
                        posterHorizontalImage = vodItem.posterImage?.imageUrl ?: "",
                        contentBannerImage = vodItem.attachments.filter { it.id == "long_banner" }
                            .map {
                                // Only the first attachment with the matching name is used. If its
                                // value is null the slot becomes "", even when a later attachment
                                // of that name has a value. Both VOD poster slots share
                                // posterImage.
                                it.value?.let { imageId ->
                                    ImageResolutionConstants.getImageUrl(
                                        imageId,
                                        1280,
                                        654
                                    )
                                }
                            }
                            .firstOrNull() ?: "",
                        fullscreenImage = vodItem.landscapeImage?.imageUrl ?: "",
                        adBannerImage = vodItem.attachments.filter { it.id == "player_banner" }
                            .map {
                                // The player banner is requested at 1920x1080, the same size the
                                // live branch uses for it.
                                it.value?.let { imageId ->
                                    ImageResolutionConstants.getImageUrl(
                                        imageId,
                                        1920,
                                        1080
                                    )
                                }
                            }
                            .firstOrNull() ?: "",
                        titleLogo = vodItem.attachments.filter { it.id == "title_logo" }.map {
                            // The title logo is requested with 0 and 0 as width and height, in
                            // both branches.
                            it.value?.let { imageId ->
                                ImageResolutionConstants.getImageUrl(
                                    imageId,
                                    0,
                                    0
                                )
                            }
                        }.firstOrNull() ?: ""
                    ),
                    VodInfo()
                )
            }

            "LIVE" -> channels!!.map { liveChannel ->
                AssetLive(
                    liveChannel.title ?: "",
                    liveChannel.url ?: "",
                    "",
                    "",
                    ImageResources(
                        posterVerticalImage = liveChannel.attachments?.filter { it.id == "VerticalImage" }
                            ?.map {
                                // Live attachments may be null as a whole, so each lookup is
                                // null-safe. It falls back to "" when the list is null, has no
                                // match, or the match has no value.
                                it.value?.let { imageId ->
                                    ImageResolutionConstants.getImageUrl(
                                        imageId,
                                        220,
                                        330
                                    )
                                }
                            }?.firstOrNull() ?: "",
                        posterHorizontalImage = liveChannel.attachments?.filter { it.id == "HorizontalImage" }
                            ?.map {
                                // Horizontal posters are requested at 580x300, vertical ones above
                                // at 220x330.
                                it.value?.let { imageId ->
                                    ImageResolutionConstants.getImageUrl(
                                        imageId,
                                        580,
                                        300
                                    )
                                }
                            }?.firstOrNull() ?: "",
                        contentBannerImage = liveChannel.attachments?.filter { it.id == "long_banner" }
                            ?.map {
                                it.value?.let { imageId ->
                                    ImageResolutionConstants.getImageUrl(
                                        imageId,
                                        1280,
                                        654
                                    )
                                }
                            }?.firstOrNull() ?: "",
                        fullscreenImage = liveChannel.attachments?.filter { it.id == "horizontal_background" }
                            ?.map {
                                // For live channels the fullscreen slot comes from the
                                // horizontal_background attachment, not from a direct image field
                                // as in VOD.
                                it.value?.let { imageId ->
                                    ImageResolutionConstants.getImageUrl(
                                        imageId,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull() ?: "",
                        adBannerImage = liveChannel.attachments?.filter { it.id == "player_banner" }
                            ?.map {
                                it.value?.let { imageId ->
                                    ImageResolutionConstants.getImageUrl(
                                        imageId,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull() ?: "",
                        titleLogo = liveChannel.attachments?.filter { it.id == "title_logo" }
                            ?.map {
                                // After the images, display_number defaults to 0. isPayPerView
                                // reads the first extrafield named PPV with parseBoolean, so
                                // "TRUE" gives true while "yes", a null value or no such field
                                // gives false.
                                it.value?.let { imageId ->
                                    ImageResolutionConstants.getImageUrl(
                                        imageId,
                                        0,
                                        0
                                    )
                                }
                            }?.firstOrNull() ?: ""
                    ),
                    liveChannel.externalChannelId,
                    emptyList(),
                    0,
                    AssetStatus.GUEST,
                    getType(),
                    "",
                    "",
                    1,
                    display_number = liveChannel.number ?: 0,
                    isPayPerView = liveChannel.extrafields
                        ?.filter { it.name == "PPV" }
                        ?.map { java.lang.Boolean.parseBoolean(it.value) }
                        ?.firstOrNull() ?: false
                )
            }

            else -> emptyList()
        }
    }

    fun toFilterVodDomain(): List<FilterVod> {
        return (vodItems!!.map {
            FilterVod(
               it.originalId,
               it.title,
               it.origin,
               it.type
            )
        })

    }
}
