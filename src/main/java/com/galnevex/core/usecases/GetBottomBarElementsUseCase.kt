/*
 * Fetches the bottom bar's menu sections from the menu repository and returns their list flow as
 * is; there is no input, so params is Unit.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.home.menu.MenuResElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.MenuElementsRepository
import kotlinx.coroutines.flow.Flow

class GetBottomBarElementsUseCase(
    private val menuElementsRepository: MenuElementsRepository
) : FlowUseCase<List<MenuResElement>, Unit>() {

    override suspend fun execute(params: Unit): Flow<List<MenuResElement>> =
        menuElementsRepository.getBottombarSections()
}
