package com.normevik.holders

import android.view.View
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.channel.IAsset

/**
 * A cell of an asset list; the adapter tells it when it enters (onAttach) and leaves (onDetach)
 * the window.
 */
abstract class AssetViewHolder(containerView: View) : BaseViewHolder<IAsset>(containerView) {

    abstract fun onAttach()

    abstract fun onDetach()
}
