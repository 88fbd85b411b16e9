/*
 * Holds the one required argument of the profile rating screen, a ProfileDomain stored under the
 * key "profile_to_edit". It converts that argument to and from a Bundle or a SavedStateHandle.
 * Writing checks the ProfileDomain class and prefers Parcelable, then Serializable, and otherwise
 * throws. Reading requires the key to be present with a non-null value.
 */
package com.normevik.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

data class ProfilePRFragmentArgs(
  val profileToEdit: ProfileDomain
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not on the instance; when both interfaces apply,
    // Parcelable wins.
    if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
      result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
      result.putSerializable("profile_to_edit", this.profileToEdit as Serializable)
    } else {
      throw UnsupportedOperationException(ProfileDomain::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
      result.set("profile_to_edit", this.profileToEdit as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
      result.set("profile_to_edit", this.profileToEdit as Serializable)
    } else {
      throw UnsupportedOperationException(ProfileDomain::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfilePRFragmentArgs {
      // The argument class's loader is set before reading, so a parcelled ProfileDomain can be
      // rebuilt with the app's classes.
      bundle.classLoader = ProfilePRFragmentArgs::class.java.classLoader
      val __profileToEdit : ProfileDomain?
      if (bundle.containsKey("profile_to_edit")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          // A value of another type under this key fails this cast with a ClassCastException.
          __profileToEdit = bundle.get("profile_to_edit") as ProfileDomain?
        } else {
          throw UnsupportedOperationException(ProfileDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, and each
        // case has its own message.
        if (__profileToEdit == null) {
          throw IllegalArgumentException("Argument \"profile_to_edit\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profile_to_edit\" is missing and does not have an android:defaultValue")
      }
      return ProfilePRFragmentArgs(__profileToEdit)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfilePRFragmentArgs {
      val __profileToEdit : ProfileDomain?
      if (savedStateHandle.contains("profile_to_edit")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          __profileToEdit = savedStateHandle.get<ProfileDomain?>("profile_to_edit")
        } else {
          throw UnsupportedOperationException(ProfileDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__profileToEdit == null) {
          throw IllegalArgumentException("Argument \"profile_to_edit\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profile_to_edit\" is missing and does not have an android:defaultValue")
      }
      return ProfilePRFragmentArgs(__profileToEdit)
    }
  }
}
