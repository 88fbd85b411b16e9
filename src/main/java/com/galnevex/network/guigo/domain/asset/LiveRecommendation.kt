package com.galnevex.network.guigo.domain.asset

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.ChannelData
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.HeaderTemplate
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.Attachment
import com.galnevex.network.guigo.domain.model.Availability
import com.galnevex.network.guigo.domain.model.Genre

/**
 * Every property is nullable because Gson fills only the keys present in the JSON and leaves the
 * rest null. The mapping methods below replace a missing string with "" and a missing startDate or
 * endDate with 0L instead of failing. The dates pass through unchanged, so whatever unit the
 * server sends reaches Program as it is. The images list is the only source for every image URL
 * built here, matched by each Attachment's id.
 */
data class LiveRecommendation(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("images")
    val images: List<Attachment>?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("prName")
    val prName: String?,
    @SerializedName("prLevel")
    val prLevel: Int?,
    @SerializedName("AvailabilityProperties")
    val AvailabilityProperties: List<Availability>?,
    @SerializedName("genres")
    val genres: List<Genre>?,
    @SerializedName("contentType")
    val contentType: String?,
    @SerializedName("startDate")
    val startDate: Long?,
    @SerializedName("endDate")
    val endDate: Long?,
    @SerializedName("programId")
    val programId: String?,
    @SerializedName("channelId")
    val channelId: String?,
) {
    fun toProgramDomain(): Program {
        // Arguments are positional: programId, name, an empty third string, startDate, endDate,
        // channelId, then the images. Each nullable source falls back to "" or 0L, so a
        // recommendation with no programId yields a Program whose id and referenceProgramId are
        // both "".
        return Program(
            programId ?: "",
            name ?: "",
            "",
            startDate ?: 0L,
            endDate ?: 0L,
            channelId ?: "",
            com.galnevex.common.domain.images.ImageResources(
                miniInfoImage = images?.filter { it.id == "SquareImage" }
                    ?.map {
                        // A matching attachment whose value is null maps to a null entry, and
                        // firstOrNull returns that null rather than skipping ahead. For example,
                        // images [SquareImage(value=null), SquareImage(value="a")] give "" here,
                        // not a URL built from "a". The apply below uses this@LiveRecommendation
                        // so that it reads the recommendation's programId rather than any
                        // same-named member of the Program receiver.
                        it.value?.let { value ->
                            ImageResolutionConstants.getImageUrl(
                                value,
                                704,
                                321
                            )
                        }
                    }?.firstOrNull() ?: ""
            ),
        ).apply { referenceProgramId = this@LiveRecommendation.programId ?: "" }
    }

    /**
     * Maps the recommendation to a list element at position index. The element gets two
     * independent image sets. imageResources comes from getImageResources and depends on client.
     * The embedded Program's images come from fixed id lists that do not depend on client and
     * include extra fallback ids such as "Poster" and "banner". index fills three arguments: a
     * position, a flag that is true only for index 0, and a second position further down.
     */
    fun toDomain(
        index: Int,
        client: Client,
    ): AbstractMediaElement {
        // type falls back to "" when absent, so getImageResources always receives a non-null
        // string.
        val imageResources = getImageResources(client, type ?: "")
        // The program carries its own set of images, picked from several attachment ids each
        val program = Program(
            programId ?: "",
            name ?: "",
            "",
            startDate ?: 0L,
            endDate ?: 0L,
            channelId ?: "",
            ImageResources(
                images?.firstOrNull { it.id in arrayOf("VerticalImage", "Poster") }
                    ?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) } ?: "",
                images?.firstOrNull { it.id in arrayOf("HorizontalImage") }
                    ?.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) } ?: "",
                images?.firstOrNull { it.id in arrayOf("long_banner", "banner") }
                    ?.value?.let { ImageResolutionConstants.getImageUrl(it, 1280, 654) } ?: "",
                images?.firstOrNull { it.id in arrayOf("Full_Screen_Image", "horizontal_background") }
                    ?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) } ?: "",
                images?.firstOrNull { it.id in arrayOf("Logo", "CHANNEL_LOGO", "SquareImage") }
                    ?.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) } ?: "",
                images?.firstOrNull { it.id in arrayOf("player_banner") }
                    ?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) } ?: "",
                images?.firstOrNull { it.id in arrayOf("title_logo") }
                    ?.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) } ?: "",
                images?.firstOrNull { it.id in arrayOf("ASSET_C", "EPG_C") }
                    ?.value?.let { ImageResolutionConstants.getImageUrl(it, 704, 321) } ?: "",
                images?.firstOrNull { it.id in arrayOf("CHANNEL_BANNER") }
                    ?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) } ?: "",
                images?.firstOrNull { it.id in arrayOf("CHANNEL_IMAGE") }
                    ?.value?.let { ImageResolutionConstants.getImageUrl(it, 720, 405) } ?: "",
            )
        )
        // Most arguments are fixed placeholders: empty strings, zeros, false, empty lists, null,
        // HeaderTemplate.NONE, AssetStatus.GUEST, BlockElementTypes.LIST and the literal "EVENT"
        // in two places. id and programId pass through as possibly null. name fills two slots with
        // "" as fallback. The parental level is built from prLevel.toString(), so a missing
        // prLevel reaches definePRLevel as the string "null", and its .value is what is stored.
        return AbstractMediaElement(
            id,
            programId,
            name ?: "",
            name ?: "",
            "",
            "",
            "",
            "",
            "",
            HeaderTemplate.NONE,
            index,
            index == 0,
            imageResources,
            program,
            listOf(),
            ParentalFactoryObject.parentalFactoryCreator.definePRLevel(prLevel.toString()).value,
            prName,
            AssetStatus.GUEST,
            "EVENT",
            "",
            "",
            0,
            "",
            index,
            "",
            0,
            false,
            "EVENT",
            images?.firstOrNull { it.id == "VerticalImage" }
                ?.value?.let {
                    // This slot accepts only "VerticalImage" at 220 by 330. The embedded Program's
                    // vertical poster also accepts "Poster", so one element can have a Program
                    // poster and an empty value here. As elsewhere, the first "VerticalImage" with
                    // a null value gives "".
                    ImageResolutionConstants.getImageUrl(
                        it,
                        220,
                        330
                    )
                } ?: "",
            VodInfo(),
            LiveInfo(),
            ChannelData(),
            "",
            "",
            false,
            "",
            0,
            false,
            listOf(),
            null,
            BlockElementTypes.LIST,
            "",
            "",
        )
    }

    /**
     * Fills each of the nine ImageResources slots by asking getImage for the matching
     * ImageResourceType. The order of the named arguments does not matter. Each call scans images
     * again, so an element costs nine passes over the list. A slot with no matching attachment
     * comes back as "", so every field of the result is non-null.
     */
    private fun getImageResources(client: Client, type: String): ImageResources {
        // The slot-to-type pairing is one to one. contentBannerImage comes from CONTENT_BANNER,
        // fullscreenImage from INFOPAGE_FULLSCREEN and adBannerImage from AD_BANNER, so renaming a
        // slot means changing only its pair here.
        return ImageResources(
            posterVerticalImage = getImage(
                client,
                ImageResourceType.POSTER_VERTICAL,
                type
            ),
            posterHorizontalImage = getImage(
                client,
                ImageResourceType.POSTER_HORIZONTAL,
                type
            ),
            contentBannerImage = getImage(
                client,
                ImageResourceType.CONTENT_BANNER,
                type
            ),
            fullscreenImage = getImage(
                client,
                ImageResourceType.INFOPAGE_FULLSCREEN,
                type
            ),
            channelLogoImage = getImage(
                client,
                ImageResourceType.CHANNEL_LOGO,
                type
            ),
            adBannerImage = getImage(
                client,
                ImageResourceType.AD_BANNER,
                type
            ),
            titleLogo = getImage(
                client,
                ImageResourceType.TITLE_LOGO,
                type
            ),
            channelBannerImage = getImage(
                client,
                ImageResourceType.CHANNEL_BANNER,
                type
            ),
            channelImage = getImage(
                client,
                ImageResourceType.CHANNEL_IMAGE,
                type
            ),
        )
    }

    /**
     * Returns one image URL for a client and slot, or "" when none is found. Each branch follows
     * the same steps: keep the attachments whose id matches, turn each value into a URL through
     * getImageUrl with a fixed size pair, then take the first result. The clients differ only in
     * CHANNEL_LOGO, where GTD and ANDORRA_TELECOM also accept "SquareImage", and in
     * INFOPAGE_FULLSCREEN, where UNIVISION reads "vertical_background" instead of
     * "horizontal_background".
     */
    private fun getImage(
        client: Client,
        imageResourceType: ImageResourceType,
        type: String
    ): String {
        // Every branch yields a nullable String. The trailing ?: "" after the outer when turns
        // null into "" in three cases: images is null, no attachment matches, or the first match
        // has a null value.
        return when (client) {
            // GTD and ANDORRA_TELECOM share one branch, so a change here affects both clients at
            // once.
            Client.GTD,
            Client.ANDORRA_TELECOM -> {
                // The inner when is chosen by slot. The size pairs are the same in every client
                // branch: 220,330; 580,300; 1920,1080; 1280,654; 720,405; and 0,0 for the logo
                // slots.
                when (imageResourceType) {
                    ImageResourceType.POSTER_VERTICAL -> {
                        // Because filter runs before map, only the first "VerticalImage" counts.
                        // If it has a null value, the result is "" even when a later one has a
                        // value.
                        images?.filter { it.id == "VerticalImage" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        220,
                                        330
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.POSTER_HORIZONTAL -> {
                        images?.filter { it.id == "HorizontalImage" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        580,
                                        300
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.INFOPAGE_FULLSCREEN -> {
                        images?.filter { it.id == "horizontal_background" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // For GTD and ANDORRA_TELECOM, "SquareImage" also counts as a logo. The
                    // attachment's position in images decides the winner, not the order of this
                    // list. For example, images [SquareImage, Logo] yield the SquareImage URL.
                    ImageResourceType.CHANNEL_LOGO -> {
                        // contains compares it.id with each id by equality, so an attachment with
                        // a null id never matches.
                        images?.filter { listOf(
                            "Logo",
                            "CHANNEL_LOGO",
                            "SquareImage"
                        ).contains(it.id) }
                            ?.map {
                                // Logo slots pass 0 for both size arguments. The resulting URL
                                // depends entirely on how getImageUrl handles that pair.
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        0,
                                        0
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.AD_BANNER -> {
                        images?.filter { it.id == "player_banner" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.CONTENT_BANNER -> {
                        images?.filter { it.id == "long_banner" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1280,
                                        654
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // The title logo uses "title_logo" with the 0,0 size pair, like the channel
                    // logo.
                    ImageResourceType.TITLE_LOGO -> {
                        images?.filter { it.id == "title_logo" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        0,
                                        0
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // Reads "CHANNEL_BANNER" at 1920 by 1080. This id is identical in every client
                    // branch.
                    ImageResourceType.CHANNEL_BANNER -> {
                        images?.filter { it.id == "CHANNEL_BANNER" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.CHANNEL_IMAGE -> {
                        images?.filter { it.id == "CHANNEL_IMAGE" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        720,
                                        405
                                    )
                                }
                            }?.firstOrNull()
                    }
                }
            }
            // The AVATEL branch is identical, slot for slot, to the GUIGO and GUIGO_ALT branch
            // below. Only the GTD and ANDORRA_TELECOM branch and the UNIVISION branch differ from
            // it.
            Client.AVATEL -> {
                // The same nine slots are listed again, so adding an ImageResourceType means
                // adding a case to each of the four client branches.
                when (imageResourceType) {
                    ImageResourceType.POSTER_VERTICAL -> {
                        images?.filter { it.id == "VerticalImage" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        220,
                                        330
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.POSTER_HORIZONTAL -> {
                        images?.filter { it.id == "HorizontalImage" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        580,
                                        300
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // Fullscreen uses "horizontal_background", as the GTD branch does.
                    ImageResourceType.INFOPAGE_FULLSCREEN -> {
                        images?.filter { it.id == "horizontal_background" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // Unlike GTD and ANDORRA_TELECOM, this logo list omits "SquareImage". An asset
                    // carrying only a SquareImage therefore gets an empty channelLogoImage for
                    // AVATEL.
                    ImageResourceType.CHANNEL_LOGO -> {
                        images?.filter { listOf(
                            "Logo",
                            "CHANNEL_LOGO"
                        ).contains(it.id) }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        0,
                                        0
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.AD_BANNER -> {
                        images?.filter { it.id == "player_banner" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // Content banner again accepts only "long_banner".
                    ImageResourceType.CONTENT_BANNER -> {
                        images?.filter { it.id == "long_banner" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1280,
                                        654
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.TITLE_LOGO -> {
                        images?.filter { it.id == "title_logo" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        0,
                                        0
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.CHANNEL_BANNER -> {
                        images?.filter { it.id == "CHANNEL_BANNER" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // The channel image slot closes the AVATEL branch with the same id and size as
                    // the other clients.
                    ImageResourceType.CHANNEL_IMAGE -> {
                        images?.filter { it.id == "CHANNEL_IMAGE" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        720,
                                        405
                                    )
                                }
                            }?.firstOrNull()
                    }
                }
            }
            // GUIGO and GUIGO_ALT share one branch, so their image choices cannot diverge without
            // splitting it.
            Client.GUIGO,
            Client.GUIGO_ALT -> {
                // Each case yields the first mapped URL or null, and the outer ?: "" turns null
                // into "".
                when (imageResourceType) {
                    ImageResourceType.POSTER_VERTICAL -> {
                        images?.filter { it.id == "VerticalImage" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        220,
                                        330
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.POSTER_HORIZONTAL -> {
                        images?.filter { it.id == "HorizontalImage" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        580,
                                        300
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // Fullscreen reads "horizontal_background" at 1920 by 1080, as for AVATEL.
                    ImageResourceType.INFOPAGE_FULLSCREEN -> {
                        images?.filter { it.id == "horizontal_background" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // The logo accepts only "Logo" and "CHANNEL_LOGO", whichever appears first in
                    // images.
                    ImageResourceType.CHANNEL_LOGO -> {
                        images?.filter { listOf(
                            "Logo",
                            "CHANNEL_LOGO"
                        ).contains(it.id) }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        0,
                                        0
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.AD_BANNER -> {
                        images?.filter { it.id == "player_banner" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // Content banner: "long_banner" at 1280 by 654.
                    ImageResourceType.CONTENT_BANNER -> {
                        images?.filter { it.id == "long_banner" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1280,
                                        654
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.TITLE_LOGO -> {
                        images?.filter { it.id == "title_logo" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        0,
                                        0
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.CHANNEL_BANNER -> {
                        images?.filter { it.id == "CHANNEL_BANNER" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // The channel image uses the same id and size as in the other branches.
                    ImageResourceType.CHANNEL_IMAGE -> {
                        images?.filter { it.id == "CHANNEL_IMAGE" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        720,
                                        405
                                    )
                                }
                            }?.firstOrNull()
                    }
                }
            }
            // UNIVISION matches AVATEL and GUIGO in every slot except INFOPAGE_FULLSCREEN.
            Client.UNIVISION -> {
                when (imageResourceType) {
                    ImageResourceType.POSTER_VERTICAL -> {
                        images?.filter { it.id == "VerticalImage" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        220,
                                        330
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.POSTER_HORIZONTAL -> {
                        images?.filter { it.id == "HorizontalImage" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        580,
                                        300
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.INFOPAGE_FULLSCREEN -> {
                        images?.filter { it.id == "vertical_background" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // The logo list is the same as for AVATEL and GUIGO, without "SquareImage".
                    ImageResourceType.CHANNEL_LOGO -> {
                        images?.filter { listOf(
                            "Logo",
                            "CHANNEL_LOGO"
                        ).contains(it.id) }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        0,
                                        0
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.AD_BANNER -> {
                        images?.filter { it.id == "player_banner" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // Content banner: "long_banner" only, the same as every other client.
                    ImageResourceType.CONTENT_BANNER -> {
                        images?.filter { it.id == "long_banner" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1280,
                                        654
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.TITLE_LOGO -> {
                        images?.filter { it.id == "title_logo" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        0,
                                        0
                                    )
                                }
                            }?.firstOrNull()
                    }
                    ImageResourceType.CHANNEL_BANNER -> {
                        images?.filter { it.id == "CHANNEL_BANNER" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        1920,
                                        1080
                                    )
                                }
                            }?.firstOrNull()
                    }
                    // Last slot of the last branch. Its null result, like every other, becomes ""
                    // through the ?: "" that follows the outer when.
                    ImageResourceType.CHANNEL_IMAGE -> {
                        images?.filter { it.id == "CHANNEL_IMAGE" }
                            ?.map {
                                it.value?.let { value ->
                                    ImageResolutionConstants.getImageUrl(
                                        value,
                                        720,
                                        405
                                    )
                                }
                            }?.firstOrNull()
                    }
                }
            }
        } ?: ""
    }
}
