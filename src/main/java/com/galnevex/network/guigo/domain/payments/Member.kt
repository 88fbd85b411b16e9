/*
 * Describes one member: name, email, external id, PIN, main-member flag, extra fields, and a
 * spending limit alongside the amount spent so far.
 */
package com.galnevex.network.guigo.domain.payments

import com.galnevex.network.guigo.domain.model.Extrafield

data class Member(
    val email: String,
    val externalId: String,
    val extrafields: List<Extrafield>,
    val firstName: String,
    val id: Int,
    val isMainMember: Boolean,
    val lastName: String,
    val pin: String,
    val responseElementType: String,
    val spendingLimit: Double,
    val spentTotal: Double
)
