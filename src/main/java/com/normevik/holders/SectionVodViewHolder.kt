/*
 * Shows one VOD filter as a button, forwards clicks to onItemClick and styles itself active or
 * inactive from the view model's activeFilterPosition. bind registers an observer with this holder
 * as lifecycle owner, and focus and unfocus swap the text colour and background drawable.
 */
package com.normevik.holders

import androidx.lifecycle.Lifecycle
import com.normevik.R
import com.normevik.base.adapter.LifecycleBasicViewHolderView
import com.normevik.databinding.HolderEpgFilterBinding
import com.galnevex.common.domain.vod.FilterVod
import com.galnevex.core.viewmodels.videoclub.VodFragmentViewModel

class SectionVodViewHolder(
    private val onItemClick: (FilterVod) -> Unit,
    private val binding: HolderEpgFilterBinding,
    override val lifecycleViewModel: VodFragmentViewModel,
    private val lifecycle: Lifecycle,
) : LifecycleBasicViewHolderView<FilterVod>(binding.root) {

    override fun getLifecycle(): Lifecycle = lifecycle

    lateinit var asset: FilterVod

    override fun bind(item: FilterVod) {
        containerView.setOnClickListener { onItemClick(item) }
        binding.epgFilterText.text = item.title
        // Removing this holder's earlier observers first keeps a recycled holder from reacting
        // with an item it no longer shows.
        lifecycleViewModel.activeFilterPosition.removeObservers(this)
        lifecycleViewModel.activeFilterPosition.observe(this) { active ->
            active?.let {
                if (item.id == it.id) {
                    focus()
                } else {
                    unfocus()
                }
            }
        }
        // The current value is applied at once so the style is right immediately; a null value
        // leaves the previous style in place.
        lifecycleViewModel.activeFilterPosition.value?.let {
            if (item.id == it.id) {
                focus()
            } else {
                unfocus()
            }
        }
    }

    fun focus() {
        binding.epgFilterText.setTextColor(
            containerView.resources.getColor(R.color.colorAccent))
        containerView.background = containerView.resources.getDrawable(R.drawable.epg_button_background_active)
    }

    fun unfocus() {
        binding.epgFilterText.setTextColor(
            containerView.resources.getColor(R.color.inactiveFilterText))
        containerView.background = containerView.resources.getDrawable(R.drawable.epg_button_background)
    }
}
