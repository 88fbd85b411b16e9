package com.normevik.holders

import com.normevik.R
import com.normevik.databinding.HolderSortingBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.channel.AssetSortingElement

class SortingVodHolder(private val onItemClick: (AssetSortingElement) -> Unit, private val binding: HolderSortingBinding)
    : BaseViewHolder<AssetSortingElement>(binding.root) {

    override fun bind(item: AssetSortingElement) {
        binding.filterListText.apply {
            text = item.title

            // Only the selected entry gets the accent colour and the 24sp size. Other entries are
            // drawn white at a text view's default 14sp, so a recycled row loses the larger size.
            when (item.selected) {
                true -> {
                    setTextColor(containerView.resources.getColor(R.color.colorAccent))
                    textSize = 24f
                }
                false -> {
                    setTextColor(containerView.resources.getColor(R.color.white))
                    textSize = 14f
                }
            }

            // The click goes on the text view, so only taps on the label are reported.
            setOnClickListener { onItemClick(item) }
        }
    }

}
