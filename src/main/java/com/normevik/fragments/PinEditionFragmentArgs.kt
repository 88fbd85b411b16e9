/*
 * Holds the optional profileToEdit argument for PIN editing and moves it to and from a Bundle or
 * SavedStateHandle under the key "profile_to_edit". Writing stores the profile as Parcelable if
 * ProfileDomain implements it, otherwise as Serializable; if it implements neither, nothing is
 * written. Reading returns null when the key is absent, matching the constructor default, and
 * throws UnsupportedOperationException when the key is present but ProfileDomain is neither type.
 */
package com.normevik.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

data class PinEditionFragmentArgs(
  val profileToEdit: ProfileDomain? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
      result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
      result.putSerializable("profile_to_edit", this.profileToEdit as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
      result.set("profile_to_edit", this.profileToEdit as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
      result.set("profile_to_edit", this.profileToEdit as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PinEditionFragmentArgs {
      // The class loader is set before reading so that the stored profile can be rebuilt from the
      // app's own classes.
      bundle.setClassLoader(PinEditionFragmentArgs::class.java.classLoader)
      val __profileToEdit : ProfileDomain?
      if (bundle.containsKey("profile_to_edit")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          // bundle.get returns the value in whichever form was stored; the cast accepts a stored
          // null.
          __profileToEdit = bundle.get("profile_to_edit") as ProfileDomain?
        } else {
          throw UnsupportedOperationException(ProfileDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __profileToEdit = null
      }
      return PinEditionFragmentArgs(__profileToEdit)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinEditionFragmentArgs {
      val __profileToEdit : ProfileDomain?
      if (savedStateHandle.contains("profile_to_edit")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          __profileToEdit = savedStateHandle.get<ProfileDomain?>("profile_to_edit")
        } else {
          throw UnsupportedOperationException(ProfileDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __profileToEdit = null
      }
      return PinEditionFragmentArgs(__profileToEdit)
    }
  }
}
