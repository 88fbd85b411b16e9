/*
 * Turns live assets and asset responses into byte blobs for Room columns and back. Both directions
 * go through the private write and read helpers, which wrap Java object streams.
 */
package com.galnevex.network.db.converters

import androidx.room.TypeConverter
import com.galnevex.common.domain.asset.AssetFilter
import com.galnevex.common.domain.asset.AssetResponse
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Stores assets whole, in Java serialization (every asset class is Serializable), so a rail keeps
 * each asset's own class.
 */
class AssetConverter {
    @TypeConverter
    fun fromAssetLive(asset: AssetLive): ByteArray = write { writeObject(asset) }

    @TypeConverter
    fun toAssetLive(bytes: ByteArray): AssetLive = read(bytes) { readObject() as AssetLive }

    /**
     * Writes three values in a fixed order: the asset list, the total count and the filter list.
     */
    @TypeConverter
    fun fromAssetResponse(response: AssetResponse): ByteArray = write {
        // Wrapping the list in ArrayList gives a Serializable list whatever list type the response
        // holds; the filters are wrapped the same way.
        writeObject(ArrayList(response.response))
        writeInt(response.totalAssets)
        writeObject(ArrayList(response.filters))
    }

    @Suppress("UNCHECKED_CAST")
    @TypeConverter
    fun toAssetResponse(bytes: ByteArray): AssetResponse = read(bytes) {
        // Reads the values back in the same order they were written, since Kotlin evaluates the
        // constructor arguments left to right; changing the order on one side alone breaks every
        // stored row.
        AssetResponse(readObject() as List<IAsset>, readInt()).apply {
            addFilter(*(readObject() as List<AssetFilter>).toTypedArray())
        }
    }

    /**
     * use closes the object stream before toByteArray runs, and closing flushes its buffered
     * bytes, so the array returned holds the whole object.
     */
    private fun write(block: ObjectOutputStream.() -> Unit): ByteArray =
        ByteArrayOutputStream().also { bytes -> ObjectOutputStream(bytes).use(block) }.toByteArray()

    private fun <T> read(bytes: ByteArray, block: ObjectInputStream.() -> T): T =
        ObjectInputStream(ByteArrayInputStream(bytes)).use(block)
}
