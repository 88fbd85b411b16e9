/*
 * Koin module that wires the app's Room persistence layer into dependency injection. A single
 * AppDataBase is built on first request from the Android context and a ClientConfigurationProvider
 * taken from the graph. Every DAO binding is a factory that fetches that singleton and returns one
 * of its DAO properties. The local data source factories get their constructor arguments by type
 * through get(). Because the database is a single, every DAO and data source created here works
 * against the same database, however many factory instances are made.
 */
package com.galnevex.network.db

import android.content.Context
import androidx.room.Room
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.network.db.dao.BlocksElementsDao
import com.galnevex.network.db.dao.CarouselElementsDao
import com.galnevex.network.db.dao.CategoryDao
import com.galnevex.network.db.dao.ChannelDao
import com.galnevex.network.db.dao.ChannelPlayerDao
import com.galnevex.network.db.dao.ChannelSubscribedDao
import com.galnevex.network.db.dao.ConfigurationDao
import com.galnevex.network.db.dao.EpgFilterDao
import com.galnevex.network.db.dao.MenuElementsDao
import com.galnevex.network.db.dao.NotificationHistoryElementsDao
import com.galnevex.network.db.dao.PPVPlanDao
import com.galnevex.network.db.dao.ProgramDao
import com.galnevex.network.db.dao.RailsDao
import com.galnevex.network.db.dao.RatingDao
import com.galnevex.network.db.dao.ReminderDao
import com.galnevex.network.db.dao.ReminderNotifiedDao
import com.galnevex.network.db.dao.SearchHistoryElementsDao
import com.galnevex.network.db.dao.SettingDao
import com.galnevex.network.db.dao.SettingItemDao
import com.galnevex.network.db.dao.downloads.DownloadEventDao
import com.galnevex.network.db.dao.downloads.DownloadTaskDao
import com.galnevex.network.db.datasource.BlocksElementsInterface
import com.galnevex.network.db.datasource.BlocksElementsLocalDataSource
import com.galnevex.network.db.datasource.CarouselElementLocalDataSource
import com.galnevex.network.db.datasource.CarouselElementRepository
import com.galnevex.network.db.datasource.CategoryLocalDataSource
import com.galnevex.network.db.datasource.CategoryLocalInterface
import com.galnevex.network.db.datasource.ChannelLocalDataSource
import com.galnevex.network.db.datasource.ChannelLocalInterface
import com.galnevex.network.db.datasource.ChannelSubscribedInterface
import com.galnevex.network.db.datasource.ChannelSubscribedLocalDataSource
import com.galnevex.network.db.datasource.ConfigurationInterface
import com.galnevex.network.db.datasource.ConfigurationLocalDataSource
import com.galnevex.network.db.datasource.DabataseCleanerRepositoryImpl
import com.galnevex.network.db.datasource.DatabaseCleanerInterface
import com.galnevex.network.db.datasource.DeviceInterface
import com.galnevex.network.db.datasource.DeviceLocalDataSource
import com.galnevex.network.db.datasource.EpgFilterInterface
import com.galnevex.network.db.datasource.EpgFilterLocalDataSource
import com.galnevex.network.db.datasource.MenuElementsInterface
import com.galnevex.network.db.datasource.MenuElementsLocalDataSource
import com.galnevex.network.db.datasource.NotificationHistoryElementsInterface
import com.galnevex.network.db.datasource.NotificationHistoryElementsLocalDataSource
import com.galnevex.network.db.datasource.PPVLocalPackagesDataSource
import com.galnevex.network.db.datasource.PPVLocalPackagesDataSourceImpl
import com.galnevex.network.db.datasource.ParentalRatingInterface
import com.galnevex.network.db.datasource.ParentalRatingLocalDataSource
import com.galnevex.network.db.datasource.ProfilesSelectorBackgroundImagesInterface
import com.galnevex.network.db.datasource.ProfilesSelectorBackgroundImagesLocalDataSource
import com.galnevex.network.db.datasource.RailsElementsInterface
import com.galnevex.network.db.datasource.RailsElementsInterfaceImpl
import com.galnevex.network.db.datasource.RemindersLocalDataSource
import com.galnevex.network.db.datasource.RemindersLocalDataSourceImpl
import com.galnevex.network.db.datasource.ScheduleInterface
import com.galnevex.network.db.datasource.ScheduleLocalDataSource
import com.galnevex.network.db.datasource.SearchHistoryElementsInterface
import com.galnevex.network.db.datasource.SearchHistoryElementsLocalDataSource
import com.galnevex.network.db.datasource.SettingLocalDataSource
import com.galnevex.network.db.datasource.SettingsInterface
import com.galnevex.network.db.datasource.downloads.DownloadLocalDataSource
import com.galnevex.network.db.datasource.downloads.DownloadsInterface
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Bindings are resolved only when first requested, so a missing dependency fails at injection time
 * rather than when the module is loaded. ClientConfigurationProvider must be bound in another
 * loaded module, and Koin must be started with androidContext.
 */
