/*
 * Declares the Room database: its entity classes become the tables, its type converters cover
 * column types SQLite cannot store, and each abstract accessor returns a DAO bound to this
 * database. Room generates the subclass that implements the accessors, so every DAO reads and
 * writes the same database file. A change to any entity's columns changes the schema, and Room
 * will not open the file with a schema that differs from the one stored under the same version
 * number.
 */
package com.galnevex.network.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galnevex.network.db.converters.AssetConverter
import com.galnevex.network.db.converters.ResourceListConverter
import com.galnevex.network.db.converters.SectionConverter
import com.galnevex.network.db.converters.StringListConverter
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
import com.galnevex.network.db.model.RBlockElement
import com.galnevex.network.db.model.RCarouselElement
import com.galnevex.network.db.model.RCategory
import com.galnevex.network.db.model.RChannel
import com.galnevex.network.db.model.RChannelPlayer
import com.galnevex.network.db.model.RChannelSubscribed
import com.galnevex.network.db.model.RConfiguration
import com.galnevex.network.db.model.REpgFilter
import com.galnevex.network.db.model.RMenuElement
import com.galnevex.network.db.model.RNotificationHistoryElement
import com.galnevex.network.db.model.RPPVPlan
import com.galnevex.network.db.model.RProgram
import com.galnevex.network.db.model.RRailModel
import com.galnevex.network.db.model.RRating
import com.galnevex.network.db.model.RReminderNotified
import com.galnevex.network.db.model.RReminderProgram
import com.galnevex.network.db.model.RSearchHistoryElement
import com.galnevex.network.db.model.RSetting
import com.galnevex.network.db.model.RSettingItem
import com.galnevex.network.db.model.download.RDownloadEvent
import com.galnevex.network.db.model.download.RDownloadTask

/**
 * The app's local database: caches of what the server sends, and the user's downloads, reminders
 * and history. Built in dbModule, which drops it on a version change.
 */
@Database(
    entities = [
        RChannel::class, RChannelPlayer::class, RChannelSubscribed::class, RProgram::class,
        RMenuElement::class, RCarouselElement::class, RCategory::class, RBlockElement::class,
        RSetting::class, RSettingItem::class, RRating::class, RConfiguration::class,
        REpgFilter::class, RSearchHistoryElement::class, RNotificationHistoryElement::class,
        RPPVPlan::class, RRailModel::class, RReminderProgram::class, RReminderNotified::class,
        RDownloadTask::class, RDownloadEvent::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Registered at database level, so every entity and DAO may use these conversions: string and
 * resource lists as JSON arrays, assets as Java-serialized bytes, sections and section items as
 * JSON. A column whose type none of them handles fails the Room build.
 */
@TypeConverters(StringListConverter::class, ResourceListConverter::class, AssetConverter::class, SectionConverter::class)
abstract class AppDataBase : RoomDatabase() {
    /**
     * Room implements each accessor in its generated subclass and returns a DAO that works on this
     * database.
     */
    abstract val channelDao: ChannelDao
    abstract val channelPlayerDao: ChannelPlayerDao
    /**
     * Subscribed channels are kept in their own table, apart from the full channel list read
     * through channelDao.
     */
    abstract val channelSubscribeDao: ChannelSubscribedDao
    /**
     * Programs are queried per channel and time window; see ProgramDao.getPrograms for the overlap
     * rule.
     */
    abstract val programDao: ProgramDao
    abstract val menuElementsDao: MenuElementsDao
    abstract val carouselElementsDao: CarouselElementsDao
    abstract val categoriesDao: CategoryDao
    /**
     * Blocks are stored per menu section with an expiry time, and readers skip rows whose expiry
     * has passed.
     */
    abstract val blocksElementsDao: BlocksElementsDao
    /**
     * Settings and their items live in two tables; settingDao loads both together through its
     * relation type, while settingItemDao reads the items of one setting.
     */
    abstract val settingDao: SettingDao
    abstract val settingItemDao: SettingItemDao
    abstract val ratingDao: RatingDao
    abstract val configurationDao: ConfigurationDao
    abstract val epgFilterDao: EpgFilterDao
    /**
     * Search history is kept per language code, and reads are capped at the newest 20.
     */
    abstract val searchHistoryElementsDao: SearchHistoryElementsDao
    abstract val notificationHistoryElementsDao: NotificationHistoryElementsDao
    abstract val rPPVDao: PPVPlanDao
    abstract val railDao: RailsDao
    /**
     * Reminders and already-notified reminders are two tables, both filtered by profile and by
     * program start.
     */
    abstract val reminderDao: ReminderDao
    abstract val reminerNotifiedDao: ReminderNotifiedDao
    /**
     * Download tasks and download events are separate tables, and each DAO deletes only its own
     * rows.
     */
    abstract val downloadTaskDao: DownloadTaskDao
    abstract val downloadEventDao: DownloadEventDao
}
