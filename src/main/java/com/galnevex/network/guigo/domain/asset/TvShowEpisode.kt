package com.galnevex.network.guigo.domain.asset

import com.galnevex.common.domain.ImageResolutionConstants.getImageUrl
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.home.menu.ChannelData
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.Attachment
import com.galnevex.network.guigo.domain.model.Extrafield

data class TvShowEpisode(
    val assetExternalId: String,
    val attachments: List<Attachment>,
    val categoryExternalId: String,
    val contentProvider: String,
    val contentProviderExternalId: String,
    val description: String,
    val duration: Int,
    val externalChannelId: String,
    val extrafields: List<Extrafield>,
    val genreEntityList: List<Genre>,
    val genres: List<Int>,
    val name: String,
    val prLevel: Int?,
    val prName: String,
    val responseElementType: String,
    val shortName: String,
    val tvShowReference: TvShowReference,
    val uniqueVideos: List<UniqueVideo>,
    val windowEnd: Long,
    val windowStart: Long,
    val year: String?,
    val chapters: List<Chapter>?
) {
    /**
     * Builds the media element for this episode. The client is only handed to getImageResources,
     * so it affects image selection alone. Most fields that don't apply to an episode get fixed
     * values: no url, trailer, preview or current event, an empty event list, a zero start-over
     * window, an empty ChannelData, GUEST status and the VOD asset type.
     */
    fun toDomain(client: Client): AbstractMediaElement {
        // prLevel is passed to definePRLevel as text, so 5 arrives as "5" and a null level as the
        // string "null". Only the value of the result is kept. year is parsed with toIntOrNull:
        // "2010" becomes 2010, while null, "" or "2010-11" all become 0.
        return AbstractMediaElement(
            id = assetExternalId,
            originalId = assetExternalId,
            title = name,
            imageResources = getImageResources(client = client, "VOD"),
            url = null,
            startOverWindow = 0,
            trailerId = null,
            events = emptyList(),
            prLevel = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(
                this.prLevel.toString()
            ).value,
            prName = this.prName,
            assetStatus = AssetStatus.GUEST,
            typeAsset = "VOD",
            startOverUrl = "",
            channelData = ChannelData(),
            previewId = null,
            currentEvent = null,
            vodInfo = VodInfo(
                synopsis = this.description,
                year = this.year?.toIntOrNull() ?: 0,
                seriesId = this.tvShowReference.seriesExternalId,
                season = this.tvShowReference.seasonNumber,
                episode = this.tvShowReference.episodeNumber,
                duration = this.duration,
                tvShowName = this.tvShowReference.seriesName,
                creditsPosition = this.chapters?.find {
                    // Chapter names are compared ignoring case, so "Start_Credits" also matches.
                    // find keeps the first matching chapter. A null chapter list, or no credits
                    // chapter, gives an empty position.
                    it.name.equals("start_credits", ignoreCase = true)
                }?.position ?: "",
                introPosition = Pair(
                    this.chapters?.find {
                        // First part of the intro pair: the position of the first start_intro
                        // chapter, or empty when there is none.
                        it.name.equals("start_intro", ignoreCase = true)
                    }?.position ?: "",
                    this.chapters?.find {
                        // Second part: the stop_intro position. Each side falls back to empty on
                        // its own, so an episode with only start_intro gives (start, "").
                        it.name.equals("stop_intro", ignoreCase = true)
                    }?.position ?: ""
                )
            ),
            catchUpUrl = "",
            externalAssetId = this.assetExternalId,
            creditsPosition = this.chapters?.let {
                // Repeats the credits lookup for the element's own field, so both fields hold the
                // same value for the same chapters. A change to a chapter name has to be made in
                // both places.
                it.find { it.name.equals("start_credits", ignoreCase = true) }?.position ?: ""
            } ?: "",
            introPosition = this.chapters?.let {
                // Inside let, the outer it is the non-null chapter list, and the it in each find
                // lambda is a single chapter.
                val introStart = it.find { it.name.equals("start_intro", ignoreCase = true ) }?.position ?: ""
                // stop_intro is looked up separately from start_intro, so the two are never paired
                // by order or by position.
                val introEnd = it.find { it.name.equals("stop_intro", ignoreCase = true) }?.position ?: ""
                // Built as (start, stop), matching vodInfo's intro pair. When chapters is null,
                // let is skipped and the elvis gives Pair("", "").
                Pair(introStart, introEnd)
            } ?: Pair("", "")
        ).apply {
            // subtype is set on the new element through apply rather than passed to the
            // constructor, so each element returned here carries subtype "EPISODE".
            subtype = "EPISODE"
        }
    }

    /**
     * Fills all nine image slots, making one getImage call per slot with the same client. Slots
     * are resolved independently, so one attachment can feed several slots: a unique video's
     * VerticalImage serves the vertical poster and can also be the fallback for the channel logo.
     */
    private fun getImageResources(
        client: Client,
        assetType: String,
    ): ImageResources {
        // A slot with no matching attachment holds an empty string, not null.
        return ImageResources(
            posterVerticalImage = getImage(
                client,
                ImageResourceType.POSTER_VERTICAL,
                assetType
            ),
            posterHorizontalImage = getImage(
                client,
                ImageResourceType.POSTER_HORIZONTAL,
                assetType
            ),
            contentBannerImage = getImage(
                client,
                ImageResourceType.CONTENT_BANNER,
                assetType
            ),
            fullscreenImage = getImage(
                client,
                ImageResourceType.INFOPAGE_FULLSCREEN,
                assetType
            ),
            channelLogoImage = getImage(
                client,
                ImageResourceType.CHANNEL_LOGO,
                assetType
            ),
            adBannerImage = getImage(
                client,
                ImageResourceType.AD_BANNER,
                assetType
            ),
            titleLogo = getImage(
                client,
                ImageResourceType.TITLE_LOGO,
                assetType
            ),
            channelBannerImage = getImage(
                client,
                ImageResourceType.CHANNEL_BANNER,
                assetType
            ),
            channelImage = getImage(
                client,
                ImageResourceType.CHANNEL_IMAGE,
                assetType
            )
        )

    }

    // Looks in the episode's own attachments first, then in those of its unique videos.
    private fun getImage(
        client: Client,
        imageResourceType: ImageResourceType,
        assetType: String,
    ): String = when(client) {
        // The branch is chosen by client first, then by image type. Neither when has an else, so a
        // new Client value or ImageResourceType will not compile until a branch is added for it.
        // The four client branches use the same ids and sizes, except for the fullscreen
        // attachment id. A change meant for all clients must therefore be repeated in each branch.
        Client.UNIVISION -> {
            // Each image type maps to one attachment id and a fixed pair of numbers passed to
            // getImageUrl, for example 220 and 330 for the vertical poster.
            when(imageResourceType) {
                // On the episode, either "Logo" or "CHANNEL_LOGO" is accepted. The fallback reads
                // each unique video's "VerticalImage" instead, so an episode without a logo gets a
                // poster attachment, resolved with 0 and 0.
                ImageResourceType.CHANNEL_LOGO -> {
                    // map keeps null entries, so firstOrNull returns the URL of the first matching
                    // attachment, or null when that attachment's value is null. A later matching
                    // attachment that has a value is then skipped, and the search moves on to the
                    // unique videos.
                    val vodLogo = this.attachments.filter {
                        // Matching uses exact, case-sensitive membership, so "logo" does not
                        // match.
                        it.id in listOf("Logo", "CHANNEL_LOGO")
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 0, 0)
                        }
                    }.firstOrNull()

                    // For each video, only its first matching attachment is resolved. A video with
                    // a null attachment list, no match or a null value yields null, and mapNotNull
                    // drops it, so the first video that yields a URL wins. Example: A has no match
                    // and B has one with value "b", so the result is B's URL.
                    vodLogo ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "VerticalImage"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 0, 0)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                // Vertical poster: id "VerticalImage", resolved with 220 and 330, using the same
                // two-step lookup as the logo.
                ImageResourceType.POSTER_VERTICAL -> {
                    val vodImage = this.attachments.filter {
                        it.id == "VerticalImage"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 220, 330)
                        }
                    }.firstOrNull()

                    // Same per-video fallback, with the id and numbers unchanged, so the first
                    // video with a usable VerticalImage supplies the poster.
                    vodImage ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "VerticalImage"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 220, 330)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                // Horizontal poster: id "HorizontalImage", resolved with 580 and 300.
                ImageResourceType.POSTER_HORIZONTAL -> {
                    val vodImage = this.attachments.filter {
                        it.id == "HorizontalImage"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 580, 300)
                        }
                    }.firstOrNull()

                    // Falls back to the first unique video that yields a HorizontalImage URL,
                    // otherwise empty.
                    vodImage ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "HorizontalImage"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 580, 300)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                // Content banner: id "long_banner", resolved with 1280 and 654.
                ImageResourceType.CONTENT_BANNER -> {
                    val vodImage = this.attachments.filter {
                        it.id == "long_banner"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1280, 654)
                        }
                    }.firstOrNull()

                    // Unlike the other types, this fallback checks only the first unique video. A
                    // long_banner on the second video is never read, and an empty uniqueVideos
                    // list gives an empty string.
                    vodImage ?: this.uniqueVideos.firstOrNull()?.attachments?.filter {
                        it.id == "long_banner"
                    }?.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1280, 654)
                        }
                    }?.firstOrNull() ?: ""
                }

                // For this client the fullscreen image uses "vertical_background", resolved with
                // 1920 and 1080. The other client branches use "horizontal_background" instead.
                ImageResourceType.INFOPAGE_FULLSCREEN -> {
                    // find stops at the first matching attachment. If that attachment's value is
                    // null, the chain falls through to the unique videos even when a later episode
                    // attachment has a value.
                    val vodImage = this.attachments.find {
                        it.id == "vertical_background"
                    }
                    vodImage?.value?.let {
                        getImageUrl(it, 1920, 1080)
                    } ?: run {
                        // Second try: all videos' attachments are flattened in video order, with
                        // null lists treated as empty, and the first "vertical_background" among
                        // them is taken.
                        val seriesImage = this.uniqueVideos.flatMap {
                            it.attachments ?: emptyList()
                        }.find {
                            it.id == "vertical_background"
                        }
                        seriesImage?.value?.let {
                            getImageUrl(it, 1920, 1080)
                        } ?: run {
                            // Third try, reached only when the second found nothing or a match
                            // with a null value. Example: video A has a match with a null value
                            // and video B has one with value "b". The second try stops at A and
                            // yields null, while this per-video pass drops A and returns B's URL.
                            val videoImage = this.uniqueVideos.mapNotNull { video ->
                                video.attachments?.filter {
                                    it.id == "vertical_background"
                                }?.map {
                                    it.value?.let { it1 ->
                                        getImageUrl(it1, 1920, 1080)
                                    }
                                }?.firstOrNull()
                            }.firstOrNull()
                            // Empty string when no video yields a URL.
                            videoImage ?: ""
                        }
                    }
                }

                // Ad banner: id "player_banner", resolved with 1920 and 1080.
                ImageResourceType.AD_BANNER -> {
                    val vodAdBanner = this.attachments.filter {
                        it.id == "player_banner"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1920, 1080)
                        }
                    }.firstOrNull()

                    // The first unique video whose first player_banner has a value supplies the
                    // URL.
                    vodAdBanner ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "player_banner"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 1920, 1080)
                            }
                        }?.firstOrNull()
                    }.firstOrNull()
                    ?: ""
                }

                // Title logo: id "title_logo", resolved with 0 and 0 like the channel logo. Its
                // fallback, unlike the logo's, keeps the same id.
                ImageResourceType.TITLE_LOGO -> {
                    val vodTitleLogo = this.attachments.filter {
                        it.id == "title_logo"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 0, 0)
                        }
                    }.firstOrNull()
                    vodTitleLogo ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "title_logo"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 0, 0)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                ImageResourceType.CHANNEL_BANNER -> {
                    val vodChannelBanner = this.attachments.filter {
                        it.id == "CHANNEL_BANNER"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1920, 1080)
                        }
                    }.firstOrNull()
                    vodChannelBanner ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "CHANNEL_BANNER"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 1920, 1080)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                // Channel image: id "CHANNEL_IMAGE", resolved with 720 and 405.
                ImageResourceType.CHANNEL_IMAGE -> {
                    val channelImage = this.attachments.filter {
                        it.id == "CHANNEL_IMAGE"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 720, 405)
                        }
                    }.firstOrNull()
                    // The last UNIVISION case, with the usual fallback to the first unique video
                    // that yields a CHANNEL_IMAGE URL.
                    channelImage ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "CHANNEL_IMAGE"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 720, 405)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }
            }
        }
        // GTD and ANDORRA_TELECOM share one branch. It repeats the UNIVISION ids and numbers for
        // every type except the fullscreen image.
        Client.GTD, Client.ANDORRA_TELECOM -> {
            when(imageResourceType) {
                // Same logo rule as before: "Logo" or "CHANNEL_LOGO" on the episode,
                // "VerticalImage" on the videos.
                ImageResourceType.CHANNEL_LOGO -> {
                    val vodLogo = this.attachments.filter {
                        it.id in listOf("Logo", "CHANNEL_LOGO")
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 0, 0)
                        }
                    }.firstOrNull()

                    vodLogo ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "VerticalImage"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 0, 0)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                // Vertical poster with 220 and 330, unchanged from the UNIVISION branch.
                ImageResourceType.POSTER_VERTICAL -> {
                    val vodImage = this.attachments.filter {
                        it.id == "VerticalImage"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 220, 330)
                        }
                    }.firstOrNull()

                    vodImage ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "VerticalImage"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 220, 330)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                // Horizontal poster with 580 and 300, unchanged.
                ImageResourceType.POSTER_HORIZONTAL -> {
                    val vodImage = this.attachments.filter {
                        it.id == "HorizontalImage"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 580, 300)
                        }
                    }.firstOrNull()

                    vodImage ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "HorizontalImage"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 580, 300)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                // Content banner with 1280 and 654, unchanged.
                ImageResourceType.CONTENT_BANNER -> {
                    val vodImage = this.attachments.filter {
                        it.id == "long_banner"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1280, 654)
                        }
                    }.firstOrNull()

                    // Here too, only the first unique video is searched for a long_banner.
                    vodImage ?: this.uniqueVideos.firstOrNull()?.attachments?.filter {
                        it.id == "long_banner"
                    }?.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1280, 654)
                        }
                    }?.firstOrNull() ?: ""
                }

                // These clients read "horizontal_background" for the fullscreen image, through the
                // same three tries. A vertical_background attachment is ignored here.
                ImageResourceType.INFOPAGE_FULLSCREEN -> {
                    val vodImage = this.attachments.find {
                        it.id == "horizontal_background"
                    }
                    vodImage?.value?.let {
                        getImageUrl(it, 1920, 1080)
                    } ?: run {
                        // Second try over all videos' flattened attachments; the first
                        // horizontal_background found decides, even if its value is null.
                        val seriesImage = this.uniqueVideos.flatMap {
                            it.attachments ?: emptyList()
                        }.find {
                            it.id == "horizontal_background"
                        }
                        seriesImage?.value?.let {
                            getImageUrl(it, 1920, 1080)
                        } ?: run {
                            // Third try, per video, which skips videos whose first match has a
                            // null value.
                            val videoImage = this.uniqueVideos.mapNotNull { video ->
                                video.attachments?.filter {
                                    it.id == "horizontal_background"
                                }?.map {
                                    it.value?.let { it1 ->
                                        getImageUrl(it1, 1920, 1080)
                                    }
                                }?.firstOrNull()
                            }.firstOrNull()
                            videoImage ?: ""
                        }
                    }
                }

                // Ad banner with 1920 and 1080, unchanged.
                ImageResourceType.AD_BANNER -> {
                    val vodAdBanner = this.attachments.filter {
                        it.id == "player_banner"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1920, 1080)
                        }
                    }.firstOrNull()

                    vodAdBanner ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "player_banner"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 1920, 1080)
                            }
                        }?.firstOrNull()
                    }.firstOrNull()
                    ?: ""
                }

                // Title logo with 0 and 0, unchanged.
                ImageResourceType.TITLE_LOGO -> {
                    val vodTitleLogo = this.attachments.filter {
                        it.id == "title_logo"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 0, 0)
                        }
                    }.firstOrNull()
                    vodTitleLogo ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "title_logo"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 0, 0)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                // Channel banner with 1920 and 1080, unchanged.
                ImageResourceType.CHANNEL_BANNER -> {
                    val vodChannelBanner = this.attachments.filter {
                        it.id == "CHANNEL_BANNER"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1920, 1080)
                        }
                    }.firstOrNull()
                    vodChannelBanner ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "CHANNEL_BANNER"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 1920, 1080)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                // Channel image with 720 and 405, unchanged.
                ImageResourceType.CHANNEL_IMAGE -> {
                    val channelImage = this.attachments.filter {
                        it.id == "CHANNEL_IMAGE"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 720, 405)
                        }
                    }.firstOrNull()
                    channelImage ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "CHANNEL_IMAGE"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 720, 405)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }
            }
        }
        // AVATEL uses the same ids and numbers as the GTD branch, including horizontal_background
        // for the fullscreen image.
        Client.AVATEL -> {
            when(imageResourceType) {
                // Logo on the episode, else a video's VerticalImage, resolved with 0 and 0.
                ImageResourceType.CHANNEL_LOGO -> {
                    val vodLogo = this.attachments.filter {
                        it.id in listOf("Logo", "CHANNEL_LOGO")
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 0, 0)
                        }
                    }.firstOrNull()

                    vodLogo ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "VerticalImage"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 0, 0)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                ImageResourceType.POSTER_VERTICAL -> {
                    val vodImage = this.attachments.filter {
                        it.id == "VerticalImage"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 220, 330)
                        }
                    }.firstOrNull()

                    vodImage ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "VerticalImage"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 220, 330)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                ImageResourceType.POSTER_HORIZONTAL -> {
                    val vodImage = this.attachments.filter {
                        it.id == "HorizontalImage"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 580, 300)
                        }
                    }.firstOrNull()

                    vodImage ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "HorizontalImage"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 580, 300)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                // Content banner: only the first unique video is used as a fallback.
                ImageResourceType.CONTENT_BANNER -> {
                    val vodImage = this.attachments.filter {
                        it.id == "long_banner"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1280, 654)
                        }
                    }.firstOrNull()

                    // With an empty uniqueVideos list, firstOrNull is null and the result is "".
                    vodImage ?: this.uniqueVideos.firstOrNull()?.attachments?.filter {
                        it.id == "long_banner"
                    }?.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1280, 654)
                        }
                    }?.firstOrNull() ?: ""
                }

                // Fullscreen image from horizontal_background, using the three tries described for
                // UNIVISION.
                ImageResourceType.INFOPAGE_FULLSCREEN -> {
                    val vodImage = this.attachments.find {
                        it.id == "horizontal_background"
                    }
                    vodImage?.value?.let {
                        getImageUrl(it, 1920, 1080)
                    } ?: run {
                        val seriesImage = this.uniqueVideos.flatMap {
                            it.attachments ?: emptyList()
                        }.find {
                            it.id == "horizontal_background"
                        }
                        seriesImage?.value?.let {
                            getImageUrl(it, 1920, 1080)
                        } ?: run {
                            val videoImage = this.uniqueVideos.mapNotNull { video ->
                                video.attachments?.filter {
                                    it.id == "horizontal_background"
                                }?.map {
                                    it.value?.let { it1 ->
                                        getImageUrl(it1, 1920, 1080)
                                    }
                                }?.firstOrNull()
                            }.firstOrNull()
                            videoImage ?: ""
                        }
                    }
                }

                // Ad banner from player_banner with 1920 and 1080.
                ImageResourceType.AD_BANNER -> {
                    val vodAdBanner = this.attachments.filter {
                        it.id == "player_banner"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1920, 1080)
                        }
                    }.firstOrNull()

                    vodAdBanner ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "player_banner"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 1920, 1080)
                            }
                        }?.firstOrNull()
                    }.firstOrNull()
                    ?: ""
                }

                ImageResourceType.TITLE_LOGO -> {
                    val vodTitleLogo = this.attachments.filter {
                        it.id == "title_logo"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 0, 0)
                        }
                    }.firstOrNull()
                    vodTitleLogo ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "title_logo"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 0, 0)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                ImageResourceType.CHANNEL_BANNER -> {
                    val vodChannelBanner = this.attachments.filter {
                        it.id == "CHANNEL_BANNER"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1920, 1080)
                        }
                    }.firstOrNull()
                    vodChannelBanner ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "CHANNEL_BANNER"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 1920, 1080)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }

                // Channel image from CHANNEL_IMAGE with 720 and 405.
                ImageResourceType.CHANNEL_IMAGE -> {
                    val channelImage = this.attachments.filter {
                        it.id == "CHANNEL_IMAGE"
                    }.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 720, 405)
                        }
                    }.firstOrNull()
                    channelImage ?: this.uniqueVideos.mapNotNull { video ->
                        video.attachments?.filter {
                            it.id == "CHANNEL_IMAGE"
                        }?.map {
                            it.value?.let { it1 ->
                                getImageUrl(it1, 720, 405)
                            }
                        }?.firstOrNull()
                    }.firstOrNull() ?: ""
                }
            }
        }
        // GUIGO and GUIGO_ALT share a branch written directly as a when expression, with the same
        // ids and numbers as the GTD and AVATEL branches.
        Client.GUIGO, Client.GUIGO_ALT -> when(imageResourceType) {
            // Episode logo first, then the first video with a usable VerticalImage, else "".
            ImageResourceType.CHANNEL_LOGO -> {
                val vodLogo = this.attachments.filter {
                    it.id in listOf("Logo", "CHANNEL_LOGO")
                }.map {
                    it.value?.let { it1 ->
                        getImageUrl(it1, 0, 0)
                    }
                }.firstOrNull()

                vodLogo ?: this.uniqueVideos.mapNotNull { video ->
                    video.attachments?.filter {
                        it.id == "VerticalImage"
                    }?.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 0, 0)
                        }
                    }?.firstOrNull()
                }.firstOrNull() ?: ""
            }

            ImageResourceType.POSTER_VERTICAL -> {
                val vodImage = this.attachments.filter {
                    it.id == "VerticalImage"
                }.map {
                    it.value?.let { it1 ->
                        getImageUrl(it1, 220, 330)
                    }
                }.firstOrNull()

                vodImage ?: this.uniqueVideos.mapNotNull { video ->
                    video.attachments?.filter {
                        it.id == "VerticalImage"
                    }?.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 220, 330)
                        }
                    }?.firstOrNull()
                }.firstOrNull() ?: ""
            }

            ImageResourceType.POSTER_HORIZONTAL -> {
                val vodImage = this.attachments.filter {
                    it.id == "HorizontalImage"
                }.map {
                    it.value?.let { it1 ->
                        getImageUrl(it1, 580, 300)
                    }
                }.firstOrNull()

                vodImage ?: this.uniqueVideos.mapNotNull { video ->
                    video.attachments?.filter {
                        it.id == "HorizontalImage"
                    }?.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 580, 300)
                        }
                    }?.firstOrNull()
                }.firstOrNull() ?: ""
            }

            // Content banner from long_banner with 1280 and 654.
            ImageResourceType.CONTENT_BANNER -> {
                val vodImage = this.attachments.filter {
                    it.id == "long_banner"
                }.map {
                    it.value?.let { it1 ->
                        getImageUrl(it1, 1280, 654)
                    }
                }.firstOrNull()

                // Only the first unique video is checked, as in the other client branches.
                vodImage ?: this.uniqueVideos.firstOrNull()?.attachments?.filter {
                    it.id == "long_banner"
                }?.map {
                    it.value?.let { it1 ->
                        getImageUrl(it1, 1280, 654)
                    }
                }?.firstOrNull() ?: ""
            }

            // Fullscreen image from horizontal_background with 1920 and 1080.
            ImageResourceType.INFOPAGE_FULLSCREEN -> {
                val vodImage = this.attachments.find {
                    it.id == "horizontal_background"
                }
                vodImage?.value?.let {
                    getImageUrl(it, 1920, 1080)
                } ?: run {
                    // Second try: the first horizontal_background across all videos, in order.
                    val seriesImage = this.uniqueVideos.flatMap {
                        it.attachments ?: emptyList()
                    }.find {
                        it.id == "horizontal_background"
                    }
                    seriesImage?.value?.let {
                        getImageUrl(it, 1920, 1080)
                    } ?: run {
                        // Third try, per video, reached when the second try found nothing or a
                        // null value. It returns the first video whose own first match has a
                        // value.
                        val videoImage = this.uniqueVideos.mapNotNull { video ->
                            video.attachments?.filter {
                                it.id == "horizontal_background"
                            }?.map {
                                it.value?.let { it1 ->
                                    getImageUrl(it1, 1920, 1080)
                                }
                            }?.firstOrNull()
                        }.firstOrNull()
                        videoImage ?: ""
                    }
                }

            }

            // Ad banner from player_banner with 1920 and 1080.
            ImageResourceType.AD_BANNER -> {
                val vodAdBanner = this.attachments.filter {
                    it.id == "player_banner"
                }.map {
                    it.value?.let { it1 ->
                        getImageUrl(it1, 1920, 1080)
                    }
                }.firstOrNull()

                vodAdBanner ?: this.uniqueVideos.mapNotNull { video ->
                    video.attachments?.filter {
                        it.id == "player_banner"
                    }?.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1920, 1080)
                        }
                    }?.firstOrNull()
                }.firstOrNull()
                ?: ""
            }

            // Title logo from title_logo with 0 and 0.
            ImageResourceType.TITLE_LOGO -> {
                val vodTitleLogo = this.attachments.filter {
                    it.id == "title_logo"
                }.map {
                    it.value?.let { it1 ->
                        getImageUrl(it1, 0, 0)
                    }
                }.firstOrNull()
                vodTitleLogo ?: this.uniqueVideos.mapNotNull { video ->
                    video.attachments?.filter {
                        it.id == "title_logo"
                    }?.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 0, 0)
                        }
                    }?.firstOrNull()
                }.firstOrNull() ?: ""
            }

            // Channel banner from CHANNEL_BANNER with 1920 and 1080.
            ImageResourceType.CHANNEL_BANNER -> {
                val vodChannelBanner = this.attachments.filter {
                    it.id == "CHANNEL_BANNER"
                }.map {
                    it.value?.let { it1 ->
                        getImageUrl(it1, 1920, 1080)
                    }
                }.firstOrNull()
                vodChannelBanner ?: this.uniqueVideos.mapNotNull { video ->
                    video.attachments?.filter {
                        it.id == "CHANNEL_BANNER"
                    }?.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 1920, 1080)
                        }
                    }?.firstOrNull()
                }.firstOrNull() ?: ""
            }

            // Channel image from CHANNEL_IMAGE with 720 and 405. Like every case here, it returns
            // "" when neither the episode nor any video yields a URL.
            ImageResourceType.CHANNEL_IMAGE -> {
                val channelImage = this.attachments.filter {
                    it.id == "CHANNEL_IMAGE"
                }.map {
                    it.value?.let { it1 ->
                        getImageUrl(it1, 720, 405)
                    }
                }.firstOrNull()
                channelImage ?: this.uniqueVideos.mapNotNull { video ->
                    video.attachments?.filter {
                        it.id == "CHANNEL_IMAGE"
                    }?.map {
                        it.value?.let { it1 ->
                            getImageUrl(it1, 720, 405)
                        }
                    }?.firstOrNull()
                }.firstOrNull() ?: ""
            }
        }
    }
}
