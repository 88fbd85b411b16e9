/*
 * Shows the user's downloaded videos, with each series collapsed into one entry and every
 * standalone video listed on its own. When the view is created, on each resume, and whenever the
 * download manager's update state reports success, the fragment asks the view model for download
 * events. The events come back through the downloadEvents observer, which either shows the empty
 * layout or rebuilds the adapter. The adapter's callbacks lead to a delete confirmation, offline
 * playback, the series screen or a renew notice, depending on whether the entry has a series id.
 */
package com.normevik.ui.downloads

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.adapters.DownloadListAdapter
import com.normevik.databinding.FragmentDownloadsBinding
import com.normevik.dialogs.SimpleMessageDialog
import com.normevik.downloads.IDownloadManager
import com.normevik.fragments.FragmentBase
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.show
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.core.viewmodels.downloads.DownloadManagerViewModel
import com.galnevex.core.viewmodels.downloads.DownloadsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadsFragment : FragmentBase<FragmentDownloadsBinding>() {

    private val viewModel: DownloadsViewModel by viewModel()
    /**
     * Assigned only in configureDownloadsAdapter, so it stays uninitialised until the first
     * non-empty list arrives; reading it earlier throws.
     */
    private lateinit var downloadsAdapter : DownloadListAdapter

    /**
     * Resolved through Koin and used only when a delete is confirmed, to remove the stored
     * download as well as the view model's entry.
     */
    private val downloader : IDownloadManager by inject()

    override fun getResourceLayout(): Int = R.layout.fragment_downloads

    override fun bindViewModel() {
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCheckedNavigation(R.id.downloads)
        setToolbarLogo()

        changeTopBar("menu_downloads")

        // The result is not returned here; it arrives through the downloadEvents observer
        // registered in subscribe.
        viewModel.getDownloadEvents()
    }

    override fun subscribe() {
        // An empty list hides the recycler and shows the empty layout. A non-empty list hides the
        // empty layout and builds a new adapter on every emission.
        viewModel.downloadEvents.observe(viewLifecycleOwner,{
            if (it.isEmpty()){
                binding.emptyDownloadsLayout.show()
                binding.downloadsRecycler.visibility = View.GONE
            }
            else {
                binding.emptyDownloadsLayout.visibility = View.GONE
                configureDownloadsAdapter(it)
            }
        })

        // Read from a static accessor rather than this fragment's view model. Only SUCCESS
        // triggers a reload; any other state is ignored.
        DownloadManagerViewModel.getUpdateEventState().observe(viewLifecycleOwner, {
            if (it is ViewState.SUCCESS){

                viewModel.getDownloadEvents()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        (activity as ActivityBase<*>).checkForConnection()
        // Reloads on every resume so that downloads changed while the fragment was hidden are
        // picked up.
        viewModel.getDownloadEvents()
    }

    private fun configureDownloadsAdapter(downloads: List<DownloadEvent>) {
        // These local functions are passed to the adapter as function references. A series entry
        // stands for several episodes, so delete does not ask for confirmation and opens the
        // series screen through onItemClick instead.
        fun onDeleteItem(downloadEvent: DownloadEvent){

            if (downloadEvent.seriesId.isNullOrEmpty()) {
                val title = getString(R.string.dialog_delete_download_title)
                val description = getString(R.string.dialog_delete_download_description, downloadEvent.name)
                val dismiss = getString(R.string.dialog_delete_download_cancel_btn_text).uppercase()
                val proceed = getString(R.string.dialog_delete_download_confirm_btn_text).uppercase()
                val negativeStyle = SimpleMessageDialog.DialogButtonsStyle.TRANSPARENT_STYLE
                val positiveStyle = SimpleMessageDialog.DialogButtonsStyle.ALERT_STYLE
                // On accept, the event is removed from the view model first. The downloader entry
                // is then looked up by the same external id and removed.
                SimpleMessageDialog.createInstance(
                    title,
                    description,
                    positiveButtonText = proceed,
                    negativeButtonText = dismiss,
                    onAcceptListener = {
                        viewModel.removeDownloadEvent(downloadEvent)
                        downloader.removeDownload(downloader.getDownload(downloadEvent.eventExternalId))
                    },
                    shouldApplyStyles = true,
                    positiveButtonStyle = positiveStyle,
                    negativeButtonStyle = negativeStyle
                ).show(requireActivity().supportFragmentManager,"SimpleMessageDialogTag")
            } else{
                onItemClick(downloadEvent)
            }
        }

        fun onPlayItem(downloadEvent: DownloadEvent) {

            // Only single downloads play from here. The AssetVod carries the local path and server
            // URL, and the DOWNLOAD type marks it as offline playback (no playing licence).
            if (downloadEvent.seriesId.isNullOrEmpty()) {
                navigator.goToVideo(
                    AssetVod().copy(
                        title = downloadEvent.name,
                        url = downloadEvent.path,
                        typeAsset = "DOWNLOAD",
                        externalId = downloadEvent.eventExternalId,
                        downloadServerUrl = downloadEvent.localServerUrl
                    ), isLive = false, shouldWatch = true
                )
            } else {
                onItemClick(downloadEvent)
            }
        }

        // onItemClick only navigates for entries with a series id, so viewing a standalone
        // download does nothing.
        fun onViewItem(downloadEvent: DownloadEvent) {
            onItemClick(downloadEvent)
        }

        fun onRequestItem(downloadEvent: DownloadEvent) {
            onRenewClick(downloadEvent)
        }

        downloadsAdapter = DownloadListAdapter(
            ::onDeleteItem,
            ::onPlayItem,
            ::onViewItem,
            ::onRequestItem,
        )
        downloadsAdapter.setItems(downloads.toMutableList())

        // Episodes of the same series are shown as a single entry carrying the summed size
        val downloadsList: MutableList<DownloadEvent> = mutableListOf()
        // groupBy keeps the order in which each series id first appears. With A(s1, 100), B(s1,
        // 50), C(s2, 30) and D(no series, 20), the result is A with size 150, C with 30, then D.
        // Each series entry is a copy of its first episode with only the size replaced.
        downloads
            .filter { !it.seriesId.isNullOrEmpty() }
            .groupBy { it.seriesId }.keys.map { id ->
                val size = downloads
                    .filter { !it.seriesId.isNullOrEmpty() }
                    .filter { it.seriesId == id }
                    .sumOf { it.size }
                downloadsList.add(
                    downloads
                        .filter { !it.seriesId.isNullOrEmpty() }
                        .first { it.seriesId == id }.copy(size = size)
                )
            }

        // A null or empty seriesId counts as standalone, which matches the tests in the delete and
        // play handlers.
        val standaloneDownloads = downloads.filter { it.seriesId.isNullOrEmpty() }.toMutableList()
        downloadsList.addAll(standaloneDownloads)

        downloadsAdapter.setItems(downloadsList)
        binding.downloadsRecycler.apply {
            adapter = downloadsAdapter
        }
        binding.downloadsRecycler.show()
    }

    override fun onPause() {
        super.onPause()
        (activity as ActivityBase<*>).checkForConnection()
    }

    private fun setToolbarLogo() {
        // The kids logo is used only when the client has a custom one and the logged profile's
        // type is exactly "Kids". The height grows by a factor of 1.2, so 50 becomes 60, and toInt
        // truncates the fraction.
        if (clientConfigurationProvider.hasCustomKidsLogo() && ProfileDomain.ProfileLogged.instance?.type == "Kids") {
            val logo = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.logo_kids
                )
            }
            binding.toolbarLogo.setImageDrawable(logo)
            binding.toolbarLogo.layoutParams.height =
                (binding.toolbarLogo.layoutParams.height * 1.2).toInt()
            return
        }
        // If context is null, or the lookup gives null or empty, the logo from the layout is left
        // unchanged.
        val logoUrl =
            context?.let {
                appResource.getImage(it.getString(R.string.toolbar))
            }
        if (logoUrl.isNullOrEmpty().not()) {
            binding.toolbarLogo.bindImageFromUrl(logoUrl)
        }
    }

    private fun onItemClick(downloadEvent: DownloadEvent) {
        // Standalone entries are ignored here; only a series entry opens the series screen.
        if (downloadEvent.seriesId.isNullOrEmpty().not()) {
            navigator.goToDownloadsSeries(downloadEvent)
        }
    }

    private fun onRenewClick(downloadEvent: DownloadEvent) {

        val title = getString(R.string.dialog_renew_download_title)
        val description = getString(R.string.dialog_renew_download_description)
        val okBtnText = getString(R.string.ok)
        val style = SimpleMessageDialog.DialogButtonsStyle.STANDARD_STYLE
        // No listener is passed, so the dialog only shows the renew message, and its one labelled
        // button is the negative one reading OK.
        SimpleMessageDialog.createInstance(
            title,
            description,
            SimpleMessageDialog.DialogButtons.POSITIVE_BUTTON_ENABLED,
            negativeButtonText = okBtnText,
            shouldApplyStyles = true,
            negativeButtonStyle = style
        ).show(requireActivity().supportFragmentManager,"SimpleMessageDialogTag")
    }
}
