/*
 * Pairs a MenuType with a group id, an order and an optional integer customImage.
 */
package com.galnevex.common.domain.home.menu

data class MenuResElement(var groupId: Int, val order: Int, val menuType: MenuType, var customImage: Int? = null)
