/*
 * Exercises the Room-backed local data sources against an in-memory AppDataBase that is rebuilt
 * for each test and closed afterwards. One test instead starts Koin with dbModule, checks that
 * every local data source interface resolves, and checks that the named database file is created.
 * The others write through a data source and read back through it, covering cached blocks and
 * rails with expiry, channel and menu order, and whole replacement of channels and subscriptions
 * while another thread reads. They also cover reminder notification state and per-language search
 * history.
 */
package com.galnevex.network.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.asset.AssetFilter
import com.galnevex.common.domain.asset.AssetResponse
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.ChannelReference
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.common.domain.search.SearchInputElement
import com.galnevex.common.domain.section.LanguageVariant
import com.galnevex.common.domain.section.Section
import com.galnevex.common.domain.section.SectionItem
import com.galnevex.network.db.datasource.BlocksElementsInterface
import com.galnevex.network.db.datasource.BlocksElementsLocalDataSource
import com.galnevex.network.db.datasource.CarouselElementRepository
import com.galnevex.network.db.datasource.CategoryLocalInterface
import com.galnevex.network.db.datasource.ChannelLocalDataSource
import com.galnevex.network.db.datasource.ChannelLocalInterface
import com.galnevex.network.db.datasource.ChannelSubscribedInterface
import com.galnevex.network.db.datasource.ChannelSubscribedLocalDataSource
import com.galnevex.network.db.datasource.ConfigurationInterface
import com.galnevex.network.db.datasource.DatabaseCleanerInterface
import com.galnevex.network.db.datasource.DeviceInterface
import com.galnevex.network.db.datasource.EpgFilterInterface
import com.galnevex.network.db.datasource.MenuElementsInterface
import com.galnevex.network.db.datasource.MenuElementsLocalDataSource
import com.galnevex.network.db.datasource.NotificationHistoryElementsInterface
import com.galnevex.network.db.datasource.PPVLocalPackagesDataSource
import com.galnevex.network.db.datasource.ParentalRatingInterface
import com.galnevex.network.db.datasource.ProfilesSelectorBackgroundImagesInterface
import com.galnevex.network.db.datasource.RailsElementsInterface
import com.galnevex.network.db.datasource.RailsElementsInterfaceImpl
import com.galnevex.network.db.datasource.RemindersLocalDataSource
import com.galnevex.network.db.datasource.RemindersLocalDataSourceImpl
import com.galnevex.network.db.datasource.ScheduleInterface
import com.galnevex.network.db.datasource.SearchHistoryElementsInterface
import com.galnevex.network.db.datasource.SearchHistoryElementsLocalDataSource
import com.galnevex.network.db.datasource.SettingsInterface
import com.galnevex.network.db.datasource.downloads.DownloadsInterface
import com.galnevex.network.db.model.RBlockElement.Companion.toBlockElementDBModel
import java.lang.reflect.Proxy
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDataSourcesTest {
    /**
     * Room rejects queries on the main thread by default, and the non-suspending calls below run
     * directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDataBase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Every block includes the single channel "c1", which the caching test reads back.
     */
    private fun block(id: String) = BlockElement(
        BlockElementTypes.CAROUSEL, id, "LIVE", "block $id", LanguageVariant("", "", "en $id", "", ""),
        "uri/$id", null, listOf("c1"), emptyList()
    )

    @Test
    fun dbModuleOpensTheNamedDatabaseAndBuildsEveryLocalDataSource() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The provider answers "local.db" for getDatabaseName and null for every other method.
        val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ClientConfigurationProvider::class.java)) { _, method, _ ->
            "local.db".takeIf { method.name == "getDatabaseName" }
        } as ClientConfigurationProvider
        val koin = startKoin { androidContext(app); modules(dbModule, module { single { provider } }) }.koin
        try {
            // Resolving each interface fails the test if dbModule lacks a binding for it.
            listOf(
                ChannelLocalInterface::class, MenuElementsInterface::class, CarouselElementRepository::class,
                CategoryLocalInterface::class, ScheduleInterface::class, SettingsInterface::class,
                ParentalRatingInterface::class, ChannelSubscribedInterface::class, ConfigurationInterface::class,
                DeviceInterface::class, EpgFilterInterface::class, BlocksElementsInterface::class,
                ProfilesSelectorBackgroundImagesInterface::class, SearchHistoryElementsInterface::class,
                NotificationHistoryElementsInterface::class, PPVLocalPackagesDataSource::class,
                RailsElementsInterface::class, RemindersLocalDataSource::class, DownloadsInterface::class,
                DatabaseCleanerInterface::class
            ).forEach { koin.get<Any>(it) }
            runBlocking(Dispatchers.IO) {
                koin.get<SearchHistoryElementsInterface>().setSearchHistoryElement(SearchInputElement("", "news", "en"))
                koin.get<DatabaseCleanerInterface>().clearAll()
                // A search entry written before clearAll must be gone afterwards, so clearAll
                // reaches the search history table.
                assertTrue(koin.get<SearchHistoryElementsInterface>().getSearchHistoryElements("en").first().isEmpty())
            }
            // The file on disk shows that dbModule opened a database under the configured name.
            assertTrue(app.getDatabasePath("local.db").exists())
        } finally {
            // In finally so that Koin is stopped even when an assertion fails; a later startKoin
            // would otherwise find Koin already started.
            koin.get<AppDataBase>().close()
            stopKoin()
        }
    }

    @Test
    fun cachedElementsAreServedUntilTheyExpire() = runBlocking {
        val blocks = BlocksElementsLocalDataSource(db.blocksElementsDao)
        blocks.updateBlocksElements(MenuSectionTypes.HOME, listOf(block("fresh")))
        // A raw row with expiresIn = 1L is inserted directly; the read below must treat it as
        // expired, since only "fresh" comes back.
        db.blocksElementsDao.insert(block("old").toBlockElementDBModel(MenuSectionTypes.HOME).copy(expiresIn = 1L))

        val home = blocks.getBlocksElements(MenuSectionTypes.HOME).first()
        assertEquals(listOf("fresh"), home.map { it.id })
        // The included channel list survives the round trip through the database model.
        assertEquals(listOf("c1"), home.single().includeChannelIds)
        // Blocks are kept per section type, so VOD sees nothing stored for HOME.
        assertTrue(blocks.getBlocksElements(MenuSectionTypes.VOD).first().isEmpty())

        // A rail marked NO_CACHE is stale at once; another keeps each asset's own class
        val rails = RailsElementsInterfaceImpl(db.railDao)
        // Both the concrete asset classes and the total of 2 must come back unchanged.
        rails.addElement("rail", AssetResponse(listOf(AssetLive(), AssetVod()), 2))
        // A response carrying the NO_CACHE filter is stored but reads back as null.
        rails.addElement("live", AssetResponse(listOf(AssetLive())).apply { addFilter(AssetFilter.NO_CACHE) })
        val rail = rails.getAssetResponseByUrl("rail").first()!!
        assertEquals(listOf(AssetLive::class, AssetVod::class), rail.response.map { it::class })
        assertEquals(2, rail.totalAssets)
        assertNull(rails.getAssetResponseByUrl("live").first())
    }

    @Test
    fun channelsAndMenuKeepTheirOrderAndContent() {
        val channels = ChannelLocalDataSource(db.channelDao, db.channelPlayerDao, db)
        val one = AssetLive().apply { id = "1"; title = "One" }
        val two = AssetLive(
            "Two", "url", "", "", AssetLive().imageResources, "2", emptyList(), 12,
            AssetLive().assetStatus, "LIVE", "so", "cu", 60, dial = 7
        )
        // Two is stored before One, and the read keeps that order rather than sorting by id.
        channels.updateChannels(listOf(two, one))
        assertEquals(listOf("Two", "One"), channels.getChannels().map { it.title })
        // Lookup by dial 7 finds the channel whose id is "2".
        assertEquals("2", channels.findChannelByDial(7)?.id)
        channels.updateChannelsForPlayer(listOf(two))
        with(channels.getChannelsForPlayer().single()) {
            // Each player field written for Two must read back unchanged.
            assertEquals(listOf("2", "url", "so", "cu", 60, 7, 12), listOf(id, url, startOverUrl, catchUpUrl, startOverWindow, dial, prLevel))
        }

        val menu = MenuElementsLocalDataSource(db.menuElementsDao)
        val item = SectionItem("i", null, "item", LanguageVariant("", "", "Item", "", ""), "uri", null, emptyList(), null, kidsAllowed = true)
        menu.updateMenuSections(listOf(
            Section("vod", null, "VOD", emptyList(), LanguageVariant("", "", "", "", ""), null, null, true, false),
            Section("home", null, "HOME", listOf(item), LanguageVariant("", "Inicio", "Home", "", ""), null, "uri", true, false)
        ))
        val home = menu.getMenuSections().last()
        // Sections come back in the order given, "vod" before "home".
        assertEquals(listOf("vod", "home"), menu.getMenuSections().map { it.id })
        // Asking for "es" picks the Spanish title "Inicio" from the stored language variant.
        assertEquals("Inicio", home.title.getCurrentLanguage("es"))
        assertEquals(listOf(item), home.items)
    }

    @Test
    fun aReaderNeverSeesTheChannelsOrSubscriptionsHalfReplaced() {
        // The Live screen loads channels twice at once: one load's read may fall between the other's delete and insert
        val channels = ChannelLocalDataSource(db.channelDao, db.channelPlayerDao, db)
        val subscribed = ChannelSubscribedLocalDataSource(db.channelSubscribeDao, db)
        val list = (1..5).map { AssetLive().apply { id = "$it" } }
        // Each replacement rewrites both the channels table and the subscriptions table with the
        // same five channels.
        val replace = { channels.updateChannels(list); subscribed.updateChannelsSubscribed(list.map { ChannelReference(it.id!!) }) }
        replace()
        // The writer replaces the data 100 times while this thread keeps reading.
        val writer = thread { repeat(100) { replace() } }
        var halfReplaced = 0
        // Any empty read means a reader caught a table between its delete and its insert; the loop
        // only stops once the writer ends.
        while (writer.isAlive) if (channels.getChannels().isEmpty() || subscribed.getChannelsSubscribed().isEmpty()) halfReplaced++
        assertEquals(0, halfReplaced)
    }

    @Test
    fun remindersAreSavedAndStayNotifiedOnceShown() = runBlocking {
        val reminders = RemindersLocalDataSourceImpl(db.reminderDao, db.reminerNotifiedDao)
        // 3_600_000 ms puts both reminders one hour ahead, and the film starts one millisecond
        // after the news.
        val start = DateUtils.getCurrentDateInMillis() + 3_600_000
        val news = ReminderElement("news", start, "c1")
        val film = ReminderElement("film", start + 1, "c2")
        reminders.updateReminders("p1", listOf(news, film))
        // Sorted, because the order of the reminders is not being tested.
        assertEquals(listOf("film", "news"), reminders.getReminders("p1").first().map { it.programId }.sorted())
        // Reminders are kept per profile, so "p2" sees none of "p1"'s.
        assertTrue(reminders.getReminders("p2").first().isEmpty())

        // Once news is marked notified for "p1", getReminders no longer returns it.
        reminders.reminderNotified(news.toReminderElementProfile("p1"))
        assertEquals(listOf("film"), reminders.getReminders("p1").first().map { it.programId })

        // Read again from the server: the shown reminder stays shown, a dropped one goes
        reminders.updateReminders("p1", listOf(news))
        // The film is dropped because the server list left it out, and the news stays notified, so
        // nothing is returned.
        assertTrue(reminders.getReminders("p1").first().isEmpty())
    }

    @Test
    fun searchHistoryIsNewestFirstPerLanguage() = runBlocking {
        val history = SearchHistoryElementsLocalDataSource(db.searchHistoryElementsDao)
        listOf("news" to "en", "film" to "en", "cine" to "es", "news" to "en").forEach { (text, language) ->
            history.setSearchHistoryElement(SearchInputElement("", text, language))
            // The pause keeps the writes apart in time, so newest-first order does not depend on
            // two writes landing at the same moment.
            Thread.sleep(2)
        }
        // "news" searched twice in English appears once, first; the Spanish "cine" is left out.
        assertEquals(listOf("news", "film"), history.getSearchHistoryElements("en").first().map { it.name })

        history.removeAll("en")
        assertTrue(history.getSearchHistoryElements("en").first().isEmpty())
        // removeAll("en") clears only English, so the Spanish entry remains.
        assertEquals(listOf("cine"), history.getSearchHistoryElements("es").first().map { it.name })
    }
}
