package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.network.cloud.repository.ChannelRepository
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The channel rule of the live list and the guide, through the ChannelRepository App's Koin graph binds. */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class ChannelsSubscribedRuleTest : BackendTest() {

    @Test
    fun onlyTheHouseholdsSubscribedChannelsAreListedAndEachIsAllowed() {
        Session.logIn(backend)
        val channels = runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<ChannelRepository>().getChannelsUserSubscribedNoFlowAndLocalNoFlow(true).first()
        }
        // GetChannelList serves ch1-ch5; HH1001 is subscribed to ch1-ch4 and ch5 is not pay-per-view.
        assertEquals(listOf("ch1", "ch2", "ch3", "ch4"), channels.map { it.id })
        assertEquals(setOf(AssetStatus.LOGGED_ALLOWED), channels.map { it.assetStatus }.toSet())
    }
}
