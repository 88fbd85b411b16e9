/*
 * Supplies a fixed bottom bar by overriding only getBottombarSections of
 * MenuElementsRemoteDataSourceImpl, with the API and configuration passed through to it. The list
 * holds no MenuType.VOD entry.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.home.menu.MenuResElement
import com.galnevex.common.domain.home.menu.MenuType
import com.galnevex.network.guigo.calls.MenuApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MenuElementsWithoutVODRemoteDataSourceImpl constructor(
    menuApi: MenuApi,
    clientConfigurationProvider: ClientConfigurationProvider
) : MenuElementsRemoteDataSourceImpl(menuApi, clientConfigurationProvider) {

    override suspend fun getBottombarSections(): Flow<List<MenuResElement>> {


        // The cold flow emits the list once per collection without touching the API. All entries
        // share 0, 0 and null, so only MenuType and position distinguish them: HOME first,
        // SETTINGS last, with LIVE, EPG and SEARCH between.
        return flow {
            emit(
                listOf(
                    MenuResElement(0, 0, MenuType.HOME, null),
                    MenuResElement(0, 0, MenuType.LIVE, null),
                    MenuResElement(0, 0, MenuType.EPG, null),
                    MenuResElement(0, 0, MenuType.SEARCH, null),
                    MenuResElement(0, 0, MenuType.SETTINGS, null)
                )
            )
        }

    }

}
