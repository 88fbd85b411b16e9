package com.galnevex.common.domain.channel

import com.galnevex.common.domain.media.AbstractMediaElement

/**
 * True for a channel that stands in for an empty slot of a rail.
 */
fun IAsset.isEmptyAbstractMediaElement(): Boolean =
    com.galnevex.common.domain.isEmptyAbstractMediaElement(idAsset)

/**
 * The asset as a rail element at position index (-1 when it has none).
 */
fun IAsset.toMediaAsset(index: Int = -1): AbstractMediaElement =
    AbstractMediaElement.mapIAssetToAbstractMediaElement(this, index)
