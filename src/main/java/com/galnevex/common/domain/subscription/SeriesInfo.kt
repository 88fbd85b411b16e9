package com.galnevex.common.domain.subscription

/**
 * Purchase information of a series. No field of it is read yet.
 */
class SeriesInfo
