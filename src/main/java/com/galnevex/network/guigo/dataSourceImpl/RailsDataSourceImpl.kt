/*
 * Builds the asset rails, banners, mosaic pages and home filter categories that the app shows,
 * from CMS URLs. Each rail is returned as a cold flow, so its requests run again on every
 * collection. getRailByUri reads one rail from the rails API or from the channel repository. It
 * then filters the items by purchases and province, sets access status, and fills in missing
 * images and live program details, one item at a time. getRailBannerByUri keeps only items tied to
 * a subscription page. The other two methods turn CMS menu and mosaic responses into domain
 * categories and media items.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.asset.AssetFilter
import com.galnevex.common.domain.asset.AssetResponse
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetPackage
import com.galnevex.common.domain.channel.AssetProgramVod
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.toMediaAsset
import com.galnevex.common.domain.cms.DevicesTypes
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.network.cloud.datasource.ExtraInfoDataSource
import com.galnevex.network.cloud.datasource.RailsDataSource
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.utils.replaceUriParams
import com.galnevex.network.guigo.calls.PagesApi
import com.galnevex.network.guigo.calls.PaymentsApi
import com.galnevex.network.guigo.calls.RailsApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.domain.model.HouseholdSubscriptionsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Implements RailsDataSource on top of the rails, subscriptions, pages and payments APIs. It reads
 * client configuration, the stored province and the locale, which decide filtering and request
 * parameters.
 */
