/*
 * Holds the relative paths, query strings and fixed parameter values that the Retrofit interfaces
 * in this package pass to their HTTP method annotations, as AccountApi does with ONLINE_USERS.
 * Each relative value is resolved by Retrofit against the base URL of the client that builds the
 * interface, while entries with a scheme replace that base entirely. Several entries carry a fixed
 * query string that Retrofit keeps and extends with the caller's @Query parameters. Because each
 * member is a compile-time constant, its value is inlined into every annotation that uses it.
 */
package com.galnevex.network.guigo.calls

object ApiConstants {
    const val GET_VIDEO_PURCHASE_OPTIONS: String = "RTEFacade/GetVideoPurchaseOptions"
    const val PASSWORD_RECOVERY = "user-authentication/user/password/recovery"

    /**
     * County guest
     */
    const val COUNTY_GUEST = "optiva"

    /**
     * Login
     */
    const val SESSION_ENDPOINT: String = "RTEFacade/Login"
    const val SESSION_ENDPOINT_LOOK: String = "Login"
    const val COMPASS_ENDPOINT = "compass/Login"
    /**
     * The same path as COMPASS_ENDPOINT with client=json already in the query, so an interface
     * that picks this constant must not add its own client parameter or the request will carry it
     * twice.
     */
    const val LOGIN_ENDPOINT = "compass/Login?client=json"
    const val SESSION_MANAGER: String = "sessionmanager/v1/auth/sessions"
    const val ADD_SERVICE_PLAN_SUBSCRIPTION: String = "RTEFacade/AddServicePlanSubscription"
    const val GET_SERVICE_PLAN_LIST: String = "RTEFacade/GetServicePlanList"
    const val HOUSEHOLD_SUBSCRIPTIONS: String = "RTEFacade/GetHouseholdSubscriptions"
    const val COMPANY: String = "telsur"
    /**
     * Many paths below write client=json literally instead of using this constant, so changing
     * CLIENT does not change those requests.
     */
    const val CLIENT: String = "json"
    const val SUBSCRIPTION_PACKAGES = "RTEFacade/GetSubscriptionOffers"
    const val GET_SERVICE_PLAN = "RTEFacade/GetServicePlan"
    const val UPDATE_HOUSEHOLD: String = "RTEFacade/UpdateHousehold"
    const val GET_CURRENT_MEMBER: String = "RTEFacade/GetMember"
    const val GET_CLIENT_DATA = "RTEFacade/GetClientData"
    const val SET_CLIENT_DATA = "RTEFacade/SetClientData"
    const val ADD_SERVICE_SUBSCRIPTION = "RTEFacade/AddServiceSubscription"
    const val GET_DISCOUNT = "RTEFacade/GetDiscount"
    const val GET_DISCOUNT_LIST = "RTEFacade/GetDiscountList"
    const val COMPLETE_PAYMENT_METHOD_REGISTRATION =
        "RTEFacade/CompletePaymentMethodRegistration"
    const val GET_PURCHASED_TVOD_AND_PACKAGE: String = "RTEFacade/GetVideoTicketList"
    const val REMEMBER_PASSWORD = "RTEFacade/ResetPassword"
    const val ORDER_RECORDING = "RTEFacade/OrderRecording"
    const val MARK_RECORDING_POSITION = "RTEFacade/MarkRecordingPosition"
    const val GET_USER_ORDERS = "RTEFacade/GetOrderList"


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the entries without a slash, which are appended to the base
     * path.
     */
    const val NEW_PASSWORD = "/my/accounts/password/confirm"
    const val OTP_RESET_PASSWORD = "/my/accounts/password"
    const val REGISTER_HOUSEHOLD = "RTEFacade/RegisterHousehold"
    const val RESEND_CONFIRMATION_EMAIL = "RTEFacade/ResendConfirmationEmail"
    const val ACTIVATE_ACCOUNT_OTP = "my/accounts/activate"
    const val RESEND_CONFIRMATION_OTP = "RTEFacade/ResendOTP"
    const val REGISTER_SEARCH_EVENT = "search/compass/RegisterSearchEvent?client=json"
    const val IMAGE = "RTEFacade/images"
    const val GET_EXTERNAL_ACCOUNT_INFO = "RTEFacade/GetExternalAccount"

    /**
     * Parental rating
     */
    const val UPDATE_PASSWORD_ENDPOINT: String = "RTEFacade/UpdatePassword"
    const val PARENTAL_RATINGS: String = "RTEFacade/GetParentalRatingList"
    const val UPDATE_PARENTAL_PIN_ENDPOINT: String = "RTEFacade/UpdateParentalPin"
    const val UPDATE_PURCHASE_PIN = "RTEFacade/UpdateMemberPin"
    const val RESET_PURCHASE_PIN = "RTEFacade/ResetMemberPin"
    const val UPDATE_EMAIL = "RTEFacade/UpdateEmail"
    const val UPDATE_PHONE_NUMBER = "RTEFacade/UpdatePhoneNumber"
    /**
     * Absolute URLs like this one ignore the client's base URL, so they reach the same host
     * whatever base the interface was built with.
     */
    const val RECOVER_PASSWORD_SUBMIT = "https://accounts.example:8836/account/credential"
    const val RECOVER_PASSWORD_CHANGE_AND_VALIDATE = "https://accounts.example:8836/account/credential/{identifier}"
    const val CONFIRM_UPDATE_PHONE_NUMBER = "my/accounts/phone_number/confirm"

