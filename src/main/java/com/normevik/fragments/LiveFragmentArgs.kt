/*
 * Carries the single navigation argument for the live screen, a MenuSectionTypes value stored
 * under the key "MENU_SECTION_TYPE", and converts it to and from a Bundle or a SavedStateHandle.
 * The writers and readers must agree on that key, because a reader treats an absent key as the
 * default LIVE_TV rather than as an error. Each direction decides at run time whether the value is
 * handled as Parcelable or as Serializable, and it checks Parcelable first.
 */
package com.normevik.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import java.io.Serializable

data class LiveFragmentArgs(
    val MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.LIVE_TV
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is written with
        // putParcelable. If the type implements neither, the bundle comes back empty and a reader
        // would then fall back to LIVE_TV.
        if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result.putParcelable("MENU_SECTION_TYPE", this.MENUSECTIONTYPE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result.putSerializable("MENU_SECTION_TYPE", this.MENUSECTIONTYPE as Serializable)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result.set("MENU_SECTION_TYPE", this.MENUSECTIONTYPE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result.set("MENU_SECTION_TYPE", this.MENUSECTIONTYPE as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveFragmentArgs {
            // Sets this class's loader on the bundle before reading, so a Parcelable value can be
            // unmarshalled into the app's own classes.
            bundle.setClassLoader(LiveFragmentArgs::class.java.classLoader)
            val __menuSectionType : MenuSectionTypes?
            if (bundle.containsKey("MENU_SECTION_TYPE")) {
                if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java) ||
                    Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
                    __menuSectionType = bundle.get("MENU_SECTION_TYPE") as MenuSectionTypes?
                    if (__menuSectionType == null) {
                        throw IllegalArgumentException("Argument \"MENU_SECTION_TYPE\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MenuSectionTypes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __menuSectionType = MenuSectionTypes.LIVE_TV
            }
            return LiveFragmentArgs(__menuSectionType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LiveFragmentArgs {
            // Follows the same three outcomes as fromBundle, but reads through the
            // SavedStateHandle and sets no class loader.
            val __menuSectionType : MenuSectionTypes?
            if (savedStateHandle.contains("MENU_SECTION_TYPE")) {
                if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java) ||
                    Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
                    __menuSectionType = savedStateHandle.get<MenuSectionTypes?>("MENU_SECTION_TYPE")
                    if (__menuSectionType == null) {
                        throw IllegalArgumentException("Argument \"MENU_SECTION_TYPE\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(MenuSectionTypes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __menuSectionType = MenuSectionTypes.LIVE_TV
            }
            return LiveFragmentArgs(__menuSectionType)
        }
    }
}
