package com.normevik.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.normevik.databinding.HolderEmptyLiveBinding
import com.normevik.databinding.HolderEmptyVodBinding

/**
 * Placeholder cards that hold a rail's place until its assets arrive: landscape cards for live
 * rails, portrait ones otherwise.
 */
class EmptyAdapter(private val isLive: Boolean) : RecyclerView.Adapter<EmptyAdapter.EmptyViewHolder>() {

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return EmptyViewHolder(
            if (isLive) HolderEmptyLiveBinding.inflate(inflater, parent, false).root
            else HolderEmptyVodBinding.inflate(inflater, parent, false).root
        )
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, position: Int) {}

    override fun getItemCount(): Int = PLACEHOLDER_COUNT

    companion object {
        private const val PLACEHOLDER_COUNT = 5
    }
}
