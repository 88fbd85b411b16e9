/*
 * Turns a list of SectionSettings into account-setting rows, choosing one of four holder layouts
 * per item from its name or value and passing the click callback to every holder except the
 * username one. The parental rating row also takes its text colour from the enterprise focus
 * colour stored in PreferenceService, which is obtained through Koin.
 */
package com.normevik.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.normevik.databinding.AccountConfigBinding
import com.normevik.databinding.HolderSettingParentalRatingBinding
import com.normevik.databinding.HolderSettingTrialBinding
import com.normevik.databinding.HolderUsernameBinding
import com.normevik.holders.SettingInfoViewHolder
import com.normevik.holders.TrialInfoViewHolder
import com.normevik.holders.UsernameInfoViewHolder
import com.normevik.holders.accountSettings.AccountConfigViewHolder
import com.normevik.interfaces.ViewSeparatorInterface
import com.normevik.platform.BaseRecyclerAdapter
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.SectionSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountConfigAdapter(private val onItemClick: (SectionSettings) -> Unit) :
    BaseRecyclerAdapter<SectionSettings, BaseViewHolder<SectionSettings>>(), KoinComponent {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; the numeric
     * values only need to be distinct.
     */
    private val TYPE_INFO = 1
    private val TYPE_USERNAME = 3
    private val TYPE_REGULAR = 2
    private val TYPE_TRIAL = 4
    /**
     * Resolved lazily by Koin on first use, which happens when the first parental rating row is
     * created.
     */
    private val preferenceService: PreferenceService by inject()

    /**
     * Checks run in order, so the name wins over the value: an item named USERNAME whose value is
     * TRIAL_CANCEL gets TYPE_USERNAME, and anything unmatched falls to TYPE_REGULAR.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].name == "PARENTAL_RATING" -> TYPE_INFO
            items[position].name == "USERNAME" -> TYPE_USERNAME
            items[position].value == "TRIAL_CANCEL" -> TYPE_TRIAL
            else -> TYPE_REGULAR
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SectionSettings> {
        return if(viewType == TYPE_INFO) {
            val binding = HolderSettingParentalRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The preference holds the hex digits without the leading #, which is added below;
            // when it is null or empty the layout's own colour is kept.
            val focusColor = preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
            if (!focusColor.isNullOrEmpty()) binding.allowedRatingSetting.setTextColor(Color.parseColor("#$focusColor"))
            SettingInfoViewHolder(onItemClick, binding)
        } else if(viewType == TYPE_USERNAME) {
            val binding = HolderUsernameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            UsernameInfoViewHolder(binding)
        } else if(viewType == TYPE_TRIAL) {
            val binding = HolderSettingTrialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TrialInfoViewHolder(onItemClick, binding)
        } else {
            val binding =
                AccountConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Every regular row is built with the TOP separator type.
            AccountConfigViewHolder(onItemClick, ViewSeparatorInterface.SeparatorType.TOP, binding)
        }
    }

}
