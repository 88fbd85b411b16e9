/*
 * Maps each recommendation block kind to the fixed identifier string held in value.
 */
package com.galnevex.core.viewmodels

enum class RecomendationBlocks(val value: String) {
    MOST_WATCHED("6388579399367b0013218982"),
    RECOMMENDATION("6259442b8b28a10013c6b8d7"),
    BEST_SERIES("6388585c99367b0013218983")
}
