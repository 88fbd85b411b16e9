/*
 * Reads menu sections through localFirst, with the local menu store in front of the remote source;
 * bottom bar elements always come from the remote source and are never stored.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.section.Section
import com.galnevex.network.cloud.datasource.MenuElementsRemoteDataSource
import com.galnevex.network.cloud.repository.MenuElementsRepository
import com.galnevex.network.db.datasource.MenuElementsInterface
import kotlinx.coroutines.flow.Flow

internal class MenuElementsRepositoryImpl(
    private val local: MenuElementsInterface,
    private val remote: MenuElementsRemoteDataSource
) : MenuElementsRepository {

    /**
     * The stored menu, or else the remote one, which is then stored.
     */
    override suspend fun getMenuSections(): Flow<List<Section>> =
        localFirst({ local.getMenuSections() }, { remote.getMenuSections() }, { local.updateMenuSections(it) })

    /**
     * There is no local fallback here, so each call reaches the remote source.
     */
    override suspend fun getBottombarSections() = remote.getBottombarSections()
}
