/*
 * Binds an active sorting element to a filter chip: the chip shows the element's title, and
 * tapping its close view passes that same element back to the supplied callback.
 */
package com.normevik.holders

import com.normevik.databinding.HolderFilterChipBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.channel.AssetSortingElement

class ActiveSortingVodHolder(
        private val onItemClick: (AssetSortingElement) -> Unit,
        private val binding: HolderFilterChipBinding
): BaseViewHolder<AssetSortingElement>(binding.root) {

    override fun bind(item: AssetSortingElement) {
        binding.run {
            chipText.text = item.title
            chipClose.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
