package com.galnevex.common.domain

import com.galnevex.common.domain.channel.PromotionType
import com.galnevex.common.domain.home.categories.SearchCategory
import com.galnevex.common.domain.player.ExoPlayerDecodersConfiguration
import com.galnevex.common.domain.profile.ProfileConfiguration
import java.util.concurrent.TimeUnit

/**
 * This interface contains all the configuration parameters that are needed to apply the needed modifications
 * to each client.
 * There are parameters that need to be overwritten and others that have a default configuration when the value isn't
 * overwritten.
 *
 * */
interface ClientConfigurationProvider {

    /**
     * Base url
     * */
    val baseUrl: String

    /**
     * Base url to use on CMS
     * */
    val cmsUrl: String

    /**
     * Base url to use on CMS-Config
     * */
    val cmsUrlConfig: String

    /**
     * Base url to use on CMS-Upgrade
     * */
    val cmsUrlUpgrade: String

    /**
     * Base url to use on CMS-Menu
     * */
    val cmsUrlMenu: String

    /**
     * Base url to use to obtain bouquets
     * */
    val bouquetEndpoint: String

    /**
     * Base url to use on login
     * */
    val loginBaseUrl: String

    /**
     * Base url to use on CDN
     * */
    val cdnUrl: String

    /**
     * Url of the DCA configuration
     * */
    val dcaConfigurationUrl: String

    /**
     * Base url for secure requests
     * */
    val secureUrl: String

    /**
     * Base url for recording requests
     * */
    val recordingUrl: String

    /**
     * Base url for account
     * */
    val accountBaseUrl: String

    /**
     * Flavour
     * */
    val flavour: String

    /**
     * Sets the language resources.
     * @return [language] the string that contains the language used to select locale.
     * */
    val language: String

    /**
     * @return [deviceType] a String expressing the device type for web purposes.
     * */
    val deviceType: String

    /**
     * Serial number of this deployment.
     * */
    val serialNumber: String

    /**
     * Secure id of this deployment.
     * */
    val secureId: String

    /**
     * Properties without a getter body have no default, so every implementation must supply them.
     */
    val applicationId: String

    val catchupConst: String

    val databaseName: String

    val defaultLanguage: String

    val defaultRating: Int

    val defaultSettingsIds: List<String>

    val defaultSettingsValues: List<String>

    val envValue: EnvValue

    val forgottenPassLink: String

    val localizedMetadata: Boolean

    val textTransform: TextStyle

    val validCapabilities: List<Int>

    val validCapabilitiesTypes: List<Int>

    /**
     * Defines if analytics interface is default name or not.
     *
     * @return [analyticsInterfaceDefaultName] with true if is a default name, false if it isn't.
     * */
    val analyticsInterfaceDefaultName: Boolean
        get() = true

    /**
     * Contains the Youbora account code.
     * */
    val youboraCode: String

    /**
     * Display name used for firebase.
     * */
    val firebaseDisplayName: String

    /**
     * DRM license url enabled for the protected streamings.
     * */
    val licenseDrmUrl: String

    /**
     * The default ignores value and always gives NONE; a client must override this to map any
     * promotion.
     */
    fun getPromotionType(value: String): PromotionType = PromotionType.NONE

    /**
     * Defines if this deployment will use internal deep-linking.
     *
     * @return [internalLink] with the url of internal linking that will be used.
     * */
    val internalLink: String get() = ""

    /**
     * Defines if this deployment will support analytics.
     *
     * @return [firebaseAnalytics] with the true if is activated, false if not.
     * */
    val firebaseAnalytics: Boolean

    /**
     * Defines if this deployment will support Intercom.
     *
     * @return [intercomEnabled] with the true if is activated, false if not.
     * */
    val intercomEnabled: Boolean

    /**
     * Defines if this deployment will show the blocked dialog.
     *
     * @return [dialogBlockedEnabled] with the true if is activated, false if not.
     * */
    val dialogBlockedEnabled: Boolean

