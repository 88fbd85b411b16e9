package com.normevik.holders

import android.view.View
import com.galnevex.common.domain.channel.IAsset

/**
 * The "more" tile at the end of an asset list: a tap reports its item.
 */
class MoreItemsHolder(
    private val onItemClick: (IAsset) -> Unit,
    view: View
) : AssetViewHolder(view) {

    override fun bind(item: IAsset) {
        containerView.setOnClickListener { onItemClick(item) }
    }

    override fun onAttach() {}

    override fun onDetach() {}
}