    /**
     * Logout
     */
    const val LOGOUT_ENDPOINT: String = "RTEFacade/Logout?"

    /**
     * Home page
     */
    const val UNIFIED_LIST_ENDPOINT: String = "RTEFacade/GetUnifiedList?statuses=published&filter_empty_categories=true"
    const val REGISTER_EXTERNAL_TOKEN = "RTEFacade/RegisterExternalToken"
    /**
     * The whole recommendation query is fixed here; GET_VIDEO_RECOMMENDATION is the same path with
     * no query, for methods that supply their own parameters.
     */
    const val CONTENT_ENDPOINT: String =
        "compass/GetVideoRecommendationList?categories=Movies,TV+Shows,SVOD+Services,VOD+Packages&max_pr_level=9998&max_results=10&random=false&subscription=false"
    const val GET_VIDEO_RECOMMENDATION: String = "compass/GetVideoRecommendationList"
    const val ADD_PACKAGE_SUBSCRIPTION = "RTEFacade/AddPackageSubscription"
    const val GET_USER_PAYMENT_METHOD = "RTEFacade/GetPaymentMethodDetailsInfo"

    /**
     * Preview
     */
    const val VOD_TRAILER_INFO: String =
        "RTEFacade/GetAttachmentPlayingInfo?attachment_name=ASSET_T"
    const val PAYMENT_EVENTS = "payment/event"
    const val TV_EPISODE_URL = "RTEFacade/GetTvShowEpisodePlayingInfo"

    /**
     * VOD_TRAILER_INFO is this path with attachment_name fixed, so a method built on this constant
     * has to supply the attachment name itself.
     */
    const val VOD_ATTACHMENT_PLAYING_INFO = "RTEFacade/GetAttachmentPlayingInfo"

    const val GET_LIVE_RECOMMENDATION = "compass/GetLiveRecommendationList"

    /**
     * Rate
     */
    const val RATE_CONTENT: String =
        "compass/RegisterEvent?type=rate&recommended=false&client=json"

    /**
     * VOD
     */
    const val VOD_DETAIL_ENDPPOINT: String = "RTEFacade/GetVideo"
    const val VOD_ENDPOINT: String = "RTEFacade/GetVideoList?external_category_id=vodguigotest"
    const val VOD_STREAM_URL: String = "RTEFacade/GetVideoPlayingInfo"
    /**
     * ORDER_VIDEO is the same path without the subscription=true query, so the two constants send
     * different requests to one endpoint.
     */
    const val VOD_STREAM_TOKEN: String = "RTEFacade/OrderVideo?subscription=true"
    const val GET_AGGREGATED_VIDEO_INFO: String = "RTEFacade/GetAggregatedVideo"
    const val VOD_SERIES: String = "RTEFacade/GetVideoTvShowSeries"
    const val VOD_PREVIEW_INFO: String = "RTEFacade/GetVideoPreviewPlayingInfo"
    const val ORDER_VIDEO = "RTEFacade/OrderVideo"
    /**
     * This constant and the next share a personalization/v1 prefix instead of the RTEFacade or
     * compass prefixes used by most entries, so they resolve to another part of the base URL's
     * path.
     */
    const val UNIVISION_BOOKMARK_GET_ENDPOINT: String = "personalization/v1/viewingPositions"
    const val UNIVISION_BOOKMARK_POST_ENDPOINT: String = "personalization/v1/clientEvents"
    const val LIVE_PLAYING_INFO_ENDPOINT: String = "RTEFacade/GetLivePlayingInfo?include_cas_token=true"
    const val GET_EXTENDED_PROGRAM = "RTEFacade/GetExtendedProgram"
    const val REGISTER_DEVICE = "RTEFacade/RegisterTerminal"
    const val UPDATE_DEVICE = "RTEFacade/UpdateTerminal"
    const val GET_USER_SERVICES_SUBSCRIBED: String = "RTEFacade/GetHouseholdServiceList"
    const val GET_TIME_SHIFTING_SERVICES_CONFIG: String =
        "RTEFacade/GetTimeShiftingServicesConfig"
    const val GET_RECORDING_QUOTA: String = "RTEFacade/GetNPVRQuotaStatus"
    const val GET_USER_VOD_CARD = "RTEFacade/GetVideoCardTicketList"
    const val GET_VIDEO_CARD_LIST = "RTEFacade/GetVideoCardList"
    const val TRIAL_STATUS: String =
        "https://accounts.example:9836/tv/api/users/{household-externalid}/trial-period"
    const val GET_VIDEO_DOWNLOAD_URL = "RTEFacade/GetVideoDownloadInfo"
    const val DELETE_RECORDING = "RTEFacade/DeleteRecording"
    const val ORDER_VIDEO_CARD = "RTEFacade/OrderVideoCard"
    const val VOD_SEASON: String = "RTEFacade/GetVideoTvShowSeasonList"
    const val GET_PAGE: String = "RTEFacade/GetPage"
    const val EXTERNAL_CATEGORY_ID_PARAMETER =
        "external_category_id"
    const val PROFILE_LIST_ENDPOINT = "compass/GetProfileList?client=json"
    const val UPDATE_PROFILE_ENDPOINT = "compass/UpdateProfile?client=json"
    const val GET_VIDEO_LIST: String =
        "RTEFacade/GetSpecificVideoList"
    const val REGISTER_EVENT = "compass/RegisterEvent"
    const val PRICING_MATRIX: String =
        "RTEFacade/GetPricingMatrix"
    const val HOUSEHOLD_ENDPOINT = "RTEFacade/GetHousehold"
    const val ORDER_SEASON = "RTEFacade/OrderTVShow"
    const val VOD_EPISODES: String = "RTEFacade/GetVideoTvShowEpisodeList"
    const val DELETE_PROFILE_ENDPOINT = "compass/DeleteProfile?client=json"
    /**
     * AccountApi.deleteAccount sends DELETE to this path; with an identity token of abc, Retrofit
     * builds onlineusers?client=json&identity=abc.
     */
    const val ONLINE_USERS = "onlineusers?client=json"


