/*
 * Shows EPG filter entries using two layouts. An item whose type is "WATCH_TV" inflates the
 * watch-TV row, and every other item inflates the standard filter row. Both layouts are wrapped in
 * the same EpgFilterHolder, together with the shared click callback and the client configuration.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.normevik.R
import com.normevik.holders.EpgFilterHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.EpgFilter

class EpgFilterAdapter(
    onItemClick: ((EpgFilter) -> Unit),
    val clientConfigurationProvider: ClientConfigurationProvider
) : BaseRecyclerAdapter<EpgFilter, EpgFilterHolder>() {

    val onItemClick: ((EpgFilter) -> Unit) = onItemClick
    private var WATCH_TV = 0
    private val FILTER = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgFilterHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                if (viewType == WATCH_TV) {
                    R.layout.holder_watch_tv
                } else {
                    R.layout.holder_epg_filter
                }, parent, false
            )

        return EpgFilterHolder(onItemClick, view, clientConfigurationProvider)
    }

    /**
     * The exact, case-sensitive string match decides the type. Any other value, including an empty
     * one, maps to FILTER.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].type == "WATCH_TV") WATCH_TV else FILTER
    }
}
