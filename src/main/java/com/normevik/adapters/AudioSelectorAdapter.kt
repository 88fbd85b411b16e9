/*
 * Shows a list of audio options in a RecyclerView, marks the one whose name matches the current
 * selection and passes taps to the caller's listener. Each bind gives the row's binding the item,
 * a selected flag and a wrapper listener, then runs the bindings at once. A selected row may then
 * get a focus background, built by the injected StylesUtils from a color configured in
 * preferences. The selection starts at the default passed in, and no shown code changes it.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.normevik.StylesUtils
import com.normevik.databinding.ItemAudioSelectorBinding
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.explayer.AudioSelector
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AudioSelectorAdapter(
    default: AudioSelector,
    private val list: List<AudioSelector>,
    private val listener: OnAudioSelected
) : RecyclerView.Adapter<AudioSelectorAdapter.Holder>(), KoinComponent {
    /**
     * Compared by name, not by identity, so an option from another list with the same name still
     * counts as selected.
     */
    private var selected: AudioSelector = default

    /**
     * Read once when the adapter is built, so a color changed later in preferences does not reach
     * this instance.
     */
    private val focusColor: String? =
        ConfigurationProviderInstance.preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)

    /**
     * Resolved lazily through Koin, so it is looked up only when a selected row has a focus color.
     */
    val styles: StylesUtils by inject()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            ItemAudioSelectorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Reads the holder's current adapter position instead of the position parameter.
        holder.bind(list[holder.adapterPosition])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class Holder(private val binding: ItemAudioSelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(audioSelector: AudioSelector) {
            binding.audioSelected = audioSelector
            binding.selected = audioSelector.name == selected.name
            binding.listener = object : OnAudioSelected {
                override fun selectAudio(audioSelector: AudioSelector) {
                    listener.selectAudio(audioSelector)
                }
            }
            // Forces pending binding expressions to run now, so the views are updated before the
            // background below is set on the name view.
            binding.executePendingBindings()
            // The enterprise focus background is only applied when a focus color is configured
            if (binding.selected==true && !focusColor.isNullOrEmpty()) {
                binding.name.background = styles.createAudioSelectorEnterprise(focusColor)
            }
        }
    }

    interface OnAudioSelected {
        fun selectAudio(audioSelector: AudioSelector)
    }

}
