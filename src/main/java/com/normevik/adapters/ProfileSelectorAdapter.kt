/*
 * Chooses one of two holder types per position from the item's addMore flag. It then builds either
 * a MoreProfilesViewHolder or a ProfileViewHolder, and only the ProfileViewHolder also receives
 * the applyAlpha and isAvatar options. The edit helpers change the edit flag on the items in
 * place.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.normevik.databinding.HolderMoreProfilesBinding
import com.normevik.databinding.HolderProfileBinding
import com.normevik.holders.MoreProfilesViewHolder
import com.normevik.holders.ProfileViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.login.ProfileDomain

/**
 * Profiles as cards; the "add more" entry gets its own card. applyAlpha dims every profile but
 * the logged one, isAvatar shows the cards as avatars to pick.
 */
class ProfileSelectorAdapter(
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val applyAlpha: Boolean = false,
    private val isAvatar: Boolean = false,
    private val onItemClick: (ProfileDomain) -> Unit
) : BaseRecyclerAdapter<ProfileDomain, BaseViewHolder<ProfileDomain>>() {

    /**
     * View type 0 is the ordinary profile card. ADD_MORE_VIEW_TYPE (1) is used whenever addMore is
     * true, wherever that item sits in the list.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].addMore) ADD_MORE_VIEW_TYPE else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ProfileDomain> {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 1 falls back to the profile card, so the two branches cover
        // every value that getItemViewType returns.
        return if (viewType == ADD_MORE_VIEW_TYPE)
            MoreProfilesViewHolder(
                clientConfigurationProvider,
                onItemClick,
                HolderMoreProfilesBinding.inflate(inflater, parent, false)
            )
        else
            ProfileViewHolder(
                clientConfigurationProvider,
                applyAlpha,
                isAvatar,
                onItemClick,
                HolderProfileBinding.inflate(inflater, parent, false)
            )
    }

    /**
     * The flags change the items; the caller redraws the rows.
     */
    fun showEditIcon(show: Boolean) {
        items.forEach { it.edit = show }
    }

    fun showEditIconOnlyOn(profile: ProfileDomain) {
        // Matches by id, not by instance. With items of ids 3, 5 and 7 and a profile of id 5, only
        // the middle item gets edit = true and the other two get false, so a copy of the profile
        // works as well.
        items.forEach { it.edit = it.id == profile.id }
    }

    companion object {
        private const val ADD_MORE_VIEW_TYPE = 1
    }
}
