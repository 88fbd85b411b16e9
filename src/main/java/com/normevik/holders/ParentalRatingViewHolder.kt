/*
 * Binds a parental rating as a radio button labelled by ParentalRatingUtils from the rating's
 * level value. A click reports the rating, the button and the holder's position.
 */
package com.normevik.holders

import android.view.View
import android.widget.RadioButton
import com.normevik.R
import com.normevik.platform.BaseViewHolder
import com.normevik.utils.ParentalRatingUtils
import com.galnevex.common.domain.rating.ParentalRating

class ParentalRatingViewHolder(
    private val onItemClick: (ParentalRating, RadioButton, Int) -> Unit,
    containerView: View
) : BaseViewHolder<ParentalRating>(containerView) {

    override fun bind(parentalRating: ParentalRating) {
        // The button is looked up on every bind and handed to the click callback.
        val button = containerView.findViewById<RadioButton>(R.id.allowed_L)
        button.text =
            ParentalRatingUtils.valToTitle(parentalRating.level.value, containerView.context)

        containerView.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time. RecyclerView
            // returns NO_POSITION (-1) while the item is being updated.
            onItemClick(parentalRating, button, adapterPosition)
        }
    }
}
