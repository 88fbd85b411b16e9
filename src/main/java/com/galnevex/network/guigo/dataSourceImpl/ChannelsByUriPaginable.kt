/*
 * Converts each emitted asset list into a PaginableList through toPaginableList, passing false as
 * its second argument.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.IAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<List<IAsset>>.toPaginable(): Flow<PaginableList<IAsset>> {
    return this.map {
        PaginableList.toPaginableList(it, false)
    }
}
