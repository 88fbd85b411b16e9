/*
 * Username and password pair where both may be null, so callers must handle null.
 */
package com.galnevex.common.domain.register

data class RegisterOtpParams(val username: String?, val password: String?)
