/*
 * Draws an icon card in a rail: the image comes from the element's fullscreen image URL, and the
 * holder supplies the injected lifecycle to its base.
 */
package com.normevik.holders.rails.child

import androidx.lifecycle.Lifecycle
import com.normevik.databinding.IconCardViewBinding
import com.normevik.ui.rails.RailsAdapter
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement

class ItemsChildIconViewHolder(
    private val binding: IconCardViewBinding,
    railsAssetInterface: RailsAdapter.RailsAssetInterface,
    private val lifecycle: Lifecycle
) : ItemsChildViewHolder(binding.root, railsAssetInterface) {

    override fun getLifecycle(): Lifecycle = lifecycle

    override fun onAttached() {
        super.onAttached()
        // Runs after the base attach logic, so RecyclerView will not recycle this holder once it
        // is attached.
        setIsRecyclable(false)
    }

    override fun drawItem(element: AbstractMediaElement) {
        // This changes the passed element itself, not a copy, so the TAG_KIDS type stays on it
        // after drawing.
        element.blockElementType = BlockElementTypes.TAG_KIDS
        // The query string is dropped, so "a/b.jpg?w=1" loads "a/b.jpg".
        binding.mainImage.bindImageFromUrl(element.imageResources.fullscreenImage.substringBefore("?"))
    }
}