    /**
     * Site Menu
     */
    const val BOUQUET_ENDPOINT = ""

    /**
     * Devices
     */
    const val DEVICES_ENDPOINT = "RTEFacade/GetTerminalList"
    const val REMOVE_DEVICES_ENDPOINT = "RTEFacade/UnregisterTerminal"

    /**
     * Channels
     */
    const val REMOVE_PACKAGE_SUBSCRIPTION = "RTEFacade/FinishPackageSubscription"
    const val REMOVE_SERVICE_SUBSCRIPTION = "RTEFacade/FinishServiceSubscription"
    const val REMOVE_SERVICE_PLAN_SUBSCRIPTION =
        "RTEFacade/FinishServicePlanSubscription"
    const val SEARCH_GENRE_LIST = "RTEFacade/GetGenreList"
    const val CHANNELS_ENDPOINT = "RTEFacade/GetChannelList"
    /**
     * The four search constants share the search/compass prefix and each fixes client=json in the
     * query.
     */
    const val SEARCH_ALL: String = "search/compass/SearchAll?client=json"
    const val SEARCH = "search/compass/SearchLivePrograms?client=json"
    const val SEARCH_VIDEOS: String = "search/compass/SearchVideos?client=json"
    const val SEARCH_SUGGEST: String = "search/compass/SearchSuggest?client=json"
    const val CHANNELS_SUBSCRIBED_ENDPOINT = "RTEFacade/GetHouseholdSubscribedChannelList"
    const val GET_PACKAGE_LIST = "RTEFacade/GetPackageList"
    const val PACKAGE_CHANNEL_ITEM_LIST = "RTEFacade/GetPackageChannelList"
    const val GET_SEASON_TICKET_LIST = "RTEFacade/GetTVShowTicketList"
    const val GET_RECORDING_TICKET_LIST = "RTEFacade/GetRecordingTicketList"
    const val UPDATE_FAVOURITE_CHANNELS_ENDPOINT =
        "compass/UpdateProfileChannelList?client=json"

    /**
     * Channel Schedules
     */
    const val SIMPLE_SCHEDULES_ENDPOINT = "RTEFacade/GetProgramLists?gaps=true"
    const val SCHEDULES_ENDPOINT = "RTEFacade/GetExtendedProgramList"

    /**
     * Content
     */
    const val DETAIL_ENDPOINT = "RTEFacade/GetVideoAsset"

    /**
     * Bookmark
     */
    const val BOOKMARK_POST_ENDPOINT = "RTEFacade/MarkPosition"

    /**
     * App setup
     */
    const val MENU_ENDPOINT = "apps/conf/VO_config.json"

    /**
     * This and the other compass wish-list, rating and profile paths below all fix client=json, so
     * their Retrofit methods supply only the remaining parameters.
     */
    const val GET_FAVOURITE_CHANNELS_ENDPOINT =
        "compass/GetProfileChannelList?client=json"
    const val GET_PROFILE_FAVOURITES_LIST = "compass/GetProfileWishList?client=json"
    const val REMOVE_FROM_FAVOURITES = "compass/RemoveFromWishList?client=json"
    const val GET_GLOBAL_RATING = "compass/GetContentRatingList?client=json"
    const val GET_PROFILE_RATING_LIST = "compass/GetProfileRatingList?client=json"
    const val ADD_TO_FAVOURITES = "compass/AddToWishList?client=json"
    const val CREATE_PROFILE_ENDPOINT = "compass/AddProfile?client=json"


    /**
     * User Profile
     */
    const val PROFILE_ENDPOINT = "compass/GetProfile?client=json"
}
