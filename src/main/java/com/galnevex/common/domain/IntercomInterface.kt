/*
 * Contract to set up, show, hide and sign out of the chat; username may be null.
 */
package com.galnevex.common.domain

/**
 * The in-app support chat.
 */
interface IntercomInterface {
    fun configureIntercom(cspId: String, username: String?)
    fun showIntercom()
    fun hideIntercom()
    fun logoutIntercom()
}
