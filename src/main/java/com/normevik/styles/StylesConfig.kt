/*
 * Holds mutable style options with their defaults, and copy() derives variants. Most Int fields
 * hold R.string ids, while textColorDays holds an R.color id, so the two kinds must be resolved
 * through different resource lookups before use.
 */
package com.normevik.styles

import com.normevik.R

data class StylesConfig(
    var cornerRadius: Float = 5.0f,
    var colorChecked: Int = R.string.colorAccent,
    var colorNotChecked: Int = R.string.lightTextColor,
    var applyfadeEPGDaysView: Boolean = false,
    var backgroundColorEditText: Int = R.string.blackMediumOpacity07,
    var starColor: Int = R.string.white,
    var applyBottomGradientHomeCarousel: Boolean = false,
    var applyTopGradientHomeCarousel: Boolean = true,
    var backgroundPrimaryColor: Boolean = false,
    var applyTopBarGradient: Boolean = false,
    var colorLayoutTitle: Int = R.string.colorPrimary,
    var backgroundColorTab: Int = R.string.colorAccentDark,
    var textColorEditText: Int = R.string.white,
    var applyEPGDaysStyle: Boolean = false,
    var alternativeColorRadioButton: Boolean = false,
    var textColorDays: Int = R.color.white,
    var colorSuccess: Int = R.string.colorSuccess,
)
