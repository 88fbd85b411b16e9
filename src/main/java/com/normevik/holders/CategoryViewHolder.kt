/*
 * Renders a category as a title above a horizontal row of assets, building a fresh AssetAdapter on
 * every bind. When the category reports more items than it carries, a trailing "add more" asset is
 * appended to the row, shaped after the type of the first asset. Clicks inside the row are
 * forwarded together with the category the holder currently holds.
 */
package com.normevik.holders

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.adapters.AssetAdapter
import com.normevik.databinding.HolderNestedBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.Category
import java.util.Locale

class CategoryViewHolder(
        private val onItemClick: (IAsset, Category) -> Unit,
        private val binding: HolderNestedBinding,
        private val toUpperCase: Boolean,
        private val lifecycle: Lifecycle
): BaseViewHolder<Category>(binding.root) {
    private lateinit var category: Category
    private lateinit var viewAdapter: AssetAdapter

    override fun bind(item: Category) {
        category = item
        binding.apply {
            // Locale.ROOT keeps the upper-casing independent of the device language.
            nestedTitle.text = if (toUpperCase) item.title.toUpperCase(Locale.ROOT) else item.title
            configureRecycler()

            // A mutable copy, so appending the extra entry does not change item.assets.
            val holderList = item.assets.toMutableList()

            // has others items but not added they could add in adapter
            if (item.hasMoreItems && holderList.isNotEmpty()) {
                // If the first asset is a recording, the extra entry takes that recording's
                // status_2; any other first asset passes on its origin asset and origin type
                // instead.
                if (item.assets.firstOrNull() is AssetRecording) {
                    holderList.add(
                        AssetRecording.buildAddMoreItemsAsset(
                            item.id,
                            (
                                item.assets.first() as AssetRecording
                                ).status_2
                        )
                    )
                } else {
                    holderList.add(
                        AssetVod.buildAddMoreItemsAsset(
                            item.id,
                            holderList[0].originAsset,
                            holderList[0].originTypeAsset
                        )
                    )
                }
            }
            viewAdapter.setItems(holderList)
        }
    }

    private fun configureRecycler() {
        val horizontalLayout = LinearLayoutManager(containerView.context, LinearLayoutManager.HORIZONTAL, false)

        // The lambda reads the category field at click time, so it reports whichever category was
        // bound last.
        viewAdapter = AssetAdapter(onItemClick = {
            onItemClick(it, category)
        }, isFastChannel = false, lifecycle = lifecycle)

        binding.nestedView.apply {
            setHasFixedSize(true)
            layoutManager = horizontalLayout
            adapter = viewAdapter
        }
    }

}
