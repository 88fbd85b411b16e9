/*
 * Shows the signed-in account's devices and lets the user remove one, then sends them onward or
 * back to login. Each onResume pushes ViewState.IDLE; the state observer turns that into a
 * getDevices call, and the devices LiveData refills the adapter. Tapping a row opens a
 * confirmation dialog whose accept calls delDevice. When postDevices emits, the screen moves to
 * the profile selector or the main screen. Every exit through back, the toolbar arrow or the
 * warning dialog clears the stored token and opens login.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.adapters.DevicesAdapter
import com.normevik.databinding.ActivityRemoveDevicesBinding
import com.normevik.dialogs.SimpleMessageDialog
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.device.DeviceItem
import com.galnevex.core.viewmodels.RemoveDevicesActivityViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemoveDevicesActivity : ActivityBase<ActivityRemoveDevicesBinding>() {
    private lateinit var viewAdapter: DevicesAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager

    private val viewModel: RemoveDevicesActivityViewModel by viewModel()

    override fun getResourceLayout() = R.layout.activity_remove_devices
    override fun initializeView() {
        configureRecycler()
        showViewDefaultToolbar(R.string.DEVICES)
        val extras = intent.extras
        // A missing extra becomes an empty string, so no error message is shown.
        val codeError = extras?.getString("codeError") ?: ""
        binding.backButtonLayout.backButtonToolbar.visibility = View.VISIBLE
        // The toolbar arrow repeats onBackPressed: it drops the token and goes to login, not to
        // the previous screen.
        binding.backButtonLayout.backButtonToolbar.setOnClickListener {
            removeToken()
            navigator.goToLogin(null)
        }
        if(codeError.isNotEmpty()){
            showErrorMessage(errorHelperProvider.getError(codeError,""))
        }
        // Warn about the device limit when the client has a custom message for it
        if(clientProvider.hasCustomDeviceWarningMessage()){
            // Accepting this dialog calls onBackPressed and logs out. The other button has no
            // listener here, so the user stays on the list.
            showMaxDevicesDialog()
        }
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun subscribe() {
        viewModel.state.observe(this) { state ->
            when (state) {
                ViewState.SUCCESS -> {}
                // IDLE triggers the fetch, and onResume sets IDLE, so returning to this screen
                // reloads the device list.
                ViewState.IDLE -> {viewModel.getDevices()}
                ViewState.LOADING -> showLoading()
                ViewState.ERROR -> showErrorMessage(R.string.process_error)
                ViewState.LOG_OUT -> {}
            }
            // Every state except LOADING hides the spinner, including SUCCESS, ERROR and LOG_OUT.
            if (state !is ViewState.LOADING)
                hideLoading()
        }

        viewModel.devices.observe(this) { devices ->
            val newDevices = devices.toMutableList()
            viewAdapter.setItems(newDevices)
        }

        viewModel.postDevices.observe(this) {
            // With the device-count check on, the stored max-devices flag is cleared before
            // profile selection. Otherwise the user goes straight to the main screen.
            if(clientProvider.hasDeviceCountCheck()) {
                preferenceService.removePreference(PreferenceService.MAX_DEVICES_REACHED)
                navigateToProfileSelector()
            }else{
                navigator.gotToMain()
            }
        }
    }

    private fun configureRecycler() {
        viewManager = LinearLayoutManager(this)
        // The rename callback is left empty, so name updates do nothing on this screen.
        viewAdapter = DevicesAdapter(
            clientConfigurationProvider = clientProvider, onItemClicked = { device ->
                showRemoveDeviceDialog(device)
            },
            preferenceService = preferenceService,
            onUpdateName = { _, _ ->

            }
        )

        binding.layoutDevices.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
    }

    override fun loadTexts() {

    }

    private fun navigateToProfileSelector(){
        navigator.goToProfileSelector("",
            false,
            true,
            true
        )
    }

    override fun onResume() {
        // The state is reset before super.onResume, so the IDLE-driven reload runs on every
        // resume, not just the first.
        viewModel.refreshState(ViewState.IDLE)
        super.onResume()
    }

    private fun showRemoveDeviceDialog(deviceItem: DeviceItem) {
        // Confirming deletes by externalId rather than by display name.
        SimpleMessageDialog.createInstance(
            title = getString(R.string.dialog_delete_device_title, deviceItem.name),
            message = getText(R.string.dialog_delete_device_description),
            negativeButtonText = getString(R.string.dialog_delete_device_cancel_btn_text).uppercase(),
            positiveButtonText = getString(R.string.dialog_delete_device_confirm_btn_text).uppercase(),
            shouldApplyStyles = true,
            positiveButtonStyle = SimpleMessageDialog.DialogButtonsStyle.ALERT_STYLE,
            negativeButtonStyle = SimpleMessageDialog.DialogButtonsStyle.TRANSPARENT_STYLE,
            onAcceptListener = {
                viewModel.delDevice(deviceItem.externalId)
            }
        ).show(supportFragmentManager, "SimpleMessageDialogTag")
    }

    private fun showMaxDevicesDialog() {
        SimpleMessageDialog.createInstance(
            title = getString(R.string.max_device_warning),
            message = getText(R.string.remove_device_dialog_description),
            negativeButtonText = getString(R.string.manage_devices).uppercase(),
            positiveButtonText = getString(R.string.cancel_and_logout).uppercase(),
            onAcceptListener = {
                onBackPressed()
            }
        ).show(supportFragmentManager, "SimpleMessageDialogTag")
    }

    override fun onBackPressed() {
        // super is not called, so back never just closes this screen. It always logs out to login
        // instead.
        removeToken()
        navigator.goToLogin(null)
    }

    private fun removeToken() {
        preferenceService.removeTokenData()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideViewDefaultToolbar()
    }

    companion object {
        /**
         * The intent carries no extras, so codeError stays empty and no error is shown on open.
         */
        fun getIntent(context: Context) = Intent(context, RemoveDevicesActivity::class.java)
    }
}
