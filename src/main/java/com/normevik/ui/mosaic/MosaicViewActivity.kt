/*
 * Shows the assets of a category or of a VOD filter as a grid, with a sorting panel that can
 * narrow the list. loadData reads the intent extras and hands the view model either a Category or
 * a title/id/originType filter. subscribe observes the view model's LiveData streams (state,
 * assets, sorting, active sorting, panel visibility, grid count and live-info events) and updates
 * the RecyclerViews and toolbar from them. configureRecycler must run before the assets, sorting
 * or activeSorting observers fire, because those observers use the lateinit adapters it creates.
 */
package com.normevik.ui.mosaic

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.adapters.SortingVodAdapter
import com.normevik.databinding.ActivityMosaicViewBinding
import com.normevik.platform.FourColumnsGridItemDecorator
import com.normevik.platform.visible
import com.normevik.ui.home.HomeAssetAdapter
import com.galnevex.common.domain.channel.AssetSortingElement
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.FilterCategory
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.core.event.observeEvent
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.core.viewmodels.mosaic.MosaicViewViewModel
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel

class MosaicViewActivity : ActivityBase<ActivityMosaicViewBinding>() {
    /**
     * Captured from the first sorting emission that contains a selected element; later emissions
     * never overwrite it.
     */
    private var defaultSorting: AssetSortingElement? = null
    private lateinit var viewAdapter: HomeAssetAdapter
    private lateinit var activeSortingAdapter: SortingVodAdapter
    internal lateinit var sortingAdapter: SortingVodAdapter
    private val viewModel: MosaicViewViewModel by viewModel()
    private val category: Category? by lazy {
        intent.extras?.getSerializable(CATEGORY) as? Category
    }

    companion object {
        private const val TITLE = "title"
        private const val ID = "id"
        private const val CATEGORY = "category"
        private const val ORIGIN_TYPE = "origin_type"

        /**
         * Builds a filter launch: loadData uses these three extras instead of a Category, so the
         * view model receives setVodFilter(title, id, origin_type).
         */
        fun getIntent(context: Context, title: String, id: String, origin_type: String) =
            Intent(context, MosaicViewActivity::class.java).run {
                putExtra(TITLE, title)
                putExtra(ID, id)
                putExtra(ORIGIN_TYPE, origin_type)
            }

        fun getIntent(context: Context, category: Category) =
            Intent(context, MosaicViewActivity::class.java).run {
                // The cast selects the putExtra(String, Serializable) overload; it throws
                // ClassCastException at runtime if the Category instance is not Serializable.
                putExtra(CATEGORY, category as Serializable)
            }

    }

    override fun getResourceLayout(): Int = R.layout.activity_mosaic_view

    override fun loadTexts() {}

    override fun bindViewModel() {
        loadData(intent)
        binding.appResource = appResource
        binding.lifecycleOwner = this
    }

    override fun initializeView() {
        configureRecycler()
        configureListener()
        binding.filterContainer.visible(false)
    }

    private fun loadData(intent: Intent) {
        val category = intent.extras?.getSerializable(CATEGORY) as? Category
        // An explicit extra wins over the category's field, and an empty string is used when both
        // are absent. For example, an intent from getIntent(context, category) has no TITLE extra,
        // so the title comes from category.title.
        val title = intent.extras?.getString(TITLE) ?: category?.title ?: ""
        val id = intent.extras?.getString(ID) ?: category?.id ?: ""

        // The origin type is taken from the first of these that exists: the extra,
        // VodCategory.originType, FilterCategory.type, and finally the client's default VOD type.
        val originType =
            intent.extras?.getString(ORIGIN_TYPE) ?: (category as? VodCategory)?.originType
            ?: (category as? FilterCategory)?.type ?: clientProvider.envValue.typeVod

        // When a category is present, the derived title, id and origin type are not sent to the
        // view model; they only feed the toolbar.
        if (category != null)
            viewModel.setCategory(category)
        else
            viewModel.setVodFilter(title, id, originType)

        showViewDefaultToolbar(title)
        // Back from the toolbar navigates to the main screen instead of finishing this activity.
        binding.toolbar.backButtonToolbar.setOnClickListener {
            navigator.gotToMain()
        }
    }

