/*
 * Turns a list of option strings into button rows, with each OptionsHolder forwarding clicks to
 * onOptionClick.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.normevik.databinding.HolderOptionButtonBinding
import com.normevik.holders.OptionsHolder
import com.normevik.platform.BaseRecyclerAdapter

class OptionsAdapter (
    private val onOptionClick: (item: String) -> Unit
) :  BaseRecyclerAdapter<String, OptionsHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsHolder {
        // The row is inflated without a parent, so the root layout params from the XML are not
        // applied.
        val binding = HolderOptionButtonBinding.inflate(LayoutInflater.from(parent.context))

        return OptionsHolder(binding, onOptionClick)
    }
}
