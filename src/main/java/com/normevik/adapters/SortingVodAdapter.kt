package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.normevik.databinding.HolderFilterChipBinding
import com.normevik.databinding.HolderSortingBinding
import com.normevik.holders.ActiveSortingVodHolder
import com.normevik.holders.SortingVodHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.channel.AssetSortingElement

/**
 * The sortings of a mosaic: a selectable list (one line each) or, when not selectable, the active
 * sorting as a chip whose close icon reports it.
 */
class SortingVodAdapter(
    private val onCheckedChange: (AssetSortingElement) -> Unit,
    private val isSelectable: Boolean
) : BaseRecyclerAdapter<AssetSortingElement, BaseViewHolder<AssetSortingElement>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AssetSortingElement> {
        val inflater = LayoutInflater.from(parent.context)
        return if (isSelectable) {
            SortingVodHolder(onCheckedChange, HolderSortingBinding.inflate(inflater, parent, false))
        } else {
            ActiveSortingVodHolder(onCheckedChange, HolderFilterChipBinding.inflate(inflater, parent, false))
        }
    }
}