class RailsDataSourceImpl(
    private val railsApi: RailsApi,
    private val subscriptionsApi: SubscriptionsApi,
    private val extraInfo: ExtraInfoDataSource,
    internal val pagesApi: PagesApi,
    private val paymentsApi: PaymentsApi,
    internal val clientConfigurationProvider: ClientConfigurationProvider,
    private val preferenceService: PreferenceService,
    private val provideLocale: ProvideLocale,
    private val client: Client

): RailsDataSource, KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so only rails that need channels pay for the
     * lookup.
     */
    private val channelRepository: ChannelRepository by inject()

    /**
     * The cache flag selects the cached or uncached rails call and marks the result with NO_CACHE
     * when false. categoryTitle is used only in log messages.
     */
    override fun getRailByUri(categoryTitle: String, url: String, cache: Boolean): Flow<AssetResponse> {
        // Attachment ids searched in order on a page's attachments to fill each empty image slot.
        // The first attachment whose id is in the list wins.
        val verticalImagesIds = arrayOf("VerticalImage", "Poster", "Poster_Focused")
        val horizontalImagesIds = arrayOf("HorizontalImage")
        val fullscreenImagesIds = arrayOf("horizontal_background", "Full_Screen_Image")
        val contentBannerImagesIds = arrayOf("long_banner", "banner")
        // Keeps the total reported by the source before any filtering, so the emitted totalAssets
        // can exceed the number of items actually emitted.
        var totalAssetsRails = 0

        Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle ***getRailByUri***: $url cache: $cache")

        return flow {
            /** (CATCHUP) IF THE URL CONTAINS THE CATCHUP CATEGORY FILTER AND THE USER DOESN'T HAVE THE CATCHUP SUBSCRIPTION THEN RETURN */
            if( clientConfigurationProvider.externalCategoryIdField.isNotEmpty()
                && clientConfigurationProvider.catchupConst.isNotEmpty()
                && url.contains("${clientConfigurationProvider.externalCategoryIdField}=${clientConfigurationProvider.catchupConst}")) {
                // Runs only when the URL carries the configured catchup category filter, for
                // example "<field>=<catchup>". Both config values must be non-empty, otherwise a
                // blank pair would match almost any URL.
                val remoteSubscriptions = subscriptionsApi.getUserServiceSubscriptions()
                // The Elvis binds tighter than ==, so a null externalId compares as an empty
                // string. That never equals the non-empty catchup constant checked above.
                val isValidCatchupSubs = remoteSubscriptions.response.any {
                        subscription -> subscription.externalId ?: "" == clientConfigurationProvider.catchupConst }
                // Returning from the flow without emitting leaves collectors with an empty
                // completion, not an empty AssetResponse.
                if (!isValidCatchupSubs) return@flow


            }


            Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle ***after if catchup*** uri: $url cache: $cache")
            var assetResponse = when {
                // Channel-list URLs are answered locally from the channel repository; every other
                // URL goes to the rails API.
                !url.contains("RTEFacade/GetChannelList") -> {
                    Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle *** url NOT contains CHANNELS_ENDPOINT *** uri: $url cache: $cache")


                    // CACHE
                     if (cache) {
                        // Unlike the uncached branch, errors from the cached call are not caught
                        // here and propagate to the collector.
                        railsApi.getRailsCached(url)
                    } else {
                        // NO CACHE
                        try {
                            railsApi.getRailsNotCached(url)
                        } catch (e: Exception) {
                            // A failed uncached request yields an empty rail with total 0, and
                            // that rail flows through the rest of the pipeline.
                            AssetResponse(ArrayList(), 0)
                        }
                    }

                } else -> {
                    Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle *** url contains CHANNELS_ENDPOINT so get channels *** uri: $url cache: $cache")

                    // Takes only the first value the repository emits, even if that list is empty.
                    val channelFilter = channelRepository.getChannels().first()

                    Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle *** url contains CHANNELS_ENDPOINT obtained channels *** uri: $url cache: $cache")
                    val channelListDomain: MutableList<IAsset> = channelFilter.toMutableList()
                    AssetResponse(channelListDomain, channelListDomain.size)

                }

            }

            Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle *** assetResponse *** uri: $url cache: $cache")
            totalAssetsRails = assetResponse.totalAssets

            //REMOVE SERVICE PLAN
            val servicePlanExternalId = "ServicePlan"
            // Service-plan items are dropped before every other step, so none of the later checks
            // see them.
            assetResponse.response = assetResponse.response.filter { it.subType != servicePlanExternalId }.toMutableList()

            // The VALID_SUBSCRIPTION filter is set on the response by the source. When present,
            // the rail keeps only items whose external id or asset id appears among the purchased
            // TVOD and package ids.
            if (assetResponse.filters.contains(AssetFilter.VALID_SUBSCRIPTION)) {
                Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle *** assetResponse contains VALID_SUBSCRIPTION *** uri: $url cache: $cache")
                val subscriptionsResponse = subscriptionsApi.getPurchasedTVODAndPackages()
                val subscriptions = subscriptionsResponse.response
                val subscriptionsExternalIdList = subscriptions.map { it.assetExternalId }

                Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle *** assetResponse contains VALID_SUBSCRIPTION *** uri: $url cache: $cache subscriptionsExternalIdList: $subscriptionsExternalIdList")


                //AssetResponse with valid items
                val filteredAssetResponse = assetResponse.response
                    .filter { asset ->
                        subscriptionsExternalIdList.contains(asset.assetExternalId) || subscriptionsExternalIdList.contains(asset.idAsset)
                    }


                Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle *** assetResponse contains VALID_SUBSCRIPTION *** uri: $url cache: $cache filteredAssetResponse: $filteredAssetResponse")
                // On mobile, if no item matches a purchase, the unfiltered list is kept so the
                // rail is not emptied. Other device types accept the empty result.
                assetResponse = assetResponse.copy(
                    response = (if (clientConfigurationProvider.deviceType == DevicesTypes.DEVICE_MOBILE && filteredAssetResponse.isEmpty())
                        assetResponse.response
                    else
                        filteredAssetResponse).toMutableList()
                )
            } else {
                Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle *** assetResponse NOT contains VALID_SUBSCRIPTION *** uri: $url cache: $cache")
            }
            var assets: List<IAsset?> = assetResponse.response

            Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle ***after get rails*** uri: $url cache: $cache")
            var channelsFull: List<AssetLive> = emptyList()
            // Channels are loaded only when at least one program VOD needs its channel matched
            // below.
            var programVods = assets.filterIsInstance<AssetProgramVod>()
            if(programVods.isNotEmpty()){
                val channels = channelRepository.getChannels()
                // Suspends until the repository emits a non-empty channel list. If it never does,
                // this rail never emits.
                channelsFull = channels.first { channelList -> channelList.isNotEmpty() }

            }

            Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle ***after get channels*** uri: $url cache: $cache")
            var householdSubscriptions: HouseholdSubscriptionsResponse? = null
            val isAssetPackage = assets.filterIsInstance<AssetPackage>()
            // Household subscriptions are fetched once per rail and only when packages are
            // present. Without packages the value stays null and the lookups below all resolve to
            // null.
            if(isAssetPackage.isNotEmpty()){
                Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle ***call getHouseHoldSubscriptions*** uri: $url cache: $cache")
                householdSubscriptions = subscriptionsApi.getHouseHoldSubscriptions(provideLocale.getLanguageISO())
            }
            Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle ***after getHouseHoldSubscriptions*** uri: $url cache: $cache")


            // Items are mapped in sequence, and some of them make their own network calls.
            // Returning null marks an item for removal by the filterNotNull step further down.
            assets = assets.map {asset ->
                if(asset is AssetPackage) {

                    // Folder-type packages take their status from the user's VOD cards. An id that
                    // matches any card id gives LOGGED_ALLOWED, otherwise LOGGED_NOT_ALLOWED. The
                    // cards are requested again for each folder in the rail.
                    if (asset.typeAsset == "FOLDER") {

                        val assetId = asset.id
                            val purchasedVODAssets = paymentsApi.getUserVodCards()
                            if (purchasedVODAssets.response.any { res ->  res.videoCardId == assetId}) {
                                asset.assetStatus =  AssetStatus.LOGGED_ALLOWED
                            } else {
                                asset.assetStatus =  AssetStatus.LOGGED_NOT_ALLOWED
                            }

                    }else{
                        // Non-folder packages start as GUEST and become LOGGED_ALLOWED when any of
                        // four household matches exists. These are a channel package, a service, a
                        // plan containing a service with this id, or a plan containing a channel
                        // package with this external id.
                        asset.assetStatus = AssetStatus.GUEST
                        val packageSubscriptionInfo = householdSubscriptions?.response?.channelPackageSubscriptionInfoList?.find { it.channelPackage.externalId == asset.assetExternalId}
                        val serviceSubscriptionInfo = householdSubscriptions?.response?.serviceSubscriptionInfoList?.find { it.service.externalId == asset.assetExternalId }
                        val servicePlanSubscriptionInfoListSubscriptionInfo = householdSubscriptions?.response?.servicePlanSubscriptionInfoList?.find { servicePlan -> servicePlan.servicePlan.services?.any { service -> service.id == asset.id } == true  }
                        val servicePlanSubscriptionInfoListPackageInfo = householdSubscriptions?.response?.servicePlanSubscriptionInfoList?.find { servicePlan -> servicePlan.servicePlan.channelPackages?.any { channelPackage -> channelPackage.externalId == asset.assetExternalId } == true  }

                        if(packageSubscriptionInfo != null || serviceSubscriptionInfo != null || servicePlanSubscriptionInfoListSubscriptionInfo != null || servicePlanSubscriptionInfoListPackageInfo != null){
                            asset.assetStatus = AssetStatus.LOGGED_ALLOWED
                        }
                    }

                    /** IF THE PROVINCE IS SET THEN CHECKS IF THE ASSET HAS A SUBSCRIPTION FOR THIS PROVINCE */

                    if(asset.type != "FOLDER"){
                        // This check reads asset.type, a different field from the typeAsset used
                        // above, and applies only when a province is stored. With no province
                        // stored, every package passes.
                        val province = preferenceService.getProvince()
                        if(province != null){
                            val subscription = asset.subscription

                            // Keeps the item when subscription is "all" or "true", ignoring case.
                            // It also keeps the item when subscription is neither "false" nor
                            // "none" and its comma-separated list holds the province exactly. For
                            // example, "ON,QC" with province "QC" keeps it, "ON, QC" drops it
                            // because of the space, and "false" always drops it.
                            if( !(subscription.equals("all", true)
                                || subscription.equals("true", true)
                                || (!subscription.equals("false", true)
                                    && !subscription.equals("none", true)
                                    && subscription.split(",").contains(province) ))) {
                                return@map null
                            }
                        }
                    }
                }

                // FETCH RAIL ASSETS DATA
                if (asset?.subType == "SERVICE" || asset?.subType == "PACKAGE" || asset?.subType == "PLAN" || asset?.subType == "FOLDER" ) {
                    // Any item with one of these subtypes is checked, but images are only written
                    // for packages. A failed page request leaves the item as it was.
                    val pageId = asset?.pageID
                    if (!pageId.isNullOrEmpty()) {
                        try {
                            val pageResponse = subscriptionsApi.getPage(pageId)
                            val page = pageResponse.response

                            if(asset is AssetPackage) {
                                val imageResources = asset.imageResources
                                // Only empty image slots are filled, and an empty string is
                                // written when no attachment matches. Poster images use 220x330,
                                // horizontal images 580x300, fullscreen 1920x1080 and banners
                                // 1280x654.
                                if(imageResources.posterVerticalImage.isEmpty()) {
                                    imageResources.posterVerticalImage = page.attachments?.find { attachment -> verticalImagesIds.contains(attachment.id) }?.value?.let {
                                            attachmentValue ->
                                        ImageResolutionConstants.getImageUrl(attachmentValue, 220, 330)
                                    } ?: ""
                                }
                                if(imageResources.posterHorizontalImage.isEmpty()) {
                                    imageResources.posterHorizontalImage = page.attachments?.find { attachment -> horizontalImagesIds.contains(attachment.id) }?.value?.let {
                                            attachmentValue ->
                                        ImageResolutionConstants.getImageUrl(attachmentValue, 580, 300)
                                    } ?: ""
                                }
                                if(imageResources.fullscreenImage.isEmpty()) {
                                    imageResources.fullscreenImage = page.attachments?.find { attachment -> fullscreenImagesIds.contains(attachment.id) }?.value?.let {
                                            attachmentValue ->
                                        ImageResolutionConstants.getImageUrl(attachmentValue, 1920, 1080)
                                    } ?: ""
                                }
                                if(imageResources.contentBannerImage.isEmpty()) {
                                    imageResources.contentBannerImage = page.attachments?.find { attachment -> contentBannerImagesIds.contains(attachment.id) }?.value?.let {
                                            attachmentValue ->
                                        ImageResolutionConstants.getImageUrl(attachmentValue, 1280, 654)
                                    } ?: ""
                                }

                            }


                        } catch (e: Exception) {
                            // the asset keeps its current images
                        }
                    }
                }


                // FETCH CHANNEL PROGRAM DATA
                if(asset is AssetProgramVod) {
                    try {
                        // Matches the program's channelId against the channel's idAsset. On
                        // success, channelId is replaced by the channel's id field, so the value
                        // the item carries changes meaning after enrichment.
                        val channel = channelsFull.find {
                            channel -> channel.idAsset == asset.channelId }
                        // The channel's pay-per-view flag is passed along and defaults to false
                        // when no channel matched. A null program id is sent as an empty string.
                        val program = extraInfo.getExternalProgram(externalProgramId = asset.id ?: "", channelId = asset.channelId, channelPPV = channel?.isPayPerView ?: false )
                        // The item is rewritten only when both the channel and the program are
                        // found. Otherwise it is emitted with its source data and an error is
                        // logged.
                        if (channel != null && program != null) {
                            asset.channelId = channel.id ?: ""
                            asset.id = program.id
                            asset.title = program.title
                            asset.channelLogo = channel.imageResources.channelLogoImage
                            asset.prLevel = program.prLevel ?: 0
                            asset.assetStatus = channel.assetStatus
                            asset.image =  program.imageResources.miniInfoImage
                            asset.start = program.start
                            asset.end = program.end
                            asset.shortDescription = program.shortDescription
                        }
                        else {
                            Timber.e("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle AssetProgramVod channel or program are null")
                        }
                    } catch (ex: Exception) {
                        Timber.e("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle AssetProgramVod exception: ${ex.message}")
                    }
                }
                asset
            }



            // A fresh response is built, so filters set on the source response, such as
            // VALID_SUBSCRIPTION, are not carried over. Only NO_CACHE is added back below.
            val assetResponseCopy = AssetResponse(
                response = assets.filterNotNull().toMutableList(),
                totalAssets = totalAssetsRails
            )

            // NO CACHE
            if (!cache) {
                assetResponseCopy.addFilter(AssetFilter.NO_CACHE)
            }

            Timber.d("RAILS_PERFORMANCE RailsDataSourceImpl $categoryTitle ***emit response*** uri: $url cache: $cache")

            emit(assetResponseCopy)
        }
    }

    /**
     * Same cached or uncached source choice as getRailByUri. A failed uncached call yields an
     * empty rail, while errors from the cached call propagate to the collector.
     */
    override fun getRailBannerByUri(
        url: String,
        cache: Boolean,
    ): Flow<AssetResponse> {
        return flow {
            val rail = if (cache) {
                railsApi.getRailsCached(url)
            } else {
                // NO CACHE
                try {
                    railsApi.getRailsNotCached(url)
                } catch (e: Exception) {
                    AssetResponse(ArrayList())
                }
            }

            val assets = rail.response
            // Keeps items whose subtype is service, package, plan or folder, or that have any page
            // id. An item with another subtype but a page id is kept without the page request
            // below.
            val assetsPoster = assets.filter {
                val type = it.subType
                (type == "SERVICE" || type == "PACKAGE" || type == "PLAN" || type == "FOLDER" || !it.pageID.isNullOrEmpty())
            }
            rail.response = assetsPoster.toMutableList()

            val assetResponseCopy = AssetResponse(
                response = rail.response.toMutableList(),
                totalAssets = rail.totalAssets
            )

            // NO CACHE
            if (!cache) {
                assetResponseCopy.addFilter(AssetFilter.NO_CACHE)
            }

            // A page is requested for each kept item of the four subtypes that has a page id.
            // Every item is returned unchanged in its original order.
            val newAssets = assetResponseCopy.response.map {
                if (it.subType == "SERVICE" || it.subType == "PACKAGE" || it.subType == "PLAN" || it.subType == "FOLDER") {
                    val pageId = it.pageID
                    if (!pageId.isNullOrEmpty()) {
                        try {
                            // On failure the item is still emitted.
                            subscriptionsApi.getPage(pageId)
                        } catch (e: Exception) {
                            // Only the page id is logged here; the exception itself is not
                            // recorded.
                            Timber.e("RailsDataSourceImpl 30 getPage: $pageId")
                        }
                    }
                }
                (it)
            }

            assetResponseCopy.response = newAssets
            emit(assetResponseCopy)
        }
    }

    /**
     * The request runs when this function is called, not when the flow is collected, and any error
     * reaches the caller directly. The returned flow emits one pair: the mapped media elements and
     * the metadata's full length for paging.
     */
    override suspend fun getAssetsForMosaicPagination(category: Category, paginationRange: PaginationRange): Flow<Pair<List<AbstractMediaElement>,Int>> {
        // The category URI's parameters are filled from preferences, configuration and the
        // requested range before the call is made.
        val newUrl = category.uri.replaceUriParams(preferenceService, clientConfigurationProvider, paginationRange)
        val mosaicResponse = railsApi.getMosaicPaginatedAssets(newUrl)
        return flowOf(
            Pair(
                first = mosaicResponse.toDomain(client).map { it.toMediaAsset() },
                mosaicResponse.metadata.fullLength
            )
        )
    }

    /**
     * Looks up the HOME section in the CMS menu, then its FILTERS-HOME item, and loads that item's
     * page as categories. A missing section or item makes first() throw, which is caught and gives
     * an empty list.
     */
    override suspend fun getFiltersRails(): Flow<List<Category>> {
        return try {
            val sectionMenu = railsApi.getSections(clientConfigurationProvider.cmsUrlMenu)
            val itemHome = sectionMenu.first { it.name == MenuSectionTypes.HOME.value}
            val itemFilterHome = itemHome.items.first { it.name == "FILTERS-HOME" }
            // A null URI on the filters item skips the page request, and the Elvis below turns
            // that into an empty list.
            val pagesFilterHome = itemFilterHome.uri?.let { railsApi.getPage(it).response }
            val catsFiltersHome = pagesFilterHome?.map { it.toDomain(clientConfigurationProvider).toCategory() }
            flow {
                emit(catsFiltersHome ?: emptyList<Category>())
            }
        }catch (e: Exception){
            flow {
                emit(emptyList<Category>())
            }
        }
    }
}
