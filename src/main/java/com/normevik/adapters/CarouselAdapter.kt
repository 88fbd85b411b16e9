/*
 * Shows carousel elements as banners. Each row first gets a placeholder, either a configured
 * default image or the skin's thumbnail, and then loads the element's uri into the same image
 * view. Title and button appear only when the client configuration enables dynamic content, and
 * the button also needs a non-empty uri. Gradients and button styling come from StylesUtils and
 * AppResource. A button tap reports the row position through onDeeplinkClicked.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.HolderCarouselBinding
import com.normevik.skin.UISkinMobileManager
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.home.carousel.CarouselElement
import com.galnevex.common.domain.styles.AppResource

class CarouselAdapter(
    private val items: List<CarouselElement>,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val skinManager: UISkinMobileManager,
    private val styles: StylesUtils,
    private val appResource: AppResource,
    private val onDeeplinkClicked: (position:Int) -> Unit
) : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    inner class CarouselViewHolder(val binding: HolderCarouselBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder(
            HolderCarouselBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val item = items[position]
        // Looks up the default horizontal image by the name held in a string resource; an empty
        // result means no default image is configured.
        val default = appResource.getImage(
            holder.binding.root.context.getString(R.string.default_horizontal)
        )

        val image = item.uri
        // Built once per bind and returned from the lambda below.
        val requestOptions = RequestOptions().fitCenter().centerCrop()
        holder.binding.run {
            //Default Image
            if (default.isNotEmpty()) {
                //Default Image
                carouselImage.bindImageFromUrl(default, body = {
                    fitCenter().centerCrop()
                })
            } else {
                // With no configured default, the skin's thumbnail drawable is the background
                // behind the loaded image.
                carouselImage.setBackgroundResource(skinManager.getThumbnail())
            }


            // Loads into the same view after the default. item.uri is both the image source and
            // the condition for showing the button.
            carouselImage.bindImageFromUrl(image) {
                requestOptions
            }

            carouselText.visibility = if (clientConfigurationProvider.isAppManagerDynamicContent())
                View.VISIBLE
            else
                View.GONE

            carouselText.text = item.title

            // Needs both a non-empty uri and dynamic content. With the flag on, an element without
            // a uri still has no button.
            carouselButton.visibility =
                if (item.uri.isNotEmpty() && clientConfigurationProvider.isAppManagerDynamicContent()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            styles.applyBottomGradientHomeCarousel(overlayBottom)
            styles.applyTopGradientHomeCarousel(overlayTop)

            if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                styles.applyButtonStyle(carouselButton)
                // The text color is resolved through AppResource from the color name stored in
                // R.string.white.
                carouselButton.setTextColor(appResource.getColor(root.context.getString(R.string.white)))
            }

            carouselButton.setOnClickListener {
                // Reports the position captured at bind time, not the holder's current position.
                onDeeplinkClicked(position)
            }
        }

    }

    override fun getItemCount() = items.size
}
