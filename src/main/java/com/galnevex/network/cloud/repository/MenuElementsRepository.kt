/*
 * Gives the menu sections and the bottom bar's menu elements, each as a flow of lists.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.home.menu.MenuResElement
import com.galnevex.common.domain.section.Section
import kotlinx.coroutines.flow.Flow

interface MenuElementsRepository {
    suspend fun getMenuSections(): Flow<List<Section>>
    suspend fun getBottombarSections(): Flow<List<MenuResElement>>
}
