package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.normevik.databinding.HolderSelectableBinding
import com.normevik.platform.BaseRecyclerAdapter
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.explayer.AudioSelector

/**
 * Audio languages to choose one from. The row whose code equals the selected code shows checked;
 * a tap checks that row and reports its item.
 */
class SelectableAudioConfigAdapter(
    private var selectedCode: String?,
    private val onItemClick: (AudioSelector) -> Unit
) : BaseRecyclerAdapter<AudioSelector, SelectableAudioConfigAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(HolderSelectableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class Holder(private val binding: HolderSelectableBinding) :
        BaseViewHolder<AudioSelector>(binding.root) {

        override fun bind(item: AudioSelector) {
            val row = binding.root as CheckedTextView
            row.text = item.name
            row.isChecked = item.code == selectedCode
            row.setOnClickListener {
                selectedCode = item.code
                notifyDataSetChanged()
                onItemClick(item)
            }
        }
    }
}
