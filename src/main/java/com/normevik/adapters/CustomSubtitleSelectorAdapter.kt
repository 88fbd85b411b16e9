/*
 * Keeps its own selection, starting from the current track, and redraws every row after a tap so
 * that the mark follows the selection. The listener receives the tapped track whether the tap
 * selected it or cleared it.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.normevik.databinding.ItemCustomSubtitleSelectorBinding
import com.galnevex.common.domain.explayer.AudioSelector

/**
 * Subtitle rows of the custom language dialog, matched by track name. Tapping the selected row
 * clears the choice; every tap is handed to the listener.
 */
class CustomSubtitleSelectorAdapter(
    current: AudioSelector,
    private val list: List<AudioSelector>,
    private val listener: SubtitleSelectorAdapter.OnSubtitleSelected
) : RecyclerView.Adapter<CustomSubtitleSelectorAdapter.Holder>() {
    /**
     * Compared by trackName only, so every row sharing the selected trackName shows as selected.
     */
    private var selected: AudioSelector = current

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemCustomSubtitleSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(list[position])

    override fun getItemCount() = list.size

    inner class Holder(private val binding: ItemCustomSubtitleSelectorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(subtitleSelector: AudioSelector) {
            binding.subtitleSelected = subtitleSelector
            binding.selected = subtitleSelector.trackName == selected.trackName
            binding.subtitleButtonLayout.setOnClickListener {
                // Tapping the selected row again swaps in a fresh AudioSelector("", "", "0"), and
                // tapping any other row selects that row. For example, with rows A and B and A
                // selected, tapping A clears the mark, while tapping B marks B and unmarks A.
                selected = if (subtitleSelector.trackName == selected.trackName) AudioSelector("", "", "0") else subtitleSelector
                // Every row is redrawn because the previously selected row changes state as well
                // as the tapped one.
                notifyDataSetChanged()
                listener.selectSubtitle(subtitleSelector)
            }
            binding.executePendingBindings()
        }
    }
}
