package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.normevik.databinding.ItemCustomAudioSelectorBinding
import com.galnevex.common.domain.explayer.AudioSelector

/**
 * Audio rows of the custom language dialog. The row named like the current track shows as
 * selected; tapping another row hands it to the listener through the layout's click binding.
 */
class CustomAudioSelectorAdapter(
    private val current: AudioSelector,
    private val list: List<AudioSelector>,
    private val listener: AudioSelectorAdapter.OnAudioSelected
) : RecyclerView.Adapter<CustomAudioSelectorAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemCustomAudioSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(list[position])

    override fun getItemCount() = list.size

    inner class Holder(private val binding: ItemCustomAudioSelectorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(audioSelector: AudioSelector) {
            binding.audioSelected = audioSelector
            binding.selected = audioSelector.name == current.name
            binding.listener = listener
            binding.executePendingBindings()
        }
    }
}
