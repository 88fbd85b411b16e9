/*
 * Shows one menu section as a vertical list of rails under a collapsing toolbar that can hold a
 * carousel, and routes taps on rail items and carousel buttons to other screens. The section type
 * read from the arguments is passed to the view models and decides which navigation item is
 * checked, whether the carousel shows and which filter dialog opens. Data arrives through
 * subscribe(): railsViewModel supplies rail categories, filters and live info, and
 * composedViewModel supplies block elements whose CAROUSEL entries become carousel pages.
 * configureToolbar must run before carousel pages are built, because dynamic-content pages read
 * deviceBounds, which only configureToolbar assigns. Rail taps come back through onItemClick,
 * which the adapter calls as its RailsAssetInterface.
 */
package com.normevik.ui.rails

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.activities.MainActivity
import com.normevik.adapters.CategoryFilterAdapter
import com.normevik.databinding.FragmentRailsBinding
import com.normevik.databinding.HolderCarouselBinding
import com.normevik.dialogs.HomeFilterDialog
import com.normevik.dialogs.TVODFilterDialog
import com.normevik.fragments.FragmentBase
import com.normevik.skin.UISkinMobileManager
import com.normevik.utils.DeviceUtils
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.FilterCategory
import com.galnevex.common.domain.home.categories.LiveCategory
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.navigation.DeepLinkAssetType
import com.galnevex.common.domain.navigation.SectionLinkTypes
import com.galnevex.core.event.EventObserver
import com.galnevex.core.event.observeEvent
import com.galnevex.core.event.observeEventAndUnsubscribe
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.core.usecases.GetChannelUseCase
import com.galnevex.core.usecases.GetExtraInfoFolderUseCase
import com.galnevex.core.usecases.GetExtraInfoOfVodGiftWithoutGlobalRatingListUseCase
import com.galnevex.core.usecases.GetExtraInfoProgramUseCase
import com.galnevex.core.usecases.GetExtraInfoUseCase
import com.galnevex.core.usecases.GetExtraInfoVodGiftUseCase
import com.galnevex.core.usecases.GetExtraInfoWithoutGlobalRatingListUseCase
import com.galnevex.core.usecases.GetSeriesExtraInfoUseCase
import com.galnevex.core.usecases.GetSimpleProgramUseCase
import com.galnevex.core.viewmodels.ChannelPackageSubscriptionViewModel
import com.galnevex.core.viewmodels.ComposedFragmentViewModel
import com.galnevex.core.viewmodels.ExtraInfoAssetViewModel
import com.galnevex.core.viewmodels.RailsFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.core.viewmodels.railsFragmentViewModel.RailsToMosaicViewModel
import com.galnevex.core.viewmodels.subscriptions.ProgramSubscriptionViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class RailsFragment : FragmentBase<FragmentRailsBinding>(), RailsAdapter.RailsAssetInterface{

    /**
     * Falls back to HOME when there are no arguments or the stored value is not a
     * MenuSectionTypes, so the no-argument newInstance() gives a home screen.
     */
    private val menuSectionType: MenuSectionTypes by lazy { arguments?.getSerializable(MENU_SECTION_TYPE) as? MenuSectionTypes ?: MenuSectionTypes.HOME }
    /**
     * Defaults to true both when the key is absent and when there are no arguments at all.
     */
    private val isToolbarVisible: Boolean by lazy { arguments?.getBoolean(TOOLBAR_VISIBLE, true) ?: true }
    private val getChannelScheduleUseCase: GetChannelScheduleUseCase by inject()
    private val getExtraInfoProgramUseCase: GetExtraInfoProgramUseCase by inject()
    private val getExtraInfoFolderUseCase: GetExtraInfoFolderUseCase by inject()
    private val getSeriesExtraInfoUseCase: GetSeriesExtraInfoUseCase by inject()
    private val getChannelsUsecase: GetChannelUseCase by inject()
    private val getExtraInfoUseCase: GetExtraInfoUseCase by inject()
    private val getExtraInfoVodGiftUseCase: GetExtraInfoVodGiftUseCase by inject()
    private val getExtraInfoWithoutGlobalRatingListUseCase: GetExtraInfoWithoutGlobalRatingListUseCase by inject()
    private val getExtraInfoOfVodGiftWithoutGlobalRatingListUseCase: GetExtraInfoOfVodGiftWithoutGlobalRatingListUseCase by inject()
    private val getSimpleProgramUseCase: GetSimpleProgramUseCase by inject()

    /**
     * Built with the section type, so each section instance gets a view model parameterized for
     * its own content.
     */
    private val railsViewModel: RailsFragmentViewModel by viewModel { parametersOf(menuSectionType) }
    /**
     * Created on first use in configureRecycler and kept by the fragment across view re-creation;
     * it reports item taps back to this fragment and gets the lifecycle for its own work.
     */
    private val railsAdapter by lazy {
        RailsAdapter(
            this,
            getChannelScheduleUseCase,
            clientConfigurationProvider,
            skinManager,
            lifecycle
        )
    }

    /**
     * Receives the section type and the context; its blocksElements stream is the only source of
     * carousel pages.
     */
    private val composedViewModel: ComposedFragmentViewModel by viewModel { parametersOf(menuSectionType, context) }
    private val skinManager: UISkinMobileManager by inject()
    /**
     * Activity-scoped through sharedViewModel, so the state it holds is shared with other
     * fragments of the same activity; onItemClick clears it before opening a rail's full content.
     */
    private val railsToMosaicViewModel: RailsToMosaicViewModel by sharedViewModel()
    private val channelPackageSubscriptionViewModel: ChannelPackageSubscriptionViewModel by viewModel()
    private val programStatusViewModel: ProgramSubscriptionViewModel  by viewModel()

    /**
     * Assigned only in configureToolbar under dynamic content, and read by carousel pages only
     * under that same condition; reading it in any other case would throw.
     */
    private lateinit var deviceBounds: Pair<Int, Int>
    /**
     * Stays null until the first blocksElements emission and is rebuilt from scratch on each
     * emission; carousel pages index into it by position.
     */
    private var carouselBlockElements: MutableList<BlockElement>? = null
    /**
     * Holds the last FilterCategory seen in the categories stream; it feeds the TVOD filter
     * dialog, which is not shown while this is null.
     */
    private var filterCategory: FilterCategory? = null
    /**
     * One-shot flag for the initial scroll to the top; it is never reset, so the scroll happens
     * once per fragment instance even if the view is re-created.
     */
    private var isFirstPositionDetected = false

    /**
     * Built when the fragment object is constructed, which resolves all the injected use cases at
     * that moment; it resolves deeplinked assets for both carousel buttons and banners.
     */
    private val extraInfoViewModel: ExtraInfoAssetViewModel = createExtraInfoViewModel()
    /**
     * Replaced wholesale on each filtersRails emission; the home filter button does nothing while
     * it is empty.
     */
    private var homeFilters = listOf<FilterCategory>()

    override fun createExtraInfoViewModel() = ExtraInfoAssetViewModel(
        getExtraInfoUseCase,
        getSeriesExtraInfoUseCase,
        getExtraInfoProgramUseCase,
        getExtraInfoFolderUseCase,
        getExtraInfoVodGiftUseCase,
        getChannelsUsecase,
        getChannelScheduleUseCase,
        getSimpleProgramUseCase,
        getExtraInfoWithoutGlobalRatingListUseCase,
        getExtraInfoOfVodGiftWithoutGlobalRatingListUseCase
    )


    override fun setExtraInfo(asset: IAsset) {
    }

    override fun bindViewModel() {
        // Lets data-binding expressions in the layout follow LiveData with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
    }

    override fun getResourceLayout(): Int = R.layout.fragment_rails

    /**
     * The adapter outlives the view, so it is detached here from the RecyclerView that is being
     * destroyed; configureRecycler attaches it again to the next view.
     */
    override fun onDestroyView() {
        with(binding.recyclerView) {
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("RAILS_FRAGMENT menuSectionType: $menuSectionType")
        // The order matters: configureToolbar sets deviceBounds before configureCarousel registers
        // the page builder that reads it.
        configureToolbar()
        configureCarousel()
        configureRecycler()
        configureCastButtons()
        (activity as MainActivity).setOnRefreshListener {
            railsViewModel.reset()
        }
        // TVOD, VOD and SVOD all check the VOD navigation item and VOD top bar; sections other
        // than HOME and the VOD group only hide the cast button, and HOME and VOD leave its
        // visibility as it is.
        when (menuSectionType) {
            MenuSectionTypes.HOME -> {
                setCheckedNavigation(R.id.home)
                checkTopBar(R.id.home)
                // For HOME this passes "menu_home", the lowercased enum name with a prefix.
                changeTopBar("menu_" + MenuSectionTypes.HOME.name.lowercase())
            }

            MenuSectionTypes.TVOD,
            MenuSectionTypes.VOD,
            MenuSectionTypes.SVOD -> {
                setCheckedNavigation(R.id.vod)
                checkTopBar(R.id.vod)
                changeTopBar("menu_" + MenuSectionTypes.VOD.name.lowercase())
            }
            else -> {
                showCastButtons(false)
            }
        }
    }

    private fun configureCastButtons(){
        // The toolbar's cast button is handed to the base class's cast handling here, and its icon
        // state is checked again on every resume.
        val castButton = binding.toolbarMenu.fakeCastButton
        addCastButton(castButton)
    }

    private fun showCastButtons(  isVisible: Boolean) {
        binding.toolbarMenu.fakeCastButton.isGone = !isVisible
    }

    override fun onResume() {
        // Setting IDLE makes the state observer in subscribe call getFilters, so filters are
        // reloaded each time the screen resumes with its observers active.
        railsViewModel.refreshState(ViewState.IDLE)

        val castButton = binding.toolbarMenu.fakeCastButton
        checkIconCastStatus(castButton)
        super.onResume()
    }

    private fun configureToolbar() {
        // The kids logo is used only when the configuration offers one and the logged profile's
        // type is exactly "Kids"; otherwise the logo URL comes from app resources.
        if (clientConfigurationProvider.hasCustomKidsLogo() && ProfileDomain.ProfileLogged.instance?.type == "Kids") {
            val kidsLogo = context?.let { ContextCompat.getDrawable(it, R.drawable.logo_kids) }
            binding.toolbarMenu.toolbarLogo.apply {
                setImageDrawable(kidsLogo)
                // Enlarges the logo by 20 percent of its layout height, for example 100 px becomes
                // 120 px.
                layoutParams.height = (this.layoutParams.height * 1.2).toInt()
            }
        } else {
            // Looks the image up by the string resource key; a null or empty result leaves the
            // logo as it is.
            val logo : String? = context?.let { appResource.getImage(it.getString(R.string.toolbar)) }
            logo?.let {
                if (it.isNotEmpty()){
                    binding.toolbarMenu.toolbarLogo.bindImageFromUrl(it)
                }
            }
        }

        // Dynamic content turns on the large toolbar, the search button and the filter button;
        // without it both buttons keep their layout visibility.
        if (clientConfigurationProvider.isAppManagerDynamicContent()){
            deviceBounds = DeviceUtils.getDeviceBounds(requireContext())
            // Sizes the toolbar to the full device width and three quarters of its height, for
            // example 1080 by 2400 gives 1080 by 1800; carousel images are asked for the same
            // size.
            binding.toolbarMenu.toolbarLayout.layoutParams =
                CoordinatorLayout.LayoutParams(
                    deviceBounds.first,
                    (deviceBounds.second * 0.75).toInt()
                )
            binding.toolbarMenu.homeSearchButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    navigator.goToSearchAll()
                }
            }
            binding.toolbarMenu.homeFilterButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    when(menuSectionType){
                        MenuSectionTypes.HOME ->{
                            if (homeFilters.isNotEmpty()){
                                // The dialog adapter gets a copy of homeFilters, so later
                                // replacement of homeFilters does not change an open dialog's
                                // list.
                                val filterItems: MutableList<FilterCategory> = mutableListOf<FilterCategory>().apply { addAll(homeFilters) }
                                val adapterFilter = CategoryFilterAdapter {}
                                adapterFilter.setItems(filterItems)

                                HomeFilterDialog(adapterFilter).apply {
                                    // Picking a filter opens that category's mosaic view and
                                    // closes the dialog.
                                    filterAdapter.setOnItemClick {
                                        this@RailsFragment.navigator.gotToMosaicView(it)
                                        dismiss()
                                    }
                                }.run {
                                    show(this@RailsFragment.childFragmentManager, "BaseDialogFragment")
                                }
                            }
                        }
                        MenuSectionTypes.TVOD -> {
                            // TVOD filtering is driven by the single FilterCategory kept from the
                            // categories stream, not by homeFilters.
                            filterCategory?.let {
                                TVODFilterDialog(it, this@RailsFragment.navigator).run {
                                    show(this@RailsFragment.childFragmentManager, "BaseDialogFragment")
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        // Applied after every other toolbar setup, so a hidden toolbar stays hidden even under
        // dynamic content.
        binding.toolbarMenu.toolbarLayout.visibility =
            when {
                isToolbarVisible.not() -> View.GONE
                else -> View.VISIBLE
            }
    }

    private fun configureRecycler() {
        with(binding.recyclerView) {
            // Tells the RecyclerView that content changes do not change its own size, so it can
            // skip relayout of itself on updates.
            setHasFixedSize(true)
            adapter = railsAdapter
        }
        binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            // As rows arrive while the list is idle and already at the top, this scrolls to
            // position 0 so new rows do not leave the view shifted down.
            override fun onChildViewAttachedToWindow(view: View) {
                // Keep the list at the top while it sits there and is not being scrolled
                if (binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && !binding.recyclerView.canScrollVertically(-1)) {
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // No action needed
            }
        })
    }

    private fun configureCarousel() {
        // Called for each page position and inflates a fresh page view every time; the position is
        // valid because pageCount is set to the size of carouselBlockElements in subscribe.
        binding.toolbarMenu.carouselView.setViewListener { position ->
            val holderCarouselBinding = HolderCarouselBinding.inflate(layoutInflater)
            // If no block elements have arrived yet, the page is returned with only its gradients
            // and no image, text or button.
            carouselBlockElements?.let {
                val carouselTemplate = appResource.getImage(requireContext().getString(R.string.default_horizontal))
                // The element's resourceUri is the image address loaded into the page.
                val imageDimensType: String? = it[position].resourceUri
                val requestOptions: RequestOptions
                val scaleTypeTemplate: ImageView.ScaleType

                if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                    requestOptions = RequestOptions()
                    scaleTypeTemplate = ImageView.ScaleType.FIT_XY
                    // Passes the same width and three-quarters height that configureToolbar used
                    // for the toolbar, such as 1080 and 1800 on a 1080 by 2400 screen.
                    imageDimensType?.let { ImageResolutionConstants.setImageDimens(it, deviceBounds.first, (deviceBounds.second * 0.75).toInt()) }
                } else {
                    requestOptions = RequestOptions().apply { fitCenter(); centerCrop() }
                    scaleTypeTemplate = ImageView.ScaleType.CENTER_CROP
                }

                when {
                    // A configured template image is loaded first as a placeholder; otherwise the
                    // skin's thumbnail becomes the background, and in both cases the element image
                    // is loaded on top afterwards.
                    carouselTemplate.isNotEmpty() -> {
                        with(holderCarouselBinding.carouselImage) {
                            bindImageFromUrl(carouselTemplate, body = { fitCenter(); centerCrop() })
                        }
                    } else ->{
                        with(holderCarouselBinding.carouselImage) {
                            setBackgroundResource(skinManager.getThumbnail())
                            scaleType = scaleTypeTemplate
                        }
                    }
                }
                with(holderCarouselBinding.carouselImage) {
                    bindImageFromUrl(imageDimensType){ requestOptions }
                }

                with(holderCarouselBinding.carouselText){
                    // The title text shows only under dynamic content.
                    visibility =
                        if (clientConfigurationProvider.isAppManagerDynamicContent()) View.VISIBLE else View.GONE
                    text = it[position].name
                }
                holderCarouselBinding.carouselButton.apply {
                    visibility =
                        if(it[position].uri.isNullOrEmpty() || clientConfigurationProvider.isAppManagerDynamicContent().not()) View.GONE else View.VISIBLE
                }.setOnClickListener { _ ->
                    val deepLink = it[position].uri
                    // The same resolve-and-open flow as handleDeeplinkClick: the deeplink is
                    // parsed into a type, an external id and a target section, then the asset is
                    // fetched and opened.
                    if (deepLink != null) {
                        navigator.getInternalDeeplinkInfo(
                            url = deepLink
                        ) { deeplinkInfo  ->
                            extraInfoViewModel.getExtraInfoAsset(
                                type = DeepLinkAssetType.fromString(deeplinkInfo .type),
                                externalId = deeplinkInfo .externalId,
                                channelId = null
                            )
                            // The observer removes itself after the first event, so each click
                            // navigates at most once; a null asset is ignored.
                            extraInfoViewModel.assetEvent.observeEventAndUnsubscribe(viewLifecycleOwner) { assetInfo -> assetInfo ?: return@observeEventAndUnsubscribe
                                when(deeplinkInfo .sectionLinkTypes){
                                    SectionLinkTypes.INFO -> navigator.goToInfoPage(assetInfo)
                                    SectionLinkTypes.VIDEO -> navigator.goToVideo(assetInfo, assetInfo is AssetLive)
                                    // A deeplink with no target section shows the generic process
                                    // error instead of navigating.
                                    SectionLinkTypes.NONE -> (activity as ActivityBase<*>).showErrorMessage(R.string.process_error)
                                }
                            }
                        }
                    } else {
                        Timber.d("DEEPLINK_NAVIGATION: Carousel item ${it[position].name} invalid deeplink.")
                    }
                }
            }
            // Both gradients are applied to every page, even one built before any block elements
            // arrive.
            holderCarouselBinding.overlayBottom.let { styles.applyBottomGradientHomeCarousel(it) }
            holderCarouselBinding.overlayTop.let { styles.applyTopGradientHomeCarousel(it) }

            binding.toolbarMenu.run {
                // The top bar gradient is applied again each time a page is built, not only once.
                styles.applySecondaryTopBarGradient(
                    topbarPrimaryGradient,
                    topbarSecondaryGradient
                )
                if (clientConfigurationProvider.isAppManagerDynamicContent()){
                    styles.applyButtonStyle(holderCarouselBinding.carouselButton)
                    holderCarouselBinding.carouselButton.setTextColor(appResource.getColor(requireContext().getString(R.string.white)))
                }
                // Every page, filled or not, returns its root as the view for this position.
                return@setViewListener holderCarouselBinding.root
            }
        }
        with(binding.toolbarMenu.collapsingToolbar) {
            // The collapsing toolbar uses the primary color as its scrim once collapsed, and the
            // carousel indicator uses the accent color.
            setContentScrimColor(appResource.getColor(requireContext().getString(R.string.colorPrimary)))
        }
        with(binding.toolbarMenu.carouselView) {
            setFillColor(appResource.getColor(requireContext().getString(R.string.colorAccent)))
        }

    }

    // Resolves an internal deeplink and opens the asset it points to
    private fun handleDeeplinkClick(url : String?) {
        // A null url does nothing; banners reach this through onItemClick with their headerLink.
        url?.let {
            navigator.getInternalDeeplinkInfo(
                url = it
            ){ deeplinkInfo  ->
                extraInfoViewModel.getExtraInfoAsset(
                    type = DeepLinkAssetType.fromString(deeplinkInfo .type),
                    externalId = deeplinkInfo .externalId,
                    channelId = null
                )
                // One-shot observer: a null asset is skipped; INFO opens the info page, VIDEO
                // opens playback, with the live flag set for AssetLive, and NONE shows the process
                // error.
                extraInfoViewModel.assetEvent.observeEventAndUnsubscribe(viewLifecycleOwner) { assetInfo -> assetInfo ?: return@observeEventAndUnsubscribe
                    when(deeplinkInfo .sectionLinkTypes){
                        SectionLinkTypes.INFO -> navigator.goToInfoPage(assetInfo)
                        SectionLinkTypes.VIDEO -> navigator.goToVideo(assetInfo, assetInfo is AssetLive)
                        SectionLinkTypes.NONE -> (activity as ActivityBase<*>).showErrorMessage(R.string.process_error)
                    }
                }
            }
        }
    }

    override fun subscribe() {

        railsViewModel.categories.observe(viewLifecycleOwner) {
            Timber.d("RAILS_PERFORMANCE RailsFragment observe list size = ${it.size}")
            // Visiting every category in order means the last FilterCategory in the list wins as
            // filterCategory.
            it.forEach { category ->
                if (category is FilterCategory){
                    filterCategory = category
                }
                Timber.d("RAILS_PERFORMANCE RailsFragment observe category --> id: ${category.id} title: ${category.title} position: ${category.position} blockElementType: ${category.blockElementType}")
            }
            // Filter categories are kept out of the rails list; they are used only by the filter
            // button.
            val railCategories = it.filter { item -> item !is FilterCategory }
            // The commit callback runs after the list diff is applied, and the it inside it is
            // still the full emitted list, filter categories included.
            railsAdapter.submitList(railCategories.toMutableList()) {
                // The initial scroll is triggered only when some category reports position 0.
                val firstPositioned = it.find { item -> item.position == 0 }
                firstPositioned?.let {
                    if (!isFirstPositionDetected){
                        // The scroll is delayed by 200 ms on the main thread so the committed rows
                        // can lay out first; any exception from it is discarded.
                        Handler(Looper.getMainLooper()).postDelayed({
                            try {
                                binding.recyclerView.scrollToPosition(0)
                            } catch (e: Exception) {
                            }
                        }, 200)
                        // Set right after posting, so later emissions never schedule the scroll
                        // again, even before the delayed one has run.
                        isFirstPositionDetected = true
                    }
                }
            }
        }

        railsViewModel.filtersRails.observe(viewLifecycleOwner) { list ->
            val listFilters = mutableListOf<FilterCategory>()
            // Keeps only FilterCategory items; other items fail the cast and are just logged.
            list.forEach{
                try {
                    listFilters.add(it as FilterCategory)
                } catch (ex: ClassCastException) {
                    Timber.d("casting error:$ex")
                }
            }
            // Swapping the whole list replaces any filters from an earlier load.
            homeFilters = listFilters
        }

        railsViewModel.state.observe(viewLifecycleOwner){
            when(it){
                // IDLE is set on every resume, so filters are fetched on each resume; other states
                // are ignored.
                ViewState.IDLE ->{
                    railsViewModel.getFilters()
                }
                else -> {}
            }
        }

        railsViewModel.stateLiveInfo.observeEvent(viewLifecycleOwner) {
            // Emitted after getLiveInfo from onItemClick, this finishes the non-guest live and
            // catch-up paths by opening playback.
            navigator.goToVideo(it)
        }

        composedViewModel.blocksElements.observe(viewLifecycleOwner) { list ->
            Timber.d("CMS retrieve $menuSectionType} Blocks Elements size ${list.size} = $list")
            // Rebuilt from scratch on each emission, keeping only CAROUSEL blocks in their
            // received order.
            carouselBlockElements = mutableListOf()
            list.forEach { blockElement ->
                when (blockElement.blockElementType) {
                    BlockElementTypes.CAROUSEL -> carouselBlockElements?.add(blockElement)
                    else -> {}
                }
            }

            // The carousel shows only on HOME or TVOD and only with at least one carousel block;
            // for example VOD with three carousel blocks still hides it.
            val visibility = (
                    (menuSectionType == MenuSectionTypes.HOME || menuSectionType == MenuSectionTypes.TVOD) &&
                            carouselBlockElements?.isNotEmpty() == true
                    ).let {
                        if (it) View.VISIBLE else View.GONE
                    }
            binding.toolbarMenu.carouselView.visibility = visibility
            // The page count tracks the list size, so the page builder never gets a position past
            // the end of carouselBlockElements.
            binding.toolbarMenu.carouselView.pageCount = carouselBlockElements?.size ?: 0
        }
    }

    override fun onItemClick(abstractMediaElement: AbstractMediaElement) {
        Timber.d("ON_ITEM_CLICKED: $abstractMediaElement")
        // The "more" item of a rail leads to the rail's full content
        if (abstractMediaElement.id == requireContext().getString(R.string.more_asset_id_string)) {
            // The shared mosaic state is cleared before any navigation from a more item.
            railsToMosaicViewModel.clearItem()
            (railsViewModel.getBlockElement(abstractMediaElement.originalId))?.let { blockElement ->
                if (abstractMediaElement.externalAssetId.isEmpty()) {
                    if (blockElement.name != "LIVETV") {
                        if (menuSectionType != MenuSectionTypes.LIVE_TV
                            && (blockElement.toCategory() is VodCategory || blockElement.toCategory() is LiveCategory)
                        )
                            navigator.gotToMosaicView(blockElement.toCategory())
                    }
                } else if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                    // Under dynamic content, a more item with an external id opens the catalog as
                    // a FOLDER titled by the package row name, or by an empty title when there is
                    // none.
                    val directions = RailsFragmentDirections.actionRailsToCatalog(
                        externalId = abstractMediaElement.externalAssetId,
                        categoryTitle = abstractMediaElement.packageRowName ?: "",
                        assetType = "FOLDER",
                        subscriptionType = SubscriptionType.NONE,
                    )
                    findNavController().navigate(directions)
                } else {
                    // Without dynamic content, only VOD categories open a mosaic; other categories
                    // do nothing.
                    when (blockElement.toCategory()) {
                        is VodCategory -> navigator.gotToMosaicView(blockElement.toCategory())
                        else -> {}
                    }
                }
            }
        } else {
            // Filter items are skipped by either marker, the FILTER subtype or the FILTER asset
            // type.
            if (abstractMediaElement.subtype != BlockElementTypes.FILTER.value && abstractMediaElement.typeAsset != "FILTER") {
                // The branches are checked in order, so an element that is both not allowed and
                // pay-per-view goes to the package flow only.
                when {
                    abstractMediaElement.assetStatus == AssetStatus.LOGGED_NOT_ALLOWED -> {
                        // A logged user without rights to the channel is sent into the flow for
                        // that channel's subscription package.
                        channelPackageSubscriptionViewModel.openPackageByChannel(abstractMediaElement)
                    }
                    abstractMediaElement.isPayPerView -> {
                        // Pay-per-view validates the last event of the element; with no events
                        // nothing happens. The observer is tied to the fragment's lifecycle, not
                        // the view's.
                        abstractMediaElement.events.lastOrNull()?.let { program ->
                            programStatusViewModel.validateProgramEvent(program).observe(this,  EventObserver{})
                        }
                    }
                    // An adult element stops at this branch, so it never reaches the block-type
                    // navigation below.
                    abstractMediaElement.isAdult -> {
                        val parentalPin = ConfigurationProviderInstance.preferenceService.getPreference(PreferenceService.PARENTAL_PIN)
                        if ((parentalPin ?: "").isNotEmpty()) {
                            abstractMediaElement.subtype
                        }
                    }
                    else -> {
                        when (abstractMediaElement.blockElementType) {
                            BlockElementTypes.BANNER -> {
                                // Banners open their headerLink through the deeplink flow.
                                handleDeeplinkClick(abstractMediaElement.headerLink)
                            }
                            BlockElementTypes.TAG_KIDS->{
                                // Kids tags look the block up by the element's own id, not by
                                // originalId as more items do, and only VOD categories open a
                                // mosaic.
                                railsViewModel.getBlockElement(abstractMediaElement.id)?.let { blockElement ->
                                    when (blockElement.toCategory()) {
                                        is VodCategory -> navigator.gotToMosaicView(blockElement.toCategory())
                                        else -> {}
                                    }
                                }
                            }
                            BlockElementTypes.LIST -> {
                                when (abstractMediaElement.typeAsset) {
                                    "LIVE_CATCHUP" -> {
                                        // Requires the mapped asset to be an AssetLive. Guests go
                                        // straight to playback; other users first request live
                                        // info, and the stateLiveInfo observer opens playback.
                                        with(AbstractMediaElement.mapAbstractMediaElementToIAsset(abstractMediaElement) as AssetLive) {
                                            when (assetStatus) {
                                                AssetStatus.GUEST -> {
                                                    navigator.goToVideo(this)
                                                }
                                                else -> {
                                                    railsViewModel.getLiveInfo(this)
                                                }
                                            }

                                        }
                                    }
                                    "SUBSCRIPTION"->{
                                    }
                                    "LIVE" -> {
                                        // Same handling as LIVE_CATCHUP: direct playback for
                                        // guests, live-info lookup for everyone else.
                                        with(AbstractMediaElement.mapAbstractMediaElementToIAsset(abstractMediaElement) as AssetLive) {
                                            when (assetStatus) {
                                                AssetStatus.GUEST -> {
                                                    navigator.goToVideo(this)
                                                }
                                                else -> {
                                                    railsViewModel.getLiveInfo(this)
                                                }
                                            }
                                        }
                                    }
                                    else -> {
                                        // Any other list asset opens an info page; a series
                                        // episode opens with subtype "season", so the season page
                                        // shows instead of the episode.
                                        AbstractMediaElement.mapAbstractMediaElementToIAsset(abstractMediaElement).let { media ->
                                            if (media.idSerie.isNotEmpty() && media.subType == "EPISODE") {
                                                // go to season page instead of episode page
                                                with(media as AssetVod) {
                                                    // Requires the mapped episode to be an AssetVod;
                                                    // copy changes only the subtype and keeps every
                                                    // other field.
                                                    navigator.goToInfoPage(this.copy(subtype = "season"))
                                                }
                                            } else {
                                                navigator.goToInfoPage(media)
                                            }
                                        }
                                    }
                                }

                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val MENU_SECTION_TYPE = "MENU_SECTION_TYPE"
        private const val TOOLBAR_VISIBLE = "TOOLBAR_VISIBLE"
        const val ROW_ASSETS_LIMIT = 15

        /**
         * Packs the section type and toolbar flag into the arguments that the lazy properties read
         * back; the toolbar flag defaults to true.
         */
        fun newInstance(
            menuSectionTypes: MenuSectionTypes,
            isToolbarVisible: Boolean=  true
        ) =
            RailsFragment().apply {
                arguments = bundleOf(
                    MENU_SECTION_TYPE to menuSectionTypes,
                    TOOLBAR_VISIBLE to isToolbarVisible
                )
            }
        /**
         * Without arguments, the lazy properties give HOME and a visible toolbar.
         */
        fun newInstance() = RailsFragment()
    }
}
