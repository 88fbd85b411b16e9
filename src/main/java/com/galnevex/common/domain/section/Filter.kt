package com.galnevex.common.domain.section

/** Description of filters */
data class Filter(
        val exclude: List<String>,
        val include: List<String>
)
