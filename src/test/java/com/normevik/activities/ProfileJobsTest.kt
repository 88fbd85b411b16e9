package com.normevik.activities

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.normevik.R
import com.normevik.dialogs.DeleteProfileDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class ProfileJobsTest : BackendTest() {

    private fun click(activity: Activity, text: String) = Session.tap(activity.window.decorView, text)

    private fun typePin(pin: String) {
        val dialog = ShadowDialog.getLatestDialog()
        listOf(R.id.alert_pin_digit1, R.id.alert_pin_digit2, R.id.alert_pin_digit3, R.id.alert_pin_digit4)
            .forEachIndexed { i, id -> dialog.findViewById<EditText>(id).setText(pin.substring(i, i + 1)) }
        dialog.findViewById<Button>(R.id.dialog_pin_accept).performClick()
    }

    private fun navigator(activity: Activity) = GlobalContext.get().get<Navigator> { parametersOf(activity) }

    private fun openSettings(main: Activity): Activity {
        main.findViewById<View>(R.id.settings).performClick()
        return Session.settle(main)
    }

    /** Settings' profile rail: a profile picked there asks its PIN, and the right PIN switches to it and goes home. */
    @Test
    fun pickingAProfileInSettingsAsksItsPinAndSwitchesToIt() {
        val settings = openSettings(Session.logIn(backend))
        click(settings, "Kids")
        typePin("1111")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        typePin("2222")
        Session.waitFor { ProfileDomain.getInstance()?.name == "Kids" && "HomeFragment" in Session.describe(settings) }
    }

    @Test
    fun createAProfileThenEditItWhileTheAdminRuleRefusesDeletion() {
        val main = Session.logIn(backend)
        // No tap opens profile creation in this client: the selector opens on it only for a household without profiles
        // (LoginActivity.checkProfilesAndNavigate, which nothing calls), and the lists add their "add more" item only
        // while `list.size < "0".toInt()` (ProfileSelectorFragment, ProfilesEditionFragment, SettingsFragment). Opened
        // here as that call would.
        navigator(main).goToProfileSelector("", false, true, false)
        val create = Session.settle(main)
        create.findViewById<EditText>(R.id.etProfile).setText("Guest")
        click(create, "Save")
        val selector = Session.settle(create)
        click(selector, "Guest")
        val home = Session.settle(selector)
        assertEquals("Guest", ProfileDomain.getInstance()?.name)

        // Settings' "Manage profiles" opens the profiles to edit.
        val settings = openSettings(home)
        click(settings, "Manage profiles")
        val edition = Session.settle(settings)
        click(edition, "Guest")
        val edit = Session.settle(edition)
        click(edit, "Remove")
        Session.waitFor { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.cannot_delete_admin_profile) }
        edit.findViewById<EditText>(R.id.etProfile).setText("Visitor")
        click(edit, "Save")
        val back = Session.settle(edit)
        assertTrue(Session.describe(back), "Guest" in Session.texts(back))
        // This client keeps profile edits on the device: the stored profile takes the new name.
        assertEquals("Visitor", GlobalContext.get().get<PreferenceService>().getProfileDomain()?.name)
    }

    /** This client's admin rule refuses every deletion, so the delete dialog is opened as ProfileFragment opens it. */
    @Test
    fun theDeleteDialogDeletesOnItsAcceptButtonOnly() {
        var deleted = 0
        val dialog = DeleteProfileDialog { deleted++ }.createDialog(Session.start(backend), "Kids")
        dialog.findViewById<View>(R.id.btCancel).performClick()
        assertEquals(0, deleted)
        dialog.findViewById<View>(R.id.btAccept).performClick()
        assertEquals(1, deleted)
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
