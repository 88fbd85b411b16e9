/*
 * Resets cached data and view state. It clears the saved filter preferences, stores "0" as the
 * last active VOD filter position, and merges the clearAll flows of four repositories into one
 * Unit flow.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.BlocksElementsRepository
import com.galnevex.network.cloud.repository.CarouselRepository
import com.galnevex.network.cloud.repository.CategoryRepository
import com.galnevex.network.cloud.repository.ChannelRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ResetCacheUseCase(private val channelRepository: ChannelRepository,
                             private val carouselRepository: CarouselRepository,
                             private val categoryRepository: CategoryRepository,
                             private val preferenceService: PreferenceService,
                             private val blocksElementsRepository: BlocksElementsRepository
) : FlowUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit>{
        // These preference changes run as soon as execute is called, before anyone collects the
        // returned flow.
        preferenceService.removePreference("LIVE_FILTER")
        preferenceService.removePreference("EPG_FILTER")
        preferenceService.removePreference("LIVE_FILTER")
        preferenceService.savePreference(PreferenceService.LAST_ACTIVE_VOD_FILTER_POS, "0")

        // combine emits only after each of the four flows has emitted at least once, and it
        // discards their values. If any of them completes without emitting, the result emits
        // nothing.
        return  channelRepository.clearAll().combine(carouselRepository.clearAll()) { _, _ ->  }
            .combine(categoryRepository.clearAll()) { _, _ -> }
            .combine(blocksElementsRepository.clearAll()) { _, _ -> }
    }
}
