package com.galnevex.network.cloud

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * A use case that answers with a Flow of R for params P. invoke collects it: onSuccess gets each
 * value, onError the first failure, whether execute throws or the flow does.
 */
abstract class FlowUseCase<R, P> {

    abstract suspend fun execute(params: P): Flow<R>

    suspend operator fun invoke(params: P, onSuccess: (R) -> Unit = {}, onError: (Throwable) -> Unit = {}) =
        collectResult({ execute(params) }, onSuccess, onError)
}

/**
 * Builds and runs the flow off the main thread (the database and network are not reached from it),
 * handing each value and the failure back on the caller's context; cancellation still reaches the caller.
 */
internal suspend fun <R> collectResult(execute: suspend () -> Flow<R>, onSuccess: (R) -> Unit, onError: (Throwable) -> Unit) {
    val caller = coroutineContext[ContinuationInterceptor]!!
    try {
        withContext(Dispatchers.IO) { execute().collect { withContext(caller) { onSuccess(it) } } }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onError(e)
    }
}
