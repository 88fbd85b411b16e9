/*
 * Builds the register screen's directions toward e-mail or OTP confirmation. The class and its
 * action types are private, so callers can reach them only through the companion functions. Each
 * action keeps its constructor values and copies them into a Bundle under fixed string keys when
 * the navigation controller asks for its arguments.
 */
package com.normevik.fragments.register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.normevik.R

class RegisterFragmentDirections private constructor() {
  private data class ActionRegisterFragmentToEmailConfirmationFragment(
    val username: String,
    val password: String,
    val email: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_register_fragment_to_email_confirmation_fragment

    /**
     * A new Bundle is built on each call, so a caller that changes it does not alter the action's
     * values.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The keys are the argument names the e-mail confirmation destination declares.
      result.putString("username", this.username)
      result.putString("password", this.password)
      result.putString("email", this.email)
      return result
    }
  }

  private data class ActionRegisterFragmentToOtpConfirmationFragment(
    val username: String,
    val password: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_register_fragment_to_otp_confirmation_fragment

    override fun getArguments(): Bundle {
      // Only the username and password go to the OTP destination; no "email" key is put.
      val result = Bundle()
      result.putString("username", this.username)
      result.putString("password", this.password)
      return result
    }
  }

  companion object {
    fun actionRegisterFragmentToEmailConfirmationFragment(username: String, password: String,
        email: String): NavDirections =
        ActionRegisterFragmentToEmailConfirmationFragment(username, password, email)

    fun actionRegisterFragmentToOtpConfirmationFragment(username: String, password: String):
        NavDirections = ActionRegisterFragmentToOtpConfirmationFragment(username, password)
  }
}
