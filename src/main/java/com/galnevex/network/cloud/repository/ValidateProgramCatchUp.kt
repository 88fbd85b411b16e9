package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.channel.Program

interface ValidateProgramCatchUp {
    /**
     * Returns the program with its catch-up availability settled.
     */
    suspend fun checkProgramAvailability(program: Program): Program
}
