package com.galnevex.network.cloud

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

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
 * Collects the flow that execute builds; cancellation still reaches the caller.
 */
internal suspend fun <R> collectResult(execute: suspend () -> Flow<R>, onSuccess: (R) -> Unit, onError: (Throwable) -> Unit) {
    try {
        execute().collect { onSuccess(it) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onError(e)
    }
}
