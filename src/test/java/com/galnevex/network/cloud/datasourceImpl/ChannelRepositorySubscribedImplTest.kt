/*
 * Logs a household into the test backend, fetches ChannelRepository from the Koin graph, and
 * checks that it is bound to the subscribed implementation and returns only that household's
 * channels.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.network.cloud.repository.ChannelRepository
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class ChannelRepositorySubscribedImplTest : BackendTest() {

    @Test
    fun theLoggedInHouseholdGetsOnlyItsSubscribedChannels() {
        Session.logIn(backend)
        val repository = GlobalContext.get().get<ChannelRepository>()
        // The assertion below only tests ChannelRepositorySubscribedImpl if Koin binds that class.
        assertTrue(repository is ChannelRepositorySubscribedImpl)
        // first() takes only the first emission; the call runs on the IO dispatcher inside
        // runBlocking.
        val channels = runBlocking(Dispatchers.IO) { repository.getChannelsUserSubscribedNoFlow(true).first() }
        // HH1001 subscribes to ch1-ch4; ch5 (Premiere Boxing) is in the channel list but not theirs.
        assertEquals(listOf("Galnevex News", "Harbour Cinema", "Little Planet", "Field Sports"), channels.map { it.titleAsset })
    }
}