    /**
     * Reloads from the new intent's extras without calling setIntent, so the lazy category
     * property still reads the original intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            loadData(it)
        }
    }

    private fun configureListener() {
        binding.filterIcon.setOnClickListener {
            viewModel.setVisibleSorting(true)
        }
        binding.filterListLayout.filterExit.setOnClickListener {
            viewModel.setVisibleSorting(false)
        }
        // Starting with no active sorting makes the activeSorting observer clear the chip row and
        // rebuild the grid adapter.
        viewModel.setActiveSorting(null)
    }

    override fun subscribe() {
        viewModel.state.observe(this) { state ->
            when (state) {
                ViewState.ERROR -> showErrorMessage(R.string.process_error)
                ViewState.LOADING -> {
                    binding.mosaicList.visible(false)
                    showLoading()
                }

                ViewState.SUCCESS -> {
                    binding.mosaicList.visible(true)
                }

                ViewState.IDLE -> {}
                else -> {}
            }
            // Every state except LOADING, including ERROR and IDLE, removes the loading indicator.
            if (state !is ViewState.LOADING) {
                hideLoading()
            }
        }
        viewModel.assets.observe(this) { mosaicAssets ->
            if (mosaicAssets.isEmpty() && clientProvider.hasCustomEmptyMessage()) {
                binding.emptyContent.root.visibility = View.VISIBLE
                binding.filterListMosaicContainer.visibility = View.GONE
            } else {
                // The grid is treated as programs whenever the first item is not an AssetVod, and
                // an empty list also counts (null !is AssetVod), which gives two columns.
                configureGridLayout(mosaicAssets.firstOrNull() !is AssetVod)
                viewAdapter.submitList(mosaicAssets)
            }
        }
        viewModel.sorting.observe(this) { sortingElements ->
            binding.filterContainer.visible(sortingElements.isNotEmpty())
            sortingAdapter.setItems(sortingElements.toMutableList())
            if (defaultSorting == null) {
                defaultSorting = sortingElements.firstOrNull { it.selected }
            }
        }
        viewModel.activeSorting.observe(this) { activeSorting ->
            if (activeSorting == null) {
                activeSortingAdapter.items.clear()
                binding.filterText.visible(true)
                binding.filterIcon.setImageResource(R.drawable.ic_filter)
            } else {
                activeSortingAdapter.setItems(mutableListOf(activeSorting))
                binding.filterText.visible(false)
                binding.filterIcon.setImageResource(R.drawable.ic_filter)
            }
            // The adapter is replaced after every sorting change, so the grid stays blank until
            // the assets observer submits a new list.
            resetRecycler()
        }
        viewModel.visibleSorting.observe(this) { visible ->
            binding.toolbar.topbar.visible(!visible)
            when (visible) {
                true -> actionBar?.hide()
                false -> actionBar?.show()
            }
        }

        viewModel.gridCount.observe(this) { gridCount ->
            (binding.mosaicList.layoutManager as GridLayoutManager?)?.spanCount = gridCount
            clearMosaicDecorations()
            binding.mosaicList.addItemDecoration(
                FourColumnsGridItemDecorator(
                    gridCount,
                    2 * gridCount,
                    false
                )
            )
        }
        viewModel.stateLiveInfo.observeEvent(this) { channel ->
            if (channel.uri.isNotEmpty()) {
                // The parental level comes from the current event, or NOT_RATED when there is
                // none.
                channel.setLevel(channel.currentEvent?.prLevel ?: ParentalRatingLevels.NOT_RATED.value)
                navigator.goToVideo(channel)
            } else {
                showMessage(R.string.not_allowed_content)
            }

        }

        if (clientProvider.hasNoWifiScreen()) {
            checkForConnection()
        }
    }

    private fun resetRecycler() {
        // A new adapter starts with an empty list, and the positional true is passed as the fourth
        // constructor argument.
        viewAdapter = HomeAssetAdapter(
            lifecycle,
            onItemClick = onClickAsset,
            isFastChannel = false,
            true,
            isMosaic = true
        )
        binding.mosaicList.adapter = viewAdapter
    }

    private fun clearMosaicDecorations() {
        // Removing index 0 repeatedly empties the decoration list, so decorations never stack when
        // the grid is reconfigured.
        while (binding.mosaicList.itemDecorationCount > 0) {
            binding.mosaicList.removeItemDecorationAt(0)
        }
    }

    /**
     * Program grids force two columns, while VOD grids keep the current span count (for example,
     * one set by gridCount). Both use a spacing argument of 8.
     */
    private fun configureGridLayout(isProgram: Boolean = false) {
        clearMosaicDecorations()
        if (isProgram) {
            val layout = binding.mosaicList.layoutManager as GridLayoutManager
            layout.spanCount = 2
            binding.mosaicList.addItemDecoration(
                FourColumnsGridItemDecorator(
                    2,
                    2 * 4,
                    false
                )
            )
            // Reassigns the same manager instance after its span count changes.
            binding.mosaicList.layoutManager = layout
        } else {
            binding.mosaicList.addItemDecoration(
                FourColumnsGridItemDecorator(
                    4,
                    2 * 4,
                    false
                )
            )
        }
    }

