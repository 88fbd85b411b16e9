/*
 * Carries the profile screen's three navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys profile_to_edit, profile_edition and profile_create. The
 * profile is stored as Parcelable or Serializable, picked at run time by checking which interface
 * ProfileDomain implements; any other type throws UnsupportedOperationException. Both flags fall
 * back to false when their keys are absent. A missing or null profile makes either factory throw
 * IllegalArgumentException.
 */
package com.normevik.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

data class ProfileFragmentArgs(
  val profileToEdit: ProfileDomain,
  val profileEdition: Boolean = false,
  val profileCreate: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Both flags are always written, even when false, so reading this Bundle back never takes the
    // default branch.
    result.putBoolean("profile_edition", this.profileEdition)
    result.putBoolean("profile_create", this.profileCreate)
    // The cast below is only reached once the class check proves ProfileDomain implements
    // Parcelable, so the suppressed warning cannot fail at run time. Parcelable wins when both
    // interfaces are present.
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

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("profile_edition", this.profileEdition)
    result.set("profile_create", this.profileCreate)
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
    fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
      // Set before any read so that a parceled ProfileDomain is unmarshalled with this app's class
      // loader.
      bundle.setClassLoader(ProfileFragmentArgs::class.java.getClassLoader())
      val __profileEdition : Boolean
      // An absent flag becomes false, matching the constructor default; a bundle holding only
      // profile_to_edit gives ProfileFragmentArgs(profile, false, false).
      if (bundle.containsKey("profile_edition")) {
        __profileEdition = bundle.getBoolean("profile_edition")
      } else {
        __profileEdition = false
      }
      val __profileCreate : Boolean
      if (bundle.containsKey("profile_create")) {
        __profileCreate = bundle.getBoolean("profile_create")
      } else {
        __profileCreate = false
      }
      val __profileToEdit : ProfileDomain?
      if (bundle.containsKey("profile_to_edit")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          // bundle.get returns whichever form was stored, so one cast covers both the Parcelable
          // and the Serializable path.
          __profileToEdit = bundle.get("profile_to_edit") as ProfileDomain?
        } else {
          throw UnsupportedOperationException(ProfileDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The profile has no default, so a stored null is rejected here and a missing key below,
        // rather than building args without a profile.
        if (__profileToEdit == null) {
          throw IllegalArgumentException("Argument \"profile_to_edit\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profile_to_edit\" is missing and does not have an android:defaultValue")
      }
      return ProfileFragmentArgs(__profileToEdit, __profileEdition, __profileCreate)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileFragmentArgs {
      val __profileEdition : Boolean?
      if (savedStateHandle.contains("profile_edition")) {
        __profileEdition = savedStateHandle.get<Boolean?>("profile_edition")
        // Unlike fromBundle, which reads a primitive boolean, a flag key that is present but holds
        // null throws here instead of becoming false.
        if (__profileEdition == null) {
          throw IllegalArgumentException("Argument \"profile_edition\" of type boolean does not support null values")
        }
      } else {
        __profileEdition = false
      }
      val __profileCreate : Boolean?
      if (savedStateHandle.contains("profile_create")) {
        __profileCreate = savedStateHandle.get<Boolean?>("profile_create")
        if (__profileCreate == null) {
          throw IllegalArgumentException("Argument \"profile_create\" of type boolean does not support null values")
        }
      } else {
        __profileCreate = false
      }
      val __profileToEdit : ProfileDomain?
      if (savedStateHandle.contains("profile_to_edit")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
          // The handle returns the stored object as-is, so no Bundle class loader step is needed
          // before this typed read.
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
      return ProfileFragmentArgs(__profileToEdit, __profileEdition, __profileCreate)
    }
  }
}
