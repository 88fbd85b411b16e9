/*
 * Renders a settings list, choosing one of three holders for each row from the Settings item's
 * name: a checkbox toggle, a logout row, or a plain row. All of them report clicks through the
 * same onItemClick callback, and only the toggle row receives the nullable checkStatus.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.normevik.databinding.CheckboxSettingBinding
import com.normevik.databinding.HolderSettingBinding
import com.normevik.databinding.HolderSettingLogoutBinding
import com.normevik.holders.SettingToggleViewHolder
import com.normevik.holders.SettingsLogoutViewHolder
import com.normevik.holders.SettingsViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.settings.Settings

class SettingsAdapter(
	private val checkStatus: Boolean?, private val onItemClick: (Settings) -> Unit
) : BaseRecyclerAdapter<Settings, BaseViewHolder<Settings>>() {
	private val TYPE_TOGGLE = 1
	private val TYPE_REGULAR = 2
	private val TYPE_REGULAR_LOGOUT = 3

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Settings> {
		return when (viewType) {
			TYPE_TOGGLE -> {
				SettingToggleViewHolder(
					onItemClick,
					CheckboxSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
					checkStatus
				)
			}
			TYPE_REGULAR_LOGOUT -> {
				SettingsLogoutViewHolder(
					onItemClick, HolderSettingLogoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				)
			}
			else -> {
				SettingsViewHolder(
					onItemClick, HolderSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				)
			}
		}
	}

	override fun getItemViewType(position: Int): Int {
		// Matching on the name is exact: "WIFI" maps to 1, "LOGOUT" maps to 3, and every other
		// name maps to 2, which the else branch of onCreateViewHolder turns into a
		// SettingsViewHolder.
		val settingName = items[position].name
		return when (settingName) {
			"WIFI" -> {
				TYPE_TOGGLE
			}
			"LOGOUT" -> {
				TYPE_REGULAR_LOGOUT
			}
			else -> {
				TYPE_REGULAR
			}
		}
	}
}
