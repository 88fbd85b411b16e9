/*
 * Decides whether content with a given rating may be shown and reports the outcome through
 * onValueChanged. The allowed level comes from the parental level preference, or from the stored
 * PARENTAL_RATING string when profiles are in use. If that level covers the rating and no
 * configuration change is requested, false is reported at once. Otherwise one of three PIN or
 * password dialogs is shown, and true is reported only from its success callback.
 */
package com.normevik.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.normevik.R
import com.normevik.databinding.DialogProfilePinBinding
import com.normevik.dialogs.CustomProfilePinDialog
import com.normevik.dialogs.ParentalPinDialog
import com.normevik.dialogs.PasswordDialog
import com.normevik.platform.isEktGroup
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ParentalRatingCheck(
    private val onValueChanged: (Boolean) -> Unit,
    private val onDialogClose: (() -> Unit)? = null
) : KoinComponent {
    /**
     * parametersOf(this) hands this instance to the Koin definition that builds the
     * PreferenceService, and the injection is lazy.
     */
    private val preferences by inject<PreferenceService> {
        parametersOf(this)
    }
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    fun checkRating(rating: Int, changeConfig: Boolean, view: View, context: Context, isPlaying: Boolean = false) {
        val parentalLevel: Int? = if (!clientConfigurationProvider.useProfile()) {
            preferences.getParentalLevel()
        } else {
            val storedRating = preferences.getPreference(PreferenceService.PARENTAL_RATING)
            // A missing or non-numeric stored value becomes null and ends in the branch that
            // reports false.
            storedRating?.toIntOrNull()
        }

        if (parentalLevel != null) {
            // Example: level 18 and rating 16 without changeConfig reports false, while level 12
            // with rating 16, or any level with changeConfig true, goes on to a dialog.
            if (parentalLevel >= rating && !changeConfig) {
                onValueChanged(false)
            } else {
                if ("gtd".isEktGroup()) {
                    // Without a stored token no password dialog is shown and false is reported.
                    if (preferences.getPreference(PreferenceService.TOKEN) == null) {
                        onValueChanged(false)
                    } else {
                        PasswordDialog(preferences).createDialog(context, { onValueChanged(true) }, onDialogClose)

                    }
                } else {
                    if (clientConfigurationProvider.hasCustomPinEditFragment()) {
                        CustomProfilePinDialog(
                            isEdit = false,
                            profilePin = preferences.getPreference(PreferenceService.PARENTAL_PIN),
                            customMessage = context.resources.getString(
                                R.string.parental_pin_desc,
                                preferences.getPreference(PreferenceService.PROFILE_NAME)
                            ),
                            customTitle = context.resources.getString(R.string.parental_pin_title)
                        ).apply {
                            // view must be a ViewGroup on this path or the cast throws; it serves
                            // only as the inflation parent and is not attached to. onDialogClose
                            // is not passed to this dialog.
                            val dialogPinBinding = DialogProfilePinBinding.inflate(LayoutInflater.from(context), view as ViewGroup,
                                false)
                            createDialog(context, dialogPinBinding, { onValueChanged(true) })
                        }

                    } else {
                        ParentalPinDialog(preferences, isPlaying).createDialog(view, context, { onValueChanged(true) }, onDialogClose)
                    }
                }
            }
        } else {
            // when preferences doesn't exist in sharedPreferences
            onValueChanged(false)
        }
    }
}
