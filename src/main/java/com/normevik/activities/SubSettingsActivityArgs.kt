/*
 * Carries the navigation arguments for the sub-settings screen: a required profile and a section
 * type that defaults to an empty string. The instance methods write both values under the keys
 * settingsSectionType and profile_to_edit into a Bundle or a SavedStateHandle, and the companion
 * factories read those same keys back, so the key strings must match across all four methods. Each
 * method checks at run time, before reading or writing the profile, whether ProfileDomain is
 * Parcelable or Serializable, and throws UnsupportedOperationException when it is neither.
 */
package com.normevik.activities

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galnevex.common.domain.login.ProfileDomain
import java.io.Serializable

/**
 * Pass in the profile to edit and in which settings section to display.
 */
data class SubSettingsActivityArgs(
    val profileToEdit: ProfileDomain,
    val settingsSectionType: String = ""
) : NavArgs {
    /**
     * Builds a new Bundle on each call and always writes the section type, even the empty default.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("settingsSectionType", this.settingsSectionType)
        // Parcelable is tested first, so a ProfileDomain implementing both interfaces is stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
            result.putParcelable("profile_to_edit", this.profileToEdit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
            result.putSerializable("profile_to_edit", this.profileToEdit as Serializable)
        } else {
            throw UnsupportedOperationException(
                ProfileDomain::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same Parcelable-first choice, but stores into a
     * new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["settingsSectionType"] = this.settingsSectionType
        if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
            result["profile_to_edit"] = this.profileToEdit as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(ProfileDomain::class.java)) {
            result["profile_to_edit"] = this.profileToEdit as Serializable
        } else {
            throw UnsupportedOperationException(
                ProfileDomain::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        /**
         * Sets the class loader before any read so the app's ProfileDomain class can be found when
         * the profile is unparceled.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubSettingsActivityArgs {
            bundle.setClassLoader(SubSettingsActivityArgs::class.java.classLoader)
            val settingsSectionType: String?
            if (bundle.containsKey("settingsSectionType")) {
                settingsSectionType = bundle.getString("settingsSectionType")
                if (settingsSectionType == null) {
                    throw IllegalArgumentException("Argument \"settingsSectionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                settingsSectionType = ""
            }

            val profileDomain: ProfileDomain?
            if (!bundle.containsKey("profile_to_edit")) {
                throw IllegalArgumentException("Required argument \"profile_to_edit\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java) || Serializable::class.java.isAssignableFrom(
                        ProfileDomain::class.java
                    )
                ) {
                    // The stored object is cast straight to ProfileDomain whichever interface it
                    // was written with; an object of another type under this key fails with
                    // ClassCastException.
                    profileDomain = bundle.get("profile_to_edit") as ProfileDomain?
                } else {
                    throw UnsupportedOperationException(
                        ProfileDomain::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (profileDomain == null) {
                    throw IllegalArgumentException("Argument \"profile_to_edit\" is marked as non-null but was passed a null value.")
                } else {
                    return SubSettingsActivityArgs(profileDomain, settingsSectionType)
                }
            }
        }

        /**
         * Applies the same defaults and null checks as fromBundle, but reads from a
         * SavedStateHandle and sets no class loader.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubSettingsActivityArgs {
            val settingsSectionType: String?
            if (savedStateHandle.contains("settingsSectionType")) {
                // Uses contains rather than a null read to tell an absent key, which gets "", from
                // a key explicitly set to null, which is rejected.
                settingsSectionType = savedStateHandle["settingsSectionType"]
                if (settingsSectionType == null) {
                    throw IllegalArgumentException("Argument \"settingsSectionType\" is marked as non-null but was passed a null value")
                }
            } else {
                settingsSectionType = ""
            }

            val profileDomain: ProfileDomain?
            if (!savedStateHandle.contains("profile_to_edit")) {
                throw IllegalArgumentException("Required argument \"profile_to_edit\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(ProfileDomain::class.java) || Serializable::class.java.isAssignableFrom(
                        ProfileDomain::class.java
                    )
                ) {
                    profileDomain = savedStateHandle["profile_to_edit"]
                } else {
                    throw UnsupportedOperationException(
                        ProfileDomain::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (profileDomain == null) {
                    throw IllegalArgumentException("Argument \"profile_to_edit\" is marked as non-null but was passed a null value")
                } else {
                    return SubSettingsActivityArgs(profileDomain, settingsSectionType)
                }
            }
        }
    }
}
