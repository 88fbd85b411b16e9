package com.galnevex.network.guigo.domain.asset

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.home.menu.ChannelData
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResourceType.AD_BANNER
import com.galnevex.common.domain.images.ImageResourceType.CHANNEL_BANNER
import com.galnevex.common.domain.images.ImageResourceType.CHANNEL_IMAGE
import com.galnevex.common.domain.images.ImageResourceType.CHANNEL_LOGO
import com.galnevex.common.domain.images.ImageResourceType.CONTENT_BANNER
import com.galnevex.common.domain.images.ImageResourceType.INFOPAGE_FULLSCREEN
import com.galnevex.common.domain.images.ImageResourceType.POSTER_HORIZONTAL
import com.galnevex.common.domain.images.ImageResourceType.POSTER_VERTICAL
import com.galnevex.common.domain.images.ImageResourceType.TITLE_LOGO
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.Attachment
import com.galnevex.network.guigo.domain.model.Extrafield

/**
 * Data class over all 21 decoded properties, so equality, copy and toString cover every one of
 * them. The mapping methods only read these properties, so the same instance can be mapped again,
 * for example once for each Client, and each call builds new output objects.
 */
data class TVShowSerieResponse(
    val attachments: List<Attachment>,
    val contentProviderExternalId: String,
    val contentProviderName: String,
    val contributors: List<Contributors>,
    val countries: List<Country>,
    val description: String,
    val externalId: String,
    val extrafields: List<Extrafield>,
    val genres: List<Genre>,
    val isMiniSeries: Boolean,
    val name: String,
    val numberOfSeasons: Int,
    val parentalAdvisories: String,
    val prLevel: String,
    val prName: String,
    val responseElementType: String,
    val seriesCategoryInfoList: List<SeriesCategoryInfo>,
    val shortDescription: String,
    val shortName: String,
    val studio: String,
    val year: String
) {
    fun toIAsset(client: Client): IAsset {
        return AbstractMediaElement.mapAbstractMediaElementToIAsset(toDomain(client))
    }

    /**
     * Builds a new AbstractMediaElement on every call. externalId fills id, originalId and
     * vodInfo.seriesId, so the three always match. The playback fields are fixed: no trailer, url
     * or current event, an empty event list, empty start-over and catch-up strings, a zero
     * start-over window and a default ChannelData. assetStatus is always GUEST, and the "VOD"
     * string is used both as typeAsset and as the type passed to getImageResources. The preview
     * lookup scans every category, while images read only the first one. Example: categories [A
     * without "preview", B with "preview" whose assetId is p1] give previewId p1; if no category
     * has it, previewId is null.
     */
    fun toDomain(client: Client): AbstractMediaElement {
        // Asset id of the "preview" attachment of the first series category that has one
        val previewAssetId = seriesCategoryInfoList.firstOrNull { info ->
            info.attachments.any { it.id == "preview" }
        }?.attachments?.firstOrNull { it.id == "preview" }?.assetId
        // Field rules: there is no top-level description, while the full text goes into vodInfo.
        // genre is the first genre's name, or "" when the list is empty. actors and directors keep
        // only contributors whose role is exactly "Actor" or "Director" (case-sensitive), each as
        // "firstName lastName". year falls back to 0 when it is not a plain integer, e.g. "2019"
        // gives 2019 and "2019-20" gives 0. country is the first entry or null. prLevel goes
        // through the shared parental factory, while prName passes through unchanged.
        return AbstractMediaElement(
            id = externalId,
            originalId = externalId,
            title = name,
            trailerId = null,
            previewId = previewAssetId,
            url = null,
            imageResources = getImageResources(client, "VOD"),
            currentEvent = null,
            events = emptyList(),
            prLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(prLevel).value,
            prName = prName,
            assetStatus = AssetStatus.GUEST,
            typeAsset = "VOD",
            startOverUrl = "",
            catchUpUrl = "",
            startOverWindow = 0,
            channelData = ChannelData(),
            vodInfo = VodInfo(
                seriesId = externalId,
                genre = genres.firstOrNull()?.name ?: "",
                synopsis = description,
                cast = contributors.filter { it.role == "Actor" }
                    .map { "${it.firstName} ${it.lastName}" },
                creators = contributors.filter { it.role == "Director" }
                    .map { "${it.firstName} ${it.lastName}" },
                year = year.toIntOrNull() ?: 0
            ),
            country = countries.firstOrNull()?.name
        ).apply {
            // subtype is set after construction inside apply, which returns the same element, so
            // every element from this mapper is marked "season" whatever isMiniSeries or
            // numberOfSeasons hold.
            subtype = "season"
        }
    }

    /**
     * Makes nine getImage calls, one per image kind, and each call runs its own filter chain, so
     * the attachment lists are scanned again for every kind. The type argument is passed on
     * unchanged as assetType.
     */
    fun getImageResources(client: Client, type: String): ImageResources {
        // The first seven arguments are positional, so their order must follow the ImageResources
        // constructor's parameter order. Swapping two of these lines would put, for example, the
        // horizontal poster into the vertical slot without any compile error. The last two are
        // passed by name, so their place in the list does not matter.
        return ImageResources(getImage(client, POSTER_VERTICAL, type),
            getImage(client, POSTER_HORIZONTAL, type),
            getImage(client, CONTENT_BANNER, type),
            getImage(client, INFOPAGE_FULLSCREEN, type),
            getImage(client, CHANNEL_LOGO, type),
            getImage(client, AD_BANNER, type),
            getImage(client, TITLE_LOGO, type),
            channelBannerImage = getImage(client, CHANNEL_BANNER, type),
            channelImage = getImage(client, CHANNEL_IMAGE, type))
    }

    /**
     * Returns one sized URL, or degradedImage when nothing is found. Every lookup has the same
     * shape: filter a list of attachments by an exact, case-sensitive id, map each match through
     * getImageUrl with a fixed width and height, take the first result, and move to the next
     * source with ?: when that result is null. Only the first matching attachment counts. If its
     * value is null, map yields null, firstOrNull returns that null, and the chain moves on even
     * when a later match has a value.
     */
    private fun getImage(
        client: Client, imageResourceType: ImageResourceType, assetType: String,
    ): String {
        // The result of any chain in which every source yields null. The same value serves all
        // clients and image kinds.
        val degradedImage = ""
        //Uses the data from attachments and seriesCategoryInfolist according to the Type of the client.
        return when (client) {
            // Differs from the other client blocks in two places. The channel logo comes only from
            // the first category, with no top-level fallback. The full-screen info page image uses
            // the id vertical_background instead of horizontal_background or Background_full.
            Client.UNIVISION -> {
                // This inner when and the outer one are both expressions with no else branch, so
                // each must cover every constant. Adding a new ImageResourceType or Client stops
                // compilation until every block handles it.
                when (imageResourceType) {
                    // Reads the first category only. If that category has no logo attachment, or
                    // seriesCategoryInfoList is empty, the result is degradedImage even when the
                    // response's own attachments hold a logo.
                    CHANNEL_LOGO -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            // Either id is accepted, and filter keeps list order. Whichever of the
                            // two comes first among the attachments wins; "Logo" is not preferred
                            // over "CHANNEL_LOGO".
                            listOf("Logo", "CHANNEL_LOGO").contains(it.id)
                        }
                            ?.map {
                                // let runs getImageUrl only for a non-null value. A null value
                                // stays null, which ends this one-step chain at degradedImage.
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 0, 0) }
                            }
                            ?.firstOrNull() ?: degradedImage
                    }
                    // A two-step chain, first the category and then the response's own
                    // attachments, each sized 220 by 330. Example: the first category has no
                    // VerticalImage and the top level has one with value u, so the result is
                    // getImageUrl(u, 220, 330).
                    POSTER_VERTICAL -> {
                        // The ?. calls stop an empty seriesCategoryInfoList from throwing.
                        // firstOrNull gives null, the whole first step becomes null, and the
                        // top-level step runs.
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "VerticalImage"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 220, 330) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter {
                                // Reached only when the category step gave null. The top-level
                                // list is non-null, so plain calls are used from here on.
                                it.id == "VerticalImage"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 220, 330) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // Same two-step rule as the vertical poster, but looks for the id
                    // HorizontalImage and sizes the result to 580 by 300.
                    POSTER_HORIZONTAL -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "HorizontalImage"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 580, 300) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter {
                                it.id == "HorizontalImage"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 580, 300) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // Content banner looks for the id long_banner, in the category first and then
                    // at the top level, sized 1280 by 654.
                    CONTENT_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "long_banner"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1280, 654) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter {
                                // The top-level long_banner is used only when the first category
                                // has none or its first match has a null value.
                                it.id == "long_banner"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1280, 654) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // Only this client uses vertical_background for the info page. A response that
                    // carries just a horizontal_background or a Background_full gives
                    // degradedImage for this client but a real image for the others.
                    INFOPAGE_FULLSCREEN -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "vertical_background"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter {
                                // Fallback to the response's own vertical_background, at the same
                                // 1920 by 1080 size.
                                it.id == "vertical_background"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // For every client, the ad banner and the title logo are read from the first
                    // category only. A player_banner attached at the top level is never used.
                    AD_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "player_banner"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                            }
                            ?.firstOrNull()
                            ?: degradedImage
                    }
                    // title_logo is passed to getImageUrl with width and height 0, the same as the
                    // channel logo.
                    TITLE_LOGO -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "title_logo"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 0, 0) }
                            }
                            ?.firstOrNull()
                            ?: degradedImage
                    }
                    // Channel banner and channel image match the upper-case ids exactly, so an
                    // attachment with the id channel_banner would not be found.
                    CHANNEL_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "CHANNEL_BANNER"
                        }
                            ?.map {
                                // Sized 1920 by 1080. The top-level fallback on the following line
                                // uses the same id and size.
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter { it.id == "CHANNEL_BANNER" }.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) } }.firstOrNull() ?: degradedImage
                    }
                    // Channel image is sized 720 by 405. It is looked up in the category, then at
                    // the top level, then falls back to degradedImage.
                    CHANNEL_IMAGE -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "CHANNEL_IMAGE"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 720, 405) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter { it.id == "CHANNEL_IMAGE" }.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 720, 405) } }.firstOrNull() ?: degradedImage
                    }
                }
            }
            // Two clients share this block, and the AVATEL and GUIGO blocks below repeat the same
            // rules. Changing a rule here alone makes these clients behave differently.
            Client.ANDORRA_TELECOM, Client.GTD -> {
                when (imageResourceType) {
                    // Channel logo is read only from the response's own attachments, the reverse
                    // of the UNIVISION rule. A logo that is attached only to a category yields
                    // degradedImage here.
                    CHANNEL_LOGO -> attachments.filter { listOf("Logo", "CHANNEL_LOGO").contains(it.id) }
                        .map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 0, 0) } }.firstOrNull()
                        ?: degradedImage
                    // Same vertical-poster chain and 220 by 330 size as UNIVISION, written more
                    // compactly.
                    POSTER_VERTICAL -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter { it.id == "VerticalImage" }
                            ?.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 220, 330) } }
                            ?.firstOrNull()
                            ?: attachments.filter { it.id == "VerticalImage" }.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 220, 330) } }
                            .firstOrNull()
                            ?: degradedImage
                    }
                    // Horizontal poster, category first and then top level, sized 580 by 300, as
                    // for every client.
                    POSTER_HORIZONTAL -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "HorizontalImage"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 580, 300) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter {
                                it.id == "HorizontalImage"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 580, 300) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // Content banner rule, identical to the UNIVISION one.
                    CONTENT_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "long_banner"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1280, 654) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter {
                                it.id == "long_banner"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1280, 654) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // A four-step chain at 1920 by 1080: category horizontal_background, category
                    // Background_full, top-level horizontal_background, top-level Background_full.
                    // Example: the first category holds Background_full u1 and the top level holds
                    // horizontal_background u2. The result is the sized u1, because both category
                    // ids are tried before any top-level id.
                    INFOPAGE_FULLSCREEN -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "horizontal_background"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                            }
                            ?.firstOrNull()
                            ?: seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                                // The second step reads the first category again, this time for
                                // the other id. It runs only when the first step gave null.
                                it.id == "Background_full"
                            }
                                ?.map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                                }
                                ?.firstOrNull()
                            ?: attachments.filter {
                                // The top-level steps run only after both category ids give null.
                                it.id == "horizontal_background"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                                }
                                .firstOrNull()
                            ?: attachments.filter {
                                // The last source before degradedImage.
                                it.id == "Background_full"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // As with UNIVISION, the ad banner has no top-level fallback.
                    AD_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "player_banner"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                            }
                            ?.firstOrNull()
                            ?: degradedImage
                    }
                    // Title logo, category only, with width and height 0.
                    TITLE_LOGO -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "title_logo"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 0, 0) }
                            }
                            ?.firstOrNull()
                            ?: degradedImage
                    }
                    // Channel banner, category then top level, 1920 by 1080.
                    CHANNEL_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter { it.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) } }
                            ?.firstOrNull()
                            ?: attachments.filter { it.id == "CHANNEL_BANNER" }
                                .map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) } }.firstOrNull()
                            ?: degradedImage
                    }
                    // Channel image, category then top level, 720 by 405.
                    CHANNEL_IMAGE -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "CHANNEL_IMAGE"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 720, 405) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter { it.id == "CHANNEL_IMAGE" }.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 720, 405) } }.firstOrNull() ?: degradedImage
                    }
                }
            }
            // AVATEL follows the ANDORRA_TELECOM/GTD rules branch for branch: the same ids, the
            // same sizes and the same fallback order.
            Client.AVATEL -> {
                when (imageResourceType) {
                    // Top-level only. Either id is accepted, and the first one in list order wins.
                    CHANNEL_LOGO -> attachments.filter {
                        listOf("Logo", "CHANNEL_LOGO").contains(
                            it.id
                        )
                    }
                        .map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 0, 0) } }.firstOrNull() ?: degradedImage
                    // Vertical poster, category then top level, 220 by 330.
                    POSTER_VERTICAL -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter { it.id == "VerticalImage" }
                            ?.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 220, 330) } }
                            ?.firstOrNull()
                            ?: attachments.filter { it.id == "VerticalImage" }.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 220, 330) } }
                            .firstOrNull()
                            ?: degradedImage
                    }
                    // Horizontal poster, category then top level, 580 by 300.
                    POSTER_HORIZONTAL -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "HorizontalImage"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 580, 300) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter {
                                it.id == "HorizontalImage"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 580, 300) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // long_banner, category then top level, 1280 by 654.
                    CONTENT_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "long_banner"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1280, 654) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter {
                                it.id == "long_banner"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1280, 654) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // Same four-step background order as the ANDORRA_TELECOM/GTD block. At each
                    // level horizontal_background is tried before Background_full, and the
                    // category level comes before the top level.
                    INFOPAGE_FULLSCREEN -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "horizontal_background"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                            }
                            ?.firstOrNull()
                            ?: seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                                it.id == "Background_full"
                            }
                                ?.map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                                }
                                ?.firstOrNull()
                            ?: attachments.filter {
                                it.id == "horizontal_background"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                                }
                                .firstOrNull()
                            ?: attachments.filter {
                                it.id == "Background_full"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // Ad banner from the first category only, 1920 by 1080.
                    AD_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "player_banner"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                            }
                            ?.firstOrNull()
                            ?: degradedImage
                    }
                    // Title logo from the first category only, with width and height 0.
                    TITLE_LOGO -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "title_logo"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 0, 0) }
                            }
                            ?.firstOrNull()
                            ?: degradedImage
                    }
                    // Channel banner, category then top level.
                    CHANNEL_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter { it.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) } }
                            ?.firstOrNull()
                            ?: attachments.filter { it.id == "CHANNEL_BANNER" }
                                .map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) } }.firstOrNull()
                            ?: degradedImage
                    }
                    // Channel image, category then top level, 720 by 405.
                    CHANNEL_IMAGE -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "CHANNEL_IMAGE"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 720, 405) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter { it.id == "CHANNEL_IMAGE" }.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 720, 405) } }.firstOrNull() ?: degradedImage
                    }
                }
            }
            // GUIGO and GUIGO_ALT share this block, whose rules again match the
            // ANDORRA_TELECOM/GTD block. A change meant for every non-UNIVISION client has to be
            // made in all three blocks.
            Client.GUIGO, Client.GUIGO_ALT -> {
                when (imageResourceType) {
                    // Channel logo from the response's own attachments only. A category logo is
                    // never read for these clients.
                    CHANNEL_LOGO -> attachments.filter {
                        listOf("Logo", "CHANNEL_LOGO").contains(
                            it.id
                        )
                    }
                        .map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 0, 0) } }.firstOrNull() ?: degradedImage
                    // Vertical poster, category first, 220 by 330.
                    POSTER_VERTICAL -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter { it.id == "VerticalImage" }
                            ?.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 220, 330) } }
                            ?.firstOrNull()
                            ?: attachments.filter { it.id == "VerticalImage" }.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 220, 330) } }
                            .firstOrNull()
                            ?: degradedImage
                    }
                    // Horizontal poster, category first, 580 by 300.
                    POSTER_HORIZONTAL -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "HorizontalImage"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 580, 300) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter {
                                it.id == "HorizontalImage"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 580, 300) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // Content banner, category first, 1280 by 654.
                    CONTENT_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "long_banner"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1280, 654) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter {
                                it.id == "long_banner"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1280, 654) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // Four-step background chain: both category ids in order, then both top-level
                    // ids, and finally degradedImage.
                    INFOPAGE_FULLSCREEN -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "horizontal_background"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                            }
                            ?.firstOrNull()
                            ?: seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                                it.id == "Background_full"
                            }
                                ?.map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                                }
                                ?.firstOrNull()
                            ?: attachments.filter {
                                it.id == "horizontal_background"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                                }
                                .firstOrNull()
                            ?: attachments.filter {
                                it.id == "Background_full"
                            }
                                .map {
                                    it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                                }
                                .firstOrNull()
                            ?: degradedImage
                    }
                    // Ad banner, first category only. An empty seriesCategoryInfoList gives
                    // degradedImage directly.
                    AD_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "player_banner"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) }
                            }
                            ?.firstOrNull()
                            ?: degradedImage
                    }
                    // Title logo, first category only, with width and height 0.
                    TITLE_LOGO -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "title_logo"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 0, 0) }
                            }
                            ?.firstOrNull()
                            ?: degradedImage
                    }
                    // Channel banner, category then top level, 1920 by 1080.
                    CHANNEL_BANNER -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter { it.id == "CHANNEL_BANNER" }
                            ?.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) } }
                            ?.firstOrNull()
                            ?: attachments.filter { it.id == "CHANNEL_BANNER" }
                                .map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 1920, 1080) } }.firstOrNull()
                            ?: degradedImage
                    }
                    // Channel image, category then top level, 720 by 405. This is the last branch,
                    // so every ImageResourceType is covered for these clients.
                    CHANNEL_IMAGE -> {
                        seriesCategoryInfoList.firstOrNull()?.attachments?.filter {
                            it.id == "CHANNEL_IMAGE"
                        }
                            ?.map {
                                it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 720, 405) }
                            }
                            ?.firstOrNull()
                            ?: attachments.filter { it.id == "CHANNEL_IMAGE" }.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, 720, 405) } }.firstOrNull() ?: degradedImage
                    }
                }
            }
        }
    }
}
