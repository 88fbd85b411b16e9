/*
 * Models one on-screen media tile as a single Serializable data class, and converts between it and
 * the program's other content types. The companion's factories build elements from block elements,
 * live assets, generic IAsset values, installed applications, EPG programs and inner-banner
 * categories. Two further factories build synthetic tiles: an empty placeholder and a "more" tile.
 * mapAbstractMediaElementToIAsset goes the other way, choosing an IAsset subtype from the
 * element's typeAsset string. getMediaIdentifier and the reverse mapper both branch on that string
 * by exact match, so each factory's choice of typeAsset decides how its element is later
 * identified and converted back.
 */
package com.galnevex.common.domain.media

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.channel.ActiveServices
import com.galnevex.common.domain.channel.Advertisement
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetPackage
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.LiveInfo
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.channel.TimestampResources
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.home.categories.InnerBannerCategory
import com.galnevex.common.domain.home.categories.SearchCategory.SearchType
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.ChannelData
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.search.SearchItem
import java.io.Serializable
import java.util.Locale

/**
 * Every property is a constructor parameter, so the data-class equals, hashCode, copy and
 * componentN cover all of them, and most are vars that callers may change later. searchableTitle
 * is computed from title only when the argument is omitted. Being a val, it does not follow later
 * changes to title. In this companion only getEmptyAbstractMediaElement relies on that default.
 * The other factories pass their own value, either the raw title or an empty string, so their
 * searchableTitle is not normalized by searchableText.
 */
