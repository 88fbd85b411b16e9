/*
 * Lists three input kinds: EMAIL, PHONE and NONE.
 */
package com.galnevex.common.domain.register

enum class InputType {
    EMAIL, PHONE, NONE
}
