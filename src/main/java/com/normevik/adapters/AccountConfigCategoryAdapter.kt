/*
 * Builds every account-category row with the same holder type, handing each holder the shared
 * preference service, the navigator and the change-password and delete-account callbacks
 * unchanged.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.normevik.databinding.HolderAccountConfigCategoryBinding
import com.normevik.holders.accountSettings.AccountConfigCategoryViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.SettingsAccountCategory

class AccountConfigCategoryAdapter(
    private val preferences: PreferenceService,
    private val navigator: Navigator,
    private val onChangePasswordClick: () -> Unit,
    private val onDeleteAccountClick: () -> Unit
) :
    BaseRecyclerAdapter<SettingsAccountCategory, BaseViewHolder<SettingsAccountCategory>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SettingsAccountCategory> {
        // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        val binding = HolderAccountConfigCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        // The callbacks are invoked from the holder, not from the adapter, so the adapter keeps no
        // click state of its own.
        return AccountConfigCategoryViewHolder(
            onChangePasswordClick,
            onDeleteAccountClick,
            preferences,
            binding,
            navigator
        )
    }

}
