/*
 * Registers Koin bindings from repository interfaces to their implementations: one base module and
 * three override modules. remoteModule binds each interface with factory, so each request builds a
 * new implementation. Each get() inside fills one constructor argument by looking up a definition
 * for that parameter's type. univisionCloud, univisionCloudMobile and
 * remoteModuleChannelsSubscribed are declared with override = true and rebind a few of the same
 * interfaces. Loaded after remoteModule, their bindings replace the base ones while every other
 * interface stays as remoteModule defines it, so load order decides which implementation a
 * consumer receives.
 */
package com.galnevex.network.cloud

import com.galnevex.network.cloud.datasource.DevicesRemoteDataSource
import com.galnevex.network.cloud.datasource.LocalUserBalanceDataSource
import com.galnevex.network.cloud.datasourceImpl.AssetFilterRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.BlocksElementsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.BookmarkRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.CarouselRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.CategoryPagingRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.CategoryRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.ChannelRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.ChannelRepositorySubscribedImpl
import com.galnevex.network.cloud.datasourceImpl.ConfigurationRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.DabataseCleanerRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.DevicesRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.DownloadRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.ExtraInfoRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.FavouriteChannelsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.LocalUserBalanceDataSourceImpl
import com.galnevex.network.cloud.datasourceImpl.LoginRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.LogoutRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.MenuElementsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.NotificationsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.NotificationsSettingsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.ParentalRatingsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.PayPerViewRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.PaymentMethodsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.PaymentRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.ProfileRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.ProfilesSelectorBackgroundImagesRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.ProgramTvRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.RailsOnlySubscribedRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.RailsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.RecoveryPasswordRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.RegisterRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.RemindersRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.SearchOnlySubscribedRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.SearchRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.SessionRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.SettingsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.SilentLoginRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.SubscriptionsOfferRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.SubscriptionsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.SubscriptionsSettingsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.UnivisionValidateProgramCatchUpImpl
import com.galnevex.network.cloud.datasourceImpl.UpgradeRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.UserBalanceRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.UserStrictSettingsRepositoryImpl
import com.galnevex.network.cloud.datasourceImpl.ValidateProgramCatchUpImpl
import com.galnevex.network.cloud.datasourceImpl.VodRepositoryImpl
import com.galnevex.network.cloud.repository.BlocksElementsRepository
import com.galnevex.network.cloud.repository.BookmarkRepository
import com.galnevex.network.cloud.repository.CarouselRepository
import com.galnevex.network.cloud.repository.CategoryPagingRepository
import com.galnevex.network.cloud.repository.CategoryRepository
import com.galnevex.network.cloud.repository.ChannelRepository
import com.galnevex.network.cloud.repository.ConfigurationRepository
import com.galnevex.network.cloud.repository.DabataseCleanerRepository
import com.galnevex.network.cloud.repository.DeviceRepository
import com.galnevex.network.cloud.repository.DownloadRepository
import com.galnevex.network.cloud.repository.ExtraInfoRepository
import com.galnevex.network.cloud.repository.FavouriteChannelsRepository
import com.galnevex.network.cloud.repository.IAssetFilterRepository
import com.galnevex.network.cloud.repository.LoginRepository
import com.galnevex.network.cloud.repository.LogoutRepository
import com.galnevex.network.cloud.repository.MenuElementsRepository
import com.galnevex.network.cloud.repository.NotificationsRepository
import com.galnevex.network.cloud.repository.NotificationsSettingsRepository
import com.galnevex.network.cloud.repository.ParentalRatingsRepository
import com.galnevex.network.cloud.repository.PayPerViewRepository
import com.galnevex.network.cloud.repository.PaymentMethodsRepository
import com.galnevex.network.cloud.repository.PaymentRepository
import com.galnevex.network.cloud.repository.ProfileRepository
import com.galnevex.network.cloud.repository.ProfilesSelectorBackgroundImagesRepository
import com.galnevex.network.cloud.repository.ProgramRepository
import com.galnevex.network.cloud.repository.RailsRepository
import com.galnevex.network.cloud.repository.RecoveryPasswordRepository
import com.galnevex.network.cloud.repository.RegisterRepository
import com.galnevex.network.cloud.repository.RemindersRepository
import com.galnevex.network.cloud.repository.SearchRepository
import com.galnevex.network.cloud.repository.SessionRepository
import com.galnevex.network.cloud.repository.SettingsRepository
import com.galnevex.network.cloud.repository.SilentLoginRepository
import com.galnevex.network.cloud.repository.SubscriptionOfferRepository
import com.galnevex.network.cloud.repository.SubscriptionSettingsRepository
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import com.galnevex.network.cloud.repository.UpgradeRepository
import com.galnevex.network.cloud.repository.UserBalanceRepository
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp
import com.galnevex.network.cloud.repository.VodRepository
import com.galnevex.network.db.datasource.DeviceInterface

