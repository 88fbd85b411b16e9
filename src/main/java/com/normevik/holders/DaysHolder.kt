/*
 * Displays one day label in the EPG day selector and repaints it on focus changes. The colour
 * scheme depends on the StylesUtils setting for EPG day styles and on an optional enterprise focus
 * colour, which is read once per holder.
 */
package com.normevik.holders

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DaysHolder(containerView: View): BaseViewHolder<String>(containerView), KoinComponent {

    private val styles : StylesUtils by inject()
    /**
     * Read once when the holder is created, so a preference change only affects holders created
     * later.
     */
    private val focusColor : String? = ConfigurationProviderInstance.preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
    private val dayText: TextView = containerView.findViewById<TextView>(R.id.dayText)

    override fun bind(item: String) {
        dayText.text = item
        if (!focusColor.isNullOrEmpty()) {
            // The configured colour is a hex value without "#", so it is prefixed and made 50%
            // transparent before parsing. A malformed value would make parseColor throw.
            containerView.setBackgroundColor((Color.parseColor(styles.makeColorTransparent("#${focusColor}", 0.5f))))
        }

    }

    fun focus() {
        if (!styles.isApplyEPGDaysStyleEnabled()){
            dayText.setTextColor(styles.applyCheckedColor())
        }
        else {
            dayText.setTextColor(this.containerView.context.resources.getColor(R.color.white))
            this.containerView.setBackgroundColor(this.containerView.context.resources.getColor(R.color.focus))
        }

        // When an enterprise focus colour exists, it overrides the text colour chosen above,
        // whichever style mode is active.
        if (!focusColor.isNullOrEmpty()) {
            dayText.setTextColor(containerView.resources.getColor(R.color.colorSecondary))
        }

    }

    /**
     * Without EPG day styling, only the text colour is reset, so a background set by focus or bind
     * stays in place.
     */
    fun unfocus() {
        if (!styles.isApplyEPGDaysStyleEnabled())
            dayText.setTextColor(styles.applyNotCheckedColor())
        else {
            dayText.setTextColor(this.containerView.context.resources.getColor(styles.getTextColorDays()))
            this.containerView.setBackgroundColor(this.containerView.context.resources.getColor(R.color.unfocus))
        }
    }
}
