/*
 * Lets the user replace a password. Three text fields feed the old, new and repeated password into
 * NewPasswordViewModel, and the reset button asks it to change the password. The view model drives
 * the button's enabled state and reports success or failure through events, which this screen
 * turns into a saved preference, a message or toast, and a field text colour. When the client has
 * password recovery requirements, an extended layout is shown and each edit of the new password
 * rechecks three rules, shown as coloured dots that also gate the button. Intercom is hidden while
 * the screen is open and shown again on back.
 */
package com.normevik.ui.newPassword

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.ActivityNewPasswordBinding
import com.normevik.utils.LocalBroadcastComponent
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.IntercomInterface
import com.galnevex.common.domain.containsSpecialCharacters
import com.galnevex.common.domain.containsUpperCase
import com.galnevex.common.domain.hide
import com.galnevex.common.domain.show
import com.galnevex.core.event.EventObserver
import com.galnevex.core.viewmodels.newPassword.NewPasswordViewModel
import com.galnevex.network.cloud.domain.UpdatePasswordException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewPasswordActivity : ActivityBase<ActivityNewPasswordBinding>() {
    private val intercomInterface by inject<IntercomInterface>()
    private val viewModel by viewModel<NewPasswordViewModel>()

    override fun getResourceLayout() = R.layout.activity_new_password

    override fun loadTexts() {

    }

    /**
     * Hold the results of the last check in extendedRequirementsListener. They start false, so the
     * button stays disabled until the new password has been typed and passes all three rules.
     */
    private var firstRequirementEnabled = false
    private var secondRequirementEnabled = false
    private var thirdRequirementEnabled = false

    override fun initializeView() {
        applyStylesButtons()
        setToolbarLogo()
        // The same client flag also decides, in onTextChanged, whether the rule checks run at all.
        if (clientProvider.hasPasswordRecoveryRequirements()){
            showPasswordRequirementsLayout()
        }
        intercomInterface.hideIntercom()
    }

    private fun setToolbarLogo(){
        val toolbarImg = applicationContext?.getString(R.string.toolbar)?.let {
             appResource.getImage(it)
        }

        if (!toolbarImg.isNullOrEmpty()){
            binding.toolbarBackButton.toolbarLogoImg
                .bindImageFromUrl(toolbarImg)
        }
    }

    private fun applyStylesButtons(){
        styles.applyButtonStyle(binding.btResetPassword)
    }

    override fun bindViewModel() {
        with(binding) {
            etConfirmPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setNewPasswordRepeat(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })

            etNewPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Rules are checked in onTextChanged with the current text, before
                    // afterTextChanged passes it to the view model. Null text is treated as empty,
                    // which turns all three dots to the light colour.
                    if (clientProvider.hasPasswordRecoveryRequirements()) {
                        extendedRequirementsListener(s?.toString() ?: "")
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setNewPassword(s.toString())
                }
            })

            etOldPassword.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setOldPassword(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
            btResetPassword.setOnClickListener {
                viewModel.changePassword()
            }
        }
    }

    override fun subscribe() {
        with(viewModel) {
            // Both this observer and enableNextButtonIfProceed set the button's enabled state, so
            // the value written last is the one shown.
            enableButton.observe(this@NewPasswordActivity) {
                binding.btResetPassword.isEnabled = it
            }
            failureEvent.observe(this@NewPasswordActivity, EventObserver {
                // Only an UpdatePasswordException carries a code and message to pass on. Any other
                // failure gets the generic user error text.
                if (it is UpdatePasswordException){
                    onFailureNewPassword(it.code, it.message)
                } else {
                    onThrowNewPassword()
                }
            })

            successEvent.observe(this@NewPasswordActivity, EventObserver {
                onSuccessNewPassword()
            })
        }
    }


    private fun onSuccessNewPassword(){
        // The stored value is read from the new-password field, not from the view model.
        preferenceService.savePreference(PASSWORD, binding.etNewPassword.text.toString())
        // With custom messages the screen closes after showing the message. Otherwise it stays
        // open with a toast.
        if (clientProvider.hasCustomMessageSB()){
            showMessage(R.string.password_udapted)
            finish()
        } else {
            showSuccessToast(resources.getString(R.string.password_udapted))
        }
        // Resets the field colours to white, undoing the red left by an earlier failure.
        setSuccessColor()
    }

    private fun onFailureNewPassword(code: String?, message: String?){
        if (clientProvider.hasCustomMessageSB()){
            // A null message falls back to the generic user error string.
            val capturedMessage = message ?: resources.getString(R.string.user_error)
            showErrorMessage(capturedMessage)
        } else {
            // Without custom messages, the error is sent as a broadcast tagged INTENT_ERROR, with
            // an empty code when none was given.
            LocalBroadcastComponent
                .sendBroadcastMessage("INTENT_ERROR", code?: "", message)
        }
        setErrorColor()
    }

    private fun onThrowNewPassword(){

        if (clientProvider.hasCustomMessageSB()){
            showErrorMessage(R.string.user_error)
        } else {
            
            val msg = resources.getString(R.string.user_error)
            showErrorToast(msg)
        }
        setErrorColor()
    }


    companion object {
        /**
         * Preference key under which onSuccessNewPassword stores the new password.
         */
        const val PASSWORD = "password"
        fun getIntent(context: Context): Intent {
            return Intent(context, NewPasswordActivity::class.java)
        }
    }

    override fun onBackPressed() {
        // Restores the Intercom launcher hidden in initializeView before the screen is left.
        intercomInterface.showIntercom()
        super.onBackPressed()
    }

    private fun setErrorColor(){
        // Colours both text and hint of all three fields, so even empty fields show the error.
        val color = resources.getColor(R.color.red)
        with(binding){
            etOldPassword.setHintTextColor(color)
            etNewPassword.setHintTextColor(color)
            etConfirmPassword.setHintTextColor(color)
            etOldPassword.setTextColor(color)
            etNewPassword.setTextColor(color)
            etConfirmPassword.setTextColor(color)
        }
    }

    private fun setSuccessColor(){
        val color = resources.getColor(R.color.white)
        with(binding){
            etOldPassword.setHintTextColor(color)
            etNewPassword.setHintTextColor(color)
            etConfirmPassword.setHintTextColor(color)
            etOldPassword.setTextColor(color)
            etNewPassword.setTextColor(color)
            etConfirmPassword.setTextColor(color)

        }
    }

    // EXTENDED
    private fun showPasswordRequirementsLayout(){
        // Switches to the extended layout: shows the requirements panel and back toolbar, hides
        // the description and login bar, and replaces the title and button texts.
        showViewDefaultToolbar("Account")
        binding.requirementsLayout.root.show()
        binding.toolbarBackButton.root.show()
        binding.tvDescription.hide()
        binding.titleToolbar?.loginBarLayout?.hide()
        binding.tvWelcome.text = getString(R.string.reset_password)
        binding.btResetPassword.text = getString(R.string.save_new_password)
        // Clones the current constraints, attaches the top of the old-password field to the bottom
        // of the welcome title with no margin, and applies them back. tvDescription has just been
        // hidden above.
        val set = ConstraintSet()
        set.clone(binding.constraintContainer)
        set.connect(binding.etOldPasswordLayout.id, ConstraintSet.TOP, binding.tvWelcome.id, ConstraintSet.BOTTOM, 0)
        set.applyTo(binding.constraintContainer)
        showCastButtons(false)
    }

    /**
     * Each rule sets its flag and tints its dot with the accent colour when met, or the light text
     * colour when not. For example, "Password" has 8 characters and an uppercase P, so the first
     * two dots turn accent and the third depends on containsSpecialCharacters.
     */
    private fun extendedRequirementsListener(sequence: String){
        binding.requirementsLayout.apply {
            firstRequirementDot.setColorFilter(
                if (sequence.length >= 8) {
                    firstRequirementEnabled = true
                    ContextCompat.getColor(
                        root.context,
                        R.color.colorAccent
                    )
                } else {
                    firstRequirementEnabled = false
                    ContextCompat.getColor(
                        root.context,
                        R.color.lightTextColor
                    )
                }
            )

            secondRequirementDot.setColorFilter(
                if (sequence.containsUpperCase()) {
                    secondRequirementEnabled = true
                    ContextCompat.getColor(
                        root.context,
                        R.color.colorAccent
                    )
                } else {
                    secondRequirementEnabled = false
                    ContextCompat.getColor(
                        root.context,
                        R.color.lightTextColor
                    )
                }
            )

            thirdRequirementDot.setColorFilter(
                if (sequence.containsSpecialCharacters()) {
                    thirdRequirementEnabled = true
                    ContextCompat.getColor(
                        root.context,
                        R.color.colorAccent
                    )
                } else {
                    thirdRequirementEnabled = false
                    ContextCompat.getColor(
                        root.context,
                        R.color.lightTextColor
                    )
                }
            )

            // Runs after all three flags are updated, so the button reflects this edit.
            enableNextButtonIfProceed()
        }
    }

    private fun enableNextButtonIfProceed(){
        // Enabled only when both the new and the confirm field are non-empty and all three rules
        // pass. The two fields are not compared here, and edits to the confirm field do not rerun
        // this check.
        binding.btResetPassword.isEnabled =
            !(binding.etNewPassword.text.isNullOrEmpty() || binding.etConfirmPassword.text.isNullOrEmpty()) &&
                    firstRequirementEnabled && secondRequirementEnabled && thirdRequirementEnabled
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val res = super.onCreateOptionsMenu(menu)
        // Cast buttons are hidden again after the base menu is built, whether or not the extended
        // layout is shown.
        showCastButtons(false)
        return res
    }
}
