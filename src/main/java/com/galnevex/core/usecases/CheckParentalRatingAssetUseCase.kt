/*
 * Decides whether the current user may watch an asset whose rating level is passed as the
 * parameter, and returns a flow of one status. The stored parental level goes through the shared
 * parental factory and is matched to a known level by its value.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.ParentalFactoryObject
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.parentalRating.ParentalRatingStatus
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.network.cloud.FlowUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import timber.log.Timber

internal class CheckParentalRatingAssetUseCase(
    private val preferenceService: PreferenceService
) : FlowUseCase<ParentalRatingStatus<Unit>, Int>() {
    override suspend fun execute(params: Int): Flow<ParentalRatingStatus<Unit>> {

        val level = ParentalFactoryObject.parentalFactoryCreator.definePRLevel(preferenceService.getParentalLevel().toString()).value
        Timber.d("PARENTAL_RATING_VALIDATION: prLevel -> $params || userLevel -> $level")
        val userPrLevel = ParentalRatingLevels.values().firstOrNull {
            it.value == level
        }
        // An unknown user level is treated as NOT_RATED
        val status = if (userPrLevel == ParentalRatingLevels.LEVEL_BLOCKED) {
            // A blocked user level is checked first, so it wins whatever the asset's level is.
            ParentalRatingStatus.BLOCKED(Unit)
        } else if ((userPrLevel ?: ParentalRatingLevels.NOT_RATED).value < params) {
            ParentalRatingStatus.NOT_ALLOWED(Unit)
        } else {
            ParentalRatingStatus.ALLOWED(Unit)
        }

        return flowOf(status)
    }
}
