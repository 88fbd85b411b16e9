/*
 * Holds one caption track's id, language and a mutable selection flag.
 */
package com.normevik.chromecast

data class CaptionOption(
    val id: Long,
    val language: String,
    var isSelected: Boolean = false
)