data class AbstractMediaElement(
        override var id: String?,
        var originalId: String? = "",
        var title: String,
        val searchableTitle: String = searchableText(title),
        var url: String?,
        var trailerId: String?,
        var previewId: String?,
        var headerDescription: String? = "",
        var headerLink: String? = "",
        var headerTemplate: HeaderTemplate? = HeaderTemplate.NONE,
        var itemPosition: Int = 0,
        var isFirstElement: Boolean? = null,
        var imageResources: ImageResources = ImageResources(),
        var currentEvent: Program?,
        var events: List<Program>,
        var prLevel: Int,
        var prName: String? = "",
        var assetStatus: AssetStatus,
        var typeAsset: String = "ASSET",
        var startOverUrl: String,
        var catchUpUrl: String,
        var startOverWindow: Int,
        var positionBookmark: String? = "",
        var display_number: Int = 0,
        var lastStartOverUrl: String? = "",
        var guardTimeUI: Int = 0,
        var isFavourite: Boolean = false,
        var subtype: String? = "",
        var posterImageOrigin: String = "",
        var vodInfo: VodInfo = VodInfo(),
        var liveInfo: LiveInfo = LiveInfo(),
        var channelData: ChannelData,
        var token: String? = "",
        var tokenDRM: String? = "",
        var isnPvr: Boolean = false,
        var country: String? = "",
        var duration: Int = 0,
        var locked: Boolean = false,
        var productSuscriptions: List<String>? = emptyList(),
        val appDrawable: Drawable? = null,
        var blockElementType: BlockElementTypes = BlockElementTypes.LIST,
        var packageName: String? = "",
        var leanbackActivityToLaunchName: String? = "",
        var externalAssetId: String = "",
        var searchType: SearchType? = SearchType.LIVE_CHANNELS,
        var suscriptionType: SubscriptionType? = SubscriptionType.NONE,
        var playerMediaType: PlayerMediaType? = PlayerMediaType.NONE,
        var price: Double? = 0.0,
        var infoPageButtonType: InfoPageButtonType = InfoPageButtonType.WATCH_NOW,
        var dial: Int = 0,
        var isPayPerView: Boolean = false,
        var category: String = "",
        var multicastUdp: String = "",
        var externalMultipleIds: List<String> = emptyList(),
        var childElements: List<List<AbstractMediaElement>> = emptyList(),
        var filterName: String? = "",
        var isAdult: Boolean = false,
        var packageRowName: String? = null,
        var isIncludedInServicePlan: Boolean = false,
        var boxBadgeTagsList: List<String> = emptyList(),
        var timestampResources: TimestampResources? = null,
        var creditsPosition: String? = null,
        var introPosition: Pair<String, String>? = null,
        var activeServices: ActiveServices = ActiveServices(data = false, voice = false),
        var servicePlanPackagesSelfSubscription: Boolean = false,
        var isInteractive: Boolean = false,
        var ads: List<Advertisement> = emptyList(),
        var recordingTypeStatus: RecordingType? = RecordingType.NONE,
        val entityType: String = ""
) : AbstractItem(), Serializable {
        // Recognizes the placeholder built by getEmptyAbstractMediaElement by its id alone. The
        // comparison is exact, so a null id or one that differs only in case gives false. Any
        // other element whose id happens to be "EMPTY" is also reported as the placeholder.
        fun isEmptyAbstractMediaElement(): Boolean {
                return id == "EMPTY"
        }
        // Returns id unless it is an empty string, in which case originalId is used, and a null
        // result becomes "". For example, id "s1" gives "s1", and id "" with originalId "p9" gives
        // "p9". Id "" with originalId null gives "". A null id does not fall back to originalId:
        // the safe call skips ifEmpty and the result is "" directly.
        fun getSeasonId(): String {
               return id?.ifEmpty { originalId } ?: ""
        }
        // Live content is identified by its id, everything else by the external asset id
        fun getMediaIdentifier(): String{
                // These three strings are the same live set that mapAbstractMediaElementToIAsset
                // turns into AssetLive. The match is exact, so values such as "live" or "EVENT"
                // take the else branch.
                return if (typeAsset == "LIVE_CATCHUP" || typeAsset == "LIVE" || typeAsset == "LIVE_START_OVER") {
                        // Same fallback as getSeasonId: an empty id is replaced by originalId, and
                        // a null id yields "" without consulting originalId.
                        id?.ifEmpty { originalId } ?: ""
                } else {
                        // externalAssetId defaults to "", so a non-live element whose factory did
                        // not set it returns "". Elements from mapProgramToAbstractMediaElement
                        // have typeAsset "EVENT" and land here, so they return the program's
                        // channelId rather than the program id.
                        externalAssetId
                }
        }

        // Holds the normalization helper, one factory per source type, and the single reverse
        // mapper. Any constructor parameter that a factory does not name takes its default, for
        // example infoPageButtonType WATCH_NOW, searchType LIVE_CHANNELS and price 0.0.
        companion object {
               /**
                * Normalizes text for matching. The regex first deletes every character that is not
                * an ASCII letter, digit or space, and the rest is then lowercased with the
                * device's default locale, so the output can differ between locales. For example,
                * "Café Noir: 2!" becomes "Caf Noir 2" and then "caf noir 2". Accented letters are
                * dropped rather than folded, and runs of spaces are kept as they are.
                */
               fun searchableText(text: String): String{
                       return text.replace("[^A-Za-z0-9 ]".toRegex(), "").lowercase(Locale.getDefault())
               }
               /**
                * Builds the placeholder that isEmptyAbstractMediaElement detects. Its typeAsset
                * "content" matches no branch of mapAbstractMediaElementToIAsset, so converting it
                * yields a bare AssetVod(). getMediaIdentifier returns the default externalAssetId
                * "". searchableTitle is left to its default and so comes out as
                * searchableText(""), which is "".
                */
               fun getEmptyAbstractMediaElement(): AbstractMediaElement {
                       return AbstractMediaElement(
                               id = "EMPTY",
                               originalId = "",
                               title = "",
                               url = "",
                               trailerId = "",
                               previewId = "",
                               headerDescription = "",
                               headerLink = "",
                               headerTemplate = HeaderTemplate.NONE,
                               itemPosition = 0,
                               isFirstElement = false,
                               imageResources = ImageResources(),
                               currentEvent = null,
                               events = listOf(),
                               prLevel = 0,
                               prName = "",
                               assetStatus = AssetStatus.GUEST,
                               typeAsset = "content",
                               startOverUrl = "",
                               catchUpUrl = "",
                               startOverWindow = 0,
                               positionBookmark = "",
                               display_number = 0,
                               lastStartOverUrl = "",
                               guardTimeUI = 0,
                               isFavourite = false,
                               subtype = "",
                               posterImageOrigin = "",
                               vodInfo = VodInfo(),
                               liveInfo = LiveInfo(),
                               channelData = ChannelData(id = ""),
                               token = "",
                               tokenDRM = "",
                               isnPvr = false,
                               country = "",
                               duration = 0,
                               locked = false
                       )
               }

               /**
                * Builds the synthetic "more" tile for a row. The packageName argument becomes the
                * authority of the two android.resource URIs, so it must name the package that
                * holds the more_asset_selector and more_asset_landscape_selector drawables.
                * parentId goes into originalId, so getSeasonId returns moreAssetId, or parentId
                * when moreAssetId is empty. typeAsset "MORE" is not handled by the reverse mapper
                * and converts to AssetVod(). The name fills title, packageRowName and an
                * unnormalized searchableTitle, and the id also fills channelData.
                */
               fun getMoreAsset(packageName: String, moreAssetId: String, moreAssetName: String, parentId: String = ""): AbstractMediaElement {
                       return AbstractMediaElement(
                               id = moreAssetId,
                               originalId = parentId,
                               title = moreAssetName,
                               searchableTitle = moreAssetName,
                               url = "",
                               trailerId = "",
                               previewId = "",
                               headerDescription = "",
                               headerLink = "",
                               headerTemplate = HeaderTemplate.NONE,
                               itemPosition = 0,
                               isFirstElement = false,
                               imageResources = ImageResources(
                                       posterVerticalImage = "android.resource://$packageName/drawable/more_asset_selector",
                                       posterHorizontalImage = "android.resource://$packageName/drawable/more_asset_landscape_selector"
                               ),
                               currentEvent = null,
                               events = listOf(),
                               prLevel = 0,
                               prName = "",
                               assetStatus = AssetStatus.GUEST,
                               typeAsset = "MORE",
                               startOverUrl = "",
                               catchUpUrl = "",
                               startOverWindow = 0,
                               positionBookmark = "",
                               display_number = 0,
                               lastStartOverUrl = "",
                               guardTimeUI = 0,
                               isFavourite = false,
                               subtype = "",
                               posterImageOrigin = "",
                               vodInfo = VodInfo(),
                               liveInfo = LiveInfo(),
                               channelData = ChannelData(id = moreAssetId),
                               token = "",
                               tokenDRM = "",
                               isnPvr = false,
                               country = "",
                               duration = 0,
                               locked = false,
                               packageRowName = moreAssetName,
                               externalAssetId = ""
                       )
               }

               /**
                * Converts a configurable block into an element of type "ASSET", so the reverse
                * mapper later turns it into an AssetVod and getMediaIdentifier returns
                * blockElement.externalId. The title is looked up with the default locale's
                * language code, and a null title or lookup result becomes "" for both title and
                * the unnormalized searchableTitle. One resourceUri string fills all four image
                * slots and posterImageOrigin. The description serves as both header text and VOD
                * synopsis, and isFirstElement is true only for index 0.
                */
               fun mapBlockElementToAbstractMediaElement(blockElement: BlockElement, index: Int) =
                       AbstractMediaElement(
                               id = blockElement.id,
                               originalId = blockElement.id,
                               title = blockElement.title?.getCurrentLanguage(Locale.getDefault().language).orEmpty(),
                               searchableTitle = blockElement.title?.getCurrentLanguage(Locale.getDefault().language).orEmpty(),
                               url = blockElement.uri,
                               trailerId = "",
                               previewId = "",
                               headerDescription = blockElement.description,
                               headerLink = blockElement.uri,
                               headerTemplate = HeaderTemplate.NONE,
                               itemPosition = index,
                               isFirstElement = index == 0,
                               imageResources = ImageResources(
                                       posterVerticalImage = blockElement.resourceUri.toString(),
                                       posterHorizontalImage = blockElement.resourceUri.toString(),
                                       contentBannerImage = blockElement.resourceUri.toString(),
                                       fullscreenImage = blockElement.resourceUri.toString()
                               ),
                               currentEvent = null,
                               events = emptyList(),
                               prLevel = 0,
                               prName = "",
                               assetStatus = AssetStatus.LOGGED_ALLOWED,
                               typeAsset = "ASSET",
                               startOverUrl = "",
                               catchUpUrl = "",
                               startOverWindow = 0,
                               positionBookmark = "",
                               display_number = 0,
                               lastStartOverUrl = "",
                               guardTimeUI = 0,
                               isFavourite = false,
                               subtype = blockElement.type,
                               posterImageOrigin = blockElement.resourceUri.toString(),
                               vodInfo = VodInfo(synopsis = blockElement.description.orEmpty()),
                               liveInfo = LiveInfo(),
                               channelData = ChannelData(
                                       id = blockElement.id,
                                       urlChannel = null,
                                       urlStartOver = null,
                                       urlCatchUp = null,
                                       null
                               ),
                               token = "",
                               tokenDRM = "",
                               isnPvr = false,
                               country = "",
                               duration = 0,
                               locked = false,
                               externalAssetId = blockElement.externalId,
                               filterName = blockElement.name
                       )

               /**
                * Copies an AssetLive into an element, using index for both itemPosition and
                * display_number, while isFirstElement stays false for every index. liveInfo is
                * marked live, with the stream url as playingUrl and tokenDRM as its token.
                * channelData gets the live, start-over and catch-up urls, with a null id turned
                * into "". token is "" while tokenDRM is copied. externalAssetId is not set, so
                * getMediaIdentifier returns the id only when the copied typeAsset is one of the
                * three live values, and "" otherwise.
                */
               fun mapAssetLiveToAbstractMediaElement(assetLive: AssetLive, index: Int) =
                       AbstractMediaElement(
                               id = assetLive.id,
                               originalId = assetLive.id,
                               title = assetLive.title,
                               searchableTitle = assetLive.title,
                               url = assetLive.url,
                               trailerId = assetLive.trailerId,
                               previewId = assetLive.previewId,
                               headerDescription = "",
                               headerLink = "",
                               headerTemplate = HeaderTemplate.NONE,
                               itemPosition = index,
                               isFirstElement = false,
                               imageResources = assetLive.imageResources,
                               currentEvent = assetLive.currentEvent,
                               events = assetLive.events,
                               prLevel = assetLive.prLevel,
                               prName = "",
                               assetStatus = assetLive.assetStatus,
                               typeAsset = assetLive.typeAsset,
                               startOverUrl = assetLive.startOverUrl,
                               catchUpUrl = assetLive.catchUpUrl,
                               startOverWindow = assetLive.startOverWindow,
                               positionBookmark = assetLive.positionBookmark,
                               display_number = index,
                               lastStartOverUrl = assetLive.lastStartOverUrl,
                               guardTimeUI = assetLive.guardTimeUI,
                               isFavourite = assetLive.isFavourite,
                               subtype = "",
                               posterImageOrigin = "",
                               vodInfo = VodInfo(),
                               liveInfo = LiveInfo(
                                       playingUrl = assetLive.url,
                                       isLive = true,
                                       token = assetLive.tokenDRM,
                                       guardTimeUI = assetLive.guardTimeUI
                               ),
                               channelData = ChannelData(
                                       id = assetLive.id ?: "",
                                       urlChannel = assetLive.url,
                                       urlStartOver = assetLive.startOverUrl,
                                       urlCatchUp = assetLive.catchUpUrl,
                                       0
                               ),
                               token = "",
                               tokenDRM = assetLive.tokenDRM,
                               isnPvr = false,
                               country = "",
                               duration = 0,
                               locked = false,
                               productSuscriptions = emptyList(),
                               blockElementType = BlockElementTypes.LIST,
                               playerMediaType = assetLive.playerMediaType,
                               dial = assetLive.dial,
                               isPayPerView = assetLive.isPayPerView,
                               category = assetLive.category,
                               multicastUdp = assetLive.multicastUdp,
                               isAdult = assetLive.isAdult,
                               boxBadgeTagsList = assetLive.boxBadgeTags,
                               activeServices = assetLive.activeServices,
                               isInteractive = assetLive.isInteractive,
                               recordingTypeStatus = assetLive.recordingTypeStatus
                       )

               /**
                * Generic mapper for any IAsset. index defaults to -1, and numberOfColumns defaults
                * to 0, meaning a single row. blockElementType, packageName and
                * leanbackActivityToLaunchName are passed through unchanged for the caller's layout
                * and launch handling.
                */
               fun mapIAssetToAbstractMediaElement(
                       iAsset: IAsset, index: Int = -1,
                       numberOfColumns: Int = 0,
                       blockElementType: BlockElementTypes = BlockElementTypes.LIST,
                       packageName: String = "",
                       leanbackActivityToLaunchName: String = ""
               ): AbstractMediaElement {
                       // Live channels without a current event fall back to their first scheduled event
                       val currentEvent = iAsset.currentEvent ?: if ((iAsset is AssetLive)
                               && iAsset.events.isNotEmpty()
                       ) {
                               // Only the first scheduled event is used. It feeds events and
                               // searchType, but the currentEvent field below still takes
                               // iAsset.currentEvent. So an AssetLive with no current event and
                               // events [e1, e2] ends up with currentEvent null, events [e1] and a
                               // searchType taken from e1. With neither a current event nor any
                               // event, events is empty and searchType is null.
                               iAsset.events.first()
                       } else null
                       // Whatever the subtype, catchUpUrl is "" and startOverWindow is 0, and
                       // liveInfo is marked not live with an empty url and token.
                       // iAsset.startOverUrl() fills startOverUrl, lastStartOverUrl and
                       // channelData.urlStartOver. originalId, subtype, vodInfo, token and
                       // duration come from the AssetVod when the asset is one. Otherwise
                       // originalId falls back to idAsset and subtype to the type, and a VodInfo
                       // is built positionally from the synopsis, parental level, type and origin
                       // fields. That VodInfo gets a content count only for "FOLDER", and empty
                       // credit and intro positions when the asset has none. Category ids go into
                       // externalMultipleIds only for "FOLDER".
                       return AbstractMediaElement(
                               id = iAsset.idAsset,
                               originalId = if (iAsset is AssetVod) iAsset.originalId else iAsset.idAsset,
                               title = iAsset.titleAsset,
                               searchableTitle = iAsset.titleAsset,
                               url = iAsset.uri,
                               trailerId = iAsset.trailerId,
                               previewId = iAsset.previewId,
                               headerDescription = iAsset.synopsisAsset,
                               headerLink = iAsset.uri,
                               headerTemplate = HeaderTemplate.NONE,
                               itemPosition = index,
                               isFirstElement = if (numberOfColumns == 0) {
                                       // With numberOfColumns 0, only index 0 is first. With
                                       // numberOfColumns 4, indexes 0, 4 and 8 start a row and 5
                                       // does not. The default index -1 gives false in both modes,
                                       // because -1 % 4 is -1 in Kotlin.
                                       index == 0
                               } else {
                                       (index % numberOfColumns) == 0
                               },
                               imageResources = iAsset.images,
                               currentEvent = iAsset.currentEvent,
                               events = currentEvent?.let { listOf(it) } ?: emptyList(),
                               prLevel = iAsset.prlevel,
                               prName = iAsset.prname,
                               assetStatus = iAsset.status,
                               typeAsset = iAsset.type,
                               startOverUrl = iAsset.startOverUrl(),
                               catchUpUrl = "",
                               startOverWindow = 0,
                               positionBookmark = iAsset.bookmarkPosition,
                               display_number = iAsset.displayNumber,
                               lastStartOverUrl = iAsset.startOverUrl(),
                               guardTimeUI = iAsset.guardTime,
                               isFavourite = false,
                               subtype = if (iAsset is AssetVod) iAsset.subtype else iAsset.type,
                               posterImageOrigin = "",
                               vodInfo = if (iAsset is AssetVod) iAsset.vodInfo else VodInfo(
                                       iAsset.synopsisAsset,
                                       emptyList(),
                                       0,
                                       iAsset.prlevel,
                                       "",
                                       "",
                                       iAsset.type,
                                       "",
                                       0,
                                       0,
                                       iAsset.originAsset,
                                       iAsset.originTypeAsset,
                                       "",
                                       "",
                                       0L,
                                       0L,
                                       if (iAsset.type == "FOLDER") iAsset.contentCountValue else 0,
                                       "",
                                       emptyList(),
                                       0,
                                       creditsPosition = iAsset.creditsPosition ?: "",
                                       introPosition = iAsset.introPosition ?: Pair("", "")
                               ),
                               liveInfo = LiveInfo(
                                       playingUrl = "",
                                       isLive = false,
                                       token = "",
                                       guardTimeUI = iAsset.guardTime
                               ),
                               channelData = ChannelData(
                                       id = iAsset.idAsset,
                                       urlChannel = "",
                                       urlStartOver = iAsset.startOverUrl(),
                                       urlCatchUp = "",
                                       null
                               ),
                               token = if (iAsset is AssetVod) iAsset.token else "",
                               tokenDRM = iAsset.drmToken,
                               isnPvr = false,
                               country = "",
                               duration = if (iAsset is AssetVod) iAsset.vodInfo.duration else 0,
                               locked = false,
                               productSuscriptions = emptyList(),
                               blockElementType = blockElementType,
                               packageName = packageName,
                               leanbackActivityToLaunchName = leanbackActivityToLaunchName,
                               externalAssetId = iAsset.assetExternalId,
                               searchType = currentEvent?.programType?.let { type ->
                                       when (type) {
                                               // The when is an expression with no else, so it must
                                               // cover every ProgramType, and a new constant would
                                               // have to be mapped here before this compiles.
                                               // searchType becomes null when no event was chosen
                                               // or its programType is null, replacing the
                                               // LIVE_CHANNELS default.
                                               ProgramType.LIVE -> SearchType.LIVE_CHANNELS
                                               ProgramType.PAST -> SearchType.PAST_EVENTS
                                               ProgramType.FUTURE -> SearchType.FUTURE_EVENTS
                                       }
                               },
                               playerMediaType = iAsset.playerMediaType,
                               price = iAsset.price,
                               dial = iAsset.dial,
                               isPayPerView = iAsset.isPayPerView,
                               category = iAsset.category,
                               multicastUdp = iAsset.multicastUdp,
                               externalMultipleIds = if (iAsset.type == "FOLDER") iAsset.categoriesIds else emptyList(),
                               isAdult = iAsset.isAdult,
                               packageRowName = iAsset.rowName,
                               isIncludedInServicePlan = iAsset.includedInServicePlan,
                               boxBadgeTagsList = iAsset.boxBadgeTags,
                               creditsPosition = iAsset.creditsPosition,
                               introPosition = iAsset.introPosition,
                               activeServices = iAsset.activeServices,
                               isInteractive = iAsset.isInteractive,
                               ads = iAsset.adsValue,
                               recordingTypeStatus = iAsset.recordingTypeStatus,
                               entityType = iAsset.searchEntityType
                       )
               }

               /**
                * Rebuilds a typed asset by matching typeAsset exactly against fixed strings. Live
                * types give AssetLive, and "ASSET", "CATCHUP_VOD", "VOD" and "season" give
                * AssetVod. "FOLDER" and "SUBSCRIPTION" give AssetPackage, "SEARCH" gives a
                * SearchItem, and "RECORDING" gives an AssetRecording. Each branch carries only the
                * fields it names, so anything else the element holds is not passed on. Types set
                * by this companion's other factories, such as "EVENT", "MORE", "content" and "",
                * reach the else branch.
                */
               fun mapAbstractMediaElementToIAsset(abstractMediaElement: AbstractMediaElement): IAsset {
                       // Matching is case-sensitive, and "season" is lowercase while the other
                       // types are uppercase, so "SEASON" would fall to the else branch.
                       return when (abstractMediaElement.typeAsset) {
                               "LIVE_CATCHUP",
                               "LIVE",
                               "LIVE_START_OVER" -> {
                                       // Keeps the element's events when there are any. Otherwise
                                       // the current event alone becomes the schedule, or the
                                       // schedule is empty when there is none. For example, events
                                       // [] with currentEvent p gives an AssetLive with events
                                       // [p].
                                       val events = abstractMediaElement.events
                                               .ifEmpty {
                                                       // orEmpty turns the null from a missing current
                                                       // event into an empty list, so AssetLive always
                                                       // receives a non-null list.
                                                       abstractMediaElement.currentEvent?.let { listOf(it) }.orEmpty()
                                               }
                                       // display_number is passed without a name after named
                                       // arguments, which Kotlin accepts only because it sits at
                                       // its own parameter position, so reordering the arguments
                                       // around it changes or breaks the call. isPayPerView is
                                       // false here whatever the element holds, and
                                       // externalAssetId is passed as channelId.
                                       AssetLive(
                                               title = abstractMediaElement.title,
                                               url = abstractMediaElement.url.orEmpty(),
                                               trailerId = abstractMediaElement.trailerId.orEmpty(),
                                               previewId = abstractMediaElement.previewId.orEmpty(),
                                               imageResources = abstractMediaElement.imageResources,
                                               id = abstractMediaElement.id,
                                               events = events,
                                               prLevel = abstractMediaElement.prLevel,
                                               assetStatus = abstractMediaElement.assetStatus,
                                               typeAsset = abstractMediaElement.typeAsset,
                                               startOverUrl = abstractMediaElement.startOverUrl,
                                               catchUpUrl = abstractMediaElement.catchUpUrl,
                                               startOverWindow = abstractMediaElement.startOverWindow,
                                               positionBookmark = abstractMediaElement.positionBookmark,
                                               tokenDRM = abstractMediaElement.tokenDRM,
                                               abstractMediaElement.display_number,
                                               infoPageButtonType = abstractMediaElement.infoPageButtonType,
                                               dial = abstractMediaElement.dial,
                                               isPayPerView = false,
                                               category = abstractMediaElement.category,
                                               isAdult = abstractMediaElement.isAdult,
                                               channelId = abstractMediaElement.externalAssetId,
                                               boxBadgeTagsList = abstractMediaElement.boxBadgeTagsList,
                                               activeServicesList = abstractMediaElement.activeServices,
                                               isInteractive = abstractMediaElement.isInteractive
                                       )
                               }

                               "ASSET",
                               "CATCHUP_VOD",
                               "VOD",
                               "season" -> {
                                       // No schedule data is carried into the AssetVod, and VOD
                                       // details travel only in vodInfo. The two identifiers keep
                                       // separate roles: originalId stays originalId, and
                                       // externalAssetId becomes assetExternalId.
                                       AssetVod(
                                               title = abstractMediaElement.title,
                                               url = abstractMediaElement.url.orEmpty(),
                                               trailerId = abstractMediaElement.trailerId.orEmpty(),
                                               previewId = abstractMediaElement.previewId.orEmpty(),
                                               id = abstractMediaElement.id,
                                               prLevel = abstractMediaElement.prLevel,
                                               assetStatus = abstractMediaElement.assetStatus,
                                               typeAsset = abstractMediaElement.typeAsset,
                                               subtype = abstractMediaElement.subtype,
                                               imageResources = abstractMediaElement.imageResources,
                                               vodInfo = abstractMediaElement.vodInfo,
                                               token = abstractMediaElement.token,
                                               originalId = abstractMediaElement.originalId,
                                               positionBookmark = abstractMediaElement.positionBookmark,
                                               infoPageButtonType = abstractMediaElement.infoPageButtonType,
                                               assetExternalId = abstractMediaElement.externalAssetId,
                                               isAdult = abstractMediaElement.isAdult,
                                               boxBadgeTagsList = abstractMediaElement.boxBadgeTagsList,
                                               prName = abstractMediaElement.prName,
                                               ads = abstractMediaElement.ads
                                       ).apply {
                                               // Use the header description as synopsis when the VOD info has none
                                               if (vodInfo.synopsis.isEmpty() && !abstractMediaElement.headerDescription.isNullOrEmpty()) {
                                                       // This runs after construction, so it works on the
                                                       // vodInfo the AssetVod holds. For example, a
                                                       // synopsis of "" and a headerDescription of "Drama"
                                                       // give the synopsis "Drama". A non-empty synopsis is
                                                       // never replaced, and a null or empty header leaves
                                                       // it "".
                                                       vodInfo.synopsis = abstractMediaElement.headerDescription.orEmpty()
                                               }
                                       }
                               }

                               "FOLDER",
                               "SUBSCRIPTION" -> {
                                       // Packages and folders keep the same identity, image and
                                       // VOD fields as the AssetVod branch. They also carry price
                                       // as packagePrice, itemPosition as position, and the
                                       // service-plan flag. price is nullable and is 0.0 unless a
                                       // factory set it.
                                       AssetPackage(
                                               title = abstractMediaElement.title,
                                               url = abstractMediaElement.url.orEmpty(),
                                               trailerId = abstractMediaElement.trailerId.orEmpty(),
                                               previewId = abstractMediaElement.previewId.orEmpty(),
                                               id = abstractMediaElement.id,
                                               prLevel = abstractMediaElement.prLevel,
                                               assetStatus = abstractMediaElement.assetStatus,
                                               typeAsset = abstractMediaElement.typeAsset,
                                               subtype = abstractMediaElement.subtype,
                                               imageResources = abstractMediaElement.imageResources,
                                               vodInfo = abstractMediaElement.vodInfo,
                                               token = abstractMediaElement.token,
                                               originalId = abstractMediaElement.originalId,
                                               positionBookmark = abstractMediaElement.positionBookmark,
                                               infoPageButtonType = abstractMediaElement.infoPageButtonType,
                                               assetExternalId = abstractMediaElement.externalAssetId,
                                               isAdult = abstractMediaElement.isAdult,
                                               boxBadgeTagsList = abstractMediaElement.boxBadgeTagsList,
                                               packagePrice = abstractMediaElement.price,
                                               position = abstractMediaElement.itemPosition,
                                               isIncludedInServicePlan = abstractMediaElement.isIncludedInServicePlan
                                       )
                               }

                               "SEARCH" -> {
                                       // A search entry reuses the title as its keyword,
                                       // channelData.id as its category id and the vertical poster
                                       // as its image. Both numeric fields are always 0L, so
                                       // neither is restored from the element.
                                       SearchItem(
                                               keyword = abstractMediaElement.title,
                                               categoryId = abstractMediaElement.channelData.id,
                                               imageUrl = abstractMediaElement.imageResources.posterVerticalImage,
                                               recentTimeStamp = 0L,
                                               typeCategory = 0L,
                                               buttonType = abstractMediaElement.infoPageButtonType,
                                               boxBadgeTags = abstractMediaElement.boxBadgeTagsList
                                       )
                               }

                               "RECORDING" -> {
                                       // start and end are null when the element has no current
                                       // event. A null recordingTypeStatus becomes
                                       // RecordingType.NONE. The element's url fills url, and
                                       // originalId fills contentId.
                                       AssetRecording(
                                               title = abstractMediaElement.title,
                                               synopsis = abstractMediaElement.headerDescription.orEmpty(),
                                               url = abstractMediaElement.url.orEmpty(),
                                               trailerId = abstractMediaElement.trailerId.orEmpty(),
                                               previewId = abstractMediaElement.previewId.orEmpty(),
                                               image = abstractMediaElement.imageResources.posterHorizontalImage,
                                               smallImage = abstractMediaElement.imageResources.posterVerticalImage,
                                               id = abstractMediaElement.id,
                                               assetStatus = abstractMediaElement.assetStatus,
                                               typeAsset = abstractMediaElement.typeAsset,
                                               serieID = abstractMediaElement.vodInfo.seriesId,
                                               start = abstractMediaElement.currentEvent?.start,
                                               end = abstractMediaElement.currentEvent?.end,
                                               nameEpisode = abstractMediaElement.title,
                                               status_2 = abstractMediaElement.recordingTypeStatus
                                                       ?: RecordingType.NONE,
                                               contentId = abstractMediaElement.originalId,
                                               positionBookmark = abstractMediaElement.positionBookmark,
                                               infoPageButtonType = abstractMediaElement.infoPageButtonType,
                                               isAdult = abstractMediaElement.isAdult,
                                               boxBadgeTagsList = abstractMediaElement.boxBadgeTagsList,
                                               currentEvent = abstractMediaElement.currentEvent
                                       )
                               }

                               else -> {
                                       // Any unlisted typeAsset yields an AssetVod built with no
                                       // arguments, so nothing from the element, not even its id
                                       // or title, is carried over.
                                       AssetVod()
                               }
                       }
               }

               /**
                * Builds a launcher tile for an installed application. Only the display title (null
                * becomes ""), the icon drawable, the row layout and the launch data are filled.
                * The package name comes from applicationInfo, and the activity name is passed
                * through. id and originalId are "", so getSeasonId returns "". typeAsset "" sends
                * the element to the AssetVod() fallback of the reverse mapper, and
                * getMediaIdentifier returns "". searchableTitle is "" rather than derived from the
                * title.
                */
               fun mapApplicationInfoAbstractMediaElement(title: String?, applicationInfo: ApplicationInfo, leanbackActivityToLaunchName: String, appDrawable: Drawable?, blockElementType: BlockElementTypes): AbstractMediaElement {
                       return AbstractMediaElement(
                               id= "",
                               originalId = "",
                               title = title ?: "",
                               searchableTitle = "",
                               url = "",
                               trailerId = "",
                               previewId = "",
                               headerDescription = "",
                               headerLink = "",
                               headerTemplate = HeaderTemplate.NONE,
                               itemPosition = 0,
                               isFirstElement = false,
                               imageResources = ImageResources(),
                               currentEvent = null,
                               events = listOf(),
                               prLevel = 0,
                               prName = "",
                               assetStatus = AssetStatus.LOGGED_ALLOWED,
                               typeAsset = "",
                               startOverUrl = "",
                               catchUpUrl = "",
                               startOverWindow = 0,
                               positionBookmark = "",
                               display_number = 0,
                               lastStartOverUrl = "",
                               guardTimeUI = 0,
                               isFavourite = false,
                               subtype = "",
                               posterImageOrigin = "",
                               vodInfo = VodInfo(),
                               liveInfo = LiveInfo(),
                               channelData = ChannelData(
                                       id = "",
                                       urlChannel = null,
                                       urlStartOver = null,
                                       urlCatchUp = null,
                                       null
                               ),
                               token = "",
                               tokenDRM = "",
                               isnPvr = false,
                               country = "",
                               duration = 0,
                               locked = false,
                               productSuscriptions = listOf(),
                               appDrawable = appDrawable,
                               blockElementType = blockElementType,
                               packageName = applicationInfo.packageName,
                               leanbackActivityToLaunchName = leanbackActivityToLaunchName,
                       )
               }

               /**
                * Wraps one EPG program as an element of type "EVENT", with the program as both
                * currentEvent and the only event, and index as itemPosition and display_number.
                * program.prLevel!! throws a NullPointerException when the program has no parental
                * level, and a missing channel dial becomes -1. channelData.id is the program id,
                * while externalAssetId is the program's channelId, which getMediaIdentifier
                * returns for this type. "EVENT" is not matched by the reverse mapper, so
                * converting back yields AssetVod().
                */
               fun mapProgramToAbstractMediaElement(program: Program, index: Int) =
                       AbstractMediaElement(
                               id = program.id,
                               originalId = program.id,
                               title = program.title,
                               searchableTitle = program.title,
                               url = program.urlChannel,
                               trailerId = "",
                               previewId = "",
                               headerDescription = "",
                               headerLink = "",
                               headerTemplate = HeaderTemplate.NONE,
                               itemPosition = index,
                               isFirstElement = false,
                               imageResources = program.imageResources,
                               currentEvent = program,
                               events = listOf(program),
                               prLevel = program.prLevel!!,
                               prName = "",
                               assetStatus = program.channelStatus,
                               typeAsset = "EVENT",
                               startOverUrl = "",
                               catchUpUrl = "",
                               startOverWindow = 0,
                               positionBookmark = "",
                               display_number = index,
                               lastStartOverUrl = "",
                               guardTimeUI = program.guardTimeUI,
                               isFavourite = false,
                               subtype = "",
                               posterImageOrigin = "",
                               vodInfo = VodInfo(),
                               liveInfo = LiveInfo(
                                       playingUrl = program.urlChannel,
                               ),
                               channelData = ChannelData(
                                       id = program.id,
                                       urlChannel = program.urlChannel,
                                       urlStartOver = null,
                                       urlCatchUp = null,
                                       0
                               ),
                               token = "",
                               tokenDRM = "",
                               isnPvr = program.isnPvr,
                               country = "",
                               duration = 0,
                               locked = false,
                               productSuscriptions = listOf(),
                               appDrawable = null,
                               blockElementType = BlockElementTypes.LIST,
                               packageName = "",
                               leanbackActivityToLaunchName = "",
                               externalAssetId = program.channelId,
                               price = 0.0,
                               dial = program.channelDial ?: -1,
                               isPayPerView = false,
                               category = "",
                               multicastUdp = "",
                               externalMultipleIds = listOf(),
                               childElements = listOf(),
                               activeServices = ActiveServices(false, false),
                               timestampResources = program.timestampResources
                       )

               /**
                * Sets the same fields as mapProgramToAbstractMediaElement, with each program's
                * list index as its position, so the result equals mapping each program with its
                * own index. Order is preserved, and an empty list gives an empty result. A program
                * with a null prLevel throws at the !! and aborts the whole conversion.
                */
               fun mapProgramsToAbstractMediaElement(programs: List<Program>): List<AbstractMediaElement> {
                       // Filled in input order and returned typed as a read-only List.
                       val result = ArrayList<AbstractMediaElement>()

                       // Iterates indexes rather than elements because i also supplies
                       // itemPosition and display_number.
                       for (i in programs.indices) {
                               result.add(AbstractMediaElement(
                                       id = programs[i].id,
                                       originalId = programs[i].id,
                                       title = programs[i].title,
                                       searchableTitle = programs[i].title,
                                       url = programs[i].urlChannel,
                                       trailerId = "",
                                       previewId = "",
                                       headerDescription = "",
                                       headerLink = "",
                                       headerTemplate = HeaderTemplate.NONE,
                                       itemPosition = i,
                                       isFirstElement = false,
                                       imageResources = programs[i].imageResources,
                                       currentEvent = programs[i],
                                       events = listOf(programs[i]),
                                       prLevel = programs[i].prLevel!!,
                                       prName = "",
                                       assetStatus = programs[i].channelStatus,
                                       typeAsset = "EVENT",
                                       startOverUrl = "",
                                       catchUpUrl = "",
                                       startOverWindow = 0,
                                       positionBookmark = "",
                                       display_number = i,
                                       lastStartOverUrl = "",
                                       guardTimeUI = programs[i].guardTimeUI,
                                       isFavourite = false,
                                       subtype = "",
                                       posterImageOrigin = "",
                                       vodInfo = VodInfo(),
                                       liveInfo = LiveInfo(
                                               playingUrl = programs[i].urlChannel,

                                               ),
                                       channelData = ChannelData(
                                               id = programs[i].id,
                                               urlChannel = programs[i].urlChannel,
                                               urlStartOver = null,
                                               urlCatchUp = null,
                                               0
                                       ),
                                       token = "",
                                       tokenDRM = "",
                                       isnPvr = programs[i].isnPvr,
                                       country = "",
                                       duration = 0,
                                       locked = false,
                                       productSuscriptions = listOf(),
                                       appDrawable = null,
                                       blockElementType = BlockElementTypes.LIST,
                                       packageName = "",
                                       leanbackActivityToLaunchName = "",
                                       externalAssetId = programs[i].channelId,
                                       price = 0.0,
                                       dial = programs[i].channelDial ?: -1,
                                       isPayPerView = false,
                                       category = "",
                                       multicastUdp = "",
                                       externalMultipleIds = listOf(),
                                       childElements = listOf(),
                                       activeServices = ActiveServices(false, false),
                                        timestampResources = programs[i].timestampResources
                               )
                               )
                       }
                       return result
               }

               /**
                * Builds the inner-banner header element, with headerTemplate INNER_BANNER,
                * blockElementType BANNER and isFirstElement always true. category.uri fills all
                * four image slots, deepLinkUri is both url and headerLink, and the description
                * becomes headerDescription. Its typeAsset "content" is the same as the
                * placeholder's, so the reverse mapper yields AssetVod().
                * isEmptyAbstractMediaElement still returns false unless category.id is "EMPTY".
                * originalId is "", so getSeasonId returns category.id, or "" if that is empty.
                */
               fun mapInnerBannerCategoryToAbstractMediaElement(category: InnerBannerCategory) =
                       AbstractMediaElement(
                               id = category.id,
                               originalId = "",
                               title = category.title,
                               searchableTitle = "",
                               url = category.deepLinkUri,
                               trailerId = "",
                               previewId = "",
                               headerDescription = category.description,
                               headerLink = category.deepLinkUri,
                               headerTemplate = HeaderTemplate.INNER_BANNER,
                               itemPosition = 0,
                               isFirstElement = true,
                               imageResources = ImageResources(
                                       posterVerticalImage = category.uri,
                                       posterHorizontalImage = category.uri,
                                       contentBannerImage = category.uri,
                                       fullscreenImage = category.uri
                               ),
                               currentEvent = null,
                               events = listOf(),
                               prLevel = 0,
                               prName = "",
                               assetStatus = AssetStatus.GUEST,
                               typeAsset = "content",
                               startOverUrl = "",
                               catchUpUrl = "",
                               startOverWindow = 0,
                               positionBookmark = "",
                               display_number = 0,
                               lastStartOverUrl = "",
                               guardTimeUI = 0,
                               isFavourite = false,
                               subtype = "",
                               posterImageOrigin = "",
                               vodInfo = VodInfo(),
                               liveInfo = LiveInfo(
                               ),
                               channelData = ChannelData(
                                       id = ""
                               ),
                               token = "",
                               tokenDRM = "",
                               isnPvr = false,
                               country = "",
                               duration = 0,
                               locked = false,
                               blockElementType = BlockElementTypes.BANNER,
                               entityType = ""
                       )

       }
}
