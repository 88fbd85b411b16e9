/*
 * Holds the single required changeType argument of ChangeUsernameFragment and converts it to and
 * from a Bundle or a SavedStateHandle under the key changeType. The from-methods reject a missing
 * key or a null value with IllegalArgumentException, so every built instance has a non-null
 * string.
 */
package com.normevik.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChangeUsernameFragmentArgs(
  val changeType: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("changeType", this.changeType)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("changeType", this.changeType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangeUsernameFragmentArgs {
      bundle.setClassLoader(ChangeUsernameFragmentArgs::class.java.classLoader)
      val __changeType : String?
      if (bundle.containsKey("changeType")) {
        // A key that is present but holds null is treated as an error, not replaced by a default.
        __changeType = bundle.getString("changeType")
        if (__changeType == null) {
          throw IllegalArgumentException("Argument \"changeType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"changeType\" is missing and does not have an android:defaultValue")
      }
      return ChangeUsernameFragmentArgs(__changeType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChangeUsernameFragmentArgs {
      // Applies the same two checks as fromBundle, but reads from a SavedStateHandle, which needs
      // no class loader set.
      val __changeType : String?
      if (savedStateHandle.contains("changeType")) {
        __changeType = savedStateHandle["changeType"]
        if (__changeType == null) {
          throw IllegalArgumentException("Argument \"changeType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"changeType\" is missing and does not have an android:defaultValue")
      }
      return ChangeUsernameFragmentArgs(__changeType)
    }
  }
}
