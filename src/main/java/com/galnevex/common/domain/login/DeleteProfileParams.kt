/*
 * Data holder with one optional profile id that defaults to null.
 */
package com.galnevex.common.domain.login

data class DeleteProfileParams(
    val profileId: Long? = null
)
