/*
 * Carries a single required argument, a non-null ProfileDomain under the key profile_to_edit, and
 * converts it to and from a Bundle or a SavedStateHandle. The writers store the value as
 * Parcelable first and as Serializable second. The readers accept it only when ProfileDomain
 * implements one of these, so writing and reading agree for the same class.
 */
package com.normevik.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

data class ProfileTypesFragmentArgs(
 val profileToEdit: ProfileDomain
) : NavArgs {
 /**
  * Throws UnsupportedOperationException when ProfileDomain implements neither interface. The check
  * is made on the class, not on the instance.
  */
 fun toBundle(): Bundle {
  val result = Bundle()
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

 /**
  * Uses the same key and storage rule as toBundle, so each container can be read back by its
  * matching from function.
  */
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
  fun fromBundle(bundle: Bundle): ProfileTypesFragmentArgs {
   // Sets the class loader so that the Parcelable value can be rebuilt from this app's classes
   // when the bundle is unmarshalled.
   bundle.classLoader = ProfileTypesFragmentArgs::class.java.classLoader
   val __profileToEdit : ProfileDomain?
   if (bundle.containsKey("profile_to_edit")) {
    if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java) ||
        Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
     // bundle.get serves both storage kinds, and a stored value of any other type fails the cast
     // with ClassCastException.
     __profileToEdit = bundle.get("profile_to_edit") as ProfileDomain?
    } else {
     throw UnsupportedOperationException(ProfileDomain::class.java.name +
         " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A key that is present but holds null is rejected separately from a missing key, and both
    // cases throw IllegalArgumentException.
    if (__profileToEdit == null) {
     throw IllegalArgumentException("Argument \"profile_to_edit\" is marked as non-null but was passed a null value.")
    }
   } else {
    throw IllegalArgumentException("Required argument \"profile_to_edit\" is missing and does not have an android:defaultValue")
   }
   return ProfileTypesFragmentArgs(__profileToEdit)
  }

  @JvmStatic
  fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileTypesFragmentArgs {
   val __profileToEdit : ProfileDomain?
   if (savedStateHandle.contains("profile_to_edit")) {
    if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java) ||
        Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
     // Unlike fromBundle, the handle is read without setting any class loader.
     __profileToEdit = savedStateHandle["profile_to_edit"]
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
   return ProfileTypesFragmentArgs(__profileToEdit)
  }
 }
}
