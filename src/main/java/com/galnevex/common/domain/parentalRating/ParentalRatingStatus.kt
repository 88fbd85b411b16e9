package com.galnevex.common.domain.parentalRating

/**
 * Result of checking a rating against the user's parental level; each case carries the checked
 * item.
 */
sealed class ParentalRatingStatus<T>(val data: T) {
    class ALLOWED<T>(data: T) : ParentalRatingStatus<T>(data)
    class BLOCKED<T>(data: T) : ParentalRatingStatus<T>(data)
    class NOT_ALLOWED<T>(data: T) : ParentalRatingStatus<T>(data)
}
