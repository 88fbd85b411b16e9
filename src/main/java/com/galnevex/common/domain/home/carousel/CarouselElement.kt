package com.galnevex.common.domain.home.carousel

/**
 * A slide of the home carousel: its title, the image or link it shows, and the block's id.
 */
data class CarouselElement(
    val title: String,
    val uri: String,
    val id: String
)
