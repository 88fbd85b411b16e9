/*
 * Feeds download events into DownloadViewHolder rows and holds no list logic of its own. Each new
 * holder gets a freshly inflated binding, the four callbacks for remove, play, item click and
 * renew, and the isEpisode flag. That flag defaults to false and stays fixed for the adapter's
 * lifetime, so one adapter shows either episode rows or non-episode rows, never both.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.normevik.databinding.HolderDownloadBinding
import com.normevik.holders.DownloadViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.download.DownloadEvent

class DownloadListAdapter(
    private val onRemoveDownloadClick: ((DownloadEvent) -> Unit),
    private val onDownloadPlay: (DownloadEvent) -> Unit,
    private val onItemClick: (DownloadEvent) -> Unit,
    private val onRenewEventClick: (DownloadEvent) -> Unit,
    private val isEpisode: Boolean = false,
) : BaseRecyclerAdapter<DownloadEvent, DownloadViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val holderDownloadBinding =
            HolderDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DownloadViewHolder(
            holderDownloadBinding,
            onRemoveDownloadClick,
            onDownloadPlay,
            onItemClick,
            onRenewEventClick,
            isEpisode
        )
    }
}
