/*
 * Binds help settings sections to HelpSettingHolder rows, each of which inflates the shared
 * setting layout and reports taps through onItemClick.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.normevik.databinding.HolderSettingBinding
import com.normevik.holders.HelpSettingHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.settings.SectionSettings

class HelpAdapter(
    private val onItemClick: (SectionSettings) -> Unit
) : BaseRecyclerAdapter<SectionSettings, HelpSettingHolder>() {

    /**
     * Only one layout exists here, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpSettingHolder {
        val binding = HolderSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HelpSettingHolder(onItemClick, binding)
    }
}
