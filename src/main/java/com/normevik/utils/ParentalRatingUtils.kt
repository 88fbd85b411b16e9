package com.normevik.utils

import android.content.Context
import android.widget.ImageView
import com.normevik.R
import com.galnevex.common.domain.settings.ParentalRatingLevels

/**
 * Texts for a parental rating level: unrated and TP content is for all ages, X for adults only,
 * and the blocked level is shown as blocked; every other level N reads as "ages N and up".
 */
object ParentalRatingUtils {

    fun valToLabel(value: Int?, context: Context): String =
        text(value, context, R.string.parental_rating_label, R.string.parental_rating_all)

    fun valToTitle(value: Int?, context: Context): String =
        text(value, context, R.string.parental_rating_title, R.string.parental_rating_all)

    fun valToMessage(value: Int?, context: Context): String =
        text(value, context, R.string.parental_rating_message, R.string.parental_rating_all_message)

    /**
     * The app has no logo images for the levels: the image is cleared, and true tells the caller
     * to show the level as text instead. An unrated level gives false, so nothing is shown.
     */
    fun parentalRatingLogos(value: Int?, imageView: ImageView): Boolean {
        imageView.setImageDrawable(null)
        return value != null && value != ParentalRatingLevels.NOT_RATED.value
    }

    private fun text(value: Int?, context: Context, levelText: Int, allAgesText: Int): String =
        when (value) {
            null, ParentalRatingLevels.NOT_RATED.value, ParentalRatingLevels.LEVEL_TP.value -> context.getString(allAgesText)
            ParentalRatingLevels.LEVEL_X.value -> context.getString(R.string.parental_rating_adults)
            ParentalRatingLevels.LEVEL_BLOCKED.value -> context.getString(R.string.parental_rating_blocked)
            else -> context.getString(levelText, value)
        }
}
