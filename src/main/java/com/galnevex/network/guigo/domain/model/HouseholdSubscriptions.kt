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

/**
 * Response listing a household's channel-package, service and service-plan subscriptions. Each
 * list may be null and is then treated as empty.
 */
data class HouseholdSubscriptions (
    val responseElementType: String,
    val channelPackageSubscriptionInfoList: List<HouseholdSubscriptionsInfo>?,
    val serviceSubscriptionInfoList: List<HouseholdSubscriptionsServiceInfo>?,
    val servicePlanSubscriptionInfoList: List<HouseholdSubscriptionsServicePlanInfo>?
) : KoinComponent {
    /**
     * Maps the response to SubscriptionPackage entries and, on every call, stores the user status
     * as a side effect. If any channel package is treatment-enabled, the result holds only those
     * packages, and services and plans are dropped. Otherwise the order is top-level packages,
     * top-level services, plans, nested plan packages, then nested plan services. Null lists count
     * as empty.
     */
    fun toDomain(preferenceService: PreferenceService): List<SubscriptionPackage> {

        // Any treatment-enabled package puts the user in limited mode and only those packages are returned
        if(channelPackageSubscriptionInfoList?.any { it.channelPackage.isTreatmentEnabled == true } == true){
            // The status is written in both branches, so each call overwrites the value left by
            // the previous one.
            preferenceService.setUserStatus(UserStatus.Limited)
            return channelPackageSubscriptionInfoList.orEmpty().filter { it.channelPackage.isTreatmentEnabled == true }.map {
                // Each package receives the whole plan list, not just the plans that contain it.
                it.toDomain(servicePlanSubscriptionInfoList)
            }
        }else {
            preferenceService.setUserStatus(UserStatus.Normal)
            // listOfNotNull skips a null list instead of adding an empty entry, so flatten only
            // sees real lists.
            val domainPackages = listOfNotNull(
                channelPackageSubscriptionInfoList?.map { it.toDomain(servicePlanSubscriptionInfoList) },
                serviceSubscriptionInfoList?.map { it.toDomain(servicePlanSubscriptionInfoList) },
                servicePlanSubscriptionInfoList?.map { it.toDomain(isBasic = it.servicePlan.externalId?.contains("BASIC", true) == true) }
            ).flatten()

            // Packages nested in plans are kept only when no top-level entry already has their
            // externalId. Example: domainPackages holds externalIds "P1" and "S1" and a plan lists
            // "P1" and "P2"; only "P2" is added. The check is against domainPackages alone, so a
            // package listed by two plans appears twice. Plans whose channelPackages is null add
            // nothing. Dates that are not whole numbers become null through toLongOrNull.
            val filteredServicePlanPackages = servicePlanSubscriptionInfoList?.mapNotNull {
                it.servicePlan.channelPackages?.map { hsp ->
                    hsp.toDomain(
                        activationDate = it.activationDate?.toLongOrNull(),
                        expirationDate = it.expirationDate?.toLongOrNull(),
                        isBasic = it.servicePlan.externalId?.contains("BASIC", true) == true,
                        servicePlanExternalId = it.servicePlan.externalId
                    )
                }
            }?.flatten().orEmpty().filter { servicePlanPackage ->
                domainPackages.none { it.externalId == servicePlanPackage.externalId }
            }

            // Services nested in plans follow the same rule. Their externalId is compared with
            // top-level entries only, not with the nested packages from the step above.
            val filteredServicePlanServices = servicePlanSubscriptionInfoList?.mapNotNull {
                it.servicePlan.services?.map { services ->
                    services.toDomain(
                        activationDate = it.activationDate?.toLongOrNull(),
                        expirationDate = it.expirationDate?.toLongOrNull(),
                        isBasic = it.servicePlan.externalId?.contains("BASIC", true) == true,
                        servicePlanExternalId = it.servicePlan.externalId
                    )
                }
            }?.flatten().orEmpty().filter { servicePlanService ->
                domainPackages.none { it.externalId == servicePlanService.externalId }
            }

            // Top-level entries come first, so callers see them ahead of anything taken from
            // inside a plan.
            return listOf(domainPackages, filteredServicePlanPackages, filteredServicePlanServices).flatten()
        }
    }

    fun toDomainAsset(): List<IAsset> {
        // The ids are matched exactly and case-sensitively against attachment ids.
        val horizontalImageIds = arrayOf("HorizontalImage")  // 580x300
        val verticalImageIds = arrayOf("VerticalImage", "Poster")  // 220x330
        val bannerIds = arrayOf("long_banner", "banner") // 960x720
        val fullScreenImageIds = arrayOf("Full_Screen_Image") // 1920x1080
        val playerBannerImageIds = arrayOf("player_banner") // 1920x1080
        val titleLogoImageIds = arrayOf("title_logo")
        val listAssetPackage = mutableListOf<IAsset>()
        if(channelPackageSubscriptionInfoList?.any { it.channelPackage.isTreatmentEnabled == true } == true){
            // position is the index within the treatment-enabled packages only, so it runs 0, 1, 2
            // without gaps.
            channelPackageSubscriptionInfoList.orEmpty().filter { (it.channelPackage.isTreatmentEnabled == true) }.forEachIndexed { index, channelPackagesHshPair ->
                    listAssetPackage.add(
                        AssetPackage(
                            name = channelPackagesHshPair.channelPackage.name ?: "",
                            background = "",
                            rate = "",
                            seenNum = "",
                            packageExternalID = channelPackagesHshPair.channelPackage.id,
                            id = 0,
                            status = AssetStatus.GUEST,
                            assetPackageType = "SUBSCRIPTION",
                            type = "PACKAGE",
                            imageResources = ImageResources(
                                vertical = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    // The first attachment whose id is in the array wins. With
                                    // both "VerticalImage" and "Poster" present, their order in
                                    // attachments decides, not the order of verticalImageIds. A
                                    // missing attachment or a null value gives an empty string.
                                    verticalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) }
                                    ?: "",
                                horizontal = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    horizontalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) }
                                    ?: "",
                                longBanner = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    bannerIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 960, 720) }
                                    ?: "",
                                wideVertical = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    fullScreenImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                    ?: "",
                                playerBanner = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    playerBannerImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                    ?: "",
                                titleLogo = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    // The title logo passes 0 for both sizes, where the other
                                    // images pass the sizes noted beside their id arrays.
                                    titleLogoImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 0, 0) }
                                    ?: ""
                            ),
                            vodInfo = VodInfo(
                                overview = channelPackagesHshPair.channelPackage.description ?: "",
                                usageModules = listOf(),
                                typeList = 0,
                                defaultUsageModule = 0,
                                externalType = "",
                                trailerUrl = "",
                                typeName = channelPackagesHshPair.channelPackage.responseElementType.toString(),
                                type = "",
                                blockAt = 0,
                                rentDurationInDay = 0,
                                programId = channelPackagesHshPair.channelPackage.id ?: "",
                                externalID = channelPackagesHshPair.channelPackage.responseElementType.toString(),
                                density = "",
                                price = responseElementType,
                                parentalRuleId = 0,
                                epgId = 0,
                                channelExternalId = 0,
                                schedulesTypeAnalog = emptyList(),
                                startTimeMainSchedule = 0,
                                assetId = "",
                                vodType = VodType.DEFAULT,
                                epgChannelId = channelPackagesHshPair.channelPackage.id ?: ""
                            ),
                            videoUrl = "",
                            elementID = channelPackagesHshPair.channelPackage.externalId,
                            order = "",
                            icoId = "",
                            isFavorite = false,
                            clip = 0,
                            episode = -1,
                            subtitle = "",
                            views = emptyList(),
                            infoPageButton = InfoPageButtonType.WATCH_NOW,
                            assetExternalId = channelPackagesHshPair.channelPackage.externalId ?: "",
                            videoType = "",
                            color = "",
                            voices = emptyList(),
                            subtitles = emptyList(),
                            genres = emptyList(),
                            age = emptyList(),
                            year = emptyList(),
                            isChecked = false,
                            pageId = channelPackagesHshPair.channelPackage.extrafields?.filter { it.name == "PageID" }?.map { it.value.toString() }?.firstOrNull(),
                            price = channelPackagesHshPair.channelPackage.price ?: 0.0,
                            position = index,
                            isAssetInsideThePlan = servicePlanSubscriptionInfoList?.firstOrNull()?.servicePlan?.channelPackages?.any {
                                // Only the first plan in servicePlanSubscriptionInfoList is
                                // consulted, so packages listed only by later plans get false. A
                                // null list or a first plan without channelPackages also gives
                                // false.
                                it.externalId == channelPackagesHshPair.channelPackage.externalId
                            } ?: false,
                            selfSubscription = channelPackagesHshPair.channelPackage.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value ?: ""
                        )
                    )


            }
        }else{
            // position here is the index in the full services list, counting inactive entries.
            // Example: services [A inactive, B active] give B position 1, and no entry has
            // position 0. Services, packages and plans each restart at 0, so positions repeat
            // across types.
            serviceSubscriptionInfoList?.forEachIndexed { index, servicePair ->
                if(servicePair.isSelfSubscriptionActive()) {
                    listAssetPackage.add(
                        AssetPackage(
                            name = servicePair.service.name.toString(),
                            background = "",
                            rate = "",
                            seenNum = "",
                            packageExternalID = servicePair.service.id.toString(),
                            id = 0,
                            status = AssetStatus.GUEST,
                            assetPackageType = "SUBSCRIPTION",
                            type = "SERVICE",
                            imageResources = ImageResources(
                                vertical = servicePair.service.attachments?.firstOrNull {
                                    verticalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) }
                                    ?: "",
                                horizontal = servicePair.service.attachments?.firstOrNull {
                                    horizontalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) }
                                    ?: "",
                                longBanner = servicePair.service.attachments?.firstOrNull {
                                    bannerIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 960, 720) }
                                    ?: "",
                                wideVertical = servicePair.service.attachments?.firstOrNull {
                                    fullScreenImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                    ?: "",
                                playerBanner = servicePair.service.attachments?.firstOrNull {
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
                                overview = servicePair.service.description.toString(),
                                usageModules = listOf(),
                                typeList = 0,
                                defaultUsageModule = 0,
                                externalType = "",
                                trailerUrl = "",
                                typeName = "SUBSCRIPTION",
                                type = "",
                                blockAt = 0,
                                rentDurationInDay = 0,
                                programId = servicePair.service.id.toString(),
                                externalID = servicePair.service.responseElementType.toString(),
                                density = "",
                                price = responseElementType,
                                parentalRuleId = 0,
                                epgId = 0,
                                channelExternalId = 0,
                                schedulesTypeAnalog = emptyList(),
                                startTimeMainSchedule = 0,
                                assetId = "",
                                vodType = VodType.SVOD,
                                epgChannelId = servicePair.service.id.toString()
                            ),
                            videoUrl = "",
                            elementID = servicePair.service.externalId.toString(),
                            order = "",
                            icoId = "",
                            isFavorite = false,
                            clip = 0,
                            episode = -1,
                            subtitle = "",
                            views = emptyList(),
                            infoPageButton = InfoPageButtonType.WATCH_NOW,
                            assetExternalId = servicePair.service.externalId.toString(),
                            videoType = "",
                            color = "",
                            voices = emptyList(),
                            subtitles = emptyList(),
                            genres = emptyList(),
                            age = emptyList(),
                            year = emptyList(),
                            isChecked = false,
                            pageId = servicePair.service.extrafields?.filter { it.name == "PageID" }?.map { it.value.toString() }?.firstOrNull(),
                            price = servicePair.service.price ?: 0.0,
                            position = index,
                            isAssetInsideThePlan = servicePlanSubscriptionInfoList?.firstOrNull()?.servicePlan?.channelPackages?.any {
                                // The service's externalId is matched against the first plan's
                                // channel packages, with the same first-plan-only rule as for
                                // packages.
                                it.externalId == servicePair.service.externalId
                            } ?: false,
                            selfSubscription = servicePair.service.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value ?: ""
                        )
                    )
                }

            }

            // Packages follow services in the result. This branch is reached only when no package
            // is treatment-enabled.
            channelPackageSubscriptionInfoList?.forEachIndexed { index, channelPackagesHshPair ->
                if(channelPackagesHshPair.isSelfSubscriptionActive()){
                    listAssetPackage.add(
                        AssetPackage(
                            name = channelPackagesHshPair.channelPackage.name ?: "",
                            background = "",
                            rate = "",
                            seenNum = "",
                            packageExternalID = channelPackagesHshPair.channelPackage.id,
                            id = 0,
                            status = AssetStatus.GUEST,
                            assetPackageType = "SUBSCRIPTION",
                            type = "PACKAGE",
                            imageResources = ImageResources(
                                vertical = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    verticalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 220, 330) }
                                    ?: "",
                                horizontal = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    horizontalImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 580, 300) }
                                    ?: "",
                                longBanner = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    bannerIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 960, 720) }
                                    ?: "",
                                wideVertical = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
                                    fullScreenImageIds.contains(
                                        it.id
                                    )
                                }?.value?.let { ImageResolutionConstants.getImageUrl(it, 1920, 1080) }
                                    ?: "",
                                playerBanner = channelPackagesHshPair.channelPackage.attachments?.firstOrNull {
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
                                overview = channelPackagesHshPair.channelPackage.description ?: "",
                                usageModules = listOf(),
                                typeList = 0,
                                defaultUsageModule = 0,
                                externalType = "",
                                trailerUrl = "",
                                typeName = channelPackagesHshPair.channelPackage.responseElementType.toString(),
                                type = "",
                                blockAt = 0,
                                rentDurationInDay = 0,
                                programId = channelPackagesHshPair.channelPackage.id ?: "",
                                externalID = channelPackagesHshPair.channelPackage.responseElementType.toString(),
                                density = "",
                                price = responseElementType,
                                parentalRuleId = 0,
                                epgId = 0,
                                channelExternalId = 0,
                                schedulesTypeAnalog = emptyList(),
                                startTimeMainSchedule = 0,
                                assetId = "",
                                vodType = VodType.DEFAULT,
                                epgChannelId = channelPackagesHshPair.channelPackage.id ?: ""
                            ),
                            videoUrl = "",
                            elementID = channelPackagesHshPair.channelPackage.externalId,
                            order = "",
                            icoId = "",
                            isFavorite = false,
                            clip = 0,
                            episode = -1,
                            subtitle = "",
                            views = emptyList(),
                            infoPageButton = InfoPageButtonType.WATCH_NOW,
                            assetExternalId = channelPackagesHshPair.channelPackage.externalId ?: "",
                            videoType = "",
                            color = "",
                            voices = emptyList(),
                            subtitles = emptyList(),
                            genres = emptyList(),
                            age = emptyList(),
                            year = emptyList(),
                            isChecked = false,
                            pageId = channelPackagesHshPair.channelPackage.extrafields?.filter { it.name == "PageID" }?.map { it.value.toString() }?.firstOrNull(),
                            price = channelPackagesHshPair.channelPackage.price ?: 0.0,
                            position = index,
                            isAssetInsideThePlan = servicePlanSubscriptionInfoList?.firstOrNull()?.servicePlan?.channelPackages?.any {
                                it.externalId == channelPackagesHshPair.channelPackage.externalId
                            } ?: false,
                            selfSubscription = channelPackagesHshPair.channelPackage.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value ?: ""
                        )
                    )
                }
            }

            // Only self-subscription-active plans become entries, and isAssetInsideThePlan is
            // always false for a plan.
            servicePlanSubscriptionInfoList?.forEachIndexed { index, servicePlanPair ->
                if (servicePlanPair.isSelfSubscriptionActive()) {

                    // Plans whose externalId contains "BASIC" in any case are left out as assets.
                    // A plan with a null externalId is kept, since orEmpty turns it into an empty
                    // string, which contains nothing.
                    if (!servicePlanPair.servicePlan.externalId.orEmpty().contains("BASIC", true)) {
                        listAssetPackage.add(
                            AssetPackage(
                                name = servicePlanPair.servicePlan.name ?: "",
                                background = "",
                                rate = "",
                                seenNum = "",
                                packageExternalID = servicePlanPair.servicePlan.id ?: "",
                                id = 0,
                                status = AssetStatus.GUEST,
                                assetPackageType = "SUBSCRIPTION",
                                type = "PLAN",
                                imageResources = ImageResources(
                                    vertical = servicePlanPair.servicePlan.attachments?.firstOrNull {
                                        verticalImageIds.contains(
                                            it.id
                                        )
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 220, 330)
                                    }
                                        ?: "",
                                    horizontal = servicePlanPair.servicePlan.attachments?.firstOrNull {
                                        horizontalImageIds.contains(
                                            it.id
                                        )
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 580, 300)
                                    }
                                        ?: "",
                                    longBanner = servicePlanPair.servicePlan.attachments?.firstOrNull {
                                        bannerIds.contains(
                                            it.id
                                        )
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 960, 720)
                                    }
                                        ?: "",
                                    wideVertical = servicePlanPair.servicePlan.attachments?.firstOrNull {
                                        fullScreenImageIds.contains(
                                            it.id
                                        )
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 1920, 1080)
                                    }
                                        ?: "",
                                    playerBanner = servicePlanPair.servicePlan.attachments?.firstOrNull {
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
                                    overview = servicePlanPair.servicePlan.description ?: "",
                                    usageModules = listOf(),
                                    typeList = 0,
                                    defaultUsageModule = 0,
                                    externalType = "",
                                    trailerUrl = "",
                                    typeName = servicePlanPair.servicePlan.responseElementType ?: "",
                                    type = "",
                                    blockAt = 0,
                                    rentDurationInDay = 0,
                                    programId = servicePlanPair.servicePlan.id ?: "",
                                    externalID = servicePlanPair.servicePlan.responseElementType ?: "",
                                    density = "",
                                    price = responseElementType,
                                    parentalRuleId = 0,
                                    epgId = 0,
                                    channelExternalId = 0,
                                    schedulesTypeAnalog = emptyList(),
                                    startTimeMainSchedule = 0,
                                    assetId = "",
                                    vodType = VodType.DEFAULT,
                                    epgChannelId = servicePlanPair.servicePlan.id ?: ""
                                ),
                                videoUrl = "",
                                elementID = servicePlanPair.servicePlan.externalId ?: "",
                                order = "",
                                icoId = "",
                                isFavorite = false,
                                clip = 0,
                                episode = -1,
                                subtitle = "",
                                views = emptyList(),
                                infoPageButton = InfoPageButtonType.WATCH_NOW,
                                assetExternalId = servicePlanPair.servicePlan.externalId ?: "",
                                videoType = "",
                                color = "",
                                voices = emptyList(),
                                subtitles = emptyList(),
                                genres = emptyList(),
                                age = emptyList(),
                                year = emptyList(),
                                isChecked = false,
                                pageId = servicePlanPair.servicePlan.extrafields?.filter { it.name == "PageID" }?.map { it.value.toString() }?.firstOrNull(),
                                price = servicePlanPair.servicePlan.price ?: 0.0,
                                position = index,
                                isAssetInsideThePlan = false,
                                selfSubscription = servicePlanPair.servicePlan.extrafields?.firstOrNull { it.name == "Self_Subscription" }?.value ?: ""
                            )
                        )
                    }

                }
            }

            // This second pass over the plans must stay after the loops above. All top-level
            // services, packages and plan entries are added before any nested entry, so the
            // duplicate checks below already see them. Nested items are added only when both the
            // plan and the item are self-subscription active. BASIC plans are not skipped here, so
            // the contents of a BASIC plan still appear even though the plan itself does not.
            servicePlanSubscriptionInfoList?.forEachIndexed { index, servicePlanPair ->
                if (servicePlanPair.isSelfSubscriptionActive()) {
                // position is the index inside this plan's channelPackages, so it restarts at 0
                // for each plan.
                servicePlanPair.servicePlan.channelPackages?.forEachIndexed { servicePlanChannelPackageIndex, channelPackage ->
                    if(channelPackage.isSelfSubscriptionActive() && listAssetPackage.none { asset -> asset.assetExternalId == channelPackage.externalId  }) {
                        listAssetPackage.add(
                            AssetPackage(
                                name = channelPackage.name ?: "",
                                background = "",
                                rate = "",
                                seenNum = "",
                                packageExternalID = channelPackage.id,
                                id = 0,
                                status = AssetStatus.GUEST,
                                assetPackageType = "SUBSCRIPTION",
                                type = "PACKAGE",
                                imageResources = ImageResources(
                                    vertical = channelPackage.attachments?.firstOrNull {
                                        verticalImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 220, 330)
                                    } ?: "",

                                    horizontal = channelPackage.attachments?.firstOrNull {
                                        horizontalImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 580, 300) // 580x300
                                    } ?: "",

                                    longBanner = channelPackage.attachments?.firstOrNull {
                                        bannerIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 960, 720) // 960x720
                                    } ?: "",

                                    wideVertical = channelPackage.attachments?.firstOrNull {
                                        fullScreenImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 1920, 1080)  // 1920x1080
                                    } ?: "",

                                    playerBanner = channelPackage.attachments?.firstOrNull {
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
                                    overview = channelPackage.description ?: "",
                                    usageModules = listOf(),
                                    typeList = 0,
                                    defaultUsageModule = 0,
                                    externalType = "",
                                    trailerUrl = "",
                                    typeName = channelPackage.responseElementType.toString(),
                                    type = "",
                                    blockAt = 0,
                                    rentDurationInDay = 0,
                                    programId = channelPackage.id ?: "",
                                    externalID = channelPackage.responseElementType.toString(),
                                    density = "",
                                    price = responseElementType,
                                    parentalRuleId = 0,
                                    epgId = 0,
                                    channelExternalId = 0,
                                    schedulesTypeAnalog = emptyList(),
                                    startTimeMainSchedule = 0,
                                    assetId = "",
                                    vodType = VodType.DEFAULT,
                                    epgChannelId = channelPackage.id ?: ""
                                ),
                                videoUrl = "",
                                elementID = channelPackage.externalId,
                                order = "",
                                icoId = "",
                                isFavorite = false,
                                clip = 0,
                                episode = -1,
                                subtitle = "",
                                views = emptyList(),
                                infoPageButton = InfoPageButtonType.WATCH_NOW,
                                assetExternalId = channelPackage.externalId ?: "",
                                videoType = "",
                                color = "",
                                voices = emptyList(),
                                subtitles = emptyList(),
                                genres = emptyList(),
                                age = emptyList(),
                                year = emptyList(),
                                isChecked = false,
                                pageId = channelPackage.extrafields?.filter { it.name == "PageID" }
                                    ?.map { it.value.toString() }?.firstOrNull(),
                                price = channelPackage.price ?: 0.0,
                                position = servicePlanChannelPackageIndex,
                                isAssetInsideThePlan = servicePlanSubscriptionInfoList.firstOrNull()?.servicePlan?.channelPackages?.any {
                                    it.externalId == channelPackage.externalId
                                } ?: false,
                                selfSubscription = channelPackage.extrafields?.firstOrNull {
                                    it.name == "Self_Subscription"
                                }?.value ?: ""
                            )
                        )
                    }
                }

                // Services are checked after this plan's packages. The duplicate test compares
                // externalIds across types, so a service whose externalId matches any entry
                // already present, package or plan included, is skipped.
                servicePlanPair.servicePlan.services?.forEachIndexed { servicePlanServiceIndex, service ->
                    if(service.isSelfSubscriptionActive() && listAssetPackage.none { asset -> asset.assetExternalId == service.externalId  }) {
                        listAssetPackage.add(
                            AssetPackage(
                                name = service.name.toString(),
                                background = "",
                                rate = "",
                                seenNum = "",
                                packageExternalID = service.id.toString(),
                                id = 0,
                                status = AssetStatus.GUEST,
                                assetPackageType = "SUBSCRIPTION",
                                type = "SERVICE",
                                imageResources = ImageResources(
                                    vertical = service.attachments?.firstOrNull {
                                        verticalImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 220, 330)
                                    } ?: "",

                                    horizontal = service.attachments?.firstOrNull {
                                        horizontalImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 580, 300) // 580x300
                                    } ?: "",

                                    longBanner = service.attachments?.firstOrNull {
                                        bannerIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(it, 960, 720) // 960x720
                                    } ?: "",

                                    wideVertical = service.attachments?.firstOrNull {
                                        fullScreenImageIds.contains(it.id)
                                    }?.value?.let {
                                        ImageResolutionConstants.getImageUrl(
                                            it,
                                            1920,
                                            1080
                                        )  // 1920x1080
                                    } ?: "",

                                    playerBanner = service.attachments?.firstOrNull {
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
                                    overview = service.description.toString(),
                                    usageModules = listOf(),
                                    typeList = 0,
                                    defaultUsageModule = 0,
                                    externalType = "",
                                    trailerUrl = "",
                                    typeName = "SUBSCRIPTION",
                                    type = "",
                                    blockAt = 0,
                                    rentDurationInDay = 0,
                                    programId = service.id.toString(),
                                    externalID = service.responseElementType.toString(),
                                    density = "",
                                    price = responseElementType,
                                    parentalRuleId = 0,
                                    epgId = 0,
                                    channelExternalId = 0,
                                    schedulesTypeAnalog = emptyList(),
                                    startTimeMainSchedule = 0,
                                    assetId = "",
                                    vodType = VodType.SVOD,
                                    epgChannelId = service.id.toString()
                                ),
                                videoUrl = "",
                                elementID = service.externalId.toString(),
                                order = "",
                                icoId = "",
                                isFavorite = false,
                                clip = 0,
                                episode = -1,
                                subtitle = "",
                                views = emptyList(),
                                infoPageButton = InfoPageButtonType.WATCH_NOW,
                                assetExternalId = service.externalId.toString(),
                                videoType = "",
                                color = "",
                                voices = emptyList(),
                                subtitles = emptyList(),
                                genres = emptyList(),
                                age = emptyList(),
                                year = emptyList(),
                                isChecked = false,
                                pageId = service.extrafields?.filter { it.name == "PageID" }
                                    ?.map { it.value.toString() }?.firstOrNull(),
                                price = service.price ?: 0.0,
                                position = servicePlanServiceIndex,
                                isAssetInsideThePlan = servicePlanSubscriptionInfoList.firstOrNull()?.servicePlan?.channelPackages?.any {
                                    it.externalId == service.externalId
                                } ?: false,
                                selfSubscription = service.extrafields?.firstOrNull {
                                    it.name == "Self_Subscription"
                                }?.value ?: ""
                            )
                        )
                    }
                }

                }
            }

        }

            // In the treatment branch this list holds at least one entry. Otherwise it is empty
            // when every list is null or nothing is self-subscription active.
            return listAssetPackage
    }
}
