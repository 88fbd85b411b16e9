/*
 * An exception that carries no message, cause or data.
 */
package com.galnevex.common.domain.exceptions

class LicenseNotFoundException : Exception()
