/*
 * Carries the single navigation argument of the live TV screen, a MenuSectionTypes value stored
 * under the MENU_SECTION_TYPE key. It converts that value to and from a Bundle or a
 * SavedStateHandle. Writers choose the Parcelable or Serializable form according to the type.
 * Readers fall back to LIVE_TV when the key is absent and reject a stored null.
 */
package com.normevik.ui.liveTv

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import java.io.Serializable

data class LiveTvFragmentArgs(
    val MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.LIVE_TV
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first. If the type is neither Parcelable nor Serializable, nothing
        // is written and an empty Bundle is returned, which fromBundle reads back as LIVE_TV.
        if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result.putParcelable("MENU_SECTION_TYPE", this.MENUSECTIONTYPE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result.putSerializable("MENU_SECTION_TYPE", this.MENUSECTIONTYPE as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same type checks and key as toBundle, so the two forms hold the same value.
        if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result.set("MENU_SECTION_TYPE", this.MENUSECTIONTYPE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
            result.set("MENU_SECTION_TYPE", this.MENUSECTIONTYPE as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveTvFragmentArgs {
            // Lets the Bundle unmarshal Parcelable values with the app's class loader.
            bundle.classLoader = LiveTvFragmentArgs::class.java.classLoader
            val menuSectionType : MenuSectionTypes?
            if (bundle.containsKey("MENU_SECTION_TYPE")) {
                if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java) ||
                        Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
                    menuSectionType = bundle.get("MENU_SECTION_TYPE") as MenuSectionTypes?
                    if (menuSectionType == null) {
                        throw IllegalArgumentException("Argument \"MENU_SECTION_TYPE\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MenuSectionTypes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                menuSectionType = MenuSectionTypes.LIVE_TV
            }
            return LiveTvFragmentArgs(menuSectionType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LiveTvFragmentArgs {
            val menuSectionType : MenuSectionTypes?
            if (savedStateHandle.contains("MENU_SECTION_TYPE")) {
                if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java) ||
                        Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
                    menuSectionType = savedStateHandle.get<MenuSectionTypes?>("MENU_SECTION_TYPE")
                    if (menuSectionType == null) {
                        throw IllegalArgumentException("Argument \"MENU_SECTION_TYPE\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(MenuSectionTypes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                menuSectionType = MenuSectionTypes.LIVE_TV
            }
            return LiveTvFragmentArgs(menuSectionType)
        }
    }
}
