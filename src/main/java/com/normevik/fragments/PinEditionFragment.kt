/*
 * Edits a four-digit PIN, either for a profile passed in the navigation arguments or, when none is
 * passed, for the account's parental PIN. onViewCreated picks the mode. Profile mode writes the
 * joined digits into the profile, hands it to the shared ProfileFragmentViewModel and pops back.
 * Account mode sends the digits to ParentalPinManagerViewModel and reacts to its state and update
 * events in subscribe. Both modes share digit-field listeners that move focus between the four
 * fields and mask each digit after a delay, with pinCodeFilled recording which fields are
 * currently masked.
 */
package com.normevik.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.DialogDeletePinBinding
import com.normevik.databinding.DialogProfilePinBinding
import com.normevik.databinding.FragmentPinEditionBinding
import com.normevik.dialogs.CustomProfilePinDialog
import com.normevik.dialogs.DeletePinDialog
import com.normevik.utils.DotPasswordTransformation
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.hide
import com.galnevex.common.domain.login.ProfileDomain
import com.normevik.platform.runOnUiThread
import com.galnevex.core.event.EventObserver
import com.galnevex.core.viewmodels.ParentalPinManagerViewModel
import com.galnevex.core.viewmodels.ProfileFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PinEditionFragment : FragmentBase<FragmentPinEditionBinding>() {

    private val profileViewModel: ProfileFragmentViewModel by sharedViewModel()
    private val args: PinEditionFragmentArgs by navArgs()
    private val preferenceService: PreferenceService by inject()
    private val viewModel: ParentalPinManagerViewModel by viewModel()
    private lateinit var pinTransformJob: Job
    /**
     * One flag per digit field, indices 0 to 3, true while that field shows the dot
     * transformation; applyPasswordTransformation sets it and removePasswordTransformation clears
     * it.
     */
    internal var pinCodeFilled = BooleanArray(4)
    /**
     * Account mode can call configureCommonListeners again, from the dialog callback or after a
     * successful update, and each call would add another TextWatcher per field; this flag makes
     * the attachment happen once per view.
     */
    private var commonListenersConfigured = false
    /**
     * Milliseconds a typed digit stays readable before it is masked.
     */
    val passwordHideTimeout: Long = 500

    override fun getResourceLayout(): Int {
        return R.layout.fragment_pin_edition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showViewDefaultToolbar(R.string.profile_fragment_title)
        val currentProfile = args.profileToEdit
        // A null profileToEdit selects the account PIN mode; the delete button is hidden there
        // because only the profile mode gives it a click handler.
        if (currentProfile != null) {
            configureCommonListeners()
            configureProfilePinListeners(currentProfile)
            updateButtonsBasedOnProfile(currentProfile)
        } else {
            configureAccountPinListeners()
            binding.btnDelete.hide()
        }
    }

    /**
     * Configure listeners to validate pin digits
     */
    private fun configureCommonListeners() {
        if (commonListenersConfigured) return
        commonListenersConfigured = true
        with(binding.pinEditionLayout) {
            val pinDigits = listOf(pinDigit1, pinDigit2, pinDigit3, pinDigit4)
            pinDigits.forEachIndexed { index, parentalPin ->
                parentalPin.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL && parentalPin.text.isEmpty() && index > 0) {
                        pinDigits[index - 1].requestFocus()
                        pinDigits[index - 1].setSelection(pinDigits[index - 1].length())
                        return@setOnKeyListener false
                    }
                    // If a field already holds a digit and another digit key goes down, that digit
                    // is written into the next field and focus moves there; the last field (index
                    // 3) is excluded, so it simply keeps its one digit.
                    if (parentalPin.text.isNotEmpty() &&
                        keyCode != KeyEvent.KEYCODE_DEL &&
                        event.action == KeyEvent.ACTION_DOWN &&
                        event.number.isDigit() &&
                        index < pinDigits.lastIndex) {
                        pinDigits[index + 1].requestFocus()
                        pinDigits[index + 1].setText(event.number.toString())
                        pinDigits[index + 1].setSelection(pinDigits[index + 1].length())
                    }
                    return@setOnKeyListener false
                }
            }
            pinDigits.forEachIndexed { index, parentalPin ->
                parentalPin.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence, start: Int, count: Int, after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence, start: Int, before: Int, count: Int
                    ) {
                        // One character means a digit was entered: focus goes to the next field,
                        // or to the first empty field anywhere if the next one is filled; for the
                        // last field getOrNull yields null and focus stays.
                        if (s.length == 1) {
                            pinDigits.getOrNull(index + 1)?.let {
                                if (it.text.toString().isNotEmpty()) {
                                    pinDigits.find { p ->
                                        p.text.isEmpty()
                                    }?.requestFocus()
                                } else it.requestFocus()
                            }
                            // index + 1 is passed because the transformation helpers take a
                            // 1-based position and subtract one to reach pinCodeFilled.
                            applyPasswordTransformation(parentalPin, index + 1)
                        } else if (s.isEmpty()) {
                            // An emptied field is unmasked first, then focus steps back to the
                            // previous field with its cursor at the end.
                            removePasswordTransformation(parentalPin, index + 1)
                            pinDigits.getOrNull(index - 1)?.apply {
                                requestFocus()
                                setSelection(text.length)
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable) = Unit

                })
            }
        }
    }

    /**
     * Configure listeners to validate pin digits of account (master pin)
     */
    private fun configureAccountPinListeners() {
        with(binding.pinEditionLayout) {
            // With the dialog option on, focusing any digit opens CustomProfilePinDialog, built
            // with the stored parental PIN, and the digit listeners are attached only in its
            // callback, which also removes the focus listeners so the dialog stops reopening.
            if (clientConfigurationProvider.hasDialogInParentalPin()) {
                val pinDigits = listOf(pinDigit1, pinDigit2, pinDigit3, pinDigit4)
                val dialog = CustomProfilePinDialog(
                    profilePin = preferenceService.getPreference(
                        PreferenceService.PARENTAL_PIN
                    )
                )
                pinDigits.forEach {
                    it.setOnFocusChangeListener { view, hasFocus ->
                        if (hasFocus) {
                            dialog.createDialog(
                                requireContext(),
                                DialogProfilePinBinding.inflate(
                                    LayoutInflater.from(requireContext()),
                                    binding.root as ViewGroup,
                                    false
                                )
                            ) {
                                configureCommonListeners()
                                removeFocusListeners(pinDigits)
                            }
                            // Focus is dropped right after the dialog is created, so the field
                            // never keeps focus while the dialog is up.
                            view.clearFocus()
                        }
                    }
                }
            } else {
                configureCommonListeners()
            }

            // Accept needs all four fields non-empty; the digits are joined in field order, so 1,
            // 2, 3, 4 becomes "1234".
            binding.btnAccept.setOnClickListener {
                if (pinDigit1.text.isNotEmpty() &&
                    pinDigit2.text.isNotEmpty() &&
                    pinDigit3.text.isNotEmpty() &&
                    pinDigit4.text.isNotEmpty()
                ) {
                    // The leading empty string turns the chain into String concatenation of the
                    // Editable contents.
                    val pin = "" + pinDigit1.text + pinDigit2.text +
                            pinDigit3.text + pinDigit4.text
                    viewModel.doUpdateParentalPin(pin)
                } else {
                    showMessage(R.string.incorrect_pin)
                }
            }
        }
    }

    /**
     * Remove focus listener from pins
     * @param pinDigits
     */
    private fun removeFocusListeners(pinDigits: List<EditText>) {
        pinDigits.forEach {
            // An empty lambda replaces the earlier listener, so later focus changes do nothing.
            it.setOnFocusChangeListener { _, _ -> }
        }
    }

    /**
     * Configure listeners to validate pin digits of [ProfileDomain]
     */
    private fun configureProfilePinListeners(currentProfile: ProfileDomain) {
        with(binding.pinEditionLayout) {
            // In profile mode the new PIN is set on the ProfileDomain object and shared through
            // setCurrentProfile; nothing here calls the PIN view model.
            binding.btnAccept.setOnClickListener {
                if (pinDigit1.text.isNotEmpty() &&
                    pinDigit2.text.isNotEmpty() &&
                    pinDigit3.text.isNotEmpty() &&
                    pinDigit4.text.isNotEmpty()
                ) {
                    currentProfile.pin =
                        "" + pinDigit1.text + pinDigit2.text + pinDigit3.text + pinDigit4.text
                    profileViewModel.setCurrentProfile(currentProfile)
                    findNavController().popBackStack()
                } else {
                    showMessage(R.string.incorrect_pin)
                }
            }

            binding.btnDelete.setOnClickListener {
                // A profile without a PIN just leaves; otherwise a confirmation dialog runs, and
                // on confirm the PIN becomes "99999", the same value updateButtonsBasedOnProfile
                // treats like an empty PIN.
                if (currentProfile.pin.isNullOrEmpty()) {
                    findNavController().popBackStack()
                } else {
                    val dialog = DeletePinDialog()
                    dialog.createDialog(requireContext(), DialogDeletePinBinding.inflate(layoutInflater)) {
                        currentProfile.pin = "99999"
                        profileViewModel.setCurrentProfile(currentProfile)
                        findNavController().popBackStack()
                    }.show()
                }
            }
        }
    }

    /**
     * Apply the password transformation to the specific digit after a time interval
     * @param parentalPin
     */
    fun applyPasswordTransformation(parentalPin: EditText, index: Int) {
        // index is 1-based; an already masked field is skipped, so repeated edits do not start
        // another delayed job.
        if (!pinCodeFilled[index - 1]) {
            // The job waits passwordHideTimeout off the main thread, then masks on the UI thread
            // only if the field still has text, since the digit may have been deleted during the
            // wait. pinTransformJob keeps only the latest job.
            pinTransformJob = CoroutineScope(Dispatchers.IO).launch {
                async {
                    delay(passwordHideTimeout)
                    runOnUiThread {
                        if (parentalPin.text.isNotEmpty()) {
                            parentalPin.transformationMethod = DotPasswordTransformation()
                            // Resetting the selection keeps the cursor after the digit once the
                            // transformation method changes.
                            parentalPin.setSelection(parentalPin.text.length)
                            pinCodeFilled[index - 1] = true
                        }
                    }
                }.await()
            }
            // The accept button's enabled state is recomputed from all four fields right away,
            // before the delayed masking happens.
            binding.btnAccept.isEnabled = isPinFilled()
        }
    }

    /**
     * Return true if all the pins are filled, false otherwise
     */
    private fun isPinFilled(): Boolean {
        with (binding.pinEditionLayout) {
            return pinDigit1.text.isNotEmpty() && pinDigit2.text.isNotEmpty() &&
                    pinDigit3.text.isNotEmpty() && pinDigit4.text.isNotEmpty()
        }
    }

    /**
     * Clear pin texts
     */
    private fun clearPins() {
        with (binding.pinEditionLayout) {
            listOf(pinDigit1, pinDigit2, pinDigit3, pinDigit4).forEach {
                it.text.clear()
            }
        }
    }

    /**
     * Clear pin focus
     */
    private fun clearPinsFocus() {
        with (binding.pinEditionLayout) {
            listOf(pinDigit1, pinDigit2, pinDigit3, pinDigit4).forEach {
                it.clearFocus()
            }
        }
    }

    /**
     * Remove the password transformation for a pin digit
     * @param parentalPin
     */
    fun removePasswordTransformation(parentalPin: EditText, index: Int) {
        // Only a masked field is changed; a null transformation shows the digit as plain text
        // again.
        if (pinCodeFilled[index - 1]) {
            parentalPin.transformationMethod = null
            pinCodeFilled[index - 1] = false
        }
    }

    override fun subscribe() {
        // LOADING shows the progress indicator; every other state hides it, and ERROR also shows
        // the process_error message.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.LOADING -> {
                    showLoading()
                }
                is ViewState.ERROR -> {
                    showErrorMessage(R.string.process_error)
                }
                else -> {
                }
            }
            if (it !is ViewState.LOADING) {
                hideLoading()
            }
        }

        // After a successful update the message goes through the hosting activity, cast to
        // ActivityBase, then the fields are cleared and the account listeners are reapplied.
        // configureCommonListeners is guarded, but in dialog mode the focus listeners that reopen
        // the dialog are set again. Focus is cleared last so no field is left focused.
        viewModel.stateUpdate.observe(
            viewLifecycleOwner,
            EventObserver {
                (context as ActivityBase<*>).showMessage(R.string.new_pin_ok)
                clearPins()
                configureAccountPinListeners()
                clearPinsFocus()
            }
        )
    }

    override fun bindViewModel() {
        // Lets LiveData expressions in the layout binding follow this fragment's lifecycle.
        binding.lifecycleOwner = this
    }

    /**
     * Called only in profile mode. It gives modifyPinLayout 100 dp start and end margins and
     * switches the title and accept labels to set_pin when the profile has no usable PIN.
     */
    private fun updateButtonsBasedOnProfile(currentProfile: ProfileDomain) {
        val dpValue = 100f
        val scale = resources.displayMetrics
        // With COMPLEX_UNIT_DIP, applyDimension scales the value by the screen density, so both
        // margins are 100 dp on every screen density.
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, scale)
        with(binding.modifyPinLayout) {
            val modifyPinParams = layoutParams as ViewGroup.MarginLayoutParams
            modifyPinParams.marginStart = margin.toInt()
            modifyPinParams.marginEnd = margin.toInt()
            layoutParams = modifyPinParams
        }

        // A null PIN gives false here, since null == true is false, so a null PIN keeps the
        // default labels and the delete button; only "" or "99999" switch to set mode.
        if (currentProfile.pin?.isEmpty() == true || currentProfile.pin == "99999") {
            binding.btnDelete.visibility = View.GONE
            binding.btnAccept.text = resources.getText(R.string.set_pin)
            binding.titlePinEdition.text = resources.getText(R.string.set_pin)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the flag lets a recreated view get its digit listeners attached again.
        commonListenersConfigured = false
    }

    override fun onDestroy() {
        // The job only exists once a digit has been typed, so the lateinit check avoids an
        // exception when nothing was entered.
        if (::pinTransformJob.isInitialized) {
            pinTransformJob.cancel()
        }
        super.onDestroy()
    }
}
