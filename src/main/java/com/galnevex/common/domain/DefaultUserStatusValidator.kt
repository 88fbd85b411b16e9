package com.galnevex.common.domain

/**
 * Adds no check of its own.
 */
class DefaultUserStatusValidator : UserStatusValidator
