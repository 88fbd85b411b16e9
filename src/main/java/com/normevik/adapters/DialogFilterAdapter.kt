/*
 * Binds EpgFilter items to text rows whose mark comes from each item's own selected flag. The
 * adapter keeps no selection itself, so moving the mark needs changed items and a redraw.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.normevik.databinding.HolderDialogFilterBinding
import com.normevik.platform.BaseRecyclerAdapter
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.channel.EpgFilter

/**
 * The filters of a filter dialog, one line each, the selected one marked; a tap reports the filter.
 */
class DialogFilterAdapter(
    private val onClick: (EpgFilter) -> Unit
) : BaseRecyclerAdapter<EpgFilter, DialogFilterAdapter.DialogFilterHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogFilterHolder {
        val binding = HolderDialogFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DialogFilterHolder(binding, onClick)
    }

    class DialogFilterHolder(
        private val binding: HolderDialogFilterBinding,
        private val onClick: (EpgFilter) -> Unit
    ) : BaseViewHolder<EpgFilter>(binding.root) {

        override fun bind(item: EpgFilter) {
            (binding.root as TextView).text = item.title
            // Set on every bind, false included, because a recycled row could otherwise keep the
            // mark of the filter it showed before.
            binding.root.isSelected = item.selected
            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
