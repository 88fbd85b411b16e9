package com.normevik.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.UpdateProfileParams
import com.galnevex.core.viewmodels.ProfileFragmentViewModel
import com.galnevex.core.viewmodels.ProfileSelectorFragmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class ProfileJobsTest : BackendTest() {

    private fun click(activity: Activity, text: String) {
        val view = Session.viewWithText(activity.window.decorView, text)
        assertTrue(Session.describe(activity), view != null)
        (view!!.parent as View).performClick()
    }

    private fun typePin(pin: String) {
        val dialog = ShadowDialog.getLatestDialog()
        listOf(R.id.alert_pin_digit1, R.id.alert_pin_digit2, R.id.alert_pin_digit3, R.id.alert_pin_digit4)
            .forEachIndexed { i, id -> dialog.findViewById<EditText>(id).setText(pin.substring(i, i + 1)) }
        dialog.findViewById<Button>(R.id.dialog_pin_accept).performClick()
    }

    private fun navigator(activity: Activity) = GlobalContext.get().get<Navigator> { parametersOf(activity) }

    private fun openSelector(main: Activity): Activity {
        navigator(main).goToProfileSelector("", false, true, true)
        return Session.settle(main)
    }

    @Test
    fun pickingAProfileAsksItsPinAndOpensMainWithIt() {
        val selector = openSelector(Session.logIn(backend))
        click(selector, "Kids")
        typePin("1111")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        typePin("2222")
        val shown = Session.settle(selector)
        assertTrue(Session.describe(shown), shown is MainActivity)
        assertEquals("Kids", ProfileDomain.getInstance()?.name)
    }

    @Test
    fun createAProfileThenEditItWhileTheAdminRuleRefusesDeletion() {
        val main = Session.logIn(backend)
        // A household without profiles opens the selector on profile creation.
        navigator(main).goToProfileSelector("", false, true, false)
        val create = Session.settle(main)
        create.findViewById<EditText>(R.id.etProfile).setText("Guest")
        create.findViewById<View>(R.id.save_changes).performClick()
        val selector = Session.settle(create)
        click(selector, "Guest")
        val home = Session.settle(selector)
        assertEquals("Guest", ProfileDomain.getInstance()?.name)

        // Settings' "manage profiles" opens the selector on the profiles to edit.
        navigator(home).goToProfileSelector("PROFILE_EDITION_FROM_SETTINGS", true, true, true)
        val edition = Session.settle(home)
        click(edition, "Guest")
        val edit = Session.settle(edition)
        edit.findViewById<View>(R.id.delete_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(edit.getString(R.string.cannot_delete_admin_profile), ShadowToast.getTextOfLatestToast())
        edit.findViewById<EditText>(R.id.etProfile).setText("Visitor")
        edit.findViewById<View>(R.id.save_changes).performClick()
        val back = Session.settle(edit)
        assertTrue(Session.describe(back), "Guest" in Session.texts(back))
        // This client keeps profile edits on the device: the stored profile takes the new name.
        assertEquals("Visitor", GlobalContext.get().get<PreferenceService>().getProfileDomain()?.name)
    }

    /** This client has no PIN row on the profile screen; the profile PIN is set through its view model. */
    @Test
    fun theProfilePinIsSetChangedAndDeletedOnTheProfileInUse() {
        Session.logIn(backend)
        val koin = GlobalContext.get()
        val selector = koin.get<ProfileSelectorFragmentViewModel>()
        selector.getProfiles()
        Session.waitFor { selector.profiles.value != null }
        val kids = selector.profiles.value!!.first { it.name == "Kids" }
        selector.setProfileId(kids)
        val preferences = koin.get<PreferenceService>()
        Session.waitFor { preferences.getProfileDomain()?.name == "Kids" }

        val profile = koin.get<ProfileFragmentViewModel>()
        profile.setCurrentProfile(kids)
        for (pin in listOf("4321", "5678", "")) {
            profile.updateProfile(UpdateProfileParams(kids.id, kids.imageName!!, kids.name, kids.type!!, kids.pr!!, pin))
            Session.waitFor { preferences.getProfileDomain()?.pin == pin }
        }
    }
}
