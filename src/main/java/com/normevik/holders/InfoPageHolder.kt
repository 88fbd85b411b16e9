package com.normevik.holders

import android.view.View
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.channel.AssetVod

/**
 * A row of an info page list (season episodes, asset info).
 */
abstract class InfoPageHolder(view: View) : BaseViewHolder<AssetVod>(view)
