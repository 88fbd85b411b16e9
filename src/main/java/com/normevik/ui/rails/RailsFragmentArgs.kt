/*
 * Holds the one navigation argument of the rails screen, a MenuSectionTypes value stored under the
 * key "MENU_SECTION_TYPE", and converts it to and from a Bundle or a SavedStateHandle. Writers
 * check at runtime whether the type is Parcelable or Serializable and store it that way. Readers
 * fall back to TVOD when the key is absent. An explicit null under the key throws
 * IllegalArgumentException, and a type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package com.normevik.ui.rails

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.galnevex.common.domain.home.menu.MenuSectionTypes

import java.io.Serializable

data class RailsFragmentArgs(
    val MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.TVOD
) : NavArgs {
    /**
     * If MenuSectionTypes implements neither interface, the Bundle comes back empty, and
     * fromBundle reads an empty Bundle as TVOD.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result.putParcelable("MENU_SECTION_TYPE", this.MENUSECTIONTYPE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result.putSerializable("MENU_SECTION_TYPE", this.MENUSECTIONTYPE as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result["MENU_SECTION_TYPE"] = this.MENUSECTIONTYPE as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result["MENU_SECTION_TYPE"] = this.MENUSECTIONTYPE as Serializable
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RailsFragmentArgs {
            // The Bundle needs a class loader that can see this app's classes before stored
            // Parcelable or Serializable values can be read back.
            bundle.setClassLoader(RailsFragmentArgs::class.java.classLoader)
            val
                    _MENUSECTIONTYPE : MenuSectionTypes?
            if (bundle.containsKey("MENU_SECTION_TYPE")) {
                if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java) ||
                    Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
                    // If the key holds a value of another type, this cast throws
                    // ClassCastException.
                    _MENUSECTIONTYPE = bundle.get("MENU_SECTION_TYPE") as MenuSectionTypes?
                    if (_MENUSECTIONTYPE == null) {
                        throw IllegalArgumentException("Argument \"MENU_SECTION_TYPE\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MenuSectionTypes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This fallback matches the constructor's default, so an empty Bundle and
                // RailsFragmentArgs() give equal objects.
                _MENUSECTIONTYPE = MenuSectionTypes.TVOD
            }
            return RailsFragmentArgs(_MENUSECTIONTYPE)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RailsFragmentArgs {
            val
                    _MENUSECTIONTYPE : MenuSectionTypes?
            if (savedStateHandle.contains("MENU_SECTION_TYPE")) {
                if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java) ||
                    Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
                    // A SavedStateHandle keeps values as objects, so no class loader step is
                    // needed before this read.
                    _MENUSECTIONTYPE = savedStateHandle["MENU_SECTION_TYPE"]
                    if (_MENUSECTIONTYPE == null) {
                        throw IllegalArgumentException("Argument \"MENU_SECTION_TYPE\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(MenuSectionTypes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This is the same TVOD default as in fromBundle, which keeps both restore paths
                // consistent.
                _MENUSECTIONTYPE = MenuSectionTypes.TVOD
            }
            return RailsFragmentArgs(_MENUSECTIONTYPE)
        }
    }
}
