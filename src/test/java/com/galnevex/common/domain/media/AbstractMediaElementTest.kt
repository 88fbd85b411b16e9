/*
 * Checks how AbstractMediaElement maps to asset types and back, picks its identifier and builds
 * search text. The shared element has distinct id, originalId and externalAssetId values, so each
 * check shows which one a rule reads. Every case copies it and changes only typeAsset and the
 * field under test.
 */
package com.galnevex.common.domain.media

import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetPackage
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.channel.toMediaAsset
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.home.categories.SearchCategory.SearchType
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.search.SearchItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AbstractMediaElementTest {

    private val element = AbstractMediaElement.getEmptyAbstractMediaElement()
        .copy(id = "id", originalId = "orig", title = "Title", externalAssetId = "ext", headerDescription = "Header")

    @Test
    fun typeAssetDecidesTheAssetKind() {
        // LIVE_START_OVER maps to a live asset that carries the external id and is not marked
        // pay-per-view.
        val live = AbstractMediaElement.mapAbstractMediaElementToIAsset(element.copy(typeAsset = "LIVE_START_OVER"))
        assertTrue(live is AssetLive && live.assetExternalId == "ext" && !live.isPayPerView)

        // A lowercase "season" still maps to a VOD asset.
        val vod = AbstractMediaElement.mapAbstractMediaElementToIAsset(element.copy(typeAsset = "season"))
        assertTrue(vod is AssetVod)
        // A VOD without a synopsis takes the header description
        assertEquals("Header", vod.synopsisAsset)

        // The item position carries over into the package's position.
        val folder = AbstractMediaElement.mapAbstractMediaElementToIAsset(element.copy(typeAsset = "FOLDER", itemPosition = 3))
        assertTrue(folder is AssetPackage && folder.position == 3)

        // A null recording status maps to NONE, and the original id becomes the origin asset.
        val recording = AbstractMediaElement.mapAbstractMediaElementToIAsset(element.copy(typeAsset = "RECORDING", recordingTypeStatus = null))
        assertTrue(recording is AssetRecording && recording.status_2 == RecordingType.NONE && recording.originAsset == "orig")

        assertTrue(AbstractMediaElement.mapAbstractMediaElementToIAsset(element.copy(typeAsset = "SEARCH")) is SearchItem)
        // A mixed-case "Live" gives an asset with an empty title.
        assertEquals("", AbstractMediaElement.mapAbstractMediaElementToIAsset(element.copy(typeAsset = "Live")).titleAsset)
    }

    @Test
    fun liveIsIdentifiedByItsIdAndEverythingElseByItsExternalId() {
        // LIVE uses the id. LIVE_CATCHUP with an empty id falls back to originalId. EVENT uses the
        // external asset id.
        assertEquals("id", element.copy(typeAsset = "LIVE").getMediaIdentifier())
        assertEquals("orig", element.copy(typeAsset = "LIVE_CATCHUP", id = "").getMediaIdentifier())
        assertEquals("ext", element.copy(typeAsset = "EVENT").getMediaIdentifier())
        assertTrue(AbstractMediaElement.getEmptyAbstractMediaElement().isEmptyAbstractMediaElement())
    }

    @Test
    fun searchableTextKeepsAsciiLettersDigitsAndSpaces() {
        // The text is lowercased, é and punctuation are removed and spaces are kept, so "Café
        // Noir: 2!" becomes "caf noir 2".
        assertEquals("caf noir 2", AbstractMediaElement.searchableText("Café Noir: 2!"))
    }

    @Test
    fun assetsOnAGridMarkTheFirstOfEachRow() {
        val vod = AssetVod()
        // With four columns, index 4 starts a row because 4 % 4 is 0, and index 5 does not.
        // toMediaAsset marks index 0 as first, and without an index it marks nothing.
        assertTrue(AbstractMediaElement.mapIAssetToAbstractMediaElement(vod, 4, 4).isFirstElement == true)
        assertFalse(AbstractMediaElement.mapIAssetToAbstractMediaElement(vod, 5, 4).isFirstElement == true)
        assertTrue(vod.toMediaAsset(0).isFirstElement == true)
        assertFalse(vod.toMediaAsset().isFirstElement == true)
    }

    @Test
    fun aChannelIsSearchedByItsFirstEventsTime() {
        val now = currentTimeMillis()
        // The only event starts a minute from now, so nothing is on air.
        val future = Program("p", "P", "", now + 60_000, now + 120_000, "ch", ImageResources())
        val channel = AssetLive("C", "", "", "", ImageResources(), "ch", listOf(future), 0, AssetStatus.GUEST,
            "LIVE", "", "", 0)
        val mapped = AbstractMediaElement.mapIAssetToAbstractMediaElement(channel)
        // With no current event, the channel is searched by its future events and keeps its event
        // list. A VOD gets no search type.
        assertNull(mapped.currentEvent)
        assertEquals(listOf(future), mapped.events)
        assertEquals(SearchType.FUTURE_EVENTS, mapped.searchType)
        assertNull(AbstractMediaElement.mapIAssetToAbstractMediaElement(AssetVod()).searchType)
    }
}
