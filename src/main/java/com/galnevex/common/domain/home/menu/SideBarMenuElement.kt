/*
 * Holds one sidebar menu entry: its section action, label, selected and unselected icon Ints,
 * optional profile data, and selection and focus flags.
 */
package com.galnevex.common.domain.home.menu

import java.io.Serializable

data class SideBarMenuElement(
    val action: MenuSectionTypes,
    var label: String,
    var iconSelected:Int,
    var iconUnselected:Int,
    val isProfile:Boolean? = null,
    val username:String? = null,
    val profileImage:String? = null,
    var isSelected:Boolean = false,
    var selectable:Boolean = true,
    var focusable:Boolean = true,
):Serializable
