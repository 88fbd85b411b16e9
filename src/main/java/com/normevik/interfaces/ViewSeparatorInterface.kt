package com.normevik.interfaces

/**
 * A settings row that shows its top separator, its bottom one, both or none.
 */
interface ViewSeparatorInterface {

    fun useSeparator(type: SeparatorType)

    enum class SeparatorType {
        TOP,
        BOTTOM,
        BOTH,
        NONE
    }
}
