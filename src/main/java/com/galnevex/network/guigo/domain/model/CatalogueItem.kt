/*
 * Models one catalogue entry read from JSON by Gson and turns it into a display type and a set of
 * image URLs. getType classifies the entry from its template, its extra fields and whether a
 * series or season is attached. getImageResources asks getImage once per image slot, and getImage
 * picks the attachment ids and the width and height for each client and slot, often depending on
 * that type. chain and infoPage look those ids up in the item's own attachments, then its series,
 * then its season. Nothing is cached, so each call recomputes the type from the current values of
 * the mutable fields.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.asset.TvShowSeason

/**
 * Gson fills the fields by their serialized names. tvShowSeason, prName, externalId and
 * assetExternalId are var, so getType and the image lookups can give different results after they
 * are reassigned.
 */
class CatalogueItem(@SerializedName("tvShowSeries") val tvShow : TvShowSeries?,
                    @SerializedName("template") val template : String?,
                    @SerializedName("id")val id : Int,
                    @SerializedName("prName")var prName : String?,
                    @SerializedName("externalId") var externalId : String?,
                    @SerializedName("name") val name : String,
                    @SerializedName("attachments") val attachments : List<Attachment>,
                    @SerializedName("extrafields") val extrafields : List<Extrafield>,
                    @SerializedName("assetExternalId")var assetExternalId : String?,
                    @SerializedName("tvShowSeason")var tvShowSeason : TvShowSeason?)  {

    // Resolves the asset type from the template and the "type" extra field
    fun getType() : String {
        // The branches are tested in order and the first match wins. For example, a "ppv_page"
        // template that also has a tvShow is still LIVE_CATCHUP.
        return when {
            // These template checks and the "information" check ignore case, so "CUTV_VOD" also
            // matches. The "Folder" checks below are case-sensitive.
            template.equals("cutv_vod", true) || template.equals("ppv_page", true) -> {
                "LIVE_CATCHUP"
            }
            template.equals("information", true) -> {
                "APP"
            }
            // A Folder whose extra fields hold both type=categories and type=more becomes FILTER,
            // because this branch comes first. A Folder with neither value falls through to EVENT
            // or TV_SHOW.
            template == "Folder" && extrafields.orEmpty().any{
                it.name == "type" && it.value == "categories"
            } -> {
                "FILTER"
            }
            template == "Folder" && extrafields.orEmpty().any {
                it.name == "type" && it.value == "more"
            } -> {
                "MORE"
            }
            // Any template not matched above, including null, counts as a show when a series or a
            // season is present.
            tvShow == null && tvShowSeason == null -> {
                "EVENT"
            }
            else -> {
                "TV_SHOW"
            }
        }

    }

    /**
     * Fills the nine slots of ImageResources, the last two by name. A slot is an empty string when
     * no attachment matches.
     */
    fun getImageResources(client: Client) : ImageResources {
        return ImageResources(getImage(client,ImageResourceType.POSTER_VERTICAL,getType()),
            getImage(client,ImageResourceType.POSTER_HORIZONTAL,getType()),
            getImage(client,ImageResourceType.CONTENT_BANNER,getType()),
            getImage(client,ImageResourceType.INFOPAGE_FULLSCREEN,getType()),
            getImage(client,ImageResourceType.CHANNEL_LOGO,getType()),
            getImage(client,ImageResourceType.AD_BANNER,getType()),
            getImage(client,ImageResourceType.TITLE_LOGO,getType()),
            channelBannerImage = getImage(client,ImageResourceType.CHANNEL_BANNER,getType()),
            channelImage = getImage(client,ImageResourceType.CHANNEL_IMAGE,getType()))
    }

    // Picks an image URL for the client and resource type, trying the item's own
    // attachments first, then its series and its season; empty when none matches.
    private fun getImage(client: Client, imageResourceType: ImageResourceType, assetType: String): String {
        // The when is used as an expression, so it must cover every Client value. Adding a client
        // without adding a branch here stops compilation.
        return when (client) {
            Client.UNIVISION -> {
                when (imageResourceType) {
                // Either id matches. When both appear, the one that comes first in the attachment
                // list wins, not the first one in this id list.
                ImageResourceType.CHANNEL_LOGO ->
                    chain(listOf("Logo", "CHANNEL_LOGO"),
                        0, 0)
                // TV_SHOW items ask for 260x352 and every other type asks for 220x330. The same
                // split between show sizes and other sizes repeats for the horizontal poster and
                // the content banner.
                ImageResourceType.POSTER_VERTICAL -> if (getType() == "TV_SHOW") chain(
                    listOf("VerticalImage"),
                    260,
                    352
                ) else chain(
                    listOf("VerticalImage"),
                    220,
                    330
                )

                ImageResourceType.POSTER_HORIZONTAL -> if (getType() == "TV_SHOW") chain(
                    listOf("HorizontalImage"),
                    468,
                    269
                ) else chain(listOf("HorizontalImage"), 580, 300)
                // For TV_SHOW the banner requests 260x352, the same size as the vertical poster,
                // rather than 1280x654.
                ImageResourceType.CONTENT_BANNER -> {
                    if (getType() == "TV_SHOW") chain(
                        listOf("long_banner"),
                        260,
                        352
                    ) else chain(
                        listOf("long_banner"),
                        1280,
                        654
                    )
                }
                // Here the fullscreen info page goes through infoPageImage, which picks the id
                // from the type. GUIGO uses a fixed id instead.
                ImageResourceType.INFOPAGE_FULLSCREEN -> infoPageImage()
                ImageResourceType.AD_BANNER -> {
                    chain(listOf("player_banner"), 1920, 1080)
                }
                ImageResourceType.TITLE_LOGO ->
                    chain(listOf("title_logo"),
                        0, 0)
                ImageResourceType.CHANNEL_BANNER ->
                    chain(listOf("CHANNEL_BANNER"), 1920, 1080)
                ImageResourceType.CHANNEL_IMAGE ->
                    chain(listOf("CHANNEL_IMAGE"), 720, 405)
            } }
            // Matches UNIVISION and AVATEL except that non-show vertical posters also accept a
            // "Poster" attachment.
            Client.GTD, Client.ANDORRA_TELECOM -> {
                when (imageResourceType) {
                ImageResourceType.CHANNEL_LOGO -> chain(
                    listOf("Logo", "CHANNEL_LOGO"),
                    0,
                    0
                )
                ImageResourceType.POSTER_VERTICAL -> {
                    if (getType() == "TV_SHOW") chain(
                        listOf("VerticalImage"),
                        260,
                        352
                    ) else chain(
                        listOf("VerticalImage", "Poster"),
                        220,
                        330
                    )
                }
                ImageResourceType.POSTER_HORIZONTAL -> {
                    if (getType() == "TV_SHOW") chain(
                        listOf("HorizontalImage"),
                        468,
                        269
                    ) else chain(listOf("HorizontalImage"), 580, 300)
                }
                ImageResourceType.CONTENT_BANNER -> {
                    if (getType() == "TV_SHOW") chain(
                        listOf("long_banner"),
                        260,
                        352
                    ) else chain(
                        listOf("long_banner"),
                        1280,
                        654
                    )
                }
                ImageResourceType.INFOPAGE_FULLSCREEN -> infoPageImage()
                ImageResourceType.AD_BANNER -> {
                    chain(listOf("player_banner"), 1920, 1080)
                }
                ImageResourceType.TITLE_LOGO ->
                    chain(listOf("title_logo"), 0, 0)

                ImageResourceType.CHANNEL_BANNER -> {
                    chain(listOf("CHANNEL_BANNER"), 1920, 1080)
                }
                ImageResourceType.CHANNEL_IMAGE -> {
                    chain(listOf("CHANNEL_IMAGE"), 720, 405)
                }
            } }
            // Same ids and sizes as the UNIVISION branch.
            Client.AVATEL -> {
                when (imageResourceType) {
                ImageResourceType.CHANNEL_LOGO -> {
                    chain(listOf("Logo", "CHANNEL_LOGO"), 0, 0)
                }
                ImageResourceType.POSTER_VERTICAL -> {
                    if (getType() == "TV_SHOW") chain(
                        listOf("VerticalImage"),
                        260,
                        352
                    ) else chain(
                        listOf("VerticalImage"),
                        220,
                        330
                    )
                }
                ImageResourceType.POSTER_HORIZONTAL -> {
                    if (getType() == "TV_SHOW") chain(
                        listOf("HorizontalImage"),
                        468,
                        269
                    ) else chain(
                        listOf("HorizontalImage"),
                        580,
                        300
                    )
                }
                ImageResourceType.CONTENT_BANNER -> {
                    if (getType() == "TV_SHOW") chain(
                        listOf("long_banner"),
                        260,
                        352
                    ) else chain(
                        listOf("long_banner"),
                        1280,
                        654
                    )
                }
                ImageResourceType.INFOPAGE_FULLSCREEN -> infoPageImage()
                ImageResourceType.AD_BANNER -> {
                    chain(listOf("player_banner"), 1920, 1080)
                }
                ImageResourceType.TITLE_LOGO -> {
                    chain(listOf("title_logo"), 0, 0)
                }
                ImageResourceType.CHANNEL_BANNER -> {
                    chain(listOf("CHANNEL_BANNER"), 1920, 1080)
                }
                ImageResourceType.CHANNEL_IMAGE -> {
                    chain(listOf("CHANNEL_IMAGE"), 720, 405)
                }
            } }
            // Sizes do not depend on the type here. Every poster and banner uses the non-show
            // sizes, and the info page reuses HorizontalImage at 1920x1080.
            Client.GUIGO, Client.GUIGO_ALT -> {
                when (imageResourceType) {
                ImageResourceType.CHANNEL_LOGO -> chain(
                    listOf("Logo", "CHANNEL_LOGO"),
                    0,
                    0
                )
                ImageResourceType.POSTER_VERTICAL -> chain(listOf("VerticalImage"), 220, 330)
                ImageResourceType.POSTER_HORIZONTAL -> {
                    chain(listOf("HorizontalImage"), 580, 300)
                }
                ImageResourceType.CONTENT_BANNER -> {
                    chain(listOf("long_banner"), 1280, 654)
                }
                ImageResourceType.INFOPAGE_FULLSCREEN -> {
                    chain(listOf("HorizontalImage"), 1920, 1080)
                }
                ImageResourceType.AD_BANNER -> {
                    chain(listOf("player_banner"), 1920, 1080)
                }
                ImageResourceType.TITLE_LOGO -> {
                    chain(listOf("title_logo"), 0, 0)
                }
                ImageResourceType.CHANNEL_BANNER -> {
                    chain(listOf("CHANNEL_BANNER"), 1920, 1080)
                }
                ImageResourceType.CHANNEL_IMAGE -> {
                    chain(listOf("CHANNEL_IMAGE"), 720, 405)
                }
            } }
        }
    }

    /**
     * The elvis chain moves to the next source only when the previous lookup returns null. For
     * example, if the item has no matching attachment but the series does, the series URL is used.
     * If all three give nothing, the result is the empty string.
     */
    private fun chain(ids: List<String?>, w: Int, h: Int): String =
        urlOf(attachments, ids, w, h)
            ?: urlOf(tvShow?.attachments, ids, w, h)
            ?: urlOf(tvShowSeason?.attachments, ids, w, h)
            ?: ""

    // Only the first matching attachment counts; a null value there gives no URL.
    private fun urlOf(list: List<Attachment>?, ids: List<String?>, w: Int, h: Int): String? {
        // A null list, such as when tvShow is null, gives null. So does an empty match. Because
        // map keeps a null entry for a missing value, firstOrNull returns that null, and the
        // caller falls back to the next source.
        return list?.filter { it.id in ids }
            ?.map { it.value?.let { url -> ImageResolutionConstants.getImageUrl(url, w, h) } }
            ?.firstOrNull()
    }

    /**
     * Returns the URL of the first attachment with exactly this id, or null when the list is null,
     * nothing matches, or that attachment has no value.
     */
    private fun find(list: List<Attachment>?, id: String, w: Int, h: Int): String? {
        val att = list?.find { it.id == id }
        return att?.value?.let { ImageResolutionConstants.getImageUrl(it, w, h) }
    }

    /**
     * The id is chosen from the type. For example, an "information" template gives APP, which
     * requests banner_horizontal at 1920x1080.
     */
    private fun infoPageImage(): String = when (getType()) {
        "TV_SHOW" -> infoPage("HorizontalImage", 260, 352)
        "APP" -> infoPage("banner_horizontal", 1920, 1080)
        else -> infoPage("horizontal_background", 1920, 1080)
    }

    /**
     * Uses the same order as chain: the item's own attachments, then the series, then the season,
     * with an empty string as the last result.
     */
    private fun infoPage(id: String, w: Int, h: Int): String {
        find(attachments, id, w, h)?.let { return it }
        // Does the same lookup as find, written inline for the series attachments. The early
        // return skips the season lookup.
        tvShow?.attachments?.find { it.id == id }?.value?.let { return ImageResolutionConstants.getImageUrl(it, w, h) }
        return find(tvShowSeason?.attachments, id, w, h) ?: ""
    }
}
