package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.channel.AssetPackage
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.cms.DevicesTypes
import com.galnevex.common.domain.extensions.ifNullOrEmpty
import com.galnevex.common.domain.extensions.isNumeric
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.ExtraFieldTypes
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.section.LanguageVariant

/**
 * Every property is nullable, so each mapper substitutes empty strings, zero or defaults rather
 * than failing on missing JSON.
 */
data class Page(

    @SerializedName("template") var template: String? = "",
    @SerializedName("isSecured") var isSecured: Boolean?,
    @SerializedName("attachments") var attachments: List<Attachment>?,
    @SerializedName("description") var description: String?,
    @SerializedName("externalId") var externalId: String?,
    @SerializedName("isBlockedBrowsing") var isBlockedBrowsing: Boolean?,
    @SerializedName("parentId") var parentId: String?,
    @SerializedName("responseElementType") var responseElementType: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("status") var status: Int?,
    @SerializedName("assetExternalId") var assetExternalId: String? = null,
    @SerializedName("extrafields") var extrafields: List<Extrafield>?,
    @SerializedName("id") override var id: String?

) : AbstractItem() {

    /**
     * The name "CATEGORIES" wins before any layout check. Both VOD layouts and any unrecognised
     * type string map to LIST. For example, template "vod_service" yields the carousel type and so
     * returns CAROUSEL.
     */
    fun getBlockElementType():BlockElementTypes{
        return when {
            name == "CATEGORIES" -> BlockElementTypes.TAG
            getExtraFieldType(extrafields, template) == ExtraFieldTypes.VOD_HORIZONTAL.value -> {
                BlockElementTypes.LIST
            }
            getExtraFieldType(extrafields, template) == ExtraFieldTypes.VOD_VERTICAL.value -> {
                BlockElementTypes.LIST
            }
            getExtraFieldType(extrafields, template) == ExtraFieldTypes.CAROUSEL.value -> {
                BlockElementTypes.CAROUSEL
            }
            getExtraFieldType(extrafields, template) == ExtraFieldTypes.BANNER.value -> {
                BlockElementTypes.BANNER
            }
            getExtraFieldType(extrafields, template) == ExtraFieldTypes.CATEGORIES.value -> {
                BlockElementTypes.TAG
            }
            getExtraFieldType(extrafields, template) == ExtraFieldTypes.APPS_AND_GAMES.value -> {
                BlockElementTypes.APPS_AND_GAMES
            }else -> {
                BlockElementTypes.LIST
            }
        }

    }

    /**
     * Everything here uses the two-argument layout type, which ignores TV_Shows_Series templates.
     */
    fun toDomain(clientConfigurationProvider:ClientConfigurationProvider): BlockElement{

        // Carousels link to the first extra field named "deep_Link" (trimmed, any case). Without
        // one, they link to the internal movie link built from assetExternalId. Every other layout
        // links to the unified category list, e.g. externalId "123" gives
        // "...GetUnifiedList?client=json&external_category_id=123".
        val link = if (getExtraFieldType(extrafields, template) == ExtraFieldTypes.CAROUSEL.value){
            extrafields?.firstOrNull{it.name?.trim().equals("deep_Link",true)}?.value?:  "${clientConfigurationProvider.internalLink}?section=app.info&type=Movie&externalId=$assetExternalId"

        } else{
            "${clientConfigurationProvider.baseUrl}RTEFacade/GetUnifiedList?client=json&external_category_id=$externalId"

        }
        // The first matching attachment in list order is used, so "long_banner" and
        // "banner_horizontal" are not ranked against each other. With no match the result is null,
        // not the empty string used for other layouts.
        val imageUrl = when(getExtraFieldType(extrafields, template)){
            ExtraFieldTypes.CAROUSEL.value ->{
                if(clientConfigurationProvider.deviceType == DevicesTypes.DEVICE_MOBILE)
                    attachments?.firstOrNull{it.id?.trim() == "banner_vertical"}?.value?.let {
                        ImageResolutionConstants.getImageUrl(it,720,1280) }
                else
                    attachments?.firstOrNull{it.id?.trim() == "long_banner" || it.id?.trim()=="banner_horizontal"}?.value?.let {
                        ImageResolutionConstants.getImageUrl(it,1280,506) }
            }
            ExtraFieldTypes.BANNER.value ->{
                attachments?.firstOrNull{it.id?.trim() == "long_banner" }?.value?.let {
                    ImageResolutionConstants.getImageUrl(it,1280,654) }
            }
            else ->{
                ""
            }
        }

        // Carousels are reported as the carousel block type and "promo" extraFieldType. Other
        // layouts pass responseElementType and the raw layout string through. All five title
        // variants are the page name.
        return BlockElement(
            blockElementType = getBlockElementType(),
            id = id ?: "",
            type = if(getExtraFieldType(extrafields, template)== ExtraFieldTypes.CAROUSEL.value)BlockElementTypes.CAROUSEL.value
            else  responseElementType,
            name = name ?: "",
            title = LanguageVariant(name ?: "", name ?: "", name ?: "", name ?: "", name ?: ""),
            uri = link,
            resourceUri = imageUrl,
            extraFieldType = if(getExtraFieldType(extrafields, template)== ExtraFieldTypes.CAROUSEL.value) "promo" else getExtraFieldType(extrafields, template),
            template = template?:"",
            externalId = externalId?:"",
            description = description,
            kidsAllowed = isKidsAllowed(extrafields,clientConfigurationProvider.kidsAllowedPrLevel)
        )
    }

    /**
     * The image and type come from the layout computed with the requested block type. The link
     * still uses the two-argument layout.
     */
    fun toDomain(clientConfigurationProvider:ClientConfigurationProvider,blockElementType: BlockElementTypes): BlockElement {

        // For template "TV_Shows_Series" with BANNER requested, type becomes the banner value.
        // linkType, however, reads the extra fields, so the link may still be the category list.
        val type = getExtraFieldType(extrafields, template,blockElementType)
        // The link is chosen from the type that ignores the requested block element type
        val linkType = getExtraFieldType(extrafields, template)


        return BlockElement(
            blockElementType = blockElementType,
            id = id ?: "",
            type = when{
                // Only carousel and banner keep their layout value as the type; everything else
                // falls back to responseElementType.
                type == ExtraFieldTypes.CAROUSEL.value -> ExtraFieldTypes.CAROUSEL.value
                type == ExtraFieldTypes.BANNER.value -> ExtraFieldTypes.BANNER.value
                else ->responseElementType
            },
            name = name ?: "",
            title = LanguageVariant(name ?: "", name ?: "", name ?: "", name ?: "", name ?: ""),
            uri = if((linkType == ExtraFieldTypes.CAROUSEL.value || linkType == ExtraFieldTypes.BANNER.value ))extrafields?.firstOrNull{it.name?.trim().equals("deep_Link",true)}?.value?:  "${clientConfigurationProvider.internalLink}?section=app.info&type=Movie&externalId=$assetExternalId" else
                "${clientConfigurationProvider.baseUrl}RTEFacade/GetUnifiedList?client=json&external_category_id=$externalId",
            resourceUri = when {
                type == ExtraFieldTypes.CAROUSEL.value -> {
                    if (clientConfigurationProvider.deviceType == DevicesTypes.DEVICE_MOBILE) {
                        attachments?.firstOrNull { it.id?.trim() == "banner_vertical" }?.value?.let {
                            ImageResolutionConstants.getImageUrl(it,720,1280)
                        }
                    } else {
                        attachments?.firstOrNull { it.id?.trim() == "long_banner" || it.id?.trim()=="banner_horizontal" }?.value?.let {
                            ImageResolutionConstants.getImageUrl(it,1280,506)
                        }
                    }
                }
                type == ExtraFieldTypes.BANNER.value -> {
                    attachments?.firstOrNull { it.id?.trim() == "long_banner" }?.value?.let {
                        ImageResolutionConstants.getImageUrl(it,0,0)
                    }
                }
                else -> {
                    ""
                }
            },
            extraFieldType = if(type != ExtraFieldTypes.CAROUSEL.value && type != ExtraFieldTypes.BANNER.value) getExtraFieldType(extrafields, template,blockElementType) else "promo",
            template = template?:"",
            externalId =  externalId?:"",
            description = description,
            kidsAllowed = isKidsAllowed(extrafields,clientConfigurationProvider.kidsAllowedPrLevel)

        )
    }



    /**
     * Takes the first attachment regardless of its id, sized 1920x1080, and leaves the link empty.
     * The two positional emptyList arguments fill the BlockElement parameters between resourceUri
     * and extraFieldType.
     */
    fun toProfileBackgroundImage(): BlockElement{
        return BlockElement(
            blockElementType = getBlockElementType(),
            id = id ?: "",
            type = responseElementType,
            name = name ?: "",
            title = LanguageVariant(name ?: "", name ?: "", name ?: "", name ?: "", name ?: ""),
            uri = "",
            resourceUri = attachments?.firstOrNull()?.value?.let {
                ImageResolutionConstants.getImageUrl(it, 1920, 1080)
            } ?: "",
            emptyList(),
            emptyList(),
            extraFieldType = getExtraFieldType(extrafields, template),
            template = template  ?:""
        )
    }

    /**
     * Builds a guest-status asset package. It is typed FOLDER only when the template is exactly
     * "Folder", yet subtype is always "FOLDER". Folder fields (price, video count) default to 0
     * when currentFolder is null.
     */
    fun toDomainIAsset(currentFolder:VideoCard?):IAsset{
        // "VerticalImage" appears in both lists, so one such attachment can supply both the
        // portrait and landscape images. Matching follows attachment order, not array order.
        val allowedPortraitImgTypes =  arrayOf("VerticalImage", "Poster")
        val allowedLandscapeImgTypes =  arrayOf("VerticalImage", "Full_Screen_Image")
        return AssetPackage(
            name?:"",
            id =  currentFolder?.id.ifNullOrEmpty(id?:""),
            assetStatus = AssetStatus.GUEST,
            typeAsset = if(template == "Folder") "FOLDER" else "ASSET",
            originalId = parentId?:"",
            vodInfo = VodInfo(description?:""),
            imageResources = ImageResources(
                attachments?.filter { allowedPortraitImgTypes.contains(it.id)}?.map{attachment -> attachment.value?.let {
                    // The image is taken from the first match only. If that attachment's value is
                    // null, the result is "" even when a later match has a value.
                    ImageResolutionConstants.getImageUrl(it,220,330) }}?.firstOrNull()?:"",
                attachments?.filter { allowedLandscapeImgTypes.contains(it.id)}?.map{ attachment -> attachment.value?.let {
                    ImageResolutionConstants.getImageUrl(it,580,300) }}?.firstOrNull()?:""
            ),
            assetExternalId = externalId.ifNullOrEmpty(assetExternalId)?:"",
            packagePrice = currentFolder?.price?.toDouble()?:0.0,
            subscription = externalId ?: "",
            contentCount = currentFolder?.numVideos?:0,
            subtype = "FOLDER"
        )
    }

    /**
     * The templates svod_service, vod_service and information always give the carousel layout.
     * Otherwise the last extra field named "type" wins, because forEach keeps overwriting. A null
     * value there gives "". With no such field, or a null template with no extra fields,
     * VOD_VERTICAL is returned.
     */
    private fun getExtraFieldType(extrafields: List<Extrafield>?, template: String?): String {
        var type = ExtraFieldTypes.VOD_VERTICAL.value
        return if (template?.trim() != "svod_service" && template?.trim() !="vod_service" && template?.trim() != "information"){
            extrafields?.forEach{ field ->
                if (field.name?.trim() == "type"){
                    type = field.value ?: ""
                }
            }
            type
        }else ExtraFieldTypes.CAROUSEL.value
    }
    /**
     * Adds TV_Shows_Series to the fixed templates. For those templates only a CAROUSEL or BANNER
     * request changes the result; any other block type yields VOD_VERTICAL, and the extra fields
     * are ignored.
     */
    private fun getExtraFieldType(extrafields: List<Extrafield>?, template: String?,blockElementType: BlockElementTypes): String {
        var type = ExtraFieldTypes.VOD_VERTICAL.value
        return if (template?.trim() != "svod_service" && template?.trim() !="vod_service" && template?.trim() != "information" && template?.trim()!="TV_Shows_Series"){
            extrafields?.forEach{ field ->
                if (field.name?.trim() == "type"){
                    type = field.value ?: ""
                }
            }
            type
        }else
            when(blockElementType){
                BlockElementTypes.CAROUSEL ->{
                    type = ExtraFieldTypes.CAROUSEL.value
                    type
                }
                BlockElementTypes.BANNER ->{
                    type = ExtraFieldTypes.BANNER.value
                    type
                }
                else -> type
            }
    }

    /**
     * A page with no "max_pr_level" extra field, or with a value isNumeric rejects, counts as
     * kid-safe. A numeric level must match an entry by exact string, so "12" passes only if the
     * list holds "12". A value such as "012" would not match it. Only the first matching field is
     * read.
     */
    private fun isKidsAllowed(extrafields: List<Extrafield>?,kidsAllowedPrLevels: List<String> = emptyList()):Boolean{
        val prLevelValue = extrafields?.firstOrNull { it.name?.trim().equals("max_pr_level", ignoreCase = true) }?.value
        return if (prLevelValue != null){
            if (!prLevelValue.isNumeric()){
                true
            }else{
                kidsAllowedPrLevels.contains(prLevelValue)
            }
        }else true

    }


}
