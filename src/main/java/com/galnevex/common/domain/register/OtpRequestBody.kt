/*
 * Holds the one-time password as an Int, so any leading zeros are not kept.
 */
package com.galnevex.common.domain.register

data class OtpRequestBody(val oneTimePassword: Int)
