/*
 * Builds the NavDirections objects for the main graph: each companion factory pairs a navigation
 * action id with the arguments that action carries. Actions with arguments are private data
 * classes whose getArguments builds a fresh Bundle on each call, and actions without arguments use
 * ActionOnlyNavDirections. Callers cannot create the class itself and only use the factories.
 */
package com.normevik

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.galnevex.common.domain.home.menu.MenuSectionTypes

import java.io.Serializable

class NavGraphMainDynamicDirections private constructor() {
  /**
   * Two instances with the same section type are equal, because data class equality compares this
   * single property.
   */
  private data class ActionToHome(
    public val MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.HOME
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_home

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The section type is stored as Parcelable or Serializable, whichever the type supports
        if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
          result.putParcelable("MENU_SECTION_TYPE", MENUSECTIONTYPE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
          result.putSerializable("MENU_SECTION_TYPE", MENUSECTIONTYPE as Serializable)
        }
        // The check looks at the declared class, not the value, so every call takes the same
        // branch. If MenuSectionTypes is neither Parcelable nor Serializable, no branch runs and
        // the Bundle has no MENU_SECTION_TYPE entry.
        return result
    }
  }

  /**
   * Same as ActionToHome apart from the action id and the LIVE_TV default.
   */
  private data class ActionToLive(
    public val MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.LIVE_TV
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_live

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The section type is stored as Parcelable or Serializable, whichever the type supports
        if (Parcelable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
          result.putParcelable("MENU_SECTION_TYPE", MENUSECTIONTYPE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuSectionTypes::class.java)) {
          result.putSerializable("MENU_SECTION_TYPE", MENUSECTIONTYPE as Serializable)
        }
        return result
    }
  }

  private data class GlobalActionToFavourites(
    public val favouritesSectionType: String = ""
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.global_action_to_favourites

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The empty-string default is still written, so the destination always gets a
        // favouritesSectionType key.
        result.putString("favouritesSectionType", this.favouritesSectionType)
        return result
    }
  }

  public companion object {
    public fun globalActionToFavourites(favouritesSectionType: String = ""): NavDirections =
        GlobalActionToFavourites(favouritesSectionType)

    /**
     * For example, actionToHome() gives action_to_home with MENU_SECTION_TYPE set to HOME, and
     * actionToHome(MenuSectionTypes.LIVE_TV) keeps that action id but carries LIVE_TV.
     */
    public fun actionToHome(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.HOME): NavDirections =
        ActionToHome(MENUSECTIONTYPE)

    /**
     * Actions without arguments use ActionOnlyNavDirections, whose arguments Bundle is empty.
     */
    public fun actionToEpg(): NavDirections = ActionOnlyNavDirections(R.id.action_to_epg)

    public fun actionToLive(MENUSECTIONTYPE: MenuSectionTypes = MenuSectionTypes.LIVE_TV): NavDirections =
        ActionToLive(MENUSECTIONTYPE)

    public fun actionToDownloads(): NavDirections = ActionOnlyNavDirections(R.id.action_to_downloads)
  }
}
