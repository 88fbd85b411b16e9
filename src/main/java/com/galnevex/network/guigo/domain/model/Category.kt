package com.galnevex.network.guigo.domain.model

/**
 * A category an availability belongs to; none of its fields is read.
 */
class Category
