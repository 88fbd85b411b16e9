/*
 * Shows a dialog that the user cannot dismiss on their own, with a single button that wipes the
 * stored token data, sends the user to login through the navigator, and then closes. Both services
 * come from Koin, and the navigator is built with the hosting activity as its parameter.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.normevik.R
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.PreferenceService
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ConfirmCancelTrialDialogFragment : DialogFragment() {

    /**
     * Koin resolves this lazily, so the activity is read on first access, which is the button
     * click, while the fragment is attached.
     */
    val navigator: Navigator by inject {parametersOf(activity)}
    val preferenceService: PreferenceService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches are ignored, so the button is the only way out.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirm_cancel_trial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.dialog_confirm_cancel_trial_button).setOnClickListener {
            // The token is cleared before navigating, so the login screen starts with no stored
            // session.
            removeToken()
            navigator.goToLogin(null)
            // This dismisses even if the host has already saved its state, where plain dismiss()
            // would throw.
            dismissAllowingStateLoss()
        }
    }

    private fun removeToken() {
        preferenceService.removeTokenData()
    }
}
