/*
 * Holds a purchased video card as received over the network and converts it into the shared
 * VODUserCard domain type.
 */
package com.galnevex.network.guigo.domain.payments

import com.galnevex.common.domain.payments.VODUserCard

data class VideoCardTicket(
  val id: String,
  val videoCardId: String,
  val name: String,
  val description: String,
  val price: Double,
  val numVideos: Int,
  val numConsumed: Int,
  val windowEnd: Long?,
  val windowStart: Long,
){
  fun toDomain(): VODUserCard {
    // Arguments are positional, and windowStart is passed before windowEnd, the reverse of the
    // field order.
    return VODUserCard(
      id,
      videoCardId,
      numVideos,
      numConsumed,
      windowStart,
      windowEnd,
      name,
      price,
    )
  }
}
