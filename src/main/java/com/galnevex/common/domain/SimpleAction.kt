/*
 * Holds an action's type, display title and icon as one immutable value.
 */
package com.galnevex.common.domain

data class SimpleAction @JvmOverloads constructor(val id:SimpleActionTypes,  val title: String, val icon: Int)