    /**
     * Fields to fix cases individually.
     * */
    fun overlayOnChannelsNotSubscribed(): Boolean = false

    fun epgDaysForwardBackward(): Int = 7

    fun simplePlayerStartInPlayingState() = false

    /**
     * The getter runs on every access, so the start of the current day is computed anew each time.
     * A value read before midnight and one read after it cover different days.
     */
    val nowAndNextProgramsRequestStartDate: Long
        get() = DateUtils.startOfCurrentDay().timeInMillis

    /**
     * Computed on every access like the start date. Read both close together, or the window can
     * span a day change.
     */
    val nowAndNextProgramsRequestEndDate: Long
        get() = DateUtils.endOfCurrentDay().timeInMillis

    /**
     * A plain Int with no unit in its name; the default is 5000.
     */
    val uiHideTime: Int get() = 5000

    /**
     * Returns true only when interval is strictly less than currentTimeMillis(), so an equal value
     * still gives false. The argument is compared as a point in time, not added to anything as a
     * duration.
     */
    fun checkProfileDomainTimer(interval: Long): Boolean {
        return interval < currentTimeMillis()
    }

    val registerLink: String
    fun hasToUseSimpleLiveViewHolder(): Boolean = false
    fun hasRecoverText(): Boolean = false
    fun hasStartEndTimeOnSearchLive(): Boolean = false
    fun hasKidsProfile(): Boolean = false
    fun hasKidsFilter(): Boolean = false
    fun hasPlayerToApplyRebootLogic(): Boolean = false

    fun hasRemindersEnabled(): Boolean = false


    /**
     * The default follows the enum's declaration order. A new SearchType constant shows up for
     * every client that does not override this.
     */
    fun availableSearchContent(): List<SearchCategory.SearchType> = SearchCategory.SearchType.values().toList()

    fun hasSearchFragmentSuggestions(): Boolean = false
    fun hasJumpToCreateProfile(): Boolean = false
    fun hasTintedBackgroundColorOnSettings(): Boolean = true

    /**
     * If this flag is active, it will save the pinRequested from a moser player but will not persist it to the device so when we go play a
     * vod we should properly check the pinRequested boolean.
     *
     * If not active, it will persist to true so we just need to check if it needs to be persisted.
     * */
    fun shouldPersistPinRequestedStateInPlayerLive() = false

    val myTvView: Boolean

    fun hasPasswordRecoveryRequirements(): Boolean = false
    val guestModeEnabled: Boolean
    val allowsTimeShift: Boolean
    val externalCategoryIdField: String
    fun hasCustomMessageSB(): Boolean = false
    fun hasEpisodeInPlayer(): Boolean = false
    fun isAppManagerDynamicContent(): Boolean = false
    fun hasNotifications(): Boolean = false
    fun distinguishCatchupOrStartover(): Boolean = false

    /**
     *  Adding catch-up icon on epg item Holder cause we want catch-up icon show on that epg item
     * */
    fun addCatchupIconInChannelEpgHolder(): Boolean = false

    fun hasWatchNextGoToLive(): Boolean = true
    /**
     * A Double defaulting to 0.0, like the two rail counts below.
     */
    val fixedProfileNumber: Double get() = 0.0
    val fixedIconNumberInRail: Double get() = 0.0
    val fixedVodNumberInRail: Double get() = 0.0
    fun isEndlessSpinner(): Boolean = false
    /**
     * Null by default, unlike the numeric defaults elsewhere; readers must handle the absent case.
     */
    val paginationCount: Int? get() = null
    /**
     * Null by default, the same as paginationCount.
     */
    val paginationFrom: Int? get() = null

    /**
     *  Add information as start time, duration and data index on PiP
     * */
    fun addDataInPiP(): Boolean = false

    /**
     * When this flag is active we will check for the smoothnessStatus and the connectionStatus of the moserplayer so we can decide if
     * should reboot the player or not based on them
     * */
    fun useCheckConnection(): Boolean = true

    fun isPasswordRememberEnabled(): Boolean = true

    fun isPasswordRecoveryEnabled(): Boolean = false

