/*
 * Shows a paged list of recordings whose type, title, source uri and optional series filter arrive
 * as intent extras. The companion getIntent builders write those extras. initializeView sets up
 * the list and the title, and subscribe passes the type and filter to the view model, then
 * observes its loading state and its paged data. Every onResume pushes the IDLE state, which
 * invalidates the current data source so the list reloads. Tapping an asset that has a series id
 * opens the series screen with the same extras, and any other asset opens its info page.
 */
package com.normevik.ui.recordings

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.ActivityRecordingBinding
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.core.viewmodels.recordings.RecordingActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class RecordingActivity : ActivityBase<ActivityRecordingBinding>() {

    override fun getResourceLayout(): Int = R.layout.activity_recording

    private val viewModel: RecordingActivityViewModel by viewModel()

    private lateinit var viewAdapter: RecordingAdapter

    override fun loadTexts() {
    }

    override fun initializeView() {
        configureRecycler()
        showViewDefaultToolbar(getString(R.string.recordings))
        // A missing TITLE extra gives null, which clears the header text.
        binding.nestedTitle.text = intent.extras?.getString(TITLE)
    }

    private fun configureRecycler() {

        val onItemClick: (IAsset) -> Unit = { asset ->
            if (!asset.serieIDAsset.isNullOrEmpty()) {

                // A missing TYPE extra falls back to RECORDING, and a value that names no
                // RecordingType constant makes valueOf throw.
                val type =
                    RecordingType.valueOf(intent.extras?.getString(TYPE) ?: RecordingType.RECORDING.toString())
                val title = intent.extras?.getString(TITLE)
                val url = intent.extras?.getString(URL)
                // The elvis only satisfies the nullable type, since this branch already checked
                // that the id is not empty.
                val serieId = asset.serieIDAsset ?: ""

                navigator.goToRecordingSerie(type, title ?: "", url ?: "", serieId)
            } else {
                navigator.goToInfoPage(asset)
            }
        }

        viewAdapter = RecordingAdapter(onItemClick, lifecycle)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = viewAdapter
        // With no animator, list changes after each invalidation are applied without item
        // animations.
        binding.recyclerview.itemAnimator = null
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun subscribe() {

        // getAssets runs before data is observed below, and data is observed only if it is
        // non-null at that point.
        viewModel.getAssets(
            RecordingType.valueOf(
                intent.extras?.getString(TYPE) ?: RecordingType.RECORDING.toString()
            ),
            intent.extras?.getString(FILTER_SERIES)
        )

        viewModel.state.observe(this) {

            when (it) {
                ViewState.LOADING -> {
                    showLoading()
                }
                ViewState.ERROR -> {
                    showErrorMessage(R.string.process_error)
                }
                ViewState.IDLE -> {
                    // Invalidating the paged data source makes paging build a new list, so coming
                    // back to this screen refetches the recordings.
                    viewModel.data?.value?.dataSource?.invalidate()
                }
            }

            // ERROR and IDLE both clear the loading indicator, and only LOADING leaves it showing.
            if (it !is ViewState.LOADING) {
                hideLoading()
            }
        }

        viewModel.data?.observe(this) {
            viewAdapter.submitList(it)
        }
    }

    override fun onResume() {
        // This runs on every resume, including the first, so each visit triggers the IDLE
        // invalidation.
        viewModel.refreshState(ViewState.IDLE)
        super.onResume()
    }

    companion object {
        private const val FILTER_SERIES = "filter_series"
        private const val TITLE = "title"
        private const val URL = "url"
        private const val TYPE = "type"

        /**
         * Builds the intent from a category's title and uri, with no FILTER_SERIES extra, so the
         * filter read in subscribe is null.
         */
        fun getIntent(
            context: Context,
            type: RecordingType,
            category: Category,
        ) = Intent(context, RecordingActivity::class.java).apply {
            putExtra(TITLE, category.title)
            putExtra(URL, category.uri)
            putExtra(TYPE, type.toString())
        }

        /**
         * Title and uri may be null, and the click handler turns null title or url extras into
         * empty strings before opening a series.
         */
        fun getIntent(
            context: Context,
            type: RecordingType,
            title: String?,
            uri: String?,
            filterSeries: String? = null
        ) = Intent(context, RecordingActivity::class.java).apply {
            putExtra(TITLE, title)
            putExtra(URL, uri)
            putExtra(TYPE, type.toString())
            putExtra(FILTER_SERIES, filterSeries)
        }
    }
}
