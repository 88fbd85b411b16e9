package com.galnevex.common.domain.media

/**
 * Play rights of a pay-per-view program. NOT_ALLOWED carries what has to be bought first.
 */
sealed class ProgramPayPerViewStatus<T> {
    class ALLOWED<T> : ProgramPayPerViewStatus<T>()
    class NOT_ALLOWED<T>(val data: T) : ProgramPayPerViewStatus<T>()
}
