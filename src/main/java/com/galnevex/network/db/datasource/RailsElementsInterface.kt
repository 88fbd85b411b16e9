package com.galnevex.network.db.datasource

import com.galnevex.common.domain.asset.AssetResponse
import kotlinx.coroutines.flow.Flow

/**
 * Rail responses by the url they were read from.
 */
interface RailsElementsInterface {
    fun getAssetResponseByUrl(url: String): Flow<AssetResponse?>
    fun addElement(url: String, response: AssetResponse)
    fun removeAll()
}