import org.koin.dsl.module

/**
 * Base set of bindings; none is marked as an override, and the three modules below replace
 * selected entries of this set.
 */
val remoteModule = module {


    // Because this is a factory rather than a single, each injection site gets its own
    // ChannelRepositoryImpl. The five get() calls are matched to the constructor parameters by
    // their types, so adding a constructor parameter without a default needs one more get() here.
    factory<ChannelRepository> {
        ChannelRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<MenuElementsRepository> {
        MenuElementsRepositoryImpl(
            get(),
            get()
        )
    }

    factory<CarouselRepository> {
        CarouselRepositoryImpl(
            get(),
            get()
        )
    }

    factory<CategoryRepository> {
        CategoryRepositoryImpl(
            get(),
            get()
        )
    }

    // The ProgramRepository interface is served by ProgramTvRepositoryImpl, whose name does not
    // follow the interface name; this is the binding consumers of ProgramRepository receive.
    factory<ProgramRepository> {
        ProgramTvRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    // Base settings binding with three resolved dependencies; univisionCloud replaces it with a
    // four-argument implementation.
    factory<SettingsRepository> {
        SettingsRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    factory<LogoutRepository> {
        LogoutRepositoryImpl(
            get()
        )
    }
    // Unlike the other entries, the two sources are fetched into typed locals first, so each get()
    // resolves against the declared type rather than being inferred from the constructor.
    factory<DeviceRepository> {
        val localSource: DeviceInterface = get()
        val remoteSource: DevicesRemoteDataSource = get()

        // The constructor takes the remote source before the local one; the named locals keep that
        // order visible.
        DevicesRepositoryImpl(remoteSource, localSource)
    }

    factory<ParentalRatingsRepository> {
        ParentalRatingsRepositoryImpl(
            get(),
            get()
        )
    }

    factory<ConfigurationRepository> {
        ConfigurationRepositoryImpl(
            get(),
            get()
        )
    }


    factory<SearchRepository> {
        SearchRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    factory<LoginRepository> {
        LoginRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    factory<VodRepository> {
        VodRepositoryImpl(
            get()
        )
    }

    // The binding key is IAssetFilterRepository, so consumers must request that interface type to
    // receive AssetFilterRepositoryImpl.
    factory<IAssetFilterRepository> {
        AssetFilterRepositoryImpl(
            get(),
            get()
        )
    }

    factory<BookmarkRepository> {
        BookmarkRepositoryImpl(
            get()
        )
    }

    factory<ProfileRepository> {
        ProfileRepositoryImpl(
            get()
        )
    }

    factory<CategoryPagingRepository> {
        CategoryPagingRepositoryImpl(
            get(),
            get()
        )
    }

    factory<FavouriteChannelsRepository> {
        FavouriteChannelsRepositoryImpl(
            get()
        )
    }

    factory<BlocksElementsRepository> {
        BlocksElementsRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    factory<ProfilesSelectorBackgroundImagesRepository> {
        ProfilesSelectorBackgroundImagesRepositoryImpl(
            get(),
            get()
        )
    }

    factory<SubscriptionsRepository> {
        SubscriptionsRepositoryImpl(
            get()
        )
    }

    factory<SubscriptionOfferRepository> {
        SubscriptionsOfferRepositoryImpl(
            get()
        )
    }

    factory<SubscriptionSettingsRepository> {
        SubscriptionsSettingsRepositoryImpl(
            get()
        )
    }
    factory<ExtraInfoRepository> {
        ExtraInfoRepositoryImpl(
            get(),
            get()
        )
    }

    factory<PaymentRepository> {
        PaymentRepositoryImpl(
            get(),
            get()
        )
    }

    factory<SessionRepository> {
        SessionRepositoryImpl(
            get()
        )
    }

    factory<PaymentMethodsRepository> {
        PaymentMethodsRepositoryImpl(
            get()
        )
    }

    factory<NotificationsRepository> {
        NotificationsRepositoryImpl(
            get(),
            get()
        )
    }

    // A data-source binding inside the repository module; any constructor resolved from this graph
    // that declares LocalUserBalanceDataSource receives a fresh LocalUserBalanceDataSourceImpl,
    // since this is also a factory.
    factory<LocalUserBalanceDataSource> {
        LocalUserBalanceDataSourceImpl(
            get()
        )
    }

    factory<UserBalanceRepository> {
        UserBalanceRepositoryImpl(
            get(),
            get()
        )
    }

    factory<PayPerViewRepository> {
        PayPerViewRepositoryImpl(
            get(),
            get()
        )
    }

    // RailsRepositoryImpl takes six resolved dependencies, the most in this module;
    // remoteModuleChannelsSubscribed replaces it with RailsOnlySubscribedRepositoryImpl, which
    // also takes six.
    factory<RailsRepository> {
        RailsRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<DabataseCleanerRepository> {
        DabataseCleanerRepositoryImpl(
            get()
        )
    }

    // The same class is bound again, unchanged, in univisionCloud, so loading that override module
    // yields the same implementation for this interface.
    factory<NotificationsSettingsRepository> {
        NotificationsSettingsRepositoryImpl(
            get()
        )
    }
    factory<UpgradeRepository> {
        UpgradeRepositoryImpl(
            get()
        )
    }

    factory<SilentLoginRepository> {
        SilentLoginRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    // The base catch-up validator is built with no dependencies; univisionCloud and
    // univisionCloudMobile both swap in UnivisionValidateProgramCatchUpImpl, which resolves two.
    factory<ValidateProgramCatchUp> {
        ValidateProgramCatchUpImpl()
    }
    factory<RemindersRepository> {
        RemindersRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    factory<RecoveryPasswordRepository> {
        RecoveryPasswordRepositoryImpl(
            get()
        )
    }

    factory<RegisterRepository> {
        RegisterRepositoryImpl(
            get()
        )
    }

    factory<DownloadRepository> {
        DownloadRepositoryImpl(
            get(),
            get()
        )
    }

}

/**
 * Override module that rebinds three interfaces: settings, notification settings and catch-up
 * validation. Its entries take effect only when it is loaded after remoteModule; all other
 * interfaces keep their remoteModule bindings.
 */
val univisionCloud = module (override = true){

    // The strict settings implementation takes four dependencies, against three for
    // SettingsRepositoryImpl. A definition for every one of its parameter types must therefore
    // exist in the loaded graph, or resolving SettingsRepository fails when it is first requested
    // rather than when the module is loaded.
    factory<SettingsRepository> {
        UserStrictSettingsRepositoryImpl(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Same class as the remoteModule binding, so overriding here leaves the resolved type for
    // NotificationsSettingsRepository unchanged.
    factory<NotificationsSettingsRepository> {
        NotificationsSettingsRepositoryImpl(
            get()
        )
    }

    // Replaces the dependency-free base validator with one that resolves two dependencies on each
    // request.
    factory<ValidateProgramCatchUp> {
        UnivisionValidateProgramCatchUpImpl(
            get(),
            get()
        )
    }
}


/**
 * Narrower override than univisionCloud: only catch-up validation changes, so settings and
 * notification settings stay on their remoteModule bindings.
 */
val univisionCloudMobile = module (override = true){

    // Identical to the univisionCloud entry, so loading both modules gives the same class for
    // ValidateProgramCatchUp, whichever of the two is loaded last.
    factory<ValidateProgramCatchUp> {
        UnivisionValidateProgramCatchUpImpl(
            get(),
            get()
        )
    }

}


/**
 * Remote MODULE CHANNELS SUBSCRIBED
 *
 */
val remoteModuleChannelsSubscribed = module(override = true) {

    // Channel, search and rails lookups are swapped for the subscribed-only implementations. Every
    // other repository keeps its remoteModule binding. Each dependency is resolved by type.
    factory<ChannelRepository> {
        // Resolves five arguments, the same number as ChannelRepositoryImpl in remoteModule, so
        // each type it asks for must also be defined in the loaded graph.
        ChannelRepositorySubscribedImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // The subscribed-only search also takes the preferences, to tell a logged-in user.
    factory<SearchRepository> {
        // Being a factory, each request that receives the subscribed-only search builds its own
        // instance; no base SearchRepositoryImpl instance is created for it.
        SearchOnlySubscribedRepositoryImpl(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Consumers receive this class for RailsRepository only when this module is loaded after
    // remoteModule; otherwise they get RailsRepositoryImpl.
    factory<RailsRepository> {
        RailsOnlySubscribedRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }


}
