/*
 * Builds the NavDirections for the two navigations out of the ask-recovery screen. The
 * validate-code action carries no arguments. The email-sent action packs two booleans into a
 * Bundle under from_recover_pass and from_change_username. The private constructor means these
 * objects are only created through the companion factories.
 */
package com.normevik.fragments.passwordRecovery

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.normevik.R

class AskPasswordRecoveryFragmentDirections private constructor() {
  private data class ActionAskPasswordRecoveryFragmentToEmailSentFragment(
    val fromRecoverPass: Boolean = false,
    val fromChangeUsername: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_askPasswordRecoveryFragment_to_emailSentFragment

    /**
     * Both keys are always written, so the defaults of false still reach the destination.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("from_recover_pass", this.fromRecoverPass)
      result.putBoolean("from_change_username", this.fromChangeUsername)
      return result
    }
  }

  companion object {
    fun actionAskPasswordRecoveryFragmentToValidateCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_askPasswordRecoveryFragment_to_validateCodeFragment)

    fun actionAskPasswordRecoveryFragmentToEmailSentFragment(fromRecoverPass: Boolean = false,
        fromChangeUsername: Boolean = false): NavDirections =
        ActionAskPasswordRecoveryFragmentToEmailSentFragment(fromRecoverPass, fromChangeUsername)
  }
}
