/*
 * Builds the directions for the reset_settings_navigation action. The companion factory wraps the
 * section string in a private data class, and its getArguments writes that string under
 * settingsSectionType, even when it is the empty-string default.
 */
package com.normevik

import android.os.Bundle

import androidx.navigation.NavDirections

class SettingsDirections private constructor() {
  private data class ResetSettingsNavigation(
    public val settingsSectionType: String = ""
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.reset_settings_navigation

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("settingsSectionType", this.settingsSectionType)
        return result
      }
  }

  public companion object {
    public fun resetSettingsNavigation(settingsSectionType: String = ""): NavDirections =
        ResetSettingsNavigation(settingsSectionType)
  }
}
