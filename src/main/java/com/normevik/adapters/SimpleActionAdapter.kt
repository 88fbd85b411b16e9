package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.normevik.databinding.HolderSimpleActionBinding
import com.normevik.holders.SimpleActionHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.SimpleAction

/**
 * A list of actions (start over, record, delete a recording...); a tap reports the action.
 */
class SimpleActionAdapter(
    private val onClick: (SimpleAction) -> Unit
) : BaseRecyclerAdapter<SimpleAction, SimpleActionHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleActionHolder {
        val binding = HolderSimpleActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SimpleActionHolder(binding, onClick)
    }
}
