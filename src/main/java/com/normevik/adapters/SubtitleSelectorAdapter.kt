/*
 * Shows a list of subtitle tracks as rows that can be toggled on and off, and reports clicks to a
 * listener. The adapter holds the current selection. Each inner Holder reads it when binding and
 * replaces it when clicked, and a click then rebinds every row and notifies the listener. The
 * selected row gets a background built from a focus color preference when one is set.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.normevik.StylesUtils
import com.normevik.databinding.ItemSubtitleSelectorBinding
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.explayer.AudioSelector
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubtitleSelectorAdapter(
    default: AudioSelector,
    private val list: List<AudioSelector>,
    private val listener: OnSubtitleSelected
) : RecyclerView.Adapter<SubtitleSelectorAdapter.Holder>(),KoinComponent {

    /**
     * Starts as the passed default. Rows compare against it by trackName only, so tracks that
     * share a trackName are all marked selected.
     */
    private var selected: AudioSelector = default
    /**
     * Read once at construction. A null or empty value leaves the selected row's background
     * unchanged.
     */
    private val focusColor: String? = ConfigurationProviderInstance.preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
    private val styles: StylesUtils by inject()


    interface OnSubtitleSelected{
        fun selectSubtitle(subtitleSelector: AudioSelector)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemSubtitleSelectorBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(list[holder.absoluteAdapterPosition])
    }

    override fun getItemCount() = list.size

    inner class Holder(private val binding: ItemSubtitleSelectorBinding)
        : RecyclerView.ViewHolder(binding.root){
        fun bind(subtitlesSelector: AudioSelector){
            binding.subtitleSelected = subtitlesSelector
            binding.selected = subtitlesSelector.trackName == selected.trackName
            binding.subtitleButtonLayout.setOnClickListener { clickSubtitle(subtitlesSelector,binding) }
            binding.executePendingBindings()
            if(binding.selected == true && !focusColor.isNullOrEmpty()){
                binding.name.background = styles.createAudioSelectorEnterprise(focusColor)
            }
        }

        private fun clickSubtitle(selector: AudioSelector, binding: ItemSubtitleSelectorBinding){
            if(selector.trackName == selected.trackName){
                binding.selected = false
                // Clicking the selected track again clears the selection
                selected = AudioSelector("", "", "0")
            }
            else {
                binding.selected = true
                selected = selector
            }
            // Rebinds every row so the row that was selected before is redrawn unmarked. The
            // listener then gets the clicked selector in both branches, so it also receives it
            // when that click cleared the selection.
            notifyDataSetChanged()
            listener.selectSubtitle(selector)
            binding.executePendingBindings()
        }
    }
}
