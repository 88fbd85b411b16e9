/*
 * Fetches the schedule of one channel for the next twenty-four hours, with the channel id as the
 * only parameter.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.Program
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.datasource.ScheduleRemoteDataSource
import kotlinx.coroutines.flow.Flow

class GetProgramsByChannelIdUseCase(
    private val scheduleRemoteDataSource: ScheduleRemoteDataSource
) : FlowUseCase<List<Program>, String>() {

    /**
     * 60 × 60 × 24 × 1000 = 86,400,000 ms, which fits in an Int.
     */
    private val twentyFourHoursMs: Int = 60 * 60 * 24 * 1000

    override suspend fun execute(params: String): Flow<List<Program>> {
        // The window runs from now to now plus 24 hours. The clock is read twice, so the end can
        // fall a few milliseconds later than exactly 24 hours after the start.
        return scheduleRemoteDataSource.getProgramByChannelId(
            System.currentTimeMillis(), System.currentTimeMillis() + twentyFourHoursMs, params
        )
    }

}
