/*
 * Shows account setting rows with one of three holders, picked from each item's value string. The
 * three Wi-Fi related keys get a toggle row, the household id gets a text info row, and every
 * other value gets a regular row. getItemViewType picks the code and onCreateViewHolder maps it to
 * a holder. All holders share the separator type, but only the toggle and regular rows receive the
 * click callback.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.normevik.databinding.AccountConfigBinding
import com.normevik.databinding.CheckboxSettingBinding
import com.normevik.databinding.HolderSettingTextBinding
import com.normevik.holders.accountSettings.AccountConfigToggleViewHolder
import com.normevik.holders.accountSettings.AccountConfigViewHolder
import com.normevik.holders.accountSettings.AccountTextInfoViewHolder
import com.normevik.interfaces.ViewSeparatorInterface
import com.normevik.platform.BaseRecyclerAdapter
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.settings.SectionSettings

class CustomAccountConfigAdapter(
    private val separatorType: ViewSeparatorInterface.SeparatorType,
    private val onItemClick: (SectionSettings) -> Unit
) :
    BaseRecyclerAdapter<SectionSettings, BaseViewHolder<in SectionSettings>>() {

    /**
     * View type codes; RecyclerView only needs them to be distinct.
     */
    private val TYPE_TOGGLE = 1
    private val TYPE_USERNAME = 2
    private val TYPE_REGULAR = 3

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SectionSettings> = when (viewType) {
        // One toggle holder serves all three Wi-Fi related keys.
        TYPE_TOGGLE -> AccountConfigToggleViewHolder(
            onItemClick,
            separatorType,
            binding = CheckboxSettingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        // The text info row gets no click callback, so taps on it are not reported.
        TYPE_USERNAME -> AccountTextInfoViewHolder(
            HolderSettingTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            separatorType
        )

        else ->
            AccountConfigViewHolder(
                onItemClick,
                separatorType,
                AccountConfigBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }

    /**
     * Matching is exact and case-sensitive: "WIFI" gives TYPE_TOGGLE, "HOUSEHOLD_ID" gives
     * TYPE_USERNAME, and anything else, even "wifi", falls through to TYPE_REGULAR.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].value == "WIFI" || items[position].value == "DOWNLOAD_WIFI" || items[position].value == "PLAYBACK_WIFI") {
            TYPE_TOGGLE
        } else {
            if (items[position].value == "HOUSEHOLD_ID") {
                TYPE_USERNAME
            } else {
                TYPE_REGULAR
            }
        }


}
