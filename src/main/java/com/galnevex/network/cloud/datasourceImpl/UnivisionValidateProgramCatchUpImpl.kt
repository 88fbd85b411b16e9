/*
 * Sets a program's catch-up flag by testing its start against now minus a catch-up window in
 * milliseconds. The window is read from preferences, or fetched from the program repository and
 * stored when none is saved.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.currentTimeMillis
import com.galnevex.common.domain.extensions.isFutureFrom
import com.galnevex.network.cloud.repository.ProgramRepository
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp

internal class UnivisionValidateProgramCatchUpImpl(
    private val preferenceService: PreferenceService,
    private val programRepository: ProgramRepository,
) : ValidateProgramCatchUp {
    /**
     * Sets the catch-up flag on the given program itself and returns that same instance.
     */
    override suspend fun checkProgramAvailability(program: Program): Program {
        val cuAvailability = preferenceService.getCuAvailabilityInMillis()
        if (cuAvailability != null) {
            // Example: a stored window of 3,600,000 gives a cutoff one hour before now, and start
            // is tested against it.
            val programTime = currentTimeMillis() - cuAvailability
            program.setCatchUpEnabled(program.start.isFutureFrom(programTime))
            return program
        }
        val vodAvailability = programRepository.getTimeShiftingService()
        // A null from the service is stored as 0, which makes the cutoff the current time.
        preferenceService.setCuAvailabilityInMillis(vodAvailability ?: 0L)
        val programTime = currentTimeMillis() - (preferenceService.getCuAvailabilityInMillis() ?: 0L)
        program.setCatchUpEnabled(program.start.isFutureFrom(programTime))
        return program
    }
}
