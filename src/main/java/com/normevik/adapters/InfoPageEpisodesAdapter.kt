/*
 * Shows AssetVod episodes in a RecyclerView, handing each new view holder the two click callbacks,
 * the lifecycle owner, the wishlist LiveData, the video-ticket list and the subscription list this
 * adapter was built with. Every holder shares these same objects, and removeListeners is called on
 * a holder whenever its view leaves the window.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.normevik.databinding.HolderInfoPageEpisodeBinding
import com.normevik.holders.InfoPageEpisodeViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.subscription.SubscriptionPackage
import com.galnevex.common.domain.wishlist.Wishlist

class InfoPageEpisodesAdapter(
        private val onItemClick: (item: IAsset) -> Unit,
        private val onThumbnailClick: (item: IAsset) -> Unit,
        private val lifecycleOwner: LifecycleOwner,
        private val currentWishlist: LiveData<Wishlist>,
        private val videoTicketList: List<IAsset>,
        private val userServicesSubscriptions: List<SubscriptionPackage>
) : BaseRecyclerAdapter<AssetVod, InfoPageEpisodeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoPageEpisodeViewHolder {
        val binding = HolderInfoPageEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return InfoPageEpisodeViewHolder(
                binding.root, binding, lifecycleOwner,
                onItemClick, onThumbnailClick, currentWishlist,
                videoTicketList, userServicesSubscriptions
        )
    }

    /**
     * Runs each time a holder's view leaves the window, for example when it scrolls off screen.
     * removeListeners is called first, and then the base adapter's detach handling runs.
     */
    override fun onViewDetachedFromWindow(holder: InfoPageEpisodeViewHolder) {
        holder.removeListeners()

        super.onViewDetachedFromWindow(holder)
    }
}
