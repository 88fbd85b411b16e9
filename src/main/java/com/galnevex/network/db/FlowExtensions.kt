package com.galnevex.network.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

/**
 * Maps each value of the flow; a transform that gives a flow yields a flow of flows.
 */
fun <T, R> Flow<T>.flowFlatMap(transform: suspend (T) -> R): Flow<R> = map(transform)

/**
 * Replaces each value of the flow by all the values of the flow the transform gives for it, one
 * inner flow after the other.
 */
@JvmName("flowFlatMapTransformOn")
fun <T, R> Flow<T>.flowFlatMapTransform(transform: suspend (T) -> Flow<R>): Flow<R> =
    this.transform { value -> emitAll(transform(value)) }

fun <T, R> flowFlatMapTransform(flow: Flow<T>, transform: suspend (T) -> Flow<R>): Flow<R> =
    flow.flowFlatMapTransform(transform)
