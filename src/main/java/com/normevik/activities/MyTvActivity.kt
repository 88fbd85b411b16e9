/*
 * Lists category rows of recordings and VOD assets, and routes a tap on an asset to the matching
 * screen. onResume resets the view model state to IDLE, and the state observer answers IDLE by
 * fetching categories, so the list reloads on each resume. LOADING shows the loader, and every
 * other state hides it. The categories observer drops empty categories before handing them to
 * CategoryAdapter. The adapter's click callback chooses between a "MORE" tile, an info page or a
 * series screen.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.adapters.CategoryAdapter
import com.normevik.databinding.ActivityMytvBinding
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.core.viewmodels.MyTvActivityViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class MyTvActivity : ActivityBase<ActivityMytvBinding>() {

    private val viewModel: MyTvActivityViewModel by viewModel()
    private val preferences: PreferenceService by inject()
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: CategoryAdapter

    override fun getResourceLayout(): Int {
        return R.layout.activity_mytv
    }

    override fun loadTexts() {
    }

    override fun initializeView() {
        configureRecycler()
        showViewDefaultToolbar(R.string.mytv)
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun subscribe() {
        viewModel.state.observe(this) {
            when (it) {
                // IDLE triggers the load. Because onResume puts the state back to IDLE, coming
                // back to this screen fetches again.
                ViewState.IDLE -> {
                    viewModel.getCategories()
                }
                ViewState.ERROR -> {
                    showErrorMessage(R.string.process_error)
                }
                ViewState.LOADING -> {
                    showLoading()
                }
                else -> {}
            }
            // Any state other than LOADING hides the loader, including ERROR and the states
            // falling into else.
            if (it !is ViewState.LOADING) {
                hideLoading()
            }
        }
        // categories is nullable, and when it is null no observer is registered, so the list stays
        // empty.
        viewModel.categories?.observe(this) {
            // Categories with no assets are removed, so no empty rows are shown.
            viewAdapter.setItems(it.filter { it.assets.isNotEmpty() }.toMutableList())
        }
    }


    private fun configureRecycler() {
        viewManager = LinearLayoutManager(this)
        // Each click passes the asset and its category. Only AssetRecording and AssetVod are
        // handled, and taps on any other IAsset type do nothing.
        viewAdapter = CategoryAdapter({ iAsset: IAsset, category: Category ->
            when (iAsset) {
                is AssetRecording -> {
                    when {
                        // A "MORE" tile opens the full recordings list for that category, passing
                        // status_2 through unchanged.
                        iAsset.type == "MORE" -> {
                            navigator.goToRecordings(iAsset.status_2, category)
                        }
                        // A recording whose serieID is null or empty opens its info page. Any
                        // other recording opens the series screen.
                        iAsset.serieID.isNullOrEmpty() ->
                            navigator.goToInfoPage(iAsset)
                        else -> {
                            // The ?: "" only satisfies the type, since this branch is reached only
                            // with a non-empty serieID.
                            navigator.goToRecordingSerie(iAsset.status_2, iAsset.title, iAsset.url, iAsset.serieID ?: "")
                        }
                    }
                }

                is AssetVod -> {
                    if (iAsset.type == "MORE") {
                        // A VOD "MORE" tile opens the mosaic only when its category is a
                        // VodCategory, and otherwise the tap does nothing.
                        if (category is VodCategory) {
                            navigator.gotToMosaicView(category.title, category.id, category.originType)
                        }
                    } else {
                        val frameLayout = window?.decorView?.findViewById<View>(R.id.frame_myTv) as ViewGroup
                        if (iAsset is AssetVod) navigator.goToInfoPage(iAsset) else showMessage(R.string.not_allowed_content)
                    }
                }
            }
        }
            , lifecycle = lifecycle)
        binding.contentMain.recyclerview.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
    }

    override fun onResume() {
        // The reset happens on every resume, so the state observer issues a fresh category request
        // each time the screen returns.
        viewModel.refreshState(ViewState.IDLE)
        super.onResume()
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, MyTvActivity::class.java)
        }
    }

}