    fun isGuigo(): Boolean {
        return false
    }

    fun silentLogin(): Boolean = false


    fun hasGetPage(): Boolean = false

    /**
     *
     * Applies the correct time for setting up the spinner during OnReset() when playing with placeholders
     * */
    fun playerSpinnerTimeoutAndCheckPlayerState(): Pair<Long, Boolean> = Pair(0L, false)

    fun isGuigoISP(): Boolean {
        return false
    }

    fun hasExternalChannelId(): Boolean = false

    /**
     * The return type allows null even though the default never returns it, so callers must handle
     * null from overrides.
     */
    fun ISPUrl(): String? = "tvprovider.example"

    /**
     * Nullable for the same reason as ISPUrl; only an override can make it null.
     */
    fun loginISPUrl(): String? {
        return "https://providers-portal.tvprovider.example/auth"
    }

    fun useProfile(): Boolean = false

    fun useErrorSnackbarOnTop(): Boolean = false

    /**
     * Define if ExoPlayer must use only hardware decoders (disabling fallbacks and extensions).
     * Returns a configuration containing the groups of decoder types to be used.
     */
    fun useOnlyExoPlayerHardwareDecoders() =
        ExoPlayerDecodersConfiguration(
            video = false,
            audio = false,
            subtitle = false,
        )

    fun useOrderByInUnifiedList() = true

    /**
     * Five seconds, returned as 5000 milliseconds.
     */
    val profileDomainInterval: Long
        get() = TimeUnit.SECONDS.toMillis(5)

    /**
     * The default getter builds a new ProfileConfiguration on each access, so two reads do not
     * return the same instance unless an implementation overrides it.
     */
    val profileConfiguration: ProfileConfiguration
        get() = ProfileConfiguration()

    fun userPasswordRecoveryApi(): Pair<String, String> = "" to ""

    /** Define the captalizeRails value for each customer
     *
     * */
    val capitalizeRails: TextStyle

    fun isHouseHoldEnterpriseEnabled(): Boolean = false

    fun useSkin(): Boolean = false

    val availableAllowedContentParentalContent: List<Int> get() = listOf()

    val inactivityUserSettingsKey: List<String> get() = emptyList()

    fun showMessageIfContentFilterEmpty(): Boolean = false

    // Shows the devices usage history instead of devices usage.
    fun showDevicesUsageHistory(): Boolean = true

    fun enableEventRailsInSearch(): Boolean = false
    fun allowNowAndNextJumpToEpg(): Boolean = true

    val kidsAllowedPrLevel: List<String> get() = listOf()

    fun mandatoryParentalRatingLevel(): Boolean = false

    /**
     * Unlike most list defaults here, this one is not empty; it holds the single entry "REGISTER".
     */
    fun filterOnSettings(): List<String> = listOf("REGISTER")

    fun avoidSSLHandshakeException(): Boolean = false
    fun backgroundColorOfHoldersInPlayer(): Boolean = false
    fun chromecastEnable(): Boolean = false
    fun chromecastEnableOnlyOnPlayer(): Boolean = false
    fun displaysFiltersOnSearch(): Boolean = false

    /**
     * Empty by default so clients need override only the lifecycle hooks they use.
     */
    fun executeOnCreateActivity() {}
    fun executeOnDestroyActivity() {}
    fun executeOnResumeActivity() {}

    val favouriteChannelsRailName: String get() = ""
    /**
     * Fifteen seconds; the unit is in the name, unlike uiHideTime.
     */
    val liveContentTimeOutInSeconds: Long get() = 15L
    val privacyPolicyValue: String get() = ""
    val profilesSelectorCategoryId: String get() = ""

