/*
 * Shows recordings in a list whose adapter loads its own data through the two injected use cases
 * and is tied to the activity lifecycle. Item clicks open either a series page or an info page.
 * Delete-all opens a confirmation dialog that calls the view model's deleteAll. Each refreshEvent
 * from the view model resets the adapter so the list reloads.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.R
import com.normevik.adapters.RecordingSettingsAdapter
import com.normevik.databinding.ActivityRecordingsSettingsBinding
import com.normevik.dialogs.DeleteAllRecordingDialog
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.core.usecases.GetRecordingQuotaUseCase
import com.galnevex.core.usecases.GetRecordingsUseCase
import com.galnevex.core.viewmodels.RecordingSettingsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class RecordingsSettingsActivity : ActivityBase<ActivityRecordingsSettingsBinding>() {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, RecordingsSettingsActivity::class.java)
        }
    }

    private val viewModel: RecordingSettingsViewModel by viewModel()
    private val getRecordingsUseCase : GetRecordingsUseCase by inject()
    private val getRecordingQuotaUseCase : GetRecordingQuotaUseCase by inject()
    override fun bindViewModel() {
    }

    override fun getResourceLayout(): Int {
        return R.layout.activity_recordings_settings
    }

    override fun initializeView() {
        configureRecycler()
        showViewDefaultToolbar(getString(R.string.recordings))
    }

    private fun configureRecycler() {
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = RecordingSettingsAdapter(getRecordingsUseCase, getRecordingQuotaUseCase, onItemClick = {
            if(it.serieIDAsset.isNullOrEmpty().not() && it is AssetRecording) {
                // A null serieID is passed as an empty string.
                navigator.goToRecordingSerie(it.status_2, it.title, it.url, it.serieID ?: "")
            } else {
                navigator.goToInfoPage(it)
            }
        }, deleteAll = {
            DeleteAllRecordingDialog.createDialog(this, viewModel::deleteAll)
        }, lifecycle)
    }

    override fun loadTexts() {

    }

    override fun subscribe() {
        viewModel.refreshEvent.observe(this) {
            (binding.recyclerview.adapter as? RecordingSettingsAdapter)?.reset()
        }
    }
}
