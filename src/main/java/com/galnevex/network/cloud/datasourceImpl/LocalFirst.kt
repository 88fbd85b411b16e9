package com.galnevex.network.cloud.datasourceImpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The stored list when it holds anything; else each remote list, stored before it is emitted.
 */
internal fun <T> localFirst(
    stored: suspend () -> List<T>,
    remote: suspend () -> Flow<List<T>>,
    store: suspend (List<T>) -> Unit
): Flow<List<T>> = flow {
    val local = stored()
    if (local.isNotEmpty()) emit(local)
    else remote().collect { elements ->
        store(elements)
        emit(elements)
    }
}
