/*
 * Declares one Koin module that tells the dependency container how to build each ViewModel in the
 * core package from use cases, repositories and service interfaces declared in other modules. Each
 * viewModel block is a factory lambda that runs only when an Activity or Fragment asks Koin for
 * that ViewModel type, and each get<T>() call inside it looks up whatever definition some loaded
 * module registers for T. Because nothing is built when the module loads, a type with no
 * definition surfaces only when the first ViewModel that needs it is requested. Two definitions
 * also take a MenuSectionTypes value that the caller must pass, and the settings ViewModel
 * receives another ViewModel built by an entry in this same module.
 */
package com.galnevex.core

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.styles.ResourceProvider
import com.galnevex.core.clientUseCases.DefaultCheckProfileTypeUseCase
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
import com.galnevex.core.usecases.DeleteSearchHistoryElementsUseCase
import com.galnevex.core.usecases.DoBookmarkUseCase
import com.galnevex.core.usecases.DoLogoutUseCase
import com.galnevex.core.usecases.DoProgramRecordingEventSimpleResponseUseCase
import com.galnevex.core.usecases.DoProgramRecordingEventUseCase
import com.galnevex.core.usecases.DoRegisterEventUseCase
import com.galnevex.core.usecases.DoSeriesRecordingEventUseCase
import com.galnevex.core.usecases.FindFilterBySectionTypeUseCase
import com.galnevex.core.usecases.FindFiltersBySectionTypeUseCase
import com.galnevex.core.usecases.GetAccountConfigUseCase
import com.galnevex.core.usecases.GetAdInfoUseCase
import com.galnevex.core.usecases.GetAllSeasonsUseCase
import com.galnevex.core.usecases.GetAssetsSortingUseCase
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
import com.galnevex.core.usecases.GetRecordingsUseCase
import com.galnevex.core.usecases.GetRegisterUrlUseCase
import com.galnevex.core.usecases.GetRememberUseCase
import com.galnevex.core.usecases.GetRemindersUseCase
import com.galnevex.core.usecases.GetSearchChannelUseCase
import com.galnevex.core.usecases.GetSearchGenreListUseCase
import com.galnevex.core.usecases.GetSearchHistoryUseCase
import com.galnevex.core.usecases.GetSearchResultsUseCase
import com.galnevex.core.usecases.GetSearchSuggestUseCase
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
import com.galnevex.core.viewmodels.AccountSettingsViewModel
import com.galnevex.core.viewmodels.AudioConfigViewModel
import com.galnevex.core.viewmodels.AuthenticationViewModel
import com.galnevex.core.viewmodels.CancelTrialViewModel
import com.galnevex.core.viewmodels.ChangeUsernameViewModel
import com.galnevex.core.viewmodels.ChannelPackageSubscriptionViewModel
import com.galnevex.core.viewmodels.ChooseProductActivityViewModel
import com.galnevex.core.viewmodels.ComposedFragmentViewModel
import com.galnevex.core.viewmodels.DevicesViewModel
import com.galnevex.core.viewmodels.EpgChannelViewModel
import com.galnevex.core.viewmodels.EpgViewModel
import com.galnevex.core.viewmodels.ExtraInfoAssetViewModel
import com.galnevex.core.viewmodels.FaqFragmentViewModel
import com.galnevex.core.viewmodels.FavouritesChannelsFragmentViewModel
import com.galnevex.core.viewmodels.HeaderFragmentViewModel
import com.galnevex.core.viewmodels.HelpFragmentViewModel
import com.galnevex.core.viewmodels.InfoChapterActivityViewModel
import com.galnevex.core.viewmodels.InfoChapterViewModel
import com.galnevex.core.viewmodels.LanguageFragmentViewModel
import com.galnevex.core.viewmodels.LiveFragmentViewModel
import com.galnevex.core.viewmodels.LoginActivityViewModel
import com.galnevex.core.viewmodels.MainActivityViewModel
import com.galnevex.core.viewmodels.MosaicFragmentViewModel
import com.galnevex.core.viewmodels.MyTvActivityViewModel
import com.galnevex.core.viewmodels.NavigableToVideoViewModel
import com.galnevex.core.viewmodels.ParentalPinManagerViewModel
import com.galnevex.core.viewmodels.PasswordRecoveryViewModel
import com.galnevex.core.viewmodels.PlayerFragmentViewModel
import com.galnevex.core.viewmodels.ProfileFragmentViewModel
import com.galnevex.core.viewmodels.ProfileSelectorActivityViewModel
import com.galnevex.core.viewmodels.ProfileSelectorFragmentViewModel
import com.galnevex.core.viewmodels.ProfilesSelectorBackgroundImagesViewModel
import com.galnevex.core.viewmodels.ProgramChannelHomeGridViewModel
import com.galnevex.core.viewmodels.ProgramHolderViewModel
import com.galnevex.core.viewmodels.ProgramRailSharedViewModel
import com.galnevex.core.viewmodels.RailsFragmentViewModel
import com.galnevex.core.viewmodels.RatingsFragmentViewModel
import com.galnevex.core.viewmodels.RecordingSettingsViewModel
import com.galnevex.core.viewmodels.RegisterViewModel
import com.galnevex.core.viewmodels.RemoveDevicesActivityViewModel
import com.galnevex.core.viewmodels.SearchViewModel
import com.galnevex.core.viewmodels.SessionManagerViewModel
import com.galnevex.core.viewmodels.SettingsFragmentViewModel
import com.galnevex.core.viewmodels.SplashActivityViewModel
import com.galnevex.core.viewmodels.TermsAndConditionsFragmentViewModel
import com.galnevex.core.viewmodels.TrialSharedViewModel
import com.galnevex.core.viewmodels.VideoActivityViewModel
import com.galnevex.core.viewmodels.VideoAdsViewModel
import com.galnevex.core.viewmodels.bookmarks.BookmarkViewModel
import com.galnevex.core.viewmodels.catalog.CatalogFragmentViewModel
import com.galnevex.core.viewmodels.downloads.DownloadManagerViewModel
import com.galnevex.core.viewmodels.downloads.DownloadsViewModel
import com.galnevex.core.viewmodels.home.HomeFragmentViewModel
import com.galnevex.core.viewmodels.infopages.EpisodesHolderViewModel
import com.galnevex.core.viewmodels.infopages.InfoPageViewModel
import com.galnevex.core.viewmodels.infopages.SeriesInfoPageViewModel
import com.galnevex.core.viewmodels.mosaic.MosaicViewViewModel
import com.galnevex.core.viewmodels.newPassword.NewPasswordViewModel
import com.galnevex.core.viewmodels.payments.CouponsViewModel
import com.galnevex.core.viewmodels.payments.PaymentsViewModel
import com.galnevex.core.viewmodels.payments.UserOrderHistoryViewModel
import com.galnevex.core.viewmodels.profile.PermissionProfileViewModel
import com.galnevex.core.viewmodels.railsFragmentViewModel.RailsToMosaicViewModel
import com.galnevex.core.viewmodels.recordings.RecordingActivityViewModel
import com.galnevex.core.viewmodels.remember.RememberViewModel
import com.galnevex.core.viewmodels.reminders.RemindersViewModel
import com.galnevex.core.viewmodels.subscriptions.ProgramSubscriptionViewModel
import com.galnevex.core.viewmodels.subscriptions.SubscriptionFragmentViewModel
import com.galnevex.core.viewmodels.subscriptions.SubscriptionManagerViewModel
import com.galnevex.core.viewmodels.subscriptions.UserSubscriptionsViewModel
import com.galnevex.core.viewmodels.videoclub.VodFragmentViewModel
import com.galnevex.core.viewmodels.vodCard.VodCardViewModel
import com.galnevex.core.viewmodels.webView.LoginProviderViewModel
import com.galnevex.core.viewmodels.webView.WebViewViewModel
import com.galnevex.network.cloud.DoLoginUseCase
import com.galnevex.network.cloud.repository.CategoryPagingRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The val only holds declarations; they take effect once it is passed to startKoin or
 * loadKoinModules together with the modules that define the use cases, PreferenceService,
 * ClientConfigurationProvider, ResourceProvider and CategoryPagingRepository, and androidContext
 * must be set there for the composed fragment entry to resolve.
 */
