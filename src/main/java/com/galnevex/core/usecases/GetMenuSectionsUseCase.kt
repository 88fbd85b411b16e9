/*
 * Loads the menu sections from the menu elements repository and returns its flow as is, taking no
 * parameter.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.section.Section
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.MenuElementsRepository
import kotlinx.coroutines.flow.Flow

class GetMenuSectionsUseCase(
    private val menuElementsRepository: MenuElementsRepository
) : FlowUseCase<List<Section>, Unit>() {

    /**
     * Unit params carry nothing and are not read.
     */
    override suspend fun execute(params: Unit): Flow<List<Section>> =
        menuElementsRepository.getMenuSections()
}
