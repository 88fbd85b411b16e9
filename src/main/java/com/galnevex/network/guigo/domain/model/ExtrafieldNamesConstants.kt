/*
 * Defines an extra-field name so that every lookup shares one spelling.
 */
package com.galnevex.network.guigo.domain.model

const val MAX_PR_LEVEL_EXTRA_FIELD = "max_pr_level"