    fun hasAlwaysCatchUpAndStov(): Boolean = false
    fun hasCategorizedAccountSettings(): Boolean = false
    fun hasClientCompassEnabled(): Boolean = true
    fun hasClientRemindersEnabled(): Boolean = false
    fun hasContinueWatching(): Boolean = false
    fun hasCouponsEnaled(): Boolean = false
    fun hasCustomDeviceWarningMessage(): Boolean = false
    fun hasCustomEmptyMessage(): Boolean = false
    fun hasCustomFavouriteLayout(): Boolean = false
    fun hasCustomKidsLogo(): Boolean = false
    fun hasCustomLanguage(): Boolean = false
    fun hasCustomLanguageAndSubsLayout(): Boolean = false
    fun hasCustomLogin(): Boolean = false
    fun hasCustomNextEpisodeProcess(): Boolean = false
    fun hasCustomNoWifiDialog(): Boolean = false
    fun hasCustomPinEditFragment(): Boolean = false
    fun hasCustomPrIcons(): Boolean = false
    fun hasCustomRelatedContent(): Boolean = false
    fun hasCustomSearchCategories(): Boolean = false
    fun hasCustomSearchLayout(): Boolean = false
    fun hasCustomSignUp(): Boolean = false
    fun hasCustomSimpleMessageDialog(): Boolean = false
    fun hasCustomToast(): Boolean = false
    fun hasDCAAnalytics(): Boolean = false
    fun hasDateTimeInMiniInfo(): Boolean = false
    fun hasDefinitionInMovieInfoPage(): Boolean = false
    fun hasDeleteDeviceIcon(): Boolean = false
    fun hasDeviceCountCheck(): Boolean = false
    fun hasDialogInParentalPin(): Boolean = true
    fun hasEditableDeviceNames(): Boolean = false
    fun hasEnterpriseSettingsPin(): Boolean = false
    fun hasEpisodeInfoPage(): Boolean = false
    fun hasFocusToItemRailWhenNavigationBack(): Boolean = false
    fun hasGenreMovieInfo(): Boolean = true
    fun hasInfoIconGone(): Boolean = false
    fun hasLiveAds(): Boolean = false
    fun hasLiveToRedirectToPlayerFromSearch(): Boolean = false
    fun hasMiniInfoButtonFunctionSwapped(): Boolean = false
    fun hasNoWifiScreen(): Boolean = false
    fun hasNotEpisodeInfoPage(): Boolean = false
    fun hasNowAndNextDayAndTimeFormat(): Boolean = false
    fun hasOnlyVODSearch(): Boolean = false
    fun hasPaymentRegisterMethod(): Boolean = false
    fun hasPersistentLicense(): Boolean = false
    fun hasPreviewEnabled(): Boolean = false
    fun hasQualityOptions(): Boolean = false
    fun hasSearchVod(): Boolean = false
    fun hasSettingsLogoutSeparateOption(): Boolean = false
    fun hasShortenedChannelTitle(): Boolean = false
    fun hasStovEnabled(): Boolean = false
    fun hasToAvoidGoToMain(): Boolean = false
    fun hasToAvoidSendLanguageCodeForProfilesSelector(): Boolean = false
    fun hasToSendInvalidTerminalBroadcast(): Boolean = true
    fun hasToSetUserAgent(): Boolean = false
    fun hasTvodDiscountsEnabled(): Boolean = false
    fun hasVODAds(): Boolean = false
    fun hasWishList(): Boolean = false

    fun httpDefaultLang(): String = ""
    fun ignoreSettingsIconReplacement(): Boolean = false
    fun nowAndNextProgramsHaveSwipeTop(): Boolean = false
    /**
     * 120 seconds, which is two minutes.
     */
    fun remindersNotificationSeconds(): Int = 120
    /**
     * Thirty seconds between refreshes by default.
     */
    fun remindersRefreshSeconds(): Int = 30
    fun setSettingsIconAsMoreIcon(): Boolean = false
    fun showNowAndNextEventsOnStartOver(): Boolean = false
    fun showRelatedContentRowOnInfoPageEvent(): Boolean = true
    fun showSimplifiedErrorMessage(): Boolean = false
    fun showWishListFavoriteButton(): Boolean = true
    fun useShimmerEffectOnLoadingRails(): Boolean = false
    fun useTimerForBookmarks(): Boolean = false
}
