/*
 * Lets the user set a new four-digit parental PIN by typing it twice and submitting it to
 * ParentalPinManagerViewModel. onViewCreated resets the view model to IDLE, then wires a shared
 * text watcher and the submit button. subscribe turns LOADING and ERROR states into the loading
 * indicator and an error message, and turns a success event into a confirmation with cleared
 * fields. bindViewModel applies an optional enterprise focus color to the button.
 */
package com.normevik.fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.FragmentModifyPinBinding
import com.normevik.platform.hideKeyboard
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import com.galnevex.core.event.EventObserver
import com.galnevex.core.viewmodels.ParentalPinManagerViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModifyPinFragment : FragmentBase<FragmentModifyPinBinding>() {

    companion object {
        fun newInstance() = ModifyPinFragment()
    }

    private val viewModel: ParentalPinManagerViewModel by viewModel()

    override fun bindViewModel() {

        binding.appResource = appResource
        binding.lifecycleOwner = this
        // The stored color is a hex string without a leading hash, so "#" is prefixed before
        // parsing; a null or empty preference keeps the layout's default tint.
        ConfigurationProviderInstance.preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)?.let {
            if (it.isNotEmpty()) {
                binding.btChangePin.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#$it"))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Clears the field's text cursor drawable only while the enterprise color is
                    // applied; this method exists only from API 29, hence the version check.
                    binding.etModifyPin.setTextCursorDrawable(null)
                }
            }
        }

    }


    private fun addListeners() {
        // One watcher serves both fields, so an edit to either one re-checks both lengths. For
        // example, "1234" and "123" keep the button disabled, while "1234" and "5678" enable it
        // even though they differ, and the click handler then catches the mismatch.
        val tw = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                binding.btChangePin.isEnabled = binding.etModifyPin.text?.length == 4 && binding.etModifyPin2.text?.length == 4
            }
        }

        binding.etModifyPin.addTextChangedListener(tw)
        binding.etModifyPin2.addTextChangedListener(tw)

        binding.btChangePin.setOnClickListener {
            activity?.let {
                it.hideKeyboard()
            }
            val pin1 = binding.etModifyPin.text.toString()
            val pin2 = binding.etModifyPin2.text.toString()
            // Only matching entries reach the view model, and the state and stateUpdate observers
            // in subscribe report the result.
            if (pin1 == pin2){
                viewModel.doUpdateParentalPin(pin1)
            } else {
                (context as ActivityBase<*>).showMessage(R.string.new_pin_wrong)
            }
        }
    }


    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                ViewState.IDLE -> { }
                ViewState.LOADING -> {
                    showLoading()
                }
                ViewState.ERROR -> {
                    showErrorMessage(R.string.process_error)
                }
                else -> {}
            }
            // Every state other than LOADING hides the indicator, so an ERROR both shows its
            // message and ends the loading display.
            if (it !is ViewState.LOADING) hideLoading()
        }

        viewModel.stateUpdate.observe(viewLifecycleOwner, EventObserver {
            (context as ActivityBase<*>).showMessage(R.string.new_pin_ok)
            // Clearing the fields fires the shared watcher, which sees two empty fields and
            // disables the button again.
            clearPins()
        })
    }

    private fun clearPins() {
        binding.etModifyPin.text?.clear()
        binding.etModifyPin2.text?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showViewDefaultToolbar(R.string.new_pin_title)
        // Resets the state before the listeners are added, so the observer starts from IDLE rather
        // than from a state the view model held earlier.
        viewModel.refreshState(ViewState.IDLE)
        addListeners()
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_modify_pin
    }

}
