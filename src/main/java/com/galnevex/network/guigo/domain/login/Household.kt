/*
 * Household record; the no-argument constructor gives id zero and empty strings.
 */
package com.galnevex.network.guigo.domain.login

class Household(
    val id: Long,
    val username: String,
    val parentalPin: String
) {
    constructor(): this(0, "", "")
}
