/*
 * Remote menu structure made of bottom bar elements and menu sections; MenuElementsRepositoryImpl
 * caches the sections but not the bottom bar.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.home.menu.MenuResElement
import com.galnevex.common.domain.section.Section
import kotlinx.coroutines.flow.Flow

interface MenuElementsRemoteDataSource {
    suspend fun getBottombarSections(): Flow<List<MenuResElement>>
    suspend fun getMenuSections(): Flow<List<Section>>
}
