package com.normevik.activities

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.normevik.R
import com.normevik.backend.OperatorBackend
import com.normevik.start.Session
import org.robolectric.shadows.ShadowDialog

/** From the main screen: Settings in the bottom bar, then Account. */
internal fun openAccount(main: Activity): Activity {
    main.findViewById<View>(R.id.settings).performClick()
    Session.tap(Session.settle(main).window.decorView, "Account")
    return Session.settle(main)
}

/**
 * This client lists the account settings flat, where only the password, PIN, rating and audio rows act; the e-mail,
 * phone, household id and delete rows act in the categorized list (ClientConfigurationProvider.hasCategorizedAccountSettings),
 * bound on here through Session.pointAppAt. That list asks whether the chosen profile is the admin, so
 * the user first picks the household's first profile (Demo, PIN 1111) in Settings' profile rail, which returns home.
 */
internal fun withCategorizedAccountSettings(main: Activity, backend: OperatorBackend): Activity {
    Session.pointAppAt(backend, categorizedAccount = true)
    main.findViewById<View>(R.id.settings).performClick()
    Session.tap(Session.settle(main).window.decorView, "Demo")
    val pin = ShadowDialog.getLatestDialog()
    listOf(R.id.alert_pin_digit1, R.id.alert_pin_digit2, R.id.alert_pin_digit3, R.id.alert_pin_digit4).forEach { pin.findViewById<EditText>(it).setText("1") }
    Session.tap(pin.window!!.decorView, pin.context.getString(android.R.string.ok))
    return Session.settle(main)
}