val dbModule: Module = module {

    // Declared as single so the database is built once per Koin application and shared, instead of
    // a new Room instance being opened for every injection that needs a DAO.
    single<AppDataBase> {
        // androidContext() fails if Koin was started without an Android context; get() resolves
        // the ClientConfigurationProvider from the second parameter's type.
        buildRoomDatabase(androidContext(), get())

    }

    // Each injection gets a fresh cleaner, but every one wraps the same AppDataBase singleton, so
    // whatever it clears is visible to all DAOs below.
    factory<DatabaseCleanerInterface> {
        DabataseCleanerRepositoryImpl(get<AppDataBase>())
    }

    // Each DAO factory only reads a property of the singleton database, so a new injection costs
    // no database setup. The same pattern repeats for every DAO binding that follows.
    factory<ChannelDao> {
        val db: AppDataBase = get()
        db.channelDao
    }

    factory<MenuElementsDao> {
        val db: AppDataBase = get()
        db.menuElementsDao
    }

    factory<CarouselElementsDao> {
        val db: AppDataBase = get()
        db.carouselElementsDao
    }

    factory<CategoryDao> {
        val db: AppDataBase = get()
        db.categoriesDao
    }

    factory<ProgramDao> {
        val db: AppDataBase = get()
        db.programDao
    }

    factory<SettingDao> {
        val db: AppDataBase = get()
        db.settingDao
    }

    factory<SettingItemDao> {
        val db: AppDataBase = get()
        db.settingItemDao
    }

    factory<RatingDao> {
        val db: AppDataBase = get()
        db.ratingDao
    }

    factory<ChannelSubscribedDao> {
        val db: AppDataBase = get()
        db.channelSubscribeDao
    }

    factory<ConfigurationDao> {
        val db: AppDataBase = get()
        db.configurationDao
    }

    factory<EpgFilterDao> {
        val db: AppDataBase = get()
        db.epgFilterDao
    }

    factory<BlocksElementsDao> {
        val db: AppDataBase = get()
        db.blocksElementsDao
    }

    factory<SearchHistoryElementsDao>{
        val db: AppDataBase = get()
        db.searchHistoryElementsDao
    }

    factory<NotificationHistoryElementsDao>{
        val db: AppDataBase = get()
        db.notificationHistoryElementsDao
    }

    factory<PPVPlanDao> {
        val db: AppDataBase = get()
        db.rPPVDao
    }

    factory<RailsDao> {
        val db: AppDataBase = get()
        db.railDao
    }

    factory<ReminderDao> {
        val db: AppDataBase = get()
        db.reminderDao
    }

    factory<ReminderNotifiedDao> {
        val db: AppDataBase = get()
        db.reminerNotifiedDao
    }


    /**
     * ===========================================================
     *                         Player
     * ===========================================================
     */


    factory<ChannelPlayerDao> {
        // Same pattern as the DAO factories above, kept in the player section.
        val db: AppDataBase = get()
        db.channelPlayerDao
    }

    /**
     * ===========================================================
     *                         Downloads
     * ===========================================================
     */
    factory <DownloadTaskDao>{
        // The typed get<AppDataBase>() is equivalent to the local-variable form used by the
        // earlier DAO factories.
        get<AppDataBase>().downloadTaskDao
    }

    // Pairs with the task DAO above; the downloads data source at the end of the module resolves
    // its two arguments from bindings like these.
    factory <DownloadEventDao>{
        get<AppDataBase>().downloadEventDao
    }










    /** *************************************************************
     *                         Local Datasource
     **************************************************************
     */

    factory<ChannelLocalInterface> { ChannelLocalDataSource(get(), get(), get())}

    // Data sources are factories, so each injection builds a new object. Every get() is resolved
    // from the constructor parameter's declared type. Adding a parameter to one of these classes
    // therefore needs a matching binding here or in another loaded module, or injection fails at
    // runtime.
    factory<MenuElementsInterface> { MenuElementsLocalDataSource( get() ) }

    factory<CarouselElementRepository> { CarouselElementLocalDataSource( get() ) }

    factory<CategoryLocalInterface>{ CategoryLocalDataSource( get())}

    factory<ScheduleInterface> { ScheduleLocalDataSource( get()) }

    // Two arguments, each resolved independently by its own parameter type.
    factory<SettingsInterface> { SettingLocalDataSource( get(), get() ) }

    factory<ParentalRatingInterface> { ParentalRatingLocalDataSource( get() ) }

    factory <ChannelSubscribedInterface>{ ChannelSubscribedLocalDataSource( get(), get() ) }

    // The trailing comma inside the call is legal Kotlin, and the constructor still receives a
    // single resolved argument.
    factory <ConfigurationInterface> { ConfigurationLocalDataSource( get(), ) }

    // Built with no injected dependencies, unlike every other binding in this module.
    factory<DeviceInterface>{ DeviceLocalDataSource()}

    factory <EpgFilterInterface>{ EpgFilterLocalDataSource(get())}

    factory <BlocksElementsInterface> {BlocksElementsLocalDataSource(get())}

    factory <ProfilesSelectorBackgroundImagesInterface>{ ProfilesSelectorBackgroundImagesLocalDataSource(get()) }

    factory <SearchHistoryElementsInterface> {SearchHistoryElementsLocalDataSource(get())}
    factory <NotificationHistoryElementsInterface> {NotificationHistoryElementsLocalDataSource(get())}

    factory<PPVLocalPackagesDataSource> { PPVLocalPackagesDataSourceImpl( get() ) }

    factory<RailsElementsInterface> { RailsElementsInterfaceImpl( get() ) }

    // Two constructor arguments, each resolved from the graph by its own parameter type.
    factory<RemindersLocalDataSource> { RemindersLocalDataSourceImpl( get(), get() ) }

    // DownloadsInterface
    factory<DownloadsInterface> { DownloadLocalDataSource(get(),get()) }


}

/**
 * Builds the Room database named by the client configuration,
 * recreating it destructively when no migration is available.
 *
 */
private fun buildRoomDatabase(
    context: Context,
    clientConfigurationProvider: ClientConfigurationProvider,
    ): AppDataBase {

    // The file name comes from the client configuration, so configurations that supply different
    // names get separate database files. With fallbackToDestructiveMigration, a schema version
    // change that has no registered migration drops and recreates the tables. Locally stored rows
    // are then lost on that upgrade rather than the app crashing when it opens the database.
    return Room.databaseBuilder(
        context, AppDataBase::class.java, clientConfigurationProvider.databaseName)
        .fallbackToDestructiveMigration()
        .build()

}
