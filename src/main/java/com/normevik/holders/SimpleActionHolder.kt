/*
 * Renders a SimpleAction's icon resource and title text, and hands the same action to onClick
 * whenever the holder's containerView is tapped.
 */
package com.normevik.holders

import com.normevik.databinding.HolderSimpleActionBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.SimpleAction

class SimpleActionHolder(private val binding: HolderSimpleActionBinding, private val onClick: (SimpleAction) -> Unit)
    : BaseViewHolder<SimpleAction>(binding.root) {

    override fun bind(item: SimpleAction) {
        binding.actionIcon.setImageResource(item.icon)
        binding.actionText.text = item.title

        containerView.setOnClickListener { onClick(item) }
    }
}
