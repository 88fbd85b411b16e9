/*
 * Fills a suggestion row by looking up suggestion_text in containerView on each bind, showing the
 * asset's titleAsset and sending the asset to onItemClick on tap.
 */
package com.normevik.holders

import android.view.View
import android.widget.TextView
import com.normevik.R
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.channel.IAsset

class SuggestionsViewHolder(val onItemClick: (IAsset) -> Unit, containerView: View) : BaseViewHolder<IAsset>(containerView) {
    override fun bind(item: IAsset) {
        containerView.setOnClickListener { onItemClick(item) }

        containerView.findViewById<TextView>(R.id.suggestion_text).text = item.titleAsset
    }
}
