package com.galnevex.core.viewmodels

/**
 * The state of a screen's request, as ViewModalBase publishes it: screens compare it with == or
 * test it with is.
 */
abstract class ViewState {
    object IDLE : ViewState()
    object LOADING : ViewState()
    object SUCCESS : ViewState()
    object ERROR : ViewState()
    /**
     * The session ended and the screen goes back to login.
     */
    object LOG_OUT : ViewState()
}
