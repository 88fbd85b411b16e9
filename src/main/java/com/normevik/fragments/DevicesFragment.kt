/*
 * Shows the account's devices in a list where the user can delete them, rename them when
 * enterprise renaming is enabled, and open the usage history. The view model's state drives the
 * screen. subscribe reacts to IDLE by fetching devices, and onResume resets the state to IDLE, so
 * the list reloads each time the screen returns. The devices LiveData fills the adapter, and the
 * adapter's callbacks call the view model to rename or delete. The stored focus color tints the
 * history button, the edit icons and the dialog buttons.
 */
package com.normevik.fragments

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.adapters.DevicesAdapter
import com.normevik.databinding.FragmentDevicesBinding
import com.normevik.dialogs.GenericDialog
import com.normevik.dialogs.LogoutDialog
import com.galnevex.common.domain.PreferenceService
import com.galnevex.core.viewmodels.DevicesViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * configureRecycler is protected open, so a subclass can replace the list setup.
 */
open class DevicesFragment : FragmentBase<FragmentDevicesBinding>() {

    private val viewModel: DevicesViewModel by viewModel()
    private val preferenceService: PreferenceService by inject()
    /**
     * Created in configureRecycler and read by the edit toggle and the devices observer, so
     * configureRecycler must run before either of them fires.
     */
    protected lateinit var viewAdapter: DevicesAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Flipped on each tap of the edit button and used only to pick the toolbar title.
     */
    private var editing = false
    /**
     * Prevents a second state observer from being added each time a rename is submitted; it is
     * reset whenever the recycler is rebuilt.
     */
    private var renameObserved = false
    /**
     * Read once when the fragment is built; true only when the stored account type equals
     * "Empresas" exactly, so a null preference gives false.
     */
    private var isEnterprise =
        preferenceService.getPreference(PreferenceService.ACCOUNT_TYPE).equals("Empresas")
    /**
     * Raw hex digits with no leading '#'. Callers add '#' before parsing, and a null or empty
     * value falls back to the focus color resource.
     */
    val focusColor = preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showViewDefaultToolbar(R.string.DEVICES)
        configureRecycler()
    }

    override fun bindViewModel() {
        binding.appResource = this.appResource
        binding.lifecycleOwner = this

        // The stored color is applied only when it is non-empty; otherwise the layout's own
        // background stays.
        val color: String? =
            preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
        if (!color.isNullOrEmpty()) {
            binding.seeHistorical.setBackgroundColor(Color.parseColor("#$color"))
        }

        // The history button navigates only when the client configuration allows it; otherwise it
        // is removed from the layout.
        if (clientConfigurationProvider.showDevicesUsageHistory()) {
            binding.seeHistorical.setOnClickListener {
                it.findNavController().navigate(R.id.action_to_device_detail)
            }
        } else {
            binding.seeHistorical.visibility = View.GONE
        }
    }

    /**
     * Builds the adapter with two callbacks. The first handles an item action: it submits a rename
     * when the item is being edited with a non-empty new name on an enterprise account with
     * editable names, and otherwise asks to confirm deletion. The second renames straight through
     * updateName.
     */
    protected open fun configureRecycler() {
        viewManager = LinearLayoutManager(context)
        renameObserved = false
        viewAdapter = DevicesAdapter(clientConfigurationProvider, {
            // Example: editing true with newName "Office" submits a rename; editing true with an
            // empty newName falls through to the delete dialog.
            if (clientConfigurationProvider.hasEditableDeviceNames() && isEnterprise && it.editing && it.newName.isNotEmpty()) {
                viewModel.updateName(it.externalId, it.newName, "", true)

                // This observer only toggles the loading overlay and the error message; the
                // observer in subscribe still does the fetch on IDLE.
                if (!renameObserved) viewModel.state.observe(viewLifecycleOwner) { state ->
                    if (state == ViewState.ERROR) {
                        showErrorMessage(com.normevik.R.string.process_error)
                    } else if (state == ViewState.LOADING) {
                        binding.loading.visibility = View.VISIBLE
                        binding.loadingBackground.visibility = View.VISIBLE
                    }
                    // Any state that is not loading, including ERROR, hides the overlay again.
                    if (state !is ViewState.LOADING) {
                        binding.loading.visibility = View.GONE
                        binding.loadingBackground.visibility = View.GONE
                    }
                }
                renameObserved = true
            } else {
                // Profiles with custom dialogs use LogoutDialog with the raw focus color; all
                // others go through showDeleteDeviceDialog.
                if (clientConfigurationProvider.profileConfiguration.hasCustomDialogs) {
                    LogoutDialog().createDialog(
                        requireContext(),
                        resources.getString(com.normevik.R.string.dialog_delete_device_title),
                        resources.getString(com.normevik.R.string.device_text_delete),
                        resources.getString(com.normevik.R.string.dialog_delete_device_cancel_btn_text),
                        resources.getString(com.normevik.R.string.dialog_delete_device_confirm_btn_text),
                        focusColor,
                        {
                            viewModel.delDevice(it.externalId)
                        }
                    )?.show()
                } else {
                    showDeleteDeviceDialog(it.externalId)
                }
            }
        }, preferenceService, { device, newName ->
            viewModel.updateName(device.id, newName, "")
        })

        // The spinner animation and the edit button are set up only for enterprise accounts with
        // editable names; otherwise the edit button is hidden.
        if (clientConfigurationProvider.hasEditableDeviceNames() && isEnterprise) {
            binding.loading.setAnimation(com.normevik.R.raw.spinner)
            binding.editDevices.setOnClickListener {

                editing = !editing

                if (editing) {
                    showViewDefaultToolbar(com.normevik.R.string.editing_devices)
                } else {
                    showViewDefaultToolbar(com.normevik.R.string.DEVICES)
                }
                // The tint is the stored focus color, or the focus color resource when none is
                // stored. SRC_IN colors the icons while keeping their shape.
                viewAdapter.makeEditable(
                    PorterDuffColorFilter(
                        if (focusColor.isNullOrEmpty()) ContextCompat.getColor(requireContext(), com.normevik.R.color.focus) else Color.parseColor("#$focusColor"),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }
        } else {
            binding.editDevices.visibility = View.GONE
        }

        binding.layoutDevices.apply {
            // A fixed size lets the RecyclerView skip measuring itself again when its items
            // change.
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
    }

    override fun onResume() {
        // Setting IDLE makes the observer in subscribe call getDevices, so the list reloads on
        // every resume.
        viewModel.refreshState(ViewState.IDLE)
        super.onResume()
    }

    private fun showDeleteDeviceDialog(externalId: String) {
        // Masking off the alpha leaves six hex digits. For example, 0xFF1E88E5 becomes "1E88E5",
        // and 0xFF0000FF is zero-padded to "0000FF".
        val defaultColorName = String.format(
            "%06X",
            0xFFFFFF and ContextCompat.getColor(requireContext(), com.normevik.R.color.focus)
        )

        // Use the enterprise focus color only if it is a valid 6-digit hex value
        val tryColorName = preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
            ?.takeIf { Regex("[0-9A-Fa-f]{6}").matches(it) }
            ?: defaultColorName

        // GenericDialog takes the color as bare hex digits, and its accept callback deletes the
        // device by its external id.
        val dialog = GenericDialog().createDialog(
            requireContext(),
            resources.getString(com.normevik.R.string.device_title_delete),
            resources.getString(com.normevik.R.string.device_text_delete),
            {
                viewModel.delDevice(externalId)
            },
            acceptButtonColor = tryColorName
        )

        dialog.show()
    }

    override fun subscribe() {
        // The main state handler: IDLE triggers a fetch, ERROR shows a message, LOADING shows the
        // loader, and every other state hides it.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                ViewState.IDLE -> viewModel.getDevices()
                ViewState.ERROR -> showErrorMessage(com.normevik.R.string.process_error)
                ViewState.LOADING -> showLoading()
                else -> {}
            }
            if (state !is ViewState.LOADING) {
                hideLoading()
            }

        }

        // Each emission replaces the adapter's items with a mutable copy of the result.
        viewModel.devices.observe(viewLifecycleOwner) { result ->
            viewAdapter.setItems(result.toMutableList())
        }
    }

    override fun getResourceLayout(): Int = com.normevik.R.layout.fragment_devices

    companion object {
        fun newInstance(): DevicesFragment {
            return DevicesFragment()
        }
    }
}
