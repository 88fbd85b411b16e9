/*
 * Creates EPG channel rows and calls OnAppears with each holder's assetLive whenever that row's
 * view is attached to the window, so the callback fires again each time a row scrolls back into
 * view.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.normevik.R
import com.normevik.holders.ChannelEpgHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.channel.AssetLive

class ChannelEpgAdapter(
    private val OnAppears: (AssetLive) -> Unit
) : BaseRecyclerAdapter<AssetLive, ChannelEpgHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelEpgHolder = ChannelEpgHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.holder_epg_channel,
            parent,
            false
        )
    )

    override fun onViewAttachedToWindow(holder: ChannelEpgHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs after super; holder.assetLive must already be set by binding for the callback to
        // get the row's asset.
        OnAppears(holder.assetLive)
    }

}
