/*
 * Carries the single settingsSectionType navigation argument for the settings screen and converts
 * it to and from a Bundle or a SavedStateHandle under one shared key. The to* methods always write
 * the key, and the from* factories read it back. A missing key yields the empty-string default,
 * while a key that is present but mapped to null is rejected with IllegalArgumentException.
 */
package com.normevik.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SettingsFragmentArgs(
  val settingsSectionType: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("settingsSectionType", this.settingsSectionType)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("settingsSectionType", this.settingsSectionType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
      // Gives the bundle this class's loader before anything is read, so any value it unparcels
      // resolves against the app's classes.
      bundle.setClassLoader(SettingsFragmentArgs::class.java.classLoader)
      val __settingsSectionType : String?
      if (bundle.containsKey("settingsSectionType")) {
        __settingsSectionType = bundle.getString("settingsSectionType")
        if (__settingsSectionType == null) {
          throw IllegalArgumentException("Argument \"settingsSectionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key falls back to the constructor's own default, so fromBundle(Bundle())
        // equals SettingsFragmentArgs().
        __settingsSectionType = ""
      }
      return SettingsFragmentArgs(__settingsSectionType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SettingsFragmentArgs {
      val __settingsSectionType : String?
      if (savedStateHandle.contains("settingsSectionType")) {
        __settingsSectionType = savedStateHandle["settingsSectionType"]
        // A present key holding null is an error rather than a default, unlike the absent case
        // below.
        if (__settingsSectionType == null) {
          throw IllegalArgumentException("Argument \"settingsSectionType\" is marked as non-null but was passed a null value")
        }
      } else {
        __settingsSectionType = ""
      }
      return SettingsFragmentArgs(__settingsSectionType)
    }
  }
}
