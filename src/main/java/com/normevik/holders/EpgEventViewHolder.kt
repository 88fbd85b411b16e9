/*
 * Binds one EPG programme row: it shows the title and time span, classes the programme as past,
 * live or future against the clock, and picks a background from that state and an optional
 * enterprise focus colour. Taps and long presses forward the bound Program to the two callbacks,
 * and longClick and simpleClick replay them for the last bound item.
 */
package com.normevik.holders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.EpgEventLayoutBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("DEPRECATION")
class EpgEventViewHolder(val binding: EpgEventLayoutBinding, val onItemClick: (Program) -> Unit,
                         val onLongClick: (Program) -> Unit) : BaseViewHolder<Program>(binding.root), KoinComponent {

    val styles: StylesUtils by inject()
    /**
     * Set only by bind, so calling longClick or simpleClick before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var program: Program
    override fun bind(item: Program) {
        val preferenceService: PreferenceService = ConfigurationProviderInstance.preferenceService
        // Stored without the leading '#', which is added before parsing; null or empty selects the
        // drawable resources instead.
        val focusColorEnterprise: String? = preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
        val shape = GradientDrawable()
        // This 3-pixel outline is used in both focus-colour branches; only the live branch also
        // gives it a fill.
        shape.setStroke(3, Color.parseColor(styles.makeColorTransparent("#1A9E9E9E", 0.5f)))
        program = item
        binding.eventTitle.text = item.title
        binding.eventTime.text = item.formattedStartAndEnd

        //check the current program
        val now = DateUtils.getCalendarFromCurrent(0).timeInMillis
        // Both bounds are strict: with start 1000 and end 2000, now 1500 is LIVE, now 500 is
        // FUTURE and now 2000 is PAST.
        if (program.start < now && now < program.end) {
            if (!focusColorEnterprise.isNullOrEmpty()) {
                shape.setColor(Color.parseColor("#" + focusColorEnterprise));
                binding.eventLayout.background = shape;
            } else {
                binding.eventLayout.background = ContextCompat.getDrawable(binding.root.context, R.drawable.epg_event_background_highlighted)
            }
            // The type is written onto the bound item itself, since program refers to the same
            // object.
            program.programType = ProgramType.LIVE
        } else {
            program.programType = if (now < program.start) ProgramType.FUTURE else ProgramType.PAST
            if (!focusColorEnterprise.isNullOrEmpty()) {
                binding.eventLayout.background = shape;
            } else {
                binding.eventLayout.background = ContextCompat.getDrawable(binding.root.context, R.drawable.epg_event_background)
            }
        }
        // Listeners are replaced on every bind so the row reports its latest item; returning true
        // consumes the long press.
        itemView.setOnClickListener {
            onItemClick(item)
        }
        itemView.setOnLongClickListener {
            onLongClick(item)
            true
        }
    }

    fun longClick(){
        onLongClick(program)
    }

    fun simpleClick(){
        onItemClick(program)
    }
}
