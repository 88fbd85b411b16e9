package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.channel.Program
import com.galnevex.network.cloud.repository.ValidateProgramCatchUp

/**
 * The default keeps the catch-up availability the server gave the program.
 */
class ValidateProgramCatchUpImpl : ValidateProgramCatchUp {
    override suspend fun checkProgramAvailability(program: Program) = program
}
