/*
 * Binds a banner row of the rails: the root view is cast to ImageView to load the category image,
 * and the row has no scroll state to save or restore.
 */
package com.normevik.holders.rails

import android.os.Parcelable
import android.widget.ImageView
import com.normevik.databinding.ItemRailsBannerBinding
import com.normevik.ui.rails.RailsAdapter
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.InnerBannerCategory
import com.galnevex.common.domain.media.AbstractMediaElement

/**
 * A banner row: the category's image; a tap hands the banner to the rails as an item.
 */
class RailsBannerViewHolder(
    private val binding: ItemRailsBannerBinding,
    private val railsAssetInterface: RailsAdapter.RailsAssetInterface
) : RailsViewHolder(binding.root) {

    override fun bindCategory(category: Category) {
        (binding.root as ImageView).bindImageFromUrl(category.uri)
        binding.root.setOnClickListener {
            // The listener is set for every category, but only an inner banner is turned into a
            // media element; a tap on any other category does nothing.
            if (category is InnerBannerCategory) {
                railsAssetInterface.onItemClick(AbstractMediaElement.mapInnerBannerCategoryToAbstractMediaElement(category))
            }
        }
    }

    override fun getSavedState(): Parcelable? = null

    override fun setSavedState(parcelable: Parcelable?) {}
}
