/*
 * Shows asset suggestions as text rows, passes the click callback into each holder and shows at
 * most MAX_SUGGESTIONS of the items.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.normevik.R
import com.normevik.holders.SuggestionsViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.channel.IAsset

class SuggestionsAdapter(val onItemClick: (IAsset) -> Unit) :
    BaseRecyclerAdapter<IAsset, SuggestionsViewHolder>() {
    /**
     * Each holder is marked as not recyclable when it is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SuggestionsViewHolder(
            onItemClick,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_suggestion_text, parent, false)
        ).apply { setIsRecyclable(false) }

    override fun getItemCount(): Int {
        // Caps the count. For example, 8 items give 5 rows and 3 items give 3.
        return if (super.getItemCount() <= MAX_SUGGESTIONS) super.getItemCount() else MAX_SUGGESTIONS
    }

    companion object {
        const val MAX_SUGGESTIONS = 5
    }

}
