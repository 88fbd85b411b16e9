/*
 * Password reminder screen where the user types an email or username and asks for a reminder. Each
 * text edit goes to the view model, the send button calls remember, and the button's enabled flag
 * follows the view model's enableButton. An UpdatePasswordException failure is broadcast as
 * INTENT_ERROR with its code and message, while any other failure shows a toast. Both failure
 * paths turn the field red. On success a toast is shown, and after two seconds the overridden back
 * handler returns to login.
 */
package com.normevik.ui.remember

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.ActivityRememberBinding
import com.normevik.utils.LocalBroadcastComponent
import com.normevik.utils.bindImageFromUrl
import com.galnevex.core.event.EventObserver
import com.galnevex.core.viewmodels.remember.RememberViewModel
import com.galnevex.network.cloud.domain.UpdatePasswordException
import org.koin.androidx.viewmodel.ext.android.viewModel

class RememberActivity : ActivityBase<ActivityRememberBinding>() {

    private val viewModel: RememberViewModel by viewModel()

    override fun getResourceLayout(): Int {
        return R.layout.activity_remember
    }

    override fun loadTexts() {
    }

    override fun initializeView() {
        applyStylesButtons()
        setToolbarLogo()

        // Takes the field's background and text color from the shared styles, and the color
        // resource string is looked up through appResource.
        binding.etEmail.background = styles.backgroundInputStyle()
        binding.etEmail.setTextColor(
            appResource.getColor(
                applicationContext.getString(
                    styles.getTextColorEditText()
                )
            )
        )

    }

    private fun setToolbarLogo() {
        // Image stays null when applicationContext is null, and the logo is bound only for a
        // non-empty image value.
        var image: String? = null
        applicationContext?.let {
            image = appResource.getImage(it.getString(R.string.toolbar))
        }

        if (!image.isNullOrEmpty()) {
            binding.toolbar.imageToolbar.toolbarLogo.bindImageFromUrl(
                image
            )
        }
    }

    private fun applyStylesButtons() {
        styles.applyButtonStyle(binding.btSend)
        styles.applyBackgroundActivity(window)
    }

    override fun bindViewModel() {
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every keystroke updates the username, so enableButton can follow the current
                // field content.
                viewModel.setUsername(s.toString())
            }
        })
        binding.btSend.setOnClickListener { viewModel.remember() }
    }

    override fun subscribe() {
        viewModel.enableButton.observe(this) { binding.btSend.isEnabled = it }
        viewModel.failureEvent.observe(this, EventObserver {
            // Only UpdatePasswordException carries the code and message that are broadcast, and
            // every other failure falls back to the generic invalid user toast.
            if (it is UpdatePasswordException) {
                this.onThrowRemember(it.code, it.message)
            } else {
                this.onFailureRemember()
            }
        })
        viewModel.successEvent.observe(this, EventObserver { this.onSuccessRemember() })
    }

    private fun onSuccessRemember() {
        showSuccessToast(resources.getString(R.string.email_sent))
        // Waits two seconds so the success toast is visible, then runs the overridden back
        // handler, which opens login.
        Handler().postDelayed({ onBackPressed() }, 2000)
    }

    private fun onFailureRemember() {
        showErrorToast(resources.getString(R.string.invalid_user))
        setErrorColor()
    }

    private fun onThrowRemember(code: String?, message: String?) {
        // A null code is sent as an empty string, while the message is passed through unchanged.
        LocalBroadcastComponent.sendBroadcastMessage("INTENT_ERROR", code ?: "", message)
        setErrorColor()
    }

    private fun setErrorColor() {
        // Sets both the hint and text colors, so the field shows red whether it is empty or
        // filled.
        val errorColor = resources.getColor(R.color.red)
        binding.etEmail.setHintTextColor(errorColor)
        binding.etEmail.setTextColor(errorColor)
    }

    override fun onBackPressed() {
        // super is not called, so the default back behavior is replaced by going to login with a
        // slide-out-to-right transition.
        navigator.goToLogin(null, true)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_right)
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, RememberActivity::class.java)
    }
}
