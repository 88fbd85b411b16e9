/*
 * Drives FlowUseCase's invoke operator with Countdown, which emits from its start value down to 1
 * and then fails. The tests check that values reach onSuccess in order and that a failure reaches
 * onError, whether the flow throws it or execute throws before any flow exists.
 */
package com.galnevex.network.cloud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowUseCaseTest {

    private class Countdown : FlowUseCase<Int, Int>() {
        override suspend fun execute(params: Int): Flow<Int> {
            // This throws while building the flow, before anything is collected, which the second
            // test relies on.
            require(params >= 0) { "negative start" }
            return flow {
                for (i in params downTo 1) emit(i)
                error("no more")
            }
        }
    }

    @Test
    fun eachValueReachesOnSuccessThenTheFlowsFailureReachesOnError() = runBlocking {
        val values = mutableListOf<Int>()
        val errors = mutableListOf<String?>()

        // A start of 3 yields 3, 2, 1 on onSuccess, then "no more" on onError.
        Countdown()(3, onSuccess = { values.add(it) }, onError = { errors.add(it.message) })

        assertEquals(listOf(3, 2, 1), values)
        assertEquals(listOf("no more"), errors)
    }

    @Test
    fun aFailureBuildingTheFlowReachesOnError() = runBlocking {
        val errors = mutableListOf<String?>()

        Countdown()(-1, onSuccess = { throw AssertionError("no value expected") }, onError = { errors.add(it.message) })

        assertEquals(listOf("negative start"), errors)
    }
}
