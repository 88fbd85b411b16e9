/*
 * Input for creating a profile; all five fields are required non-null strings.
 */
package com.galnevex.common.domain.login

data class CreateProfileParams(
    val image: String,
    val name: String,
    val type: String,
    val pr: String,
    val pin: String
)
