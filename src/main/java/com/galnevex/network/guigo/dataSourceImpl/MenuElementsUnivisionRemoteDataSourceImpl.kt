/*
 * Supplies a fixed bottom bar for one client variant by overriding only getBottombarSections of
 * MenuElementsRemoteDataSourceImpl, to which the API and configuration pass unchanged. Every other
 * inherited member keeps the parent's behaviour.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.home.menu.MenuResElement
import com.galnevex.common.domain.home.menu.MenuType
import com.galnevex.network.guigo.calls.MenuApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MenuElementsUnivisionRemoteDataSourceImpl constructor(
    menuApi: MenuApi,
    clientConfigurationProvider: ClientConfigurationProvider
) : MenuElementsRemoteDataSourceImpl(menuApi, clientConfigurationProvider) {

    override suspend fun getBottombarSections(): Flow<List<MenuResElement>> {
        // No network call is made, and the cold flow emits the same five entries each time it is
        // collected. Entries differ only by MenuType, since all carry 0, 0 and null, and the list
        // order is the order callers receive.
        return flow {
            emit(
                listOf(
                    MenuResElement(0, 0, MenuType.HOME, null),
                    MenuResElement(0, 0, MenuType.LIVE_TV, null),
                    MenuResElement(0, 0, MenuType.VOD, null),
                    MenuResElement(0, 0, MenuType.DOWNLOAD, null),
                    MenuResElement(0, 0, MenuType.SETTINGS, null)
                )
            )
        }
    }

}
