/*
 * Builds NavDirections for the two actions leaving ChangeUsernameFragment; the private constructor
 * leaves the companion factories as the only way to get them.
 */
package com.normevik.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.normevik.R

class ChangeUsernameFragmentDirections private constructor() {
  /**
   * A data class, so two instances with the same flag are equal; getArguments puts the flag under
   * the key fromChangeUsername.
   */
  private data class ActionChangeUsernameToEmailSent(
    val fromChangeUsername: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_change_username_to_email_sent

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("fromChangeUsername", this.fromChangeUsername)
        return result
      }
  }

  companion object {
    /**
     * Carries only the action id and no arguments.
     */
    fun actionChangeUsernameToValidateCode(): NavDirections =
        ActionOnlyNavDirections(R.id.action_change_username_to_validate_code)

    fun actionChangeUsernameToEmailSent(fromChangeUsername: Boolean): NavDirections =
        ActionChangeUsernameToEmailSent(fromChangeUsername)
  }
}
