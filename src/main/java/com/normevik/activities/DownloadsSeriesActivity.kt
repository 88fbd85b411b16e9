/*
 * Shows the downloaded episodes of one series, using the DownloadEvent passed in the launching
 * intent under the "event" key. initializeView reads that event, asks the view model for the
 * series' downloads and sets up the toolbar. subscribe then watches the view model's download list
 * and switches between an empty-state layout and a newly built adapter. Whenever the download
 * manager's shared update state reports success, the list is fetched again, so the screen follows
 * download changes. The event field must be set before these steps run, because the filters and
 * the toolbar title all read it.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.view.View
import com.normevik.R
import com.normevik.adapters.DownloadListAdapter
import com.normevik.databinding.ActivityDownloadsSeriesBinding
import com.normevik.dialogs.SimpleMessageDialog
import com.normevik.downloads.IDownloadManager
import com.normevik.platform.visible
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.show
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.core.viewmodels.downloads.DownloadManagerViewModel
import com.galnevex.core.viewmodels.downloads.DownloadsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadsSeriesActivity : ActivityBase<ActivityDownloadsSeriesBinding>() {
    private val viewModel: DownloadsViewModel by viewModel()
    private val downloader: IDownloadManager by inject()
    private lateinit var event: DownloadEvent
    private lateinit var downloadsAdapter: DownloadListAdapter


    companion object {
        fun getIntent(context: Context) = Intent(context, DownloadsSeriesActivity::class.java)
        fun newInstance() = DownloadsSeriesActivity()
    }

    override fun initializeView() {

        // The "event" extra is a precondition: later reads of event in this class assume it was
        // assigned here.
        if (intent.extras?.get("event") != null) {
            event = intent.extras?.get("event") as DownloadEvent
        }

        val seriesId = event.seriesId
        // A null seriesId is sent to the view model as an empty string.
        viewModel.getDownloadsBySeriesId(seriesId ?: "")
        configureUI()
    }

    override fun getResourceLayout(): Int = R.layout.activity_downloads_series

    override fun bindViewModel() {
        binding.also {
            it.appResource = appResource
            it.lifecycleOwner = this
        }
    }

    override fun loadTexts() {
    }

    override fun subscribe() {
        // The emitted list is checked against this screen's seriesId, so events from other series
        // do not count as content.
        viewModel.downloadEvents.observe(this) {
            // With no events for this series the adapter is left as it was and only the
            // empty-state layout shows.
            if(it.none { e -> e.seriesId == event.seriesId }){
                binding.emptyDownloadsLayout.show()
                binding.downloadsRecycler.visibility = View.GONE
            } else {
                binding.emptyDownloadsLayout.visibility = View.GONE
                // Each emission builds a new adapter rather than updating the existing one.
                configureDownloadsAdapter(it)
            }
        }

        // This state is read from the DownloadManagerViewModel type, not from this screen's view
        // model. Only SUCCESS triggers a reload of all download events, and other states are
        // ignored.
        DownloadManagerViewModel.getUpdateEventState().observe(this){
            when(it){
                is ViewState.SUCCESS -> {
                    viewModel.getDownloadEvents()
                }

                else -> {}
            }

        }
    }

    private fun configureDownloadsAdapter(downloadsList: List<DownloadEvent>) {

        // The lambdas are passed in order: delete, play, an empty handler, then renew. Delete asks
        // for confirmation first. On accept it drops the event from the view model and removes the
        // downloader's entry found by eventExternalId.
        downloadsAdapter =  DownloadListAdapter({
            val title = getString(R.string.dialog_delete_download_title)
            val description = getString(R.string.dialog_delete_download_description,it.name)
            val btnCancelText = getString(R.string.dialog_delete_download_cancel_btn_text).uppercase()
            val btnConfirmText = getString(R.string.dialog_delete_download_confirm_btn_text).uppercase()
            val btnsStyle = SimpleMessageDialog.DialogButtonsStyle.TRANSPARENT_STYLE
            val positiveBtnStyle = SimpleMessageDialog.DialogButtonsStyle.ALERT_STYLE

            SimpleMessageDialog.createInstance(
                title,
                description,
                positiveButtonText = btnConfirmText,
                negativeButtonText = btnCancelText,

                onAcceptListener = {
                    viewModel.removeDownloadEvent(it)
                    downloader.removeDownload(downloader.getDownload(it.eventExternalId))
                },
                shouldApplyStyles = true,
                positiveButtonStyle = positiveBtnStyle,
                negativeButtonStyle = btnsStyle
            ).show(supportFragmentManager, "SimpleMessageDialogTag")},
           {
               val asset = AssetVod()
              // Plays the local copy by building an AssetVod from a default instance. Name and
              // path go in positionally, the type is marked "DOWNLOAD" and the asset points at the
              // event's localServerUrl.
              navigator.goToVideo(asset =
                      asset.copy(
                          it.name,
                          it.path,
                          typeAsset = "DOWNLOAD",
                          externalId = it.eventExternalId,
                          downloadServerUrl = it.localServerUrl
                      ) ,
                false,
                shouldWatch = true
              )
           }, {


        }

        , {
                onRenewClick(it)
        }, true).apply {
            // The list is filtered by seriesId again, so the adapter holds only this series even
            // when the view model emits every download.
            setItems(downloadsList.filter { it.seriesId == event.seriesId }.toMutableList())
        }

        binding.downloadsRecycler.also {
            it.adapter = downloadsAdapter
            it.show()
        }
    }

    /**
     * Only shows a one-button notice and leaves the download and the view model unchanged.
     */
    private fun onRenewClick(ev: DownloadEvent) {
        val title = getString(R.string.dialog_renew_download_title)
        val buttonsType = SimpleMessageDialog.DialogButtons.POSITIVE_BUTTON_ENABLED
        val description = getString(R.string.dialog_renew_download_description)
        val btnPositiveText = getString(R.string.ok)
        val btnsStyle = SimpleMessageDialog.DialogButtonsStyle.STANDARD_STYLE

        SimpleMessageDialog.createInstance(
            title,
            description,
            buttonsType,
            negativeButtonText = btnPositiveText,
            shouldApplyStyles = true,
            negativeButtonStyle = btnsStyle
        ).show(supportFragmentManager, "SimpleMessageDialogTag")
    }

    /**
     * Hides the toolbar logo and shows a back button, with the title taken from the event's
     * tvShowName.
     */
    private fun configureUI() {
        binding.searchImageToolbar.toolbarLogo.visible(false)
        binding.searchBackButtonToolbar.backButtonToolbar.visible(true)

        binding.searchBackButtonToolbar.backButtonToolbar.setOnClickListener { onBackPressed() }
        with(binding.searchBackButtonToolbar.toolbarTitle) {
            text = event.tvShowName
            visible(true)
        }
    }
}