    fun configureRecycler() {
        resetRecycler()
        // Tapping the active chip clears the active sorting, which empties the chip row and
        // rebuilds the grid.
        activeSortingAdapter = SortingVodAdapter(onCheckedChange = {
            viewModel.setActiveSorting(null)
        }, isSelectable = false)
        val horizontalFilterLayoutManager =
            LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
        binding.filterList.apply {
            adapter = activeSortingAdapter
            layoutManager = horizontalFilterLayoutManager
        }

        val filterAllManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        // Choosing an element in the full list makes it the active sorting and closes the panel.
        sortingAdapter = SortingVodAdapter(onCheckedChange = { newFilter ->
            viewModel.setActiveSorting(newFilter)
            viewModel.setVisibleSorting(false)
        }, isSelectable = true)
        binding.filterListLayout.allFilterList.apply {
            adapter = sortingAdapter
            layoutManager = filterAllManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Jump back to the top once a whole cycle of sorting items has scrolled past
                    val firstPosition = filterAllManager.findFirstVisibleItemPosition()
                    // With 5 sorting items, a first visible position of 5 (5 % 5 == 0) scrolls
                    // back to 0, while positions 1 to 4 are left alone.
                    if (firstPosition != 0 && sortingAdapter.items.isNotEmpty() && firstPosition % sortingAdapter.items.size == 0) {
                        recyclerView.layoutManager?.scrollToPosition(0)
                    }
                }
            })
        }
    }

    /**
     * VOD assets open the info page. LIVE assets with a LIVE program go through chooseNavigation,
     * and other programs open the info page. A LIVE asset without a program does nothing, and
     * among non-LIVE assets only GUEST ones play.
     */
    private val onClickAsset: (IAsset) -> Unit = { asset: IAsset ->
        when (asset) {
            is AssetVod -> {
                navigator.goToInfoPage(asset)
            }

            else -> {
                if (asset.type == "LIVE") {
                    asset.program?.apply {
                        if (programType == ProgramType.LIVE)
                            chooseNavigation(asset)
                        else
                            navigator.goToInfoPage(asset)
                    }
                } else if (asset.status == AssetStatus.GUEST) {
                    navigator.goToVideo(asset, false)
                }
            }
        }
    }

    private fun chooseNavigation(asset: IAsset) {
        // GUEST assets play directly. All other assets ask the view model for live info, and the
        // result comes back through the stateLiveInfo observer.
        if (asset.status == AssetStatus.GUEST) {
            asset.setLevel(asset.currentEvent?.prLevel ?: ParentalRatingLevels.NOT_RATED.value)
            navigator.goToVideo(asset)
        } else {
            viewModel.getLiveInfo(asset)
        }
    }

    override fun isInternetAvailable(isAvailable: Boolean) {
        super.isInternetAvailable(isAvailable)
        // Losing the connection sends the user to the main screen only when the client enables the
        // no-wifi screen.
        if (clientProvider.hasNoWifiScreen() && !isAvailable)
            navigator.gotToMain()
    }
}
