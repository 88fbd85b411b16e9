/*
 * Displays VOD filter sections, each in a SectionVodViewHolder that shares the fragment's view
 * model and lifecycle. The adapter forwards RecyclerView's attach, detach and recycle events to
 * the holder after the base implementation runs. This lets a holder start its work when it comes
 * on screen and stop it when the holder leaves the screen or is reused.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.normevik.databinding.HolderEpgFilterBinding
import com.normevik.holders.SectionVodViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.vod.FilterVod
import com.galnevex.core.viewmodels.videoclub.VodFragmentViewModel

class FilterVodAdapter(
    private val vodFragmentViewModel: VodFragmentViewModel,
    private val lifecycle: Lifecycle,
    private val onItemClick: (assetVod: FilterVod) -> Unit
) : BaseRecyclerAdapter<FilterVod, SectionVodViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionVodViewHolder {
        val binding = HolderEpgFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectionVodViewHolder(onItemClick, binding, vodFragmentViewModel, lifecycle)
    }

    override fun onViewAttachedToWindow(holder: SectionVodViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: SectionVodViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }

    /**
     * This runs when the holder goes back to the pool for reuse with another filter.
     */
    override fun onViewRecycled(holder: SectionVodViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }
}
