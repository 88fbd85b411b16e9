/*
 * Registers every use case with Koin as a factory, so each injection builds a new instance from
 * the lambda on its line. Each get() inside a lambda is a separate lookup in the same container,
 * for the type the compiler infers at that argument position. The repositories and helpers a use
 * case takes must therefore be defined in another loaded module. These lookups run only when a use
 * case is resolved, so a missing definition fails then and not when this module is built. Entries
 * follow the alphabetical order of class names, with the downloads subpackage mixed in.
 */
package com.galnevex.core

import com.galnevex.core.usecases.ActivateAccountOtpUseCase
import com.galnevex.core.usecases.AddContentToFavouritesUseCase
import com.galnevex.core.usecases.AddDefaultSubscriptionsUseCase
import com.galnevex.core.usecases.AddMosaicAssetsUseCase
import com.galnevex.core.usecases.AddSubscriptionUseCase
import com.galnevex.core.usecases.ApplySortingAssetVodUseCase
import com.galnevex.core.usecases.AskPasswordRecoveryUseCase
import com.galnevex.core.usecases.CancelTrialUseCase
import com.galnevex.core.usecases.ChangePasswordRecoveryUseCase
import com.galnevex.core.usecases.CheckProfilePermissionUseCase
import com.galnevex.core.usecases.CheckProgramPlayRightsStatus
import com.galnevex.core.usecases.ClearAllDBUseCase
import com.galnevex.core.usecases.CloseSessionUseCase
import com.galnevex.core.usecases.CreateProfileUseCase
import com.galnevex.core.usecases.CurrentProfileIsAdminUseCase
import com.galnevex.core.usecases.DeleteAccountUseCase
import com.galnevex.core.usecases.DeleteAllRecordingUseCase
import com.galnevex.core.usecases.DeleteDevicesUseCase
import com.galnevex.core.usecases.DeleteProfileUseCase
import com.galnevex.core.usecases.DeleteRecordingEvent
import com.galnevex.core.usecases.DeleteRecordingEventSimpleResponseUseCase
import com.galnevex.core.usecases.DeleteRecordingSerie
import com.galnevex.core.usecases.DeleteSearchHistoryElementsUseCase
import com.galnevex.core.usecases.DoBookmarkUseCase
import com.galnevex.core.usecases.DoLockRecordingEvent
import com.galnevex.core.usecases.DoLogoutUseCase
import com.galnevex.core.usecases.DoProgramRecordingEventSimpleResponseUseCase
import com.galnevex.core.usecases.DoProgramRecordingEventUseCase
import com.galnevex.core.usecases.DoRegisterEventUseCase
import com.galnevex.core.usecases.DoRegisterFCMTokenUseCase
import com.galnevex.core.usecases.DoSeriesRecordingEventUseCase
import com.galnevex.core.usecases.FindFilterBySectionTypeUseCase
import com.galnevex.core.usecases.FindFiltersBySectionTypeUseCase
import com.galnevex.core.usecases.GetAccountConfigUseCase
import com.galnevex.core.usecases.GetAdInfoUseCase
import com.galnevex.core.usecases.GetAllSeasonsUseCase
import com.galnevex.core.usecases.GetAssetsSortingUseCase
import com.galnevex.core.usecases.GetAssetsVodUseCase
import com.galnevex.core.usecases.GetAvatarsUseCase
import com.galnevex.core.usecases.GetBannersUseCase
import com.galnevex.core.usecases.GetBlocksElementsUseCase
import com.galnevex.core.usecases.GetBookmarkUseCase
import com.galnevex.core.usecases.GetBottomBarElementsUseCase
import com.galnevex.core.usecases.GetCarouselElementsUseCase
import com.galnevex.core.usecases.GetCatchUpUseCase
import com.galnevex.core.usecases.GetCategoriesUseCase
import com.galnevex.core.usecases.GetCategoriesVodUseCase
import com.galnevex.core.usecases.GetChangePasswordUseCase
import com.galnevex.core.usecases.GetChannelEventUseCase
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.core.usecases.GetChannelUseCase
import com.galnevex.core.usecases.GetChannelsForPlayerUseCase
import com.galnevex.core.usecases.GetChannelsOfPackageUseCase
import com.galnevex.core.usecases.GetChannelsWithFavouritesUseCase
import com.galnevex.core.usecases.GetClientDataUseCase
import com.galnevex.core.usecases.GetCompleteSearchAllUseCase
import com.galnevex.core.usecases.GetCompleteSearchUseCase
import com.galnevex.core.usecases.GetConfigurationUseCase
import com.galnevex.core.usecases.GetDaysUseCase
import com.galnevex.core.usecases.GetDevicesUseCase
import com.galnevex.core.usecases.GetDiscountListUseCase
import com.galnevex.core.usecases.GetDiscountUseCase
import com.galnevex.core.usecases.GetEpgEventsNoFlowUseCase
import com.galnevex.core.usecases.GetEpgEventsUseCase
import com.galnevex.core.usecases.GetExtendedInfoUseCase
import com.galnevex.core.usecases.GetExtendedProgramUseCase
import com.galnevex.core.usecases.GetExtraInfoFolderUseCase
import com.galnevex.core.usecases.GetExtraInfoOfVodGiftWithoutGlobalRatingListUseCase
import com.galnevex.core.usecases.GetExtraInfoProgramUseCase
import com.galnevex.core.usecases.GetExtraInfoUseCase
import com.galnevex.core.usecases.GetExtraInfoVodGiftUseCase
import com.galnevex.core.usecases.GetExtraInfoWithoutGlobalRatingListUseCase
import com.galnevex.core.usecases.GetFaqUseCase
import com.galnevex.core.usecases.GetFiltersRailsUseCase
import com.galnevex.core.usecases.GetFiltersVodUseCase
import com.galnevex.core.usecases.GetFolderContentUseCase
import com.galnevex.core.usecases.GetGlobalRatingUseCase
import com.galnevex.core.usecases.GetHelpOptionsUseCase
import com.galnevex.core.usecases.GetHoursUseCase
import com.galnevex.core.usecases.GetHouseHoldTypeUseCase
import com.galnevex.core.usecases.GetHouseholdSubscriptionsUseCase
import com.galnevex.core.usecases.GetKidsElementsUseCase
import com.galnevex.core.usecases.GetLanguagesForSplashUseCase
import com.galnevex.core.usecases.GetLanguagesUseCase
import com.galnevex.core.usecases.GetListByFilterExternalIdUseCase
import com.galnevex.core.usecases.GetListForCatalogExternalIdUseCase
import com.galnevex.core.usecases.GetLiveAdUseCase
import com.galnevex.core.usecases.GetLiveFiltersUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetLiveRecommendationListUseCase
import com.galnevex.core.usecases.GetMemberIdUseCase
import com.galnevex.core.usecases.GetMenuSectionsUseCase
import com.galnevex.core.usecases.GetPackagesOfChannel
import com.galnevex.core.usecases.GetPageUseCase
import com.galnevex.core.usecases.GetParentalRatingUseCase
import com.galnevex.core.usecases.GetPaymentEventUseCase
import com.galnevex.core.usecases.GetPlayingLicenseUseCase
import com.galnevex.core.usecases.GetPreviewInfoUseCase
import com.galnevex.core.usecases.GetProfileFavouriteUseCase
import com.galnevex.core.usecases.GetProfileListUseCase
import com.galnevex.core.usecases.GetProfileUseCase
import com.galnevex.core.usecases.GetProfileWishlistUseCase
import com.galnevex.core.usecases.GetProfilesSelectorBackgroundImagesUseCase
import com.galnevex.core.usecases.GetProgramsByChannelIdUseCase
import com.galnevex.core.usecases.GetRailCategoryUseCase
import com.galnevex.core.usecases.GetRailsCacheHelperUseCase
import com.galnevex.core.usecases.GetRailsElementsUseCase
import com.galnevex.core.usecases.GetRecommendedVideoListUseCase
import com.galnevex.core.usecases.GetRecordingByIdUseCase
import com.galnevex.core.usecases.GetRecordingQuotaUseCase
import com.galnevex.core.usecases.GetRecordingsUseCase
import com.galnevex.core.usecases.GetRegisterUrlUseCase
import com.galnevex.core.usecases.GetRememberUseCase
import com.galnevex.core.usecases.GetRemindersUseCase
import com.galnevex.core.usecases.GetSearchAllUseCase
import com.galnevex.core.usecases.GetSearchChannelUseCase
import com.galnevex.core.usecases.GetSearchGenreListUseCase
import com.galnevex.core.usecases.GetSearchHistoryUseCase
import com.galnevex.core.usecases.GetSearchResultsUseCase
import com.galnevex.core.usecases.GetSearchSuggestUseCase
import com.galnevex.core.usecases.GetSearchVodUseCase
import com.galnevex.core.usecases.GetSeasonsUseCase
import com.galnevex.core.usecases.GetSelectedParentalRatingUseCase
import com.galnevex.core.usecases.GetSeriesExtraInfoUseCase
import com.galnevex.core.usecases.GetServicePlanItemsUseCase
import com.galnevex.core.usecases.GetSettingsListIdUseCase
import com.galnevex.core.usecases.GetSettingsUseCase
import com.galnevex.core.usecases.GetSimpleProgramUseCase
import com.galnevex.core.usecases.GetStartOverUseCase
import com.galnevex.core.usecases.GetSubscriptionsOfferUseCase
import com.galnevex.core.usecases.GetSubscriptionsSettingsUseCase
import com.galnevex.core.usecases.GetTVODInfoUseCase
import com.galnevex.core.usecases.GetTermsAndConditionsUseCase
import com.galnevex.core.usecases.GetTermsOfUseUseCase
import com.galnevex.core.usecases.GetTrailerInfoUseCase
import com.galnevex.core.usecases.GetTrialStatusUseCase
import com.galnevex.core.usecases.GetUserCreditUseCase
import com.galnevex.core.usecases.GetUserPaymentMethodUseCase
import com.galnevex.core.usecases.GetUserPaymentOrderHistoryUseCase
import com.galnevex.core.usecases.GetUserVodCardsUseCase
import com.galnevex.core.usecases.GetVideoTicketListUseCase
import com.galnevex.core.usecases.GetVodCardsUseCase
import com.galnevex.core.usecases.OpenSessionUseCase
import com.galnevex.core.usecases.PaymentMethodRegistrationUseCase
import com.galnevex.core.usecases.PostDeviceUseCase
import com.galnevex.core.usecases.PostDevicesBranUseCase
import com.galnevex.core.usecases.PurchaseVodCardUseCase
import com.galnevex.core.usecases.PurchaseVodInfoPageUseCase
import com.galnevex.core.usecases.RefreshBlocksElementsUseCase
import com.galnevex.core.usecases.RefreshTokenUseCase
import com.galnevex.core.usecases.RegisterSeachEventUseCase
import com.galnevex.core.usecases.RemoveContentFromFavouritesUseCase
import com.galnevex.core.usecases.RemoveSubscriptionUseCase
import com.galnevex.core.usecases.ResendConfirmationEmailUseCase
import com.galnevex.core.usecases.ResendOtpConfirmationUseCase
import com.galnevex.core.usecases.ResetCacheUseCase
import com.galnevex.core.usecases.ResetPurchasePinUseCase
import com.galnevex.core.usecases.SavePreferencesUseCase
import com.galnevex.core.usecases.SendConfirmationEmailUseCase
import com.galnevex.core.usecases.SendOtpConfirmationUseCase
import com.galnevex.core.usecases.SetLoginCookieUseCase
import com.galnevex.core.usecases.SetNewPasswordUseCase
import com.galnevex.core.usecases.SetOtpNewPasswordUseCase
import com.galnevex.core.usecases.SetParentalRatingUseCase
import com.galnevex.core.usecases.SetProfileUseCase
import com.galnevex.core.usecases.SetSearchHistoryElementUseCase
import com.galnevex.core.usecases.SilentAuthenticationUseCase
import com.galnevex.core.usecases.UpdateEmailUseCase
import com.galnevex.core.usecases.UpdateFavouritesUseCase
import com.galnevex.core.usecases.UpdateIsFirstLoginUseCase
import com.galnevex.core.usecases.UpdateNameDeviceUseCase
import com.galnevex.core.usecases.UpdateParentalPinUseCase
import com.galnevex.core.usecases.UpdatePhoneNumberConfirmationUseCase
import com.galnevex.core.usecases.UpdatePhoneNumberUseCase
import com.galnevex.core.usecases.UpdateProfileUseCase
import com.galnevex.core.usecases.UpdatePurchasePinUseCase
import com.galnevex.core.usecases.UpdateRemindersUseCase
import com.galnevex.core.usecases.ValidateCodePasswordRecoveryUseCase
import com.galnevex.core.usecases.downloads.GetDownloadEventUseCase
import com.galnevex.core.usecases.downloads.GetDownloadEventsUseCase
import com.galnevex.core.usecases.downloads.GetDownloadTaskByAssetIdAndQualityUseCase
import com.galnevex.core.usecases.downloads.GetDownloadTasksUseCase
import com.galnevex.core.usecases.downloads.GetDownloadsBySeriesIdUseCase
import com.galnevex.core.usecases.downloads.GetVideoDownloadInfoUseCase
import com.galnevex.core.usecases.downloads.InsertDownloadEventUseCase
import com.galnevex.core.usecases.downloads.InsertDownloadTaskUseCase
import com.galnevex.core.usecases.downloads.RemoveDownloadEventByAssetIdUseCase
import com.galnevex.core.usecases.downloads.RemoveDownloadEventUseCase
import com.galnevex.core.usecases.downloads.RemoveDownloadTaskUseCase
import com.galnevex.core.usecases.downloads.UpdateDownloadEventUseCase
import com.galnevex.core.usecases.downloads.UpdateDownloadTaskUseCase
import org.koin.dsl.module

