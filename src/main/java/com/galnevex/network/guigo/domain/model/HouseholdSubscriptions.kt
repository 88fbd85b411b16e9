package com.galnevex.network.guigo.domain.model

import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetPackage
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.VodInfo
import com.galnevex.common.domain.channel.VodType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.login.UserStatus
import com.galnevex.common.domain.media.InfoPageButtonType
import com.galnevex.common.domain.subscription.SubscriptionPackage
import org.koin.core.component.KoinComponent

data class HouseholdSubscriptions (
    val responseElementType: String,
    val channelPackageSubscriptionInfoList: List<HouseholdSubscriptionsInfo>?,
    val serviceSubscriptionInfoList: List<HouseholdSubscriptionsServiceInfo>?,
    val servicePlanSubscriptionInfoList: List<HouseholdSubscriptionsServicePlanInfo>?
) : KoinComponent {
    /**
     * Returns the subscriptions as SubscriptionPackage objects and writes the user status into
     * preferenceService as a side effect, so each call overwrites whatever status was stored
     * before. In the normal path the result order is fixed: channel packages, services, service
     * plans, plan-nested packages, then plan-nested services. Callers that rely on position, such
     * as for display, depend on this order.
     */
    fun toDomain(preferenceService: PreferenceService): List<SubscriptionPackage> {

        // Any treatment-enabled package puts the user in limited mode and only those packages are returned
        if(channelPackageSubscriptionInfoList?.any { it.channelPackage.isTreatmentEnabled() } == true){
            // The status is written before the list is built. The filtered list below can't be
            // empty here, because any() has just matched at least one treatment-enabled package.
            preferenceService.setUserStatus(UserStatus.Limited)
            return channelPackageSubscriptionInfoList.orEmpty().filter { it.channelPackage.isTreatmentEnabled() }.map {
                it.toDomain(servicePlanSubscriptionInfoList)
            }
        }else {
            // Normal is written whenever no channel package has treatment enabled, including when
            // the channel package list is null or empty. This means a response with only services
            // and plans always resets the status to Normal.
            preferenceService.setUserStatus(UserStatus.Normal)
            // listOfNotNull drops any source list that is null before flatten. For example,
            // channel packages [A, B], a null service list and plans [P] give [A, B, P]. A plan
            // counts as in-package when its externalId contains BASIC in any letter case, so
            // basic_tv matches. A null externalId gives null from contains, which the == true
            // comparison turns into false.
            val domainPackages = listOfNotNull(
                channelPackageSubscriptionInfoList?.map { it.toDomain(servicePlanSubscriptionInfoList) },
                serviceSubscriptionInfoList?.map { it.toDomain(servicePlanSubscriptionInfoList) },
                servicePlanSubscriptionInfoList?.map { it.toDomain(isInPackage = it.servicePlan.externalId?.contains("BASIC", true) == true) }
            ).flatten()

            // Collects the channel packages nested in every plan. Each one is stamped with its
            // parent plan's activation and expiration strings parsed as Long, the parent's BASIC
            // flag and the parent's externalId as servicePlanId. mapNotNull drops plans whose
            // channelPackages is null. The filter then removes any package whose externalId
            // already appears in domainPackages, so a package the household holds directly is not
            // listed twice. For example, nested packages X and Y, with X already in
            // domainPackages, leave only Y.
            val filteredServicePlanPackages = servicePlanSubscriptionInfoList?.mapNotNull {
                // The dates come from the enclosing plan info, not the nested package, so all
                // packages of one plan share the same window. toLongOrNull turns "123" into 123L,
                // and a non-numeric or null string into null instead of throwing.
                it.servicePlan.channelPackages?.map { hsp ->
                    hsp.toDomain(
                        activationDate = it.activationDate?.toLongOrNull(),
                        expirationDate = it.expirationDate?.toLongOrNull(),
                        isIncludedInServicePlan = it.servicePlan.externalId?.contains("BASIC", true) == true,
                        servicePlanId = it.servicePlan.externalId
                    )
                }
            }?.flatten().orEmpty().filter { servicePlanPackage ->
                domainPackages.none { it.externalId == servicePlanPackage.externalId }
            }

            // Same flattening for the services nested in each plan. Plans with a null services
            // list are skipped by mapNotNull, and the result is filtered against domainPackages
            // only, not against the plan packages built just above.
            val filteredServicePlanServices = servicePlanSubscriptionInfoList?.mapNotNull {
                // The service overload names the BASIC flag includedInServicePlan, where the
                // package overload uses isIncludedInServicePlan. Both receive the parent plan's
                // BASIC check, and both receive the parent plan's dates, parsed as Long or null.
                it.servicePlan.services?.map { services ->
                    services.toDomain(
                        activationDate = it.activationDate?.toLongOrNull(),
                        expirationDate = it.expirationDate?.toLongOrNull(),
                        includedInServicePlan = it.servicePlan.externalId?.contains("BASIC", true) == true,
                        servicePlanId = it.servicePlan.externalId
                    )
                }
            }?.flatten().orEmpty().filter { servicePlanService ->
                domainPackages.none { it.externalId == servicePlanService.externalId }
            }

            // Concatenates the deduplicated nested entries after the direct subscriptions, so
            // direct entries always come first. Two plans that both contain package X still
            // contribute X twice, because the filters above compare only against domainPackages.
            return listOf(domainPackages, filteredServicePlanPackages, filteredServicePlanServices).flatten()
        }
    }

    /**
     * Builds display assets and reads or writes no user status. Every asset gets typeAsset
     * SUBSCRIPTION, AssetStatus.GUEST, the WATCH_NOW button, and fixed zero, empty or -1 values
     * for the VOD-only fields. position is the index in the list being iterated, so it restarts at
     * 0 for each source, and entries skipped by a condition leave gaps in the numbering.
     */
    fun toDomainAsset(): List<IAsset> {
        // Each array lists the attachment ids accepted for one image slot. firstOrNull walks the
        // attachment list, so the attachment order decides which image wins, not the array order.
        // For example, if a Poster precedes a VerticalImage in attachments, the Poster is used for
        // the vertical poster.
        val horizontalImageIds = arrayOf("HorizontalImage")  // 580x300
        val verticalImageIds = arrayOf("VerticalImage", "Poster")  // 220x330
        val bannerIds = arrayOf("long_banner", "banner") // 960x720
        val fullScreenImageIds = arrayOf("Full_Screen_Image") // 1920x1080
        val playerBannerImageIds = arrayOf("player_banner") // 1920x1080
        val titleLogoImageIds = arrayOf("title_logo")
        // Shared accumulator for every branch and loop below. The nested-plan loops at the end
        // check it by assetExternalId to avoid re-adding entries, so the order of the loops
        // decides which copy of a shared external id survives.
        val listAssetPackage = mutableListOf<IAsset>()
        if(channelPackageSubscriptionInfoList?.any { it.channelPackage.isTreatmentEnabled() } == true){
            // index is counted after filtering, so positions here run 0, 1, 2 with no gaps. The
            // asset's id takes channelPackage.id as is, while origin and internalId fall back to
            // an empty string when it is null.
            channelPackageSubscriptionInfoList.orEmpty().filter { (it.channelPackage.isTreatmentEnabled()) }.forEachIndexed { index, channelPackagesHshPair ->
                    listAssetPackage.add(
                        AssetPackage(
                            title = channelPackagesHshPair.channelPackage.name ?: "",
                            url = "",
                            trailerId = "",
                            previewId = "",
                            id = channelPackagesHshPair.channelPackage.id,
                            prLevel = 0,
                            assetStatus = AssetStatus.GUEST,
                            typeAsset = "SUBSCRIPTION",
                            subtype = "PACKAGE",
                            imageResources = ImageResources(
                                posterVerticalImage = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    // If attachments is null or no attachment id matches, both
                                    // safe calls fall through to the elvis operator. The slot then
                                    // gets an empty string, so ImageResources never receives a
                                    // null URL.
                                    verticalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) }
                                    ?: "",
                                posterHorizontalImage = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    horizontalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) }
                                    ?: "",
                                contentBannerImage = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    bannerIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 960, 720) }
                                    ?: "",
                                fullscreenImage = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    fullScreenImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                    ?: "",
                                adBannerImage = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    // The ad banner slot is filled from the player_banner
                                    // attachment and is requested at the same 1920x1080 size as
                                    // the fullscreen image. The two slots differ only in which
                                    // attachment id they accept.
                                    playerBannerImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                    ?: "",
                                titleLogo = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    titleLogoImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) }
                                    ?: ""
                            ),
                            vodInfo = VodInfo(
                                synopsis = channelPackagesHshPair.channelPackage.description ?: "",
                                cast = listOf(),
                                year = 0,
                                rating = 0,
                                genre = "",
                                subgenre = "",
                                type = channelPackagesHshPair.channelPackage.responseElementType.toString(),
                                seriesId = "",
                                season = 0,
                                episode = 0,
                                origin = channelPackagesHshPair.channelPackage.id ?: "",
                                originType = channelPackagesHshPair.channelPackage.responseElementType.toString(),
                                bookmarkId = "",
                                ingestType = responseElementType,
                                eventStart = 0,
                                eventEnd = 0,
                                score = 0,
                                creators = emptyList(),
                                duration = 0,
                                tvShowName = "",
                                vodType = VodType.DEFAULT,
                                internalId = channelPackagesHshPair.channelPackage.id ?: ""
                            ),
                            token = "",
                            originalId = channelPackagesHshPair.channelPackage.externalId,
                            positionBookmark = "",
                            prName = "",
                            isnPvr = false,
                            guardTimeUI = 0,
                            episodeNumber = -1,
                            episodeTitle = "",
                            productSuscriptions = emptyList(),
                            infoPageButtonType = InfoPageButtonType.WATCH_NOW,
                            assetExternalId = channelPackagesHshPair.channelPackage.externalId ?: "",
                            reviewerRating = "",
                            contributors = "",
                            directors = emptyList(),
                            actors = emptyList(),
                            countries = emptyList(),
                            subtitles = emptyList(),
                            languages = emptyList(),
                            isAdult = false,
                            pageID = channelPackagesHshPair.channelPackage.extrafields?.filter { it.name == "PageID" }?.map { it.value.toString() }?.firstOrNull(),
                            packagePrice = channelPackagesHshPair.channelPackage.price ?: 0.0,
                            position = index,
                            isIncludedInServicePlan = servicePlanSubscriptionInfoList?.firstOrNull()?.servicePlan?.channelPackages?.any {
                                // Only the first service plan in the response is consulted. The
                                // package counts as included when any of that plan's channel
                                // packages has the same externalId. It is false when there are no
                                // plans or the first plan has no channel packages. In Kotlin two
                                // null externalIds compare equal, so a package with a null
                                // externalId matches a plan package that also has none.
                                it.externalId == channelPackagesHshPair.channelPackage.externalId
                            } ?: false,
                            subscription = channelPackagesHshPair.channelPackage.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value ?: ""
                        )
                    )


            }
        }else{
            // The normal branch adds services, then channel packages, then non-BASIC plans, then
            // plan-nested entries. Only the nested-plan loops deduplicate, so a top-level service
            // and a top-level package with the same external id are both added.
            serviceSubscriptionInfoList?.forEachIndexed { index, servicePair ->
                if(servicePair.isSelfSubscriptionActive()) {
                    // For services, name, id, description and externalId go through toString()
                    // instead of ?: "". If any of them is null, the asset receives the text null
                    // rather than an empty string. Services use the literal type SUBSCRIPTION with
                    // VodType.SVOD, while packages use their responseElementType with
                    // VodType.DEFAULT.
                    listAssetPackage.add(
                        AssetPackage(
                            title = servicePair.service.name.toString(),
                            url = "",
                            trailerId = "",
                            previewId = "",
                            id = servicePair.service.id.toString(),
                            prLevel = 0,
                            assetStatus = AssetStatus.GUEST,
                            typeAsset = "SUBSCRIPTION",
                            subtype = "SERVICE",
                            imageResources = ImageResources(
                                posterVerticalImage = servicePair.service.attachments?.firstOrNull {
                                    verticalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) }
                                    ?: "",
                                posterHorizontalImage = servicePair.service.attachments?.firstOrNull {
                                    horizontalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) }
                                    ?: "",
                                contentBannerImage = servicePair.service.attachments?.firstOrNull {
                                    bannerIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 960, 720) }
                                    ?: "",
                                fullscreenImage = servicePair.service.attachments?.firstOrNull {
                                    fullScreenImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                    ?: "",
                                adBannerImage = servicePair.service.attachments?.firstOrNull {
                                    playerBannerImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                    ?: "",
                                titleLogo = servicePair.service.attachments?.firstOrNull {
                                    titleLogoImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) }
                                    ?: ""
                            ),
                            vodInfo = VodInfo(
                                synopsis = servicePair.service.description.toString(),
                                cast = listOf(),
                                year = 0,
                                rating = 0,
                                genre = "",
                                subgenre = "",
                                type = "SUBSCRIPTION",
                                seriesId = "",
                                season = 0,
                                episode = 0,
                                origin = servicePair.service.id.toString(),
                                originType = servicePair.service.responseElementType.toString(),
                                bookmarkId = "",
                                ingestType = responseElementType,
                                eventStart = 0,
                                eventEnd = 0,
                                score = 0,
                                creators = emptyList(),
                                duration = 0,
                                tvShowName = "",
                                vodType = VodType.SVOD,
                                internalId = servicePair.service.id.toString()
                            ),
                            token = "",
                            originalId = servicePair.service.externalId.toString(),
                            positionBookmark = "",
                            prName = "",
                            isnPvr = false,
                            guardTimeUI = 0,
                            episodeNumber = -1,
                            episodeTitle = "",
                            productSuscriptions = emptyList(),
                            infoPageButtonType = InfoPageButtonType.WATCH_NOW,
                            assetExternalId = servicePair.service.externalId.toString(),
                            reviewerRating = "",
                            contributors = "",
                            directors = emptyList(),
                            actors = emptyList(),
                            countries = emptyList(),
                            subtitles = emptyList(),
                            languages = emptyList(),
                            isAdult = false,
                            pageID = servicePair.service.extrafields?.filter { it.name == "PageID" }?.map { it.value.toString() }?.firstOrNull(),
                            packagePrice = servicePair.service.price ?: 0.0,
                            position = index,
                            isIncludedInServicePlan = servicePlanSubscriptionInfoList?.firstOrNull()?.servicePlan?.channelPackages?.any {
                                // For a service, the external id is compared against the first
                                // plan's channel packages, not against that plan's services. The
                                // result is false when no plan or no channel package list exists.
                                it.externalId == servicePair.service.externalId
                            } ?: false,
                            subscription = servicePair.service.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value ?: ""
                        )
                    )
                }

            }

            // Runs after the services loop, with the same skip rule: inactive packages keep their
            // index, so positions can have gaps. Packages use the ?: "" fallbacks for name,
            // description and externalId.
            channelPackageSubscriptionInfoList?.forEachIndexed { index, channelPackagesHshPair ->
                if(channelPackagesHshPair.isSelfSubscriptionActive()){
                    listAssetPackage.add(
                        AssetPackage(
                            title = channelPackagesHshPair.channelPackage.name ?: "",
                            url = "",
                            trailerId = "",
                            previewId = "",
                            id = channelPackagesHshPair.channelPackage.id,
                            prLevel = 0,
                            assetStatus = AssetStatus.GUEST,
                            typeAsset = "SUBSCRIPTION",
                            subtype = "PACKAGE",
                            imageResources = ImageResources(
                                posterVerticalImage = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    verticalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) }
                                    ?: "",
                                posterHorizontalImage = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    horizontalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) }
                                    ?: "",
                                contentBannerImage = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    bannerIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 960, 720) }
                                    ?: "",
                                fullscreenImage = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    fullScreenImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                    ?: "",
                                adBannerImage = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    playerBannerImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                    ?: "",
                                titleLogo = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    titleLogoImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) }
                                    ?: ""
                            ),
                            vodInfo = VodInfo(
                                synopsis = channelPackagesHshPair.channelPackage.description ?: "",
                                cast = listOf(),
                                year = 0,
                                rating = 0,
                                genre = "",
                                subgenre = "",
                                type = channelPackagesHshPair.channelPackage.responseElementType.toString(),
                                seriesId = "",
                                season = 0,
                                episode = 0,
                                origin = channelPackagesHshPair.channelPackage.id ?: "",
                                originType = channelPackagesHshPair.channelPackage.responseElementType.toString(),
                                bookmarkId = "",
                                ingestType = responseElementType,
                                eventStart = 0,
                                eventEnd = 0,
                                score = 0,
                                creators = emptyList(),
                                duration = 0,
                                tvShowName = "",
                                vodType = VodType.DEFAULT,
                                internalId = channelPackagesHshPair.channelPackage.id ?: ""
                            ),
                            token = "",
                            originalId = channelPackagesHshPair.channelPackage.externalId,
                            positionBookmark = "",
                            prName = "",
                            isnPvr = false,
                            guardTimeUI = 0,
                            episodeNumber = -1,
                            episodeTitle = "",
                            productSuscriptions = emptyList(),
                            infoPageButtonType = InfoPageButtonType.WATCH_NOW,
                            assetExternalId = channelPackagesHshPair.channelPackage.externalId ?: "",
                            reviewerRating = "",
                            contributors = "",
                            directors = emptyList(),
                            actors = emptyList(),
                            countries = emptyList(),
                            subtitles = emptyList(),
                            languages = emptyList(),
                            isAdult = false,
                            pageID = channelPackagesHshPair.channelPackage.extrafields?.filter { it.name == "PageID" }?.map { it.value.toString() }?.firstOrNull(),
                            packagePrice = channelPackagesHshPair.channelPackage.price ?: 0.0,
                            position = index,
                            isIncludedInServicePlan = servicePlanSubscriptionInfoList?.firstOrNull()?.servicePlan?.channelPackages?.any {
                                it.externalId == channelPackagesHshPair.channelPackage.externalId
                            } ?: false,
                            subscription = channelPackagesHshPair.channelPackage.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value ?: ""
                        )
                    )
                }
            }

            // Plan position is the index among all plans, including inactive and BASIC ones. For
            // example, plans [BASIC_1, PREMIUM], both active, give PREMIUM position 1, because
            // BASIC_1 is skipped after taking index 0. Here isSelfSubscriptionActive is read as a
            // property, while services and packages call it as a function.
            servicePlanSubscriptionInfoList?.forEachIndexed { index, servicePlanPair ->
                if (servicePlanPair.isSelfSubscriptionActive) {

                    if (!servicePlanPair.servicePlan.externalId.orEmpty().contains("BASIC", true)) {
                        // For plans themselves, isIncludedInServicePlan is always false. Nullable
                        // string fields fall back to an empty string, and type and originType take
                        // the plan's responseElementType directly, or an empty string when it is
                        // null.
                        listAssetPackage.add(
                            AssetPackage(
                                title = servicePlanPair.servicePlan.name ?: "",
                                url = "",
                                trailerId = "",
                                previewId = "",
                                id = servicePlanPair.servicePlan.id ?: "",
                                prLevel = 0,
                                assetStatus = AssetStatus.GUEST,
                                typeAsset = "SUBSCRIPTION",
                                subtype = "PLAN",
                                imageResources = ImageResources(
                                    posterVerticalImage = servicePlanPair.servicePlan.attachments?.firstOrNull {
                                        verticalImageIds.contains(
                                            it.id
                                        )
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 220, 330)
                                    }
                                        ?: "",
                                    posterHorizontalImage = servicePlanPair.servicePlan.attachments?.firstOrNull {
                                        horizontalImageIds.contains(
                                            it.id
                                        )
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 580, 300)
                                    }
                                        ?: "",
                                    contentBannerImage = servicePlanPair.servicePlan.attachments?.firstOrNull {
                                        bannerIds.contains(
                                            it.id
                                        )
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 960, 720)
                                    }
                                        ?: "",
                                    fullscreenImage = servicePlanPair.servicePlan.attachments?.firstOrNull {
                                        fullScreenImageIds.contains(
                                            it.id
                                        )
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 1920, 1080)
                                    }
                                        ?: "",
                                    adBannerImage = servicePlanPair.servicePlan.attachments?.firstOrNull {
                                        playerBannerImageIds.contains(
                                            it.id
                                        )
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 1920, 1080)
                                    }
                                        ?: "",
                                    titleLogo = servicePlanPair.servicePlan.attachments?.firstOrNull {
                                        titleLogoImageIds.contains(
                                            it.id
                                        )
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 0, 0)
                                    }
                                        ?: ""
                                ),
                                vodInfo = VodInfo(
                                    synopsis = servicePlanPair.servicePlan.description ?: "",
                                    cast = listOf(),
                                    year = 0,
                                    rating = 0,
                                    genre = "",
                                    subgenre = "",
                                    type = servicePlanPair.servicePlan.responseElementType ?: "",
                                    seriesId = "",
                                    season = 0,
                                    episode = 0,
                                    origin = servicePlanPair.servicePlan.id ?: "",
                                    originType = servicePlanPair.servicePlan.responseElementType ?: "",
                                    bookmarkId = "",
                                    ingestType = responseElementType,
                                    eventStart = 0,
                                    eventEnd = 0,
                                    score = 0,
                                    creators = emptyList(),
                                    duration = 0,
                                    tvShowName = "",
                                    vodType = VodType.DEFAULT,
                                    internalId = servicePlanPair.servicePlan.id ?: ""
                                ),
                                token = "",
                                originalId = servicePlanPair.servicePlan.externalId ?: "",
                                positionBookmark = "",
                                prName = "",
                                isnPvr = false,
                                guardTimeUI = 0,
                                episodeNumber = -1,
                                episodeTitle = "",
                                productSuscriptions = emptyList(),
                                infoPageButtonType = InfoPageButtonType.WATCH_NOW,
                                assetExternalId = servicePlanPair.servicePlan.externalId ?: "",
                                reviewerRating = "",
                                contributors = "",
                                directors = emptyList(),
                                actors = emptyList(),
                                countries = emptyList(),
                                subtitles = emptyList(),
                                languages = emptyList(),
                                isAdult = false,
                                pageID = servicePlanPair.servicePlan.extrafields?.filter { it.name == "PageID" }?.map { it.value.toString() }?.firstOrNull(),
                                packagePrice = servicePlanPair.servicePlan.price ?: 0.0,
                                position = index,
                                isIncludedInServicePlan = false,
                                subscription = servicePlanPair.servicePlan.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value ?: ""
                            )
                        )
                    }

                }
            }

            // Second pass over the plans, run after every top-level asset and plan asset has been
            // added, so the duplicate checks below see all of them. The outer index is not used
            // for positions. Nested assets take their index within the plan's own list instead, so
            // positions restart at 0 for each plan.
            servicePlanSubscriptionInfoList?.forEachIndexed { index, servicePlanPair ->
                if (servicePlanPair.isSelfSubscriptionActive) {
                // A nested package is added only when it is itself self-subscription active and no
                // asset already in the list has the same assetExternalId. This includes assets
                // added for earlier plans in this same loop, so a package shared by two plans
                // appears once. Stored ids use the ?: "" fallback, so a package whose externalId
                // is null never matches any stored id and is always added when active.
                servicePlanPair.servicePlan.channelPackages?.forEachIndexed { servicePlanChannelPackageIndex, channelPackage ->
                    if(channelPackage.isSelfSubscriptionActive() && listAssetPackage.none { asset -> asset.assetExternalId == channelPackage.externalId  }) {
                        listAssetPackage.add(
                            AssetPackage(
                                title = channelPackage.name ?: "",
                                url = "",
                                trailerId = "",
                                previewId = "",
                                id = channelPackage.id,
                                prLevel = 0,
                                assetStatus = AssetStatus.GUEST,
                                typeAsset = "SUBSCRIPTION",
                                subtype = "PACKAGE",
                                imageResources = ImageResources(
                                    posterVerticalImage = channelPackage.attachments?.firstOrNull {
                                        verticalImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 220, 330)
                                    } ?: "",

                                    posterHorizontalImage = channelPackage.attachments?.firstOrNull {
                                        horizontalImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 580, 300) // 580x300
                                    } ?: "",

                                    contentBannerImage = channelPackage.attachments?.firstOrNull {
                                        bannerIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 960, 720) // 960x720
                                    } ?: "",

                                    fullscreenImage = channelPackage.attachments?.firstOrNull {
                                        fullScreenImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 1920, 1080)  // 1920x1080
                                    } ?: "",

                                    adBannerImage = channelPackage.attachments?.firstOrNull {
                                        playerBannerImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 1920, 1080)  // 1920x1080
                                    } ?: "",

                                    titleLogo = channelPackage.attachments?.firstOrNull {
                                        titleLogoImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 0, 0)
                                    } ?: ""

                                ),
                                vodInfo = VodInfo(
                                    synopsis = channelPackage.description ?: "",
                                    cast = listOf(),
                                    year = 0,
                                    rating = 0,
                                    genre = "",
                                    subgenre = "",
                                    type = channelPackage.responseElementType.toString(),
                                    seriesId = "",
                                    season = 0,
                                    episode = 0,
                                    origin = channelPackage.id ?: "",
                                    originType = channelPackage.responseElementType.toString(),
                                    bookmarkId = "",
                                    ingestType = responseElementType,
                                    eventStart = 0,
                                    eventEnd = 0,
                                    score = 0,
                                    creators = emptyList(),
                                    duration = 0,
                                    tvShowName = "",
                                    vodType = VodType.DEFAULT,
                                    internalId = channelPackage.id ?: ""
                                ),
                                token = "",
                                originalId = channelPackage.externalId,
                                positionBookmark = "",
                                prName = "",
                                isnPvr = false,
                                guardTimeUI = 0,
                                episodeNumber = -1,
                                episodeTitle = "",
                                productSuscriptions = emptyList(),
                                infoPageButtonType = InfoPageButtonType.WATCH_NOW,
                                assetExternalId = channelPackage.externalId ?: "",
                                reviewerRating = "",
                                contributors = "",
                                directors = emptyList(),
                                actors = emptyList(),
                                countries = emptyList(),
                                subtitles = emptyList(),
                                languages = emptyList(),
                                isAdult = false,
                                pageID = channelPackage.extrafields?.filter { it.name == "PageID" }
                                    ?.map { it.value.toString() }?.firstOrNull(),
                                packagePrice = channelPackage.price ?: 0.0,
                                position = servicePlanChannelPackageIndex,
                                isIncludedInServicePlan = servicePlanSubscriptionInfoList.firstOrNull()?.servicePlan?.channelPackages?.any {
                                    // servicePlanSubscriptionInfoList needs no safe call here,
                                    // because the enclosing ?.forEachIndexed has already
                                    // smart-cast it to non-null. Inclusion is still judged against
                                    // the first plan only, not against the plan being iterated.
                                    it.externalId == channelPackage.externalId
                                } ?: false,
                                subscription = channelPackage.extrafields?.firstOrNull {
                                    it.name == "Self_Subscription"
                                }?.value ?: ""
                            )
                        )
                    }
                }

                // Same rule as for nested packages, applied to services. It runs after this plan's
                // packages, so a service whose externalId matches a package from the same plan, or
                // any earlier asset, is skipped. Its string fields use toString(), as in the
                // top-level services loop.
                servicePlanPair.servicePlan.services?.forEachIndexed { servicePlanServiceIndex, service ->
                    if(service.isSelfSubscriptionActive() && listAssetPackage.none { asset -> asset.assetExternalId == service.externalId  }) {
                        listAssetPackage.add(
                            AssetPackage(
                                title = service.name.toString(),
                                url = "",
                                trailerId = "",
                                previewId = "",
                                id = service.id.toString(),
                                prLevel = 0,
                                assetStatus = AssetStatus.GUEST,
                                typeAsset = "SUBSCRIPTION",
                                subtype = "SERVICE",
                                imageResources = ImageResources(
                                    posterVerticalImage = service.attachments?.firstOrNull {
                                        verticalImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 220, 330)
                                    } ?: "",

                                    posterHorizontalImage = service.attachments?.firstOrNull {
                                        horizontalImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 580, 300) // 580x300
                                    } ?: "",

                                    contentBannerImage = service.attachments?.firstOrNull {
                                        bannerIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 960, 720) // 960x720
                                    } ?: "",

                                    fullscreenImage = service.attachments?.firstOrNull {
                                        fullScreenImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(
                                            it,
                                            1920,
                                            1080
                                        )  // 1920x1080
                                    } ?: "",

                                    adBannerImage = service.attachments?.firstOrNull {
                                        playerBannerImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(
                                            it,
                                            1920,
                                            1080
                                        )  // 1920x1080
                                    } ?: "",

                                    titleLogo = service.attachments?.firstOrNull {
                                        titleLogoImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 0, 0)
                                    } ?: ""

                                ),
                                vodInfo = VodInfo(
                                    synopsis = service.description.toString(),
                                    cast = listOf(),
                                    year = 0,
                                    rating = 0,
                                    genre = "",
                                    subgenre = "",
                                    type = "SUBSCRIPTION",
                                    seriesId = "",
                                    season = 0,
                                    episode = 0,
                                    origin = service.id.toString(),
                                    originType = service.responseElementType.toString(),
                                    bookmarkId = "",
                                    ingestType = responseElementType,
                                    eventStart = 0,
                                    eventEnd = 0,
                                    score = 0,
                                    creators = emptyList(),
                                    duration = 0,
                                    tvShowName = "",
                                    vodType = VodType.SVOD,
                                    internalId = service.id.toString()
                                ),
                                token = "",
                                originalId = service.externalId.toString(),
                                positionBookmark = "",
                                prName = "",
                                isnPvr = false,
                                guardTimeUI = 0,
                                episodeNumber = -1,
                                episodeTitle = "",
                                productSuscriptions = emptyList(),
                                infoPageButtonType = InfoPageButtonType.WATCH_NOW,
                                assetExternalId = service.externalId.toString(),
                                reviewerRating = "",
                                contributors = "",
                                directors = emptyList(),
                                actors = emptyList(),
                                countries = emptyList(),
                                subtitles = emptyList(),
                                languages = emptyList(),
                                isAdult = false,
                                pageID = service.extrafields?.filter { it.name == "PageID" }
                                    ?.map { it.value.toString() }?.firstOrNull(),
                                packagePrice = service.price ?: 0.0,
                                position = servicePlanServiceIndex,
                                isIncludedInServicePlan = servicePlanSubscriptionInfoList.firstOrNull()?.servicePlan?.channelPackages?.any {
                                    // The service's externalId is compared against the first
                                    // plan's channel packages, as in the top-level services loop,
                                    // not against any plan's services.
                                    it.externalId == service.externalId
                                } ?: false,
                                subscription = service.extrafields?.firstOrNull {
                                    it.name == "Self_Subscription"
                                }?.value ?: ""
                            )
                        )
                    }
                }

                }
            }

        }

            // Returns the accumulated list. It is empty when no package has treatment enabled and
            // nothing in any list is self-subscription active. It is also empty when all three
            // lists are null.
            return listAssetPackage
    }
}
