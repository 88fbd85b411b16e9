/*
 * Pairs an optional program with an optional dummyUntil value; both default to null.
 */
package com.galnevex.common.domain.channel

data class ProgramPagination(
    val program: Program? = null,
    val dummyUntil: Long? = null
)
