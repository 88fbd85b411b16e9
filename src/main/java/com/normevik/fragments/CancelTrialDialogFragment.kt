/*
 * Shows a dialog asking why the user cancels a trial and sends the chosen reason code, plus
 * optional free text, through CancelTrialViewModel. onViewCreated disables the confirm button and
 * wires three listeners: close dismisses, the radio group sets selectedReason and the button
 * state, and confirm reads the household id from preferences and calls cancelTrial.
 * observeViewModel, registered last, watches the result LiveData. On a 202 response it replaces
 * this dialog with the confirmation dialog.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.normevik.R
import com.galnevex.common.domain.PreferenceService
import com.galnevex.core.viewmodels.CancelTrialViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CancelTrialDialogFragment : DialogFragment(), KoinComponent {

    private val cancelTrialViewModel: CancelTrialViewModel by viewModel()
    private val preferences: PreferenceService by inject()

    private var selectedReason: String? = null
    private var optionalReason: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so only the close button or a 202
        // result dismisses it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_cancel_trial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val radioGroup = view.findViewById<RadioGroup>(R.id.reasons_radio_group)
        val optionalInput = view.findViewById<EditText>(R.id.reason_optional_input)
        val btnConfirm = view.findViewById<Button>(R.id.dialog_cancel_trial_button)
        val btnClose = view.findViewById<Button>(R.id.dialog_pin_close)

        // The button starts disabled, and the radio listener is what changes it.
        btnConfirm.isEnabled = false

        btnClose.setOnClickListener {
            // dismissAllowingStateLoss does not throw if it is called after the fragment state has
            // been saved.
            dismissAllowingStateLoss()
        }

        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            // Each radio option maps to the reason code sent with the cancellation
            selectedReason = when (checkedId) {
                // The codes are zero-based: option 1 sends "0" and option 6 sends "5".
                R.id.reason_option_1 -> "0"
                R.id.reason_option_2 -> "1"
                R.id.reason_option_3 -> "2"
                R.id.reason_option_4 -> "3"
                R.id.reason_option_5 -> "4"
                R.id.reason_option_6 -> "5"
                else -> null
            }.toString()
            btnConfirm.isEnabled = selectedReason != null
        }

        btnConfirm.setOnClickListener {
            // The free text is read at click time, so empty input sends an empty string.
            optionalReason = optionalInput.text.toString()
            selectedReason?.let { reason ->
                val household = preferences.getPreference(PreferenceService.HOUSEHOLD_EXTERNAL_ID) ?: ""
                cancelTrialViewModel.cancelTrial(
                    household,
                    "telsur",
                    reason,
                    optionalReason
                )
            }
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Binding the observer to viewLifecycleOwner stops it when the view is destroyed, and a
        // re-created view registers a new one.
        cancelTrialViewModel.cancelTrialResult.observe(viewLifecycleOwner) { response ->
            if (response.code == 202) {
                dismissAllowingStateLoss()
                // The confirmation dialog is shown through parentFragmentManager because this
                // dialog is being dismissed.
                ConfirmCancelTrialDialogFragment().show(
                    parentFragmentManager,
                    "ConfirmCancelTrialDialog"
                )
            }
        }
    }
}
