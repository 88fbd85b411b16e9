/*
 * Renders one account-settings category as a heading plus a nested list of its sections, and
 * routes taps on those sections. bind picks the heading string from the category enum, then builds
 * a CustomAccountConfigAdapter whose click callback switches on the tapped section's value string.
 * Some values navigate, DELETE_ACCOUNT opens DeleteAccountDialog whose callback calls
 * onDeleteAccountClick, and the Wi-Fi toggles write their new state to PreferenceService. The
 * sections are then given to the adapter, and the adapter is attached to the categorySettings
 * RecyclerView.
 */
package com.normevik.holders.accountSettings

import android.content.res.Resources
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.R
import com.normevik.adapters.CustomAccountConfigAdapter
import com.normevik.databinding.HolderAccountConfigCategoryBinding
import com.normevik.dialogs.DeleteAccountDialog
import com.normevik.interfaces.ViewSeparatorInterface.SeparatorType
import com.normevik.platform.BaseViewHolder
import com.normevik.utils.ParentalRatingCheck
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.SettingsAccountCategory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountConfigCategoryViewHolder(
    private val onChangePasswordClick: () -> Unit,
    private val onDeleteAccountClick: () -> Unit,
    private val preferences: PreferenceService,
    private val binding: HolderAccountConfigCategoryBinding,
    private val navigator: Navigator
) : BaseViewHolder<SettingsAccountCategory>(binding.root), KoinComponent {

    /**
     * Assigned on every bind, so it is only usable after the first bind; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewAdapter: CustomAccountConfigAdapter

    /**
     * Resolved lazily from Koin on first access, which here happens only inside the MODIFY_PIN
     * branch.
     */
    val clientConfigurationProvider: ClientConfigurationProvider by inject()

    override fun bind(item: SettingsAccountCategory) {
        val resources: Resources = binding.root.resources
        // Used as an expression, this when must cover every SettingCategory constant, so adding a
        // constant breaks compilation until a heading string is added here.
        binding.category.text = when (item.name) {
            SettingsAccountCategory.SettingCategory.MY_ACCOUNT -> {
                resources.getString(R.string.my_account)
            }
            SettingsAccountCategory.SettingCategory.PARENTAL_CONTROL -> {
                resources.getString(R.string.parental_control)
            }
            SettingsAccountCategory.SettingCategory.INTERNET_SETTINGS -> {
                resources.getString(R.string.internet_settings)
            }
            SettingsAccountCategory.SettingCategory.OTHER -> {
                resources.getString(R.string.others)
            }
        }

        // A fresh adapter is built on each bind, so a recycled holder never keeps the previous
        // category's rows or callback; values not matched below do nothing.
        viewAdapter = CustomAccountConfigAdapter(SeparatorType.BOTTOM) {

            when (it.value) {
                "CHANGE_PASSWORD" -> {
                    navigator.goToNewPassword()
                }
                "CHANGE_EMAIL" -> {
                    // Email and phone go to the same destination; passing the value lets that
                    // screen tell them apart.
                    navigator.goToNewUsername(it.value)
                }
                "CHANGE_PHONE" -> {
                    navigator.goToNewUsername(it.value)
                }
                "DELETE_ACCOUNT" -> {
                    DeleteAccountDialog.createDialog(binding.root.context, {
                        onDeleteAccountClick()
                    })
                }
                "MODIFY_PIN" -> {
                    // The navigation lambda is the first argument to ParentalRatingCheck and the
                    // second is empty, so the other outcome does nothing; the client configuration
                    // decides which PIN screen opens.
                    ParentalRatingCheck({
                        if (clientConfigurationProvider.hasCustomPinEditFragment()) {
                            binding.root.findNavController().navigate(R.id.action_navaccount_settings_to_profile_pin_edition)
                        } else {
                            binding.root.findNavController().navigate(R.id.action_account_settings_to_modifyPinFragment)
                        }
                    }, { })
                        .checkRating(0, true, containerView, containerView.context)
                }
                // The toggle's checked state arrives as "true"/"false" in the name field
                "PLAYBACK_WIFI" -> {
                    preferences.savePreference(
                        "PLAYBACK_WIFI",
                        it.name.toBoolean()
                    )
                }
                "DOWNLOAD_WIFI" -> {
                    preferences.savePreference(
                        "DOWNLOAD_WIFI",
                        it.name.toBoolean()
                    )
                }
                "WIFI" -> {
                    // WIFI is stored under the PLAYBACK_WIFI key, the same key the toggle row
                    // reads for any value other than DOWNLOAD_WIFI; toBoolean turns anything but
                    // "true" (ignoring case) into false.
                    preferences.savePreference(
                        "PLAYBACK_WIFI",
                        it.name.toBoolean()
                    )
                }
                "PARENTAL_RATING" -> {
                    binding.root.findNavController()
                        .navigate(R.id.action_from_account_to_parental_rating)
                }
                "AUDIO_LANGUAGE" -> {
                    binding.root.findNavController().navigate(R.id.action_to_audio_config)
                }
            }
        }
        viewAdapter.setItems(item.settings.sections.toMutableList())
        binding.categorySettings.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter

        }
    }
}
