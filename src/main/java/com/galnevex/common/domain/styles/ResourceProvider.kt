package com.galnevex.common.domain.styles

/**
 * The app's own resources, by id or by name.
 */
interface ResourceProvider {
    fun getColor(color: Int): Int
    fun getColor(colorName: String): Int
    fun getText(string: Int): String
    fun getText(stringName: String): String
}
