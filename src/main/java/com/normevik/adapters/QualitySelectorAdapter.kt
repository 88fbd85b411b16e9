/*
 * Draws QualitySelector rows through data binding and marks the row whose name equals the
 * selection held at construction. When a focus colour preference is set, the selected row's name
 * also gets a background built from it. The selection field is never reassigned here, so the mark
 * stays on the default for the adapter's whole life.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.normevik.StylesUtils
import com.normevik.databinding.ItemQualitySelectorBinding
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.explayer.QualitySelector
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Quality rows; the one whose name equals the default's shows as selected. A tap goes through the
 * row's click binding to the listener.
 */
class QualitySelectorAdapter(
    default: QualitySelector,
    private val list: List<QualitySelector>,
    private val listener: OnQualitySelected
) : RecyclerView.Adapter<QualitySelectorAdapter.Holder>(), KoinComponent {
    private var selected: QualitySelector = default

    /**
     * Read once when the adapter is created, so a later preference change shows only in a new
     * adapter.
     */
    private val focusColor: String? =
        ConfigurationProviderInstance.preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)

    /**
     * Resolved lazily from Koin through KoinComponent on first use, which happens only when a
     * selected row has a focus colour to apply.
     */
    val styles: StylesUtils by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemQualitySelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(list[holder.adapterPosition])
    }

    override fun getItemCount(): Int = list.size

    inner class Holder(private val binding: ItemQualitySelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(qualitySelector: QualitySelector) {
            binding.qualitySelected = qualitySelector
            binding.selected = qualitySelector.name == selected.name
            binding.listener = listener
            // The layout's bindings are brought up to date here, before the background below is
            // applied on top of them.
            binding.executePendingBindings()
            // Only the selected row with a non-empty colour is restyled. Every other row is left
            // with whatever background it already has.
            if (binding.selected == true && !focusColor.isNullOrEmpty()) {
                binding.name.background = styles.createAudioSelectorEnterprise(focusColor)
            }
        }
    }

    /**
     * Implemented by whoever hosts the list, to receive the tapped quality row.
     */
    interface OnQualitySelected {
        fun selectQuality(qualitySelector: QualitySelector)
    }
}
