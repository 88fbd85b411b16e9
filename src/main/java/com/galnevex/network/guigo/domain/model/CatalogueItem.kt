package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.images.ImageResourceType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.asset.TvShowSeason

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
        // Branches are tested in order and the first match wins, so a "cutv_vod", "ppv_page" or
        // "information" template never reaches the folder or show checks.
        return when {
            // Case is ignored here, and a null template matches none of these; the "Folder" checks
            // below compare case-sensitively.
            template.equals("cutv_vod", true) || template.equals("ppv_page", true) -> {
                "LIVE_CATCHUP"
            }
            template.equals("information", true) -> {
                "APP"
            }
            // A folder carrying both "categories" and "more" type fields resolves to FILTER.
            template == "Folder" && extrafields.any{
                it.name == "type" && it.value == "categories"
            } -> {
                "FILTER"
            }
            template == "Folder" && extrafields.any {
                it.name == "type" && it.value == "more"
            } -> {
                "MORE"
            }
            // A Folder with neither type value also lands here, giving EVENT or TV_SHOW from its
            // show fields.
            tvShow == null && tvShowSeason == null -> {
                "EVENT"
            }
            else -> {
                "TV_SHOW"
            }
        }

    }

    fun getImageResources(client: Client) : ImageResources {
        // getType runs once per image kind, and all nine kinds get the same result.
        return ImageResources(getImage(client,ImageResourceType.POSTER_VERTICAL,getType()),
            getImage(client,ImageResourceType.POSTER_HORIZONTAL,getType()),
            getImage(client,ImageResourceType.CONTENT_BANNER,getType()),
            getImage(client,ImageResourceType.INFOPAGE_FULLSCREEN,getType()),
            getImage(client,ImageResourceType.CHANNEL_LOGO,getType()),
            getImage(client,ImageResourceType.AD_BANNER,getType()),
            getImage(client,ImageResourceType.TITLE_LOGO,getType()),
            channelBanner = getImage(client,ImageResourceType.CHANNEL_BANNER,getType()),
            channelImage = getImage(client,ImageResourceType.CHANNEL_IMAGE,getType()))
    }

}
