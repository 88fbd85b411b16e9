/*
 * Lists parental ratings as styled radio buttons and marks one as the default while nothing has
 * been pressed. onBindViewHolder picks that default by the DEFAULT type when defaultValue is null,
 * or by matching the rating level's text to defaultValue. It then records that row in
 * pressedPosition.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.holders.ParentalRatingViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.rating.ParentalRating
import com.galnevex.common.domain.settings.ParentalRatingTypeValues
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ParentalRatingAdapter(
    private val onItemClick: (item: ParentalRating, button: RadioButton, position: Int) -> Unit,
    private var defaultValue: String? = null,
    private var setDefaultButton: (RadioButton) -> Unit,
    var pressedPosition: Int? = null
) : BaseRecyclerAdapter<ParentalRating, BaseViewHolder<in ParentalRating>>(), KoinComponent {
    val styles: StylesUtils by inject()
    private val preferenceService: PreferenceService by inject()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ParentalRating> {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.radio_button_layout, parent, false)
        // Both branches style the allowed_L radio button, so radio_button_layout must contain that
        // id.
        val preference = preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
        if (!preference.isNullOrEmpty()) {
            styles.applyStyleRadioButtonEnterprise(view.findViewById(R.id.allowed_L), preference)
        } else {
            styles.applyStyleRadioButton(view.findViewById(R.id.allowed_L))
        }

        return ParentalRatingViewHolder(onItemClick, view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<in ParentalRating>, position: Int) {
        super.onBindViewHolder(holder, position)

        // pressedPosition acts as a one-shot guard. With defaultValue "12" and items at levels 0,
        // 12 and 16, binding position 1 calls setDefaultButton and stores 1, and later binds skip
        // this check. A value set from outside also blocks it.
        if (pressedPosition == null) {
            if ((defaultValue == null && items[position].type == ParentalRatingTypeValues.DEFAULT)
                || items[position].level.value.toString() == defaultValue
            ) {
                setDefaultButton(holder.containerView.findViewById(R.id.allowed_L))
                pressedPosition = position
            }
        }
    }
}
