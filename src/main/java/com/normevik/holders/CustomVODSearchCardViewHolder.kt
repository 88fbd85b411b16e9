/*
 * Binds a video-on-demand search card: the vertical poster or a default thumbnail, a click
 * callback, or the "more" placeholder layout when the item carries the special more-asset id.
 */
package com.normevik.holders

import androidx.lifecycle.Lifecycle
import com.normevik.R
import com.normevik.databinding.VodCustomCardViewBinding
import com.normevik.platform.BaseLifecycleViewHolder
import com.normevik.platform.visible
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.media.AbstractMediaElement
import org.koin.core.component.KoinComponent

class CustomVODSearchCardViewHolder(
    private val onItemClick: (AbstractMediaElement) -> Unit,
    private val binding: VodCustomCardViewBinding,
    private val lifecycle: Lifecycle
) :
    BaseLifecycleViewHolder<AbstractMediaElement>(binding.root), KoinComponent {

    override fun getLifecycle(): Lifecycle = lifecycle

    override fun onAttached() {
        super.onAttached()
        // Recycling is turned off so the visibility changes made for the placeholder card never
        // carry over to another item.
        setIsRecyclable(false)
    }

    override fun bind(item: AbstractMediaElement) {
        // The default thumbnail is set first and stays when the poster URL is empty or until the
        // remote image loads.
        binding.mainImage.setImageResource(R.drawable.thumbnail_default)

        if (item.id != containerView.context.getString(R.string.more_asset_id_string)) {
            if (item.imageResources.posterVerticalImage.isNotEmpty())
                binding.mainImage.bindImageFromUrl(
                    item.imageResources.posterVerticalImage
                )
        } else {
            // Only the placeholder image is shown and the normal card layout is hidden; nothing in
            // bind switches them back.
            binding.mainImageMoreAsset.visible(true)
            binding.vodCardLayout.visible(false)
        }

        binding.root.apply {
            setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
