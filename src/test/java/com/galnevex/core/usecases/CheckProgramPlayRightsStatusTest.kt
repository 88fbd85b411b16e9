/*
 * Checks CheckProgramPlayRightsStatus over the real SubscriptionsRepositoryImpl and an in-memory
 * remote source. The remote knows one bought event and one service plan, counts its purchase
 * lookups and fails on any other call. A test therefore passes only if the use case reaches the
 * remote through those two calls. Each execution must emit exactly one status for single to
 * succeed.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.ProgramPayPerViewStatus
import com.galnevex.network.cloud.datasource.SubscriptionsRemoteDataSource
import com.galnevex.network.cloud.datasourceImpl.SubscriptionsRepositoryImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CheckProgramPlayRightsStatusTest {

    private val plan = AbstractMediaElement.getEmptyAbstractMediaElement().copy(id = "plan-1")
    /**
     * JUnit makes a new instance of the test class for each test, so the count starts at zero in
     * each one.
     */
    private var purchaseLookups = 0

    /**
     * Any method not overridden below throws, naming the method that was called.
     */
    private val unsupported = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(SubscriptionsRemoteDataSource::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as SubscriptionsRemoteDataSource

    /**
     * The household's purchases on the server: event "ppv-bought" is paid for. Any other call fails.
     */
    private val remote = object : SubscriptionsRemoteDataSource by unsupported {
        override suspend fun getPurchasedTVODMovieAndPackagesIds() = listOf("ppv-bought").also { purchaseLookups++ }
        override suspend fun getServicePlan(ppvId: String) = plan
    }

    private val useCase = CheckProgramPlayRightsStatus(SubscriptionsRepositoryImpl(remote))

    private fun program(ppvId: String?) =
        Program("p1", "Match", "", 0, 1, "ch1", ImageResources(), 0, 0, ppvId, false, false, "")

    /**
     * single throws if the flow emits no status or more than one.
     */
    private fun rights(params: CheckProgramPlayRightsStatus.Params) = runBlocking { useCase.execute(params).single() }

    @Test
    fun aProgramWithoutPayPerViewIsAllowedWithoutAskingThePurchases() {
        assertTrue(rights(CheckProgramPlayRightsStatus.Params(channelProgram = program(null))) is ProgramPayPerViewStatus.ALLOWED)
        assertTrue(rights(CheckProgramPlayRightsStatus.Params(channelProgram = program(""))) is ProgramPayPerViewStatus.ALLOWED)
        // Null and empty pay-per-view ids both skip the purchase lookup.
        assertEquals(0, purchaseLookups)
    }

    @Test
    fun aPayPerViewEventIsAllowedOnceBoughtElseItsPlanIsOffered() {
        assertTrue(rights(CheckProgramPlayRightsStatus.Params(channelProgram = program("ppv-bought"))) is ProgramPayPerViewStatus.ALLOWED)
        val notBought = rights(CheckProgramPlayRightsStatus.Params(channelProgram = program("ppv-other")))
        // An event that was not bought is refused and carries the plan returned for its id.
        assertEquals(plan, (notBought as ProgramPayPerViewStatus.NOT_ALLOWED).data)
        // A media element is judged by the event it shows
        val element = AbstractMediaElement.mapProgramToAbstractMediaElement(program("ppv-other"), 0)
        assertTrue(rights(CheckProgramPlayRightsStatus.Params(mediaElement = element)) is ProgramPayPerViewStatus.NOT_ALLOWED)
    }
}
