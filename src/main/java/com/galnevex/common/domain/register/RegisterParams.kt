package com.galnevex.common.domain.register

data class RegisterParams(
    val userName: String,
    val password: String,
    val firstName: String
)
