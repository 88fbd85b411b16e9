/*
 * Wraps a single integer content level as an immutable value.
 */
package com.galnevex.common.domain.allowedContent

data class AllowedContent(val level: Int)
