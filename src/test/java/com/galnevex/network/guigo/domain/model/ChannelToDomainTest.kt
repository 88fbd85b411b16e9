package com.galnevex.network.guigo.domain.model

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.media.PlayerMediaType
import com.galnevex.network.guigo.domain.Client
import com.galnevex.network.guigo.serializer.createGson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChannelToDomainTest {

    private val gson = createGson(Client.GTD)

    private fun channel(json: String) = gson.fromJson(json, Channel::class.java).toDomain(Client.GTD)

    @Test
    fun aChannelBecomesALiveAssetWhoseFlagsExtrafieldsAndSourceTypeSetItsServices() {
        // Extrafield values match regardless of case, since both "true" and "TRUE" set their mark.
        val live = channel(
            """{"responseElementType":"Channel","externalChannelId":"ch1","name":"News","number":7,"prLevel":0,
                "flags":460,"sourceType":"IP","ip":"239.0.0.1","port":"5000",
                "extrafields":[{"name":"PPV","value":"true"},{"name":"Interactive","value":"TRUE"}]}"""
        ) as AssetLive

        assertEquals("ch1", live.idAsset)
        assertEquals(7, live.displayNumber)
        assertTrue(live.activeServices.cuService && live.activeServices.stovService)
        assertTrue(live.isPayPerView && live.isInteractive)
        assertEquals(PlayerMediaType.MULTICAST, live.playerMediaType)
        assertEquals("udp://239.0.0.1:5000", live.multicastUdp)

        // An MPEGDash source maps to OTT and leaves the multicast URL empty even though an ip is
        // present. Flags 140 keep only the timeshift service.
        val timeshiftOnly = channel("""{"responseElementType":"Channel","flags":140,"prLevel":0,"sourceType":"MPEGDash","ip":"239.0.0.1"}""") as AssetLive
        assertFalse(timeshiftOnly.activeServices.cuService)
        assertTrue(timeshiftOnly.activeServices.stovService)
        assertEquals(PlayerMediaType.OTT, timeshiftOnly.playerMediaType)
        assertEquals("", timeshiftOnly.multicastUdp)

        // Without a sourceType the player type is NONE, and flags 12 turn on neither service.
        val plain = channel("""{"responseElementType":"Channel","flags":12,"prLevel":0}""") as AssetLive
        assertFalse(plain.activeServices.cuService || plain.activeServices.stovService || plain.isPayPerView)
        assertEquals(PlayerMediaType.NONE, plain.playerMediaType)
    }

    @Test
    fun anythingElseBecomesAVodAssetTypedByItsSeriesDataWithTrailerPreviewAndAdultFlags() {
        val episode = channel(
            """{"responseElementType":"Video","externalId":"v1","name":"Pilot","prLevel":12,
                "tvShowReference":{"seriesExternalId":"s1","episodeNumber":1},
                "attachments":[{"name":"ASSET_T","value":"/t.mp4"}],
                "uniqueVideos":[{"externalId":"u1","extrafields":[{"name":"allow_preview","value":"true"}]}],
                "extrafields":[{"name":"is_adult","value":"true"}]}"""
        ) as AssetVod

        // A tvShowReference makes the subtype EPISODE, while typeAsset stays VOD.
        assertEquals("EPISODE", episode.subtype)
        assertEquals("VOD", episode.typeAsset)
        // With a trailer attachment present, the trailer id comes from the first unique video. The
        // preview id comes from that video's allow_preview extrafield.
        assertEquals("u1", episode.trailerId)
        assertEquals("u1", episode.previewId)
        assertTrue(episode.isAdult)
        assertEquals("s1", episode.vodInfo.seriesId)

        // A tvShowSeries gives the subtype season. The element type match is case-sensitive, so a
        // lowercase "channel" becomes a VOD asset.
        val season = channel("""{"responseElementType":"channel","prLevel":0,"tvShowSeries":{"externalId":"s2"}}""") as AssetVod
        assertEquals("season", season.subtype)

        val movie = channel(
            """{"responseElementType":"Video","prLevel":0,"uniqueVideos":[{"externalId":"u2",
                "extrafields":[{"name":"allow_preview","value":"yes"}]}]}"""
        ) as AssetVod
        // Without series data the subtype is VOD. Without a trailer attachment the trailer id
        // stays empty. An allow_preview of "yes" sets no preview, so only true counts.
        assertEquals("VOD", movie.subtype)
        assertEquals("", movie.trailerId)
        assertEquals("", movie.previewId)
        assertFalse(movie.isAdult)

        // A trailer attachment with no unique video and an empty media file list still map
        val bare = channel(
            """{"responseElementType":"Video","prLevel":0,"attachments":[{"name":"ASSET_T","value":"/t.mp4"}],
                "uniqueVideos":[],"mediaFiles":[]}"""
        ) as AssetVod
        // Empty lists do not throw: no unique video gives an empty trailer id, and no media file
        // gives an empty definition.
        assertEquals("", bare.trailerId)
        assertEquals("", bare.vodInfo.definition)
    }
}