/**
 * The use cases the view models and screens inject. Each is a factory: a use case keeps no state,
 * and its repositories come from the network modules.
 */
val useCaseModule = module {
    // The lambda runs on every injection and nothing it builds is cached. Two screens asking for
    // the same use case get two objects, and any state one of them keeps is not seen by the other.
    // Turning a line into single would instead share one instance for the container's whole
    // lifetime.
    factory { ActivateAccountOtpUseCase(get()) }
    // Each definition is bound only to the exact class its lambda returns. Injecting a use case
    // through an interface it implements would need that extra type declared on its definition, or
    // the lookup finds nothing and fails.
    factory { AddContentToFavouritesUseCase(get()) }
    factory { AddDefaultSubscriptionsUseCase(get()) }
    factory { AddMosaicAssetsUseCase(get()) }
    factory { AddSubscriptionUseCase(get()) }
    factory { ApplySortingAssetVodUseCase(get()) }
    factory { AskPasswordRecoveryUseCase(get()) }
    factory { CancelTrialUseCase(get()) }
    factory { ChangePasswordRecoveryUseCase(get()) }
    factory { CheckProfilePermissionUseCase(get()) }
    // CheckProgramPlayRightsStatus has no UseCase suffix but is registered the same way; its place
    // in the list follows its name as written.
    factory { CheckProgramPlayRightsStatus(get()) }
    factory { ClearAllDBUseCase(get()) }
    factory { CloseSessionUseCase(get()) }
    factory { CreateProfileUseCase(get()) }
    // Two get() calls mean a two-parameter constructor, and each is resolved by the type of its
    // own parameter. Reordering the constructor's parameters needs no change here, but adding or
    // removing one needs a matching get() added or removed.
    factory { CurrentProfileIsAdminUseCase(get(), get()) }
    factory { DeleteAccountUseCase(get()) }
    factory { DeleteAllRecordingUseCase(get()) }
    factory { DeleteDevicesUseCase(get()) }
    factory { DeleteProfileUseCase(get()) }
    // DeleteRecordingEvent, like DeleteRecordingSerie and DoLockRecordingEvent below, lacks the
    // suffix yet is an ordinary factory entry; it is found only by its own class type.
    factory { DeleteRecordingEvent(get()) }
    factory { DeleteRecordingEventSimpleResponseUseCase(get()) }
    factory { DeleteRecordingSerie(get()) }
    factory { DeleteSearchHistoryElementsUseCase(get()) }
    factory { DoBookmarkUseCase(get()) }
    factory { DoLockRecordingEvent(get()) }
    // DoLogoutUseCase takes three dependencies, all resolved again each time it is injected. A
    // dependency defined as a factory yields a fresh object for every logout use case, while one
    // defined as single is the same object everywhere.
    factory { DoLogoutUseCase(get(), get(), get()) }
    factory { DoProgramRecordingEventSimpleResponseUseCase(get()) }
    factory { DoProgramRecordingEventUseCase(get()) }
    factory { DoRegisterEventUseCase(get()) }
    factory { DoRegisterFCMTokenUseCase(get()) }
    factory { DoSeriesRecordingEventUseCase(get()) }
    factory { FindFilterBySectionTypeUseCase(get()) }
    factory { FindFiltersBySectionTypeUseCase(get()) }
    factory { GetAccountConfigUseCase(get()) }
    factory { GetAdInfoUseCase(get()) }
    factory { GetAllSeasonsUseCase(get()) }
    factory { GetAssetsSortingUseCase(get()) }
    factory { GetAssetsVodUseCase(get()) }
    factory { GetAvatarsUseCase(get()) }
    factory { GetBannersUseCase(get()) }
    factory { GetBlocksElementsUseCase(get()) }
    factory { GetBookmarkUseCase(get()) }
    factory { GetBottomBarElementsUseCase(get()) }
    factory { GetCarouselElementsUseCase(get()) }
    factory { GetCatchUpUseCase(get()) }
    factory { GetCategoriesUseCase(get()) }
    factory { GetCategoriesVodUseCase(get()) }
    factory { GetChangePasswordUseCase(get()) }
    factory { GetChannelEventUseCase(get()) }
    // GetChannelScheduleUseCase is built from four lookups. The get() calls line up with the
    // constructor only through type inference at each position, not by parameter name.
    factory { GetChannelScheduleUseCase(get(), get(), get(), get()) }
    factory { GetChannelUseCase(get()) }
    factory { GetChannelsForPlayerUseCase(get()) }
    factory { GetChannelsOfPackageUseCase(get(), get()) }
    factory { GetChannelsWithFavouritesUseCase(get(), get()) }
    factory { GetClientDataUseCase(get()) }
    // GetCompleteSearchAllUseCase and GetCompleteSearchUseCase below each take five dependencies.
    // If any one of the five has no definition, resolving the whole use case fails, even when the
    // caller would use only part of it.
    factory { GetCompleteSearchAllUseCase(get(), get(), get(), get(), get()) }
    factory { GetCompleteSearchUseCase(get(), get(), get(), get(), get()) }
    factory { GetConfigurationUseCase(get()) }
    factory { GetDaysUseCase(get()) }
    factory { GetDevicesUseCase(get()) }
    factory { GetDiscountListUseCase(get()) }
    factory { GetDiscountUseCase(get()) }
    // The download use cases come from the downloads subpackage but sit in alphabetical order with
    // the rest, from GetDownloadEventUseCase here to UpdateDownloadTaskUseCase near the end.
    factory { GetDownloadEventUseCase(get()) }
    factory { GetDownloadEventsUseCase(get()) }
    factory { GetDownloadTaskByAssetIdAndQualityUseCase(get()) }
    factory { GetDownloadTasksUseCase(get()) }
    factory { GetDownloadsBySeriesIdUseCase(get()) }
    // GetEpgEventsNoFlowUseCase takes three dependencies while GetEpgEventsUseCase below takes
    // four, so their constructors are not interchangeable even though their names are close.
    factory { GetEpgEventsNoFlowUseCase(get(), get(), get()) }
    factory { GetEpgEventsUseCase(get(), get(), get(), get()) }
    factory { GetExtendedInfoUseCase(get()) }
    factory { GetExtendedProgramUseCase(get(), get()) }
    factory { GetExtraInfoFolderUseCase(get()) }
    factory { GetExtraInfoOfVodGiftWithoutGlobalRatingListUseCase(get()) }
    factory { GetExtraInfoProgramUseCase(get(), get()) }
    factory { GetExtraInfoUseCase(get(), get()) }
    factory { GetExtraInfoVodGiftUseCase(get(), get()) }
    factory { GetExtraInfoWithoutGlobalRatingListUseCase(get()) }
    factory { GetFaqUseCase(get()) }
    factory { GetFiltersRailsUseCase(get()) }
    factory { GetFiltersVodUseCase(get()) }
    factory { GetFolderContentUseCase(get()) }
    factory { GetGlobalRatingUseCase(get()) }
    factory { GetHelpOptionsUseCase(get()) }
    // GetHoursUseCase is the only entry with no arguments, so building it looks nothing up in the
    // container and cannot fail for a missing definition. Being a factory, it is still created
    // anew on each injection.
    factory { GetHoursUseCase() }
    factory { GetHouseHoldTypeUseCase(get()) }
    factory { GetHouseholdSubscriptionsUseCase(get()) }
    factory { GetKidsElementsUseCase(get()) }
    factory { GetLanguagesForSplashUseCase(get(), get()) }
    factory { GetLanguagesUseCase(get(), get()) }
    factory { GetListByFilterExternalIdUseCase(get()) }
    factory { GetListForCatalogExternalIdUseCase(get()) }
    factory { GetLiveAdUseCase(get()) }
    factory { GetLiveFiltersUseCase(get(), get(), get()) }
    factory { GetLiveInfoUseCase(get()) }
    factory { GetLiveRecommendationListUseCase(get()) }
    factory { GetMemberIdUseCase(get()) }
    factory { GetMenuSectionsUseCase(get()) }
    factory { GetPackagesOfChannel(get()) }
    factory { GetPageUseCase(get()) }
    factory { GetParentalRatingUseCase(get()) }
    factory { GetPaymentEventUseCase(get()) }
    factory { GetPlayingLicenseUseCase(get(), get()) }
    factory { GetPreviewInfoUseCase(get()) }
    factory { GetProfileFavouriteUseCase(get()) }
    // GetProfileListUseCase takes three dependencies, while GetProfileUseCase on the next line
    // takes one; each profile use case resolves its own set.
    factory { GetProfileListUseCase(get(), get(), get()) }
    factory { GetProfileUseCase(get()) }
    factory { GetProfileWishlistUseCase(get()) }
    factory { GetProfilesSelectorBackgroundImagesUseCase(get()) }
    factory { GetProgramsByChannelIdUseCase(get()) }
    factory { GetRailCategoryUseCase(get()) }
    factory { GetRailsCacheHelperUseCase(get()) }
    // GetRailsElementsUseCase takes five dependencies, evaluated left to right each time it is
    // injected. A dependency that is itself a factory gives this instance its own copy.
    factory { GetRailsElementsUseCase(get(), get(), get(), get(), get()) }
    factory { GetRecommendedVideoListUseCase(get()) }
    factory { GetRecordingByIdUseCase(get()) }
    factory { GetRecordingQuotaUseCase(get()) }
    factory { GetRecordingsUseCase(get()) }
    factory { GetRegisterUrlUseCase(get()) }
    factory { GetRememberUseCase(get()) }
    factory { GetRemindersUseCase(get()) }
    factory { GetSearchAllUseCase(get()) }
    factory { GetSearchChannelUseCase(get()) }
    factory { GetSearchGenreListUseCase(get()) }
    factory { GetSearchHistoryUseCase(get()) }
    factory { GetSearchResultsUseCase(get()) }
    factory { GetSearchSuggestUseCase(get()) }
    factory { GetSearchVodUseCase(get()) }
    factory { GetSeasonsUseCase(get()) }
    factory { GetSelectedParentalRatingUseCase(get()) }
    factory { GetSeriesExtraInfoUseCase(get()) }
    factory { GetServicePlanItemsUseCase(get()) }
    // GetSettingsListIdUseCase and GetSettingsUseCase each take two dependencies, resolved
    // independently, so the two use cases hold separate references to whatever their dependencies'
    // definitions return.
    factory { GetSettingsListIdUseCase(get(), get()) }
    factory { GetSettingsUseCase(get(), get()) }
    factory { GetSimpleProgramUseCase(get(), get()) }
    factory { GetStartOverUseCase(get()) }
    factory { GetSubscriptionsOfferUseCase(get()) }
    factory { GetSubscriptionsSettingsUseCase(get()) }
    factory { GetTVODInfoUseCase(get()) }
    factory { GetTermsAndConditionsUseCase(get()) }
    factory { GetTermsOfUseUseCase(get()) }
    factory { GetTrailerInfoUseCase(get()) }
    factory { GetTrialStatusUseCase(get()) }
    factory { GetUserCreditUseCase(get()) }
    factory { GetUserPaymentMethodUseCase(get()) }
    factory { GetUserPaymentOrderHistoryUseCase(get()) }
    factory { GetUserVodCardsUseCase(get()) }
    factory { GetVideoDownloadInfoUseCase(get()) }
    factory { GetVideoTicketListUseCase(get()) }
    factory { GetVodCardsUseCase(get()) }
    factory { InsertDownloadEventUseCase(get()) }
    factory { InsertDownloadTaskUseCase(get()) }
    factory { OpenSessionUseCase(get()) }
    factory { PaymentMethodRegistrationUseCase(get()) }
    // PostDeviceUseCase takes three dependencies, whereas PostDevicesBranUseCase below takes one,
    // so they are constructed from different parts of the container.
    factory { PostDeviceUseCase(get(), get(), get()) }
    factory { PostDevicesBranUseCase(get()) }
    factory { PurchaseVodCardUseCase(get()) }
    factory { PurchaseVodInfoPageUseCase(get()) }
    factory { RefreshBlocksElementsUseCase(get()) }
    factory { RefreshTokenUseCase(get()) }
    factory { RegisterSeachEventUseCase(get()) }
    factory { RemoveContentFromFavouritesUseCase(get()) }
    factory { RemoveDownloadEventByAssetIdUseCase(get()) }
    factory { RemoveDownloadEventUseCase(get()) }
    factory { RemoveDownloadTaskUseCase(get()) }
    factory { RemoveSubscriptionUseCase(get()) }
    factory { ResendConfirmationEmailUseCase(get()) }
    factory { ResendOtpConfirmationUseCase(get()) }
    // ResetCacheUseCase takes five dependencies; all five must resolve before any of its work can
    // start, since the object cannot be built without them.
    factory { ResetCacheUseCase(get(), get(), get(), get(), get()) }
    factory { ResetPurchasePinUseCase(get()) }
    factory { SavePreferencesUseCase(get()) }
    factory { SendConfirmationEmailUseCase(get()) }
    factory { SendOtpConfirmationUseCase(get()) }
    // SetLoginCookieUseCase takes six dependencies, more than any other entry here. Each of the
    // six must be defined in a loaded module before it is first injected.
    factory { SetLoginCookieUseCase(get(), get(), get(), get(), get(), get()) }
    factory { SetNewPasswordUseCase(get()) }
    factory { SetOtpNewPasswordUseCase(get()) }
    // SetParentalRatingUseCase and UpdateParentalPinUseCase below each take two dependencies, both
    // looked up again on every injection.
    factory { SetParentalRatingUseCase(get(), get()) }
    factory { SetProfileUseCase(get()) }
    factory { SetSearchHistoryElementUseCase(get()) }
    factory { SilentAuthenticationUseCase(get()) }
    factory { UpdateDownloadEventUseCase(get()) }
    factory { UpdateDownloadTaskUseCase(get()) }
    factory { UpdateEmailUseCase(get()) }
    factory { UpdateFavouritesUseCase(get()) }
    factory { UpdateIsFirstLoginUseCase(get()) }
    factory { UpdateNameDeviceUseCase(get()) }
    factory { UpdateParentalPinUseCase(get(), get()) }
    factory { UpdatePhoneNumberConfirmationUseCase(get()) }
    factory { UpdatePhoneNumberUseCase(get()) }
    // UpdateProfileUseCase takes three dependencies, unlike CreateProfileUseCase and
    // DeleteProfileUseCase, which take one each.
    factory { UpdateProfileUseCase(get(), get(), get()) }
    factory { UpdatePurchasePinUseCase(get()) }
    factory { UpdateRemindersUseCase(get()) }
    // This is the last entry. A use case class not listed here cannot be obtained through this
    // module, so a new one needs its own line, placed in alphabetical order, with one get() per
    // constructor parameter.
    factory { ValidateCodePasswordRecoveryUseCase(get()) }
}