val viewModelModule = module {
    // Arguments are positional, so their order must match the constructor's parameter order. The
    // explicit type on each get makes a misplaced dependency a compile error whenever the two
    // parameter types differ; for example, swapping GetChannelUseCase and GetPageUseCase here
    // would not compile, because each get returns exactly the type it names.
    viewModel {
        MainActivityViewModel(
            get<GetBottomBarElementsUseCase>(),
            get<GetSettingsListIdUseCase>(),
            get<GetMenuSectionsUseCase>(),
            get<PreferenceService>(),
            get<GetChannelScheduleUseCase>(),
            get<GetHouseHoldTypeUseCase>(),
            get<GetChannelUseCase>(),
            get<GetProgramsByChannelIdUseCase>(),
            get<GetPageUseCase>()
        )
    }

    // CategoryPagingRepository is requested directly rather than through a use case, so this
    // ViewModel depends on a network-layer type. The header fragment entry further down asks for
    // the same repository type, and whether both receive one shared instance is decided by that
    // repository's own definition, not here.
    viewModel {
        HomeFragmentViewModel(
            get<GetCarouselElementsUseCase>(), get<CategoryPagingRepository>(),
            get<GetHouseHoldTypeUseCase>(),
            get<GetLiveInfoUseCase>(),
        )
    }

    // GetChannelScheduleUseCase is also requested by the main activity, video activity, series
    // info page, extra info and home grid entries, so changing how that use case is declared
    // affects all six ViewModels.
    viewModel {
        ProgramHolderViewModel(get<GetChannelScheduleUseCase>())
    }

    // GetLiveInfoUseCase is requested by more than a dozen entries in this module, this one
    // included, so a change to its constructor or its definition reaches most screens built here.
    viewModel {
        LiveFragmentViewModel(
            get<GetChannelUseCase>(),
            get<GetLiveInfoUseCase>(),
            get<GetLiveFiltersUseCase>(),
            get<PreferenceService>(),
        )
    }

    // The last argument is a ViewModel, not a use case: get resolves TrialSharedViewModel through
    // the viewModel entry just below, so that entry must stay in a loaded module for settings to
    // be built. No other entry here injects a ViewModel.
    viewModel {
        SettingsFragmentViewModel(
            get<GetProfileListUseCase>(),
            get<GetSettingsUseCase>(),
            get<DoLogoutUseCase>(),
            get<SetProfileUseCase>(),
            get<ProfileUtilProvider>(),
            get<SavePreferencesUseCase>(),
            get<DeleteDevicesUseCase>(),
            get<GetTrialStatusUseCase>(),
            get<TrialSharedViewModel>()
        )
    }

    // Building this ViewModel needs no other definition, so its factory cannot fail on a missing
    // dependency; the settings entry above relies on it for its final constructor argument.
    viewModel {
        TrialSharedViewModel()
    }

    // Needs only CancelTrialUseCase, so this screen can be built whenever that single use case has
    // a definition, whatever other modules are loaded.
    viewModel {
        CancelTrialViewModel(get<CancelTrialUseCase>())
    }

    // The trailing comma after a single argument is allowed by Kotlin and changes nothing; several
    // entries below use the same style.
    viewModel {
        SubscriptionFragmentViewModel(
            get<GetSubscriptionsSettingsUseCase>(),
        )
    }

    // Twelve positional dependencies. DoProgramRecordingEventUseCase, DeleteRecordingEvent and
    // GetRecordingByIdUseCase are requested together here and in the EpgViewModel and
    // InfoChapterViewModel entries, so changing how any of them is declared affects all three
    // ViewModels.
    viewModel {
        VideoActivityViewModel(
            get<GetChannelUseCase>(),
            get<GetChannelScheduleUseCase>(),
            get<GetLiveInfoUseCase>(),
            get<DoProgramRecordingEventUseCase>(),
            get<DeleteRecordingEvent>(),
            get<GetRecordingByIdUseCase>(),
            get<RefreshTokenUseCase>(),
            get<DoBookmarkUseCase>(),
            get<GetEpgEventsUseCase>(),
            get<GetExtendedInfoUseCase>(),
            get<GetSeasonsUseCase>(),
            get<GetPlayingLicenseUseCase>(),
        )
    }

    // Pairs GetLanguagesUseCase with ClearAllDBUseCase; the splash entry asks for the separate
    // GetLanguagesForSplashUseCase type, so the two screens resolve different definitions.
    viewModel {
        LanguageFragmentViewModel(
            get<GetLanguagesUseCase>(),
            get<ClearAllDBUseCase>()
        )
    }

    // The help, terms and FAQ ViewModels each take one use case, so each fails at creation only if
    // that one type has no definition.
    viewModel {
        HelpFragmentViewModel(
            get<GetHelpOptionsUseCase>(),
        )
    }

    // PreferenceService here comes from com.galnevex.common.domain, like ProfileUtilProvider and
    // ClientConfigurationProvider, rather than from the core use case package.
    viewModel {
        AccountSettingsViewModel(
            get<GetAccountConfigUseCase>(),
            get<DeleteAccountUseCase>(),
            get<PreferenceService>(),
        )
    }

    // Eleven positional arguments. DefaultCheckProfileTypeUseCase is the only dependency imported
    // from the clientUseCases package, and get asks for that concrete class, so a definition
    // registered only under some other type would not satisfy it.
    viewModel {
        ProfileFragmentViewModel(
            get<GetProfileListUseCase>(),
            get<GetAvatarsUseCase>(),
            get<GetProfileUseCase>(),
            get<GetSelectedParentalRatingUseCase>(),
            get<GetParentalRatingUseCase>(),
            get<UpdateProfileUseCase>(),
            get<DeleteProfileUseCase>(),
            get<CreateProfileUseCase>(),
            get<DefaultCheckProfileTypeUseCase>(),
            get<PreferenceService>(),
            get<ProfileUtilProvider>()
        )
    }

    // Requests GetTermsAndConditionsUseCase, a different type from the GetTermsOfUseUseCase that
    // the register entry asks for.
    viewModel {
        TermsAndConditionsFragmentViewModel(
            get<GetTermsAndConditionsUseCase>(),
        )
    }

    // DeleteDevicesUseCase is also injected into the settings and remove-devices ViewModels, so
    // all three resolve the same definition for deleting devices.
    viewModel {
        DevicesViewModel(
            get<GetDevicesUseCase>(),
            get<DeleteDevicesUseCase>(),
            get<UpdateNameDeviceUseCase>(),
            get<ClientConfigurationProvider>()
        )
    }

    // Single-dependency entry: only GetFaqUseCase must be resolvable for this screen.
    viewModel {
        FaqFragmentViewModel(
            get<GetFaqUseCase>(),
        )
    }

    // GetParentalRatingUseCase and SetParentalRatingUseCase are also passed to the splash entry,
    // in the same relative order, so both ViewModels resolve the same two definitions.
    viewModel {
        RatingsFragmentViewModel(
            get<GetParentalRatingUseCase>(),
            get<SetParentalRatingUseCase>(),
            get<GetSelectedParentalRatingUseCase>(),
            get<PreferenceService>()
        )
    }

    // Seven positional arguments; the two parental rating use cases sit in the middle of the list,
    // after PreferenceService, unlike the ratings entry above where they come first.
    viewModel {
        SplashActivityViewModel(
            get<GetConfigurationUseCase>(),
            get<ResetCacheUseCase>(),
            get<PreferenceService>(),
            get<GetParentalRatingUseCase>(),
            get<SetParentalRatingUseCase>(),
            get<GetLanguagesForSplashUseCase>(),
            get<GetHouseHoldTypeUseCase>()
        )
    }

    // This is the EpgViewModel from com.galnevex.core.viewmodels imported at the top; it requests
    // both the program and series recording use cases plus DeleteRecordingEvent and
    // GetRecordingByIdUseCase, eleven arguments in all.
    viewModel {
        EpgViewModel(
            get<GetDaysUseCase>(),
            get<GetChannelUseCase>(),
            get<GetHoursUseCase>(),
            get<GetPlayingLicenseUseCase>(),
            get<GetLiveInfoUseCase>(),
            get<GetLiveFiltersUseCase>(),
            get<PreferenceService>(),
            get<DoProgramRecordingEventUseCase>(),
            get<DoSeriesRecordingEventUseCase>(),
            get<DeleteRecordingEvent>(),
            get<GetRecordingByIdUseCase>(),
        )
    }

    // DoLoginUseCase is imported from com.galnevex.network.cloud rather than from core.usecases,
    // so building this ViewModel requires the network module's definitions to be loaded as well.
    // Eleven arguments in total.
    viewModel {
        LoginActivityViewModel(
            get<DoLoginUseCase>(),
            get<PostDevicesBranUseCase>(),
            get<GetSettingsListIdUseCase>(),
            get<GetHouseHoldTypeUseCase>(),
            get<GetPaymentEventUseCase>(),
            get<UpdateIsFirstLoginUseCase>(),
            get<PaymentMethodRegistrationUseCase>(),
            get<PreferenceService>(),
            get<ClientConfigurationProvider>(),
            get<AddDefaultSubscriptionsUseCase>(),
            get<GetLiveInfoUseCase>(),
        )
    }

    // Twelve positional arguments. GetCompleteSearchUseCase and GetCompleteSearchAllUseCase are
    // distinct types, so each get resolves its own definition; RegisterSeachEventUseCase is
    // requested under that exact name.
    viewModel {
        SearchViewModel(
            get<GetSearchResultsUseCase>(),
            get<GetSearchChannelUseCase>(),
            get<GetLiveInfoUseCase>(),
            get<GetChannelUseCase>(),
            get<GetCompleteSearchUseCase>(),
            get<GetCompleteSearchAllUseCase>(),
            get<GetSearchHistoryUseCase>(),
            get<SetSearchHistoryElementUseCase>(),
            get<DeleteSearchHistoryElementsUseCase>(),
            get<GetSearchSuggestUseCase>(),
            get<GetSearchGenreListUseCase>(),
            get<RegisterSeachEventUseCase>()
        )
    }

    // ResourceProvider comes from com.galnevex.common.domain.styles; the rails fragment entry asks
    // for the same type by name.
    viewModel {
        EpgChannelViewModel(
            get<GetEpgEventsUseCase>(),
            get<ResourceProvider>()
        )
    }

    // Nine arguments. GetExtraInfoUseCase, GetSeriesExtraInfoUseCase, GetExtraInfoProgramUseCase
    // and GetExtraInfoFolderUseCase are also passed, in the same order, as the first four
    // arguments of the extra info asset entry.
    viewModel {
        SeriesInfoPageViewModel(
            get<GetChannelScheduleUseCase>(),
            get<GetExtraInfoUseCase>(),
            get<GetSeriesExtraInfoUseCase>(),
            get<GetExtraInfoProgramUseCase>(),
            get<GetExtraInfoFolderUseCase>(),
            get<GetExtendedInfoUseCase>(),
            get<GetSeasonsUseCase>(),
            get<GetPlayingLicenseUseCase>(),
            get<GetLiveInfoUseCase>(),
        )
    }

    // Three arguments; GetFiltersVodUseCase and GetCategoriesVodUseCase are separate types from
    // GetLiveFiltersUseCase and GetCategoriesUseCase used elsewhere in this module.
    viewModel {
        VodFragmentViewModel(
            get<GetFiltersVodUseCase>(),
            get<GetCategoriesVodUseCase>(),
            get<PreferenceService>(),
        )
    }

    // Requests the general GetCategoriesUseCase, not the VOD variant used by the VOD fragment
    // entry above.
    viewModel {
        MyTvActivityViewModel(
            get<GetCategoriesUseCase>(),
            get<GetLiveInfoUseCase>(),
        )
    }

    // Five arguments; GetAssetsSortingUseCase and ApplySortingAssetVodUseCase are requested only
    // by this entry.
    viewModel {
        MosaicViewViewModel(
            get<GetRailCategoryUseCase>(),
            get<GetAssetsSortingUseCase>(),
            get<ApplySortingAssetVodUseCase>(),
            get<GetFolderContentUseCase>(),
            get<GetLiveInfoUseCase>(),
        )
    }

    // GetRecordingsUseCase is also requested by the rails fragment entry and by the EPG ViewModel
    // in the tv.epg package.
    viewModel {
        RecordingActivityViewModel(
            get<GetRecordingsUseCase>(),
        )
    }

    // Needs only DeleteAllRecordingUseCase, which no other entry here requests.
    viewModel {
        RecordingSettingsViewModel(
            get<DeleteAllRecordingUseCase>(),
        )
    }

    // PostDevicesBranUseCase is also the second argument of the login activity entry.
    viewModel {
        ChooseProductActivityViewModel(get<PostDevicesBranUseCase>())
    }

    // The first three arguments have the same types in the same order as the profile selector
    // activity entry below; this fragment adds GetRailsCacheHelperUseCase and
    // SavePreferencesUseCase after them.
    viewModel {
        ProfileSelectorFragmentViewModel(
            get<GetProfileListUseCase>(),
            get<SetProfileUseCase>(),
            get<ProfileUtilProvider>(),
            get<GetRailsCacheHelperUseCase>(),
            get<SavePreferencesUseCase>(),
        )
    }

    // Shares its three dependency types with the fragment entry above, so a change to any of them
    // affects both profile selector ViewModels.
    viewModel {
        ProfileSelectorActivityViewModel(
            get<GetProfileListUseCase>(),
            get<SetProfileUseCase>(),
            get<ProfileUtilProvider>()
        )
    }

    // Six arguments, opening with DeleteRecordingEvent and GetRecordingByIdUseCase, the order
    // reversed from the video activity entry, where DoProgramRecordingEventUseCase comes first.
    viewModel {
        InfoChapterViewModel(
            get<DeleteRecordingEvent>(),
            get<GetRecordingByIdUseCase>(),
            get<DoProgramRecordingEventUseCase>(),
            get<GetCatchUpUseCase>(),
            get<GetStartOverUseCase>(),
            get<GetExtendedProgramUseCase>(),
        )
    }

    // GetBookmarkUseCase is also requested by the bookmark and info page entries.
    viewModel {
        InfoChapterActivityViewModel(
            get<GetBookmarkUseCase>(),
            get<GetLiveInfoUseCase>(),
            get<GetExtraInfoUseCase>(),
        )
    }

    // PostDeviceUseCase is a different type from PostDevicesBranUseCase, so this entry resolves a
    // separate definition from the login and product selection entries.
    viewModel {
        RemoveDevicesActivityViewModel(
            get<GetDevicesUseCase>(),
            get<DeleteDevicesUseCase>(),
            get<PostDeviceUseCase>()
        )
    }

    // Takes only PreferenceService, so it can be built whenever that one service is registered.
    viewModel {
        AudioConfigViewModel(get<PreferenceService>())
    }

    // Needs only GetChangePasswordUseCase.
    viewModel {
        NewPasswordViewModel(get<GetChangePasswordUseCase>())
    }

    // GetRememberUseCase is also the fourth argument of the password recovery entry.
    viewModel {
        RememberViewModel(get<GetRememberUseCase>())
    }

    // GetRegisterUrlUseCase is also the first argument of the login provider entry.
    viewModel {
        WebViewViewModel(get<GetRegisterUrlUseCase>())
    }

    // GetChannelsWithFavouritesUseCase is also requested by the rails fragment, mosaic fragment
    // and tv.epg EPG entries, so all four resolve the same definition.
    viewModel {
        FavouritesChannelsFragmentViewModel(
            get<GetChannelsWithFavouritesUseCase>(),
            get<UpdateFavouritesUseCase>()
        )
    }

    // DeviceUtilsInterface is used without an import, so Kotlin resolves that name from the
    // com.galnevex.core package itself.
    viewModel {
        AuthenticationViewModel(
            get<GetConfigurationUseCase>(),
            get<SilentAuthenticationUseCase>(),
            get<DeviceUtilsInterface>(),
            get<PreferenceService>(),
        )
    }

    // The lambda takes its first parameter as a MenuSectionTypes, so a caller must request this
    // ViewModel with parametersOf holding that value; if it passes nothing or another type,
    // creation fails at runtime. The value is used only when the instance is first created for an
    // owner, and a later request from the same owner returns the stored instance. androidContext()
    // supplies the Context registered at startKoin.
    viewModel { (types: MenuSectionTypes) ->
        ComposedFragmentViewModel(
            androidContext(),
            types,
            get<GetBlocksElementsUseCase>(),
            get<GetSubscriptionsOfferUseCase>(),
            get<GetVodCardsUseCase>(),
            get<GetHouseHoldTypeUseCase>(),
            get<GetChannelUseCase>(),
            get<GetLiveInfoUseCase>(),
        )
    }

    // Named arguments mean the order here does not have to follow the constructor, only the
    // parameter names do. The type given to get, not the parameter name, decides what is resolved:
    // getKidsCategoriesUseCase receives a GetKidsElementsUseCase. Like the composed entry, it
    // requires a MenuSectionTypes parameter, and UserInstalledAppsInterface resolves without an
    // import from this package.
    viewModel { (types: MenuSectionTypes) ->
        RailsFragmentViewModel(
            menuSectionTypes = types,
            getRailCategoryUseCase = get<GetRailCategoryUseCase>(),
            userInstalledAppsInterface = get<UserInstalledAppsInterface>(),
            getChannelsWithFavouritesUseCase = get<GetChannelsWithFavouritesUseCase>(),
            getRailsElementsUseCase = get<GetRailsElementsUseCase>(),
            getBannersUseCase = get<GetBannersUseCase>(),
            refreshBlocksElementsUseCase = get<RefreshBlocksElementsUseCase>(),
            getRecordingsUseCase = get<GetRecordingsUseCase>(),
            resourceProvider = get<ResourceProvider>(),
            doRegisterEventUseCase = get<DoRegisterEventUseCase>(),
            getFiltersRailsUseCase = get<GetFiltersRailsUseCase>(),
            getKidsCategoriesUseCase = get<GetKidsElementsUseCase>(),
            getLiveInfoUseCase = get<GetLiveInfoUseCase>(),
        )
    }

    // Eight arguments. FindFilterBySectionTypeUseCase is the singular type; the tv.epg EPG entry
    // asks for the plural FindFiltersBySectionTypeUseCase, a separate definition.
    viewModel {
        MosaicFragmentViewModel(
            get<GetRailCategoryUseCase>(),
            get<GetLiveInfoUseCase>(),
            get<GetCompleteSearchUseCase>(),
            get<GetChannelUseCase>(),
            get<FindFilterBySectionTypeUseCase>(),
            get<GetChannelsWithFavouritesUseCase>(),
            get<GetListByFilterExternalIdUseCase>(),
            get<AddMosaicAssetsUseCase>(),
        )
    }

    // Requests CategoryPagingRepository like the home fragment entry; GetGlobalRatingUseCase is
    // requested only here.
    viewModel {
        HeaderFragmentViewModel(
            get<CategoryPagingRepository>(),
            get<GetLiveInfoUseCase>(),
            get<GetGlobalRatingUseCase>()
        )
    }

    // This EPG takes the SimpleResponse recording use cases and GetRecordingsUseCase, whereas the
    // core.viewmodels EpgViewModel takes DoProgramRecordingEventUseCase, DeleteRecordingEvent and
    // GetRecordingByIdUseCase, so moving a caller from one class to the other changes which
    // recording definitions must be loaded.
    viewModel {
        // This name is fully qualified because com.galnevex.core.viewmodels.EpgViewModel is
        // imported under the same simple name. The two are different types with separate
        // definitions, so a caller gets whichever class its own import names.
        com.galnevex.core.viewmodels.tv.epg.EpgViewModel(
            get<GetChannelUseCase>(),
            get<FindFiltersBySectionTypeUseCase>(),
            get<GetEpgEventsUseCase>(),
            get<GetEpgEventsNoFlowUseCase>(),
            get<GetChannelsWithFavouritesUseCase>(),
            get<ClientConfigurationProvider>(),
            get<GetLiveInfoUseCase>(),
            get<DoProgramRecordingEventSimpleResponseUseCase>(),
            get<GetRecordingsUseCase>(),
            get<DeleteRecordingEventSimpleResponseUseCase>(),
        )
    }

    // Needs only GetProfilesSelectorBackgroundImagesUseCase.
    viewModel {
        ProfilesSelectorBackgroundImagesViewModel(
            get<GetProfilesSelectorBackgroundImagesUseCase>()
        )
    }

    // GetHouseholdSubscriptionsUseCase is a different type from GetHouseHoldTypeUseCase despite
    // the similar name; GetUserVodCardsUseCase is also requested by the payments and VOD card
    // entries.
    viewModel {
        UserSubscriptionsViewModel(
            get<GetHouseholdSubscriptionsUseCase>(),
            get<GetUserVodCardsUseCase>(),
        )
    }

    // Ten arguments; GetAdInfoUseCase is also the second argument of the video ads entry, and
    // DoRegisterEventUseCase is also passed to the rails fragment.
    viewModel {
        PlayerFragmentViewModel(
            get<GetExtendedInfoUseCase>(),
            get<GetSeasonsUseCase>(),
            get<GetTrailerInfoUseCase>(),
            get<GetPreviewInfoUseCase>(),
            get<GetPlayingLicenseUseCase>(),
            get<PurchaseVodInfoPageUseCase>(),
            get<DoRegisterEventUseCase>(),
            get<GetChannelsForPlayerUseCase>(),
            get<GetAdInfoUseCase>(),
            get<ClientConfigurationProvider>(),
        )
    }

    // GetSubscriptionsOfferUseCase is also passed to the composed fragment entry.
    viewModel {
        SubscriptionManagerViewModel(
            get<AddSubscriptionUseCase>(),
            get<RemoveSubscriptionUseCase>(),
            get<GetSubscriptionsOfferUseCase>()
        )
    }

    // Two arguments; CurrentProfileIsAdminUseCase is requested only here.
    viewModel {
        ParentalPinManagerViewModel(
            get<UpdateParentalPinUseCase>(),
            get<CurrentProfileIsAdminUseCase>(),
        )
    }

    // Ten arguments; besides the four extra info use cases shared with the series info page, it
    // adds the VOD gift and without-global-rating-list variants, each its own type.
    viewModel {
        ExtraInfoAssetViewModel(
            get<GetExtraInfoUseCase>(),
            get<GetSeriesExtraInfoUseCase>(),
            get<GetExtraInfoProgramUseCase>(),
            get<GetExtraInfoFolderUseCase>(),
            get<GetExtraInfoVodGiftUseCase>(),
            get<GetChannelUseCase>(),
            get<GetChannelScheduleUseCase>(),
            get<GetSimpleProgramUseCase>(),
            get<GetExtraInfoWithoutGlobalRatingListUseCase>(),
            get<GetExtraInfoOfVodGiftWithoutGlobalRatingListUseCase>(),
        )
    }

    // Seven arguments; ResetPurchasePinUseCase and UpdatePurchasePinUseCase are distinct types
    // from the UpdateParentalPinUseCase used by the parental pin entry.
    viewModel {
        PaymentsViewModel(
            get<GetMemberIdUseCase>(),
            get<GetUserVodCardsUseCase>(),
            get<GetUserPaymentMethodUseCase>(),
            get<ResetPurchasePinUseCase>(),
            get<UpdatePurchasePinUseCase>(),
            get<GetUserCreditUseCase>(),
            get<PreferenceService>(),
        )
    }

    // Needs only GetUserPaymentOrderHistoryUseCase.
    viewModel {
        UserOrderHistoryViewModel(
            get<GetUserPaymentOrderHistoryUseCase>(),
        )
    }

    // The dependency type is named GetPackagesOfChannel, without the UseCase suffix, and get must
    // use that exact name.
    viewModel {
        ChannelPackageSubscriptionViewModel(
            get<GetPackagesOfChannel>()
        )
    }

    // CheckProgramPlayRightsStatus is also requested under its exact name, without a UseCase
    // suffix.
    viewModel {
        ProgramSubscriptionViewModel(
            get<CheckProgramPlayRightsStatus>()
        )
    }

    // GetServicePlanItemsUseCase is also passed, by name, to the catalog fragment entry.
    viewModel {
        RailsToMosaicViewModel(
            get<GetServicePlanItemsUseCase>()
        )
    }

    // DoBookmarkUseCase is also requested by the video activity entry, and GetBookmarkUseCase by
    // the info chapter activity and info page entries.
    viewModel {
        BookmarkViewModel(
            get<DoBookmarkUseCase>(),
            get<GetBookmarkUseCase>(),
            get<ClientConfigurationProvider>(),
        )
    }

    viewModel {
        PermissionProfileViewModel(
            get<CheckProfilePermissionUseCase>()
        )
    }

    // Uses named arguments like the rails fragment entry, so reordering these lines is harmless as
    // long as each name matches a constructor parameter.
    viewModel {
        CatalogFragmentViewModel(
            getChannelsOfPackageUseCase = get<GetChannelsOfPackageUseCase>(),
            getFolderContentUseCase = get<GetFolderContentUseCase>(),
            getServicePlanItemsUseCase = get<GetServicePlanItemsUseCase>(),
            getListForCatalogExternalIdUseCase = get<GetListForCatalogExternalIdUseCase>(),
        )
    }

    // Two arguments; SetLoginCookieUseCase is requested only here.
    viewModel {
        LoginProviderViewModel(
            get<GetRegisterUrlUseCase>(),
            get<SetLoginCookieUseCase>(),
        )
    }

    // Pairs the shared GetUserVodCardsUseCase with PurchaseVodCardUseCase.
    viewModel {
        VodCardViewModel(
            get<GetUserVodCardsUseCase>(),
            get<PurchaseVodCardUseCase>(),
        )
    }

    // Nineteen positional arguments, the longest list in this module. GetVideoTicketListUseCase
    // comes before GetTVODInfoUseCase here, while the episodes holder entry lists them the other
    // way round; the explicit types mean a copied list in the wrong order fails to compile instead
    // of mixing them up.
    viewModel {
        InfoPageViewModel(
            get<GetLiveRecommendationListUseCase>(),
            get<GetRecommendedVideoListUseCase>(),
            get<GetProfileWishlistUseCase>(),
            get<GetProfileFavouriteUseCase>(),
            get<AddContentToFavouritesUseCase>(),
            get<RemoveContentFromFavouritesUseCase>(),
            get<GetExtraInfoUseCase>(),
            get<GetPlayingLicenseUseCase>(),
            get<GetBookmarkUseCase>(),
            get<GetRailsElementsUseCase>(),
            get<GetRailCategoryUseCase>(),
            get<GetAllSeasonsUseCase>(),
            get<GetPreviewInfoUseCase>(),
            get<GetVideoTicketListUseCase>(),
            get<GetTVODInfoUseCase>(),
            get<GetHouseholdSubscriptionsUseCase>(),
            get<GetVideoDownloadInfoUseCase>(),
            get<GetDownloadTaskByAssetIdAndQualityUseCase>(),
            get<GetDownloadTasksUseCase>(),
        )
    }

    // Seven arguments, all also requested by the info page entry, so a change to any of these
    // definitions affects both ViewModels.
    viewModel {
        EpisodesHolderViewModel(
            get<AddContentToFavouritesUseCase>(),
            get<RemoveContentFromFavouritesUseCase>(),
            get<GetTVODInfoUseCase>(),
            get<GetVideoTicketListUseCase>(),
            get<GetVideoDownloadInfoUseCase>(),
            get<GetDownloadTaskByAssetIdAndQualityUseCase>(),
            get<GetDownloadTasksUseCase>(),
        )
    }

    // Three arguments: the open and close session use cases plus PreferenceService.
    viewModel {
        SessionManagerViewModel(
            get<OpenSessionUseCase>(),
            get<CloseSessionUseCase>(),
            get<PreferenceService>(),
        )
    }

    // GetRemindersUseCase and UpdateRemindersUseCase are requested only by this entry.
    viewModel {
        RemindersViewModel(
            get<GetRemindersUseCase>(),
            get<UpdateRemindersUseCase>(),
        )
    }

    // Six arguments; SetOtpNewPasswordUseCase and SetNewPasswordUseCase are separate types, so
    // each resolves its own definition.
    viewModel {
        PasswordRecoveryViewModel(
            get<AskPasswordRecoveryUseCase>(),
            get<ValidateCodePasswordRecoveryUseCase>(),
            get<ChangePasswordRecoveryUseCase>(),
            get<GetRememberUseCase>(),
            get<SetOtpNewPasswordUseCase>(),
            get<SetNewPasswordUseCase>()
        )
    }

    // Four arguments; GetDiscountListUseCase and GetDiscountUseCase are distinct types and are
    // requested only here.
    viewModel {
        CouponsViewModel(
            get<GetDiscountListUseCase>(),
            get<GetDiscountUseCase>(),
            get<GetClientDataUseCase>(),
            get<PreferenceService>(),
        )
    }

    // Six arguments, covering both the email and OTP confirmation use cases, each requested by its
    // own type.
    viewModel {
        RegisterViewModel(
            get<GetTermsOfUseUseCase>(),
            get<SendConfirmationEmailUseCase>(),
            get<ResendConfirmationEmailUseCase>(),
            get<SendOtpConfirmationUseCase>(),
            get<ResendOtpConfirmationUseCase>(),
            get<ActivateAccountOtpUseCase>(),
        )
    }

    // GetChannelEventUseCase is requested only here; GetChannelScheduleUseCase is shared with five
    // other entries.
    viewModel {
        ProgramChannelHomeGridViewModel(
            get<GetChannelEventUseCase>(),
            get<GetChannelScheduleUseCase>(),
        )
    }

    // Two arguments; GetLiveAdUseCase is requested only here.
    viewModel {
        VideoAdsViewModel(
            get<GetLiveAdUseCase>(),
            get<GetAdInfoUseCase>(),
        )
    }

    // Seven insert, update and remove use cases for download tasks and events; the downloads entry
    // below shares RemoveDownloadTaskUseCase, RemoveDownloadEventUseCase and
    // InsertDownloadEventUseCase with this one.
    viewModel {
        DownloadManagerViewModel(
            get<InsertDownloadTaskUseCase>(),
            get<UpdateDownloadTaskUseCase>(),
            get<RemoveDownloadTaskUseCase>(),
            get<RemoveDownloadEventUseCase>(),
            get<RemoveDownloadEventByAssetIdUseCase>(),
            get<InsertDownloadEventUseCase>(),
            get<UpdateDownloadEventUseCase>(),
        )
    }

    // Needs only GetLiveInfoUseCase, the most widely shared dependency in this module.
    viewModel {
        NavigableToVideoViewModel(
            get<GetLiveInfoUseCase>()
        )
    }

    // Seven arguments; GetDownloadTasksUseCase is also requested by the info page and episodes
    // holder entries.
    viewModel {
        DownloadsViewModel(
            get<GetDownloadEventsUseCase>(),
            get<GetDownloadsBySeriesIdUseCase>(),
            get<GetDownloadTasksUseCase>(),
            get<RemoveDownloadTaskUseCase>(),
            get<GetDownloadEventUseCase>(),
            get<RemoveDownloadEventUseCase>(),
            get<InsertDownloadEventUseCase>(),
        )
    }

    // Four arguments; GetPaymentEventUseCase is also requested by the login activity entry.
    viewModel {
        ChangeUsernameViewModel(
            get<UpdatePhoneNumberConfirmationUseCase>(),
            get<UpdatePhoneNumberUseCase>(),
            get<GetPaymentEventUseCase>(),
            get<UpdateEmailUseCase>()
        )
    }

    // Like TrialSharedViewModel, this ViewModel takes no constructor arguments, so resolving it
    // never depends on another definition.
    viewModel {
        ProgramRailSharedViewModel()
    }
}
