/*
 * Expanded Cast controller screen built on the Cast framework's ExpandedControllerActivity.
 * Creation styles the toolbar, plays a slide-down entry and binds custom UI controllers to two of
 * the framework's button slots. It also puts the window back into immersive mode whenever
 * fullscreen is cleared. When client configuration allows casting, the options menu shows a route
 * item, and clicking it opens a connect or exit dialog depending on whether a session exists.
 * Volume keys open VolumeDialog instead of the default handling, and finishing plays a slide-up
 * exit that matches the entry.
 */
package com.normevik.chromecast

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.normevik.R
import com.normevik.dialogs.VolumeDialog
import com.galnevex.common.domain.ClientConfigurationProvider
import org.koin.android.ext.android.inject

class ExpandedControlsActivity : ExpandedControllerActivity() {

    private val clientProvider: ClientConfigurationProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first so the framework layout exists before the toolbar lookup
        // and getButtonImageViewAt.
        super.onCreate(savedInstanceState)
        (findViewById<View>(R.id.toolbar) as Toolbar).let {
            it.setTitleTextColor(resources.getColor(R.color.white))
            it.setSubtitleTextColor(resources.getColor(R.color.white))
        }
        // Paired with the slide_up exit set in finish, so the screen appears to drop in and lift
        // out.
        overridePendingTransition(R.anim.slide_down, R.anim.no_animation)
        // Button slot 3 gets the volume control, slot 0 the closed captions control
        getButtonImageViewAt(3).let { btn ->
            val uiController = CastVolumeUIController(btn)
            // Binding through uiMediaController lets the Cast framework pass session and media
            // status updates to the controller.
            uiMediaController.bindViewToUIController(btn, uiController)
        }
        getButtonImageViewAt(0).let { btn ->
            val uiController = CastClosedCaptionUiController(btn)
            uiMediaController.bindViewToUIController(btn, uiController)
        }

        // Once the fullscreen flag is cleared, for example when the system bars are revealed, the
        // full immersive set is applied again.
        window.decorView.setOnSystemUiVisibilityChangeListener { i ->
            if ((i and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller_menu, menu)
        // Either flag enables the route item, and otherwise its visibility stays as the menu
        // resource defines it.
        if (clientProvider.chromecastEnable() || clientProvider.chromecastEnableOnlyOnPlayer()) {
            val mediaRouterMenuItem: MenuItem? = menu.findItem(R.id.fake_media_route_menu_item)
            mediaRouterMenuItem?.isVisible = true

            ChromecastUtils.iconCastListener(mediaRouterMenuItem, this)

            // With no session from ChromecastUtils.getSession(), createDialog is shown, and
            // otherwise createExitDialog; returning true consumes the click.
            mediaRouterMenuItem?.setOnMenuItemClickListener { item ->
                if (ChromecastUtils.getSession() == null) {
                    val dialogFactory = CastToDeviceDialog()
                    val d: Dialog? = dialogFactory.createDialog(this@ExpandedControlsActivity, item)
                    d?.show()
                } else {
                    val dialogFactory = CastToDeviceDialog()
                    val d: Dialog? = dialogFactory.createExitDialog(this@ExpandedControlsActivity, item)
                    d?.show()
                }
                true
            }
        }
        // Returns true whatever the configuration, so the inflated menu is always displayed.
        return true
    }

    fun showNoticeDialog() {
        val dialog = VolumeDialog()
        dialog.show(supportFragmentManager, "VolumeDialog")
    }

    /**
     * Volume up and down are consumed, so the system volume handling never runs here; every other
     * key goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                showNoticeDialog()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_up)
    }
}
