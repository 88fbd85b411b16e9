/*
 * Renders one option string as a button, and a click passes that same string back.
 */
package com.normevik.holders

import com.normevik.databinding.HolderOptionButtonBinding
import com.normevik.platform.BaseViewHolder

class OptionsHolder(
    private val binding: HolderOptionButtonBinding,
    private val onOptionClick: (String) -> Unit
) : BaseViewHolder<String>(binding.root) {

    override fun bind(item: String) {
        binding.optionButton.also {
            it.text = item
            // The listener captures the item from this bind, so a reused holder reports its latest
            // text.
            it.setOnClickListener {
                onOptionClick(item)
            }
        }
    }

}
