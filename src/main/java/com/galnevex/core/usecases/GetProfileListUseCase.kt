/*
 * Emits the profile list with each profile's image resolved from its imageName. With no stored
 * token it emits one empty list instead.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ProfileRepository
import com.galnevex.network.db.flowFlatMap
import kotlinx.coroutines.flow.flowOf

class GetProfileListUseCase(
    private val profilesRepository: ProfileRepository,
    val profileUtilProvider: ProfileUtilProvider,
    private val preferenceService: PreferenceService,
) : FlowUseCase<List<ProfileDomain>, Unit>() {

    override suspend fun execute(params: Unit) =
        if (preferenceService.getPreference(PreferenceService.TOKEN_COMPASS).isNullOrEmpty()) {
            flowOf(emptyList())
        } else {
            profilesRepository.getProfilesList().flowFlatMap { list ->
                list.forEach {
                    it.image = profileUtilProvider.defineImageIdSource(it.imageName ?: "")
                }
                list
            }
        }
}
