/*
 * Renders a filter card by showing the element's title and loading its fullscreen image. The
 * holder reports the lifecycle it was given and marks itself non-recyclable once attached.
 */
package tv.normevik.holders.rails.child

import androidx.lifecycle.Lifecycle
import com.normevik.databinding.FilterCustomCardViewBinding
import com.normevik.holders.rails.child.ItemsChildViewHolder
import com.normevik.ui.rails.RailsAdapter
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.media.AbstractMediaElement
import java.util.Locale

class ItemsChildFilterViewHolder(
    private val binding: FilterCustomCardViewBinding,
    railsAssetInterface: RailsAdapter.RailsAssetInterface,
    private val lifecycle: Lifecycle
) : ItemsChildViewHolder(binding.root, railsAssetInterface) {

    override fun getLifecycle(): Lifecycle = lifecycle

    override fun onAttached() {
        super.onAttached()
        setIsRecyclable(false)
    }

    override fun drawItem(element: AbstractMediaElement) {
        // The title is lowercased and then capitalized with the default locale, so "SPORTS NEWS"
        // becomes "Sports news".
        binding.titleTextView.text = element.title.lowercase(Locale.getDefault()).capitalize(Locale.getDefault())

      // Image binding is queued on the root view with post, so it runs after drawItem returns
      // rather than inside it.
      binding.root.post {
          binding.mainImageView.bindImageFromUrl(element.imageResources.fullscreenImage)
      }
    }
}
