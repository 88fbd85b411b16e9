/*
 * Shows one profile option as a radio button, checked when it equals the current choice, and
 * reports clicks with that option string.
 */
package com.normevik.holders

import com.normevik.R
import com.normevik.databinding.HolderProfileFieldBinding
import com.normevik.platform.BaseViewHolder

class ProfileFieldViewHolder(
    private val fieldChecked: String,
    private val binding: HolderProfileFieldBinding,
    private val onFieldClicked: (String) -> Unit
) : BaseViewHolder<String>(binding.root) {

    override fun bind(item: String) {
        with(binding.radioButton) {
            isChecked = item == fieldChecked
            // Only the three known keys get localized labels; any other string is shown as given,
            // and the callback still receives the original key.
            text = when (item) {
                "Normal" -> binding.root.resources.getString(R.string.profile_normal)
                "Classic" -> binding.root.resources.getString(R.string.profile_classic)
                "Kids" -> binding.root.resources.getString(R.string.profile_kids)
                else -> item
            }

            setOnClickListener { onFieldClicked.invoke(item) }
        }
    }
}
