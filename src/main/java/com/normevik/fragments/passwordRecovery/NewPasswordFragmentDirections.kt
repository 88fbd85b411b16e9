/*
 * Gives the new-password screen's two exits, to the success screen or to the error screen; neither
 * carries arguments, so each direction is only an action id for the navigation controller.
 */
package com.normevik.fragments.passwordRecovery

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.normevik.R

class NewPasswordFragmentDirections private constructor() {
  companion object {
    fun actionNewPasswordFragmentToPasswordChangeSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newPasswordFragment_to_passwordChangeSuccessFragment)

    fun actionNewPasswordFragmentToPasswordChangeErrorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newPasswordFragment_to_passwordChangeErrorFragment)
  }
}
