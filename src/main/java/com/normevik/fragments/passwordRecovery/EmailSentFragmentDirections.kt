/*
 * Gives the e-mail-sent screen's one navigation action, which carries no arguments, so the
 * directions hold only the action id.
 */
package com.normevik.fragments.passwordRecovery

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.normevik.R

class EmailSentFragmentDirections private constructor() {
  companion object {
    fun actionEmailSentFragmentToValidateCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emailSentFragment_to_validateCodeFragment)
  }
}
