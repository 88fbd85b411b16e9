/*
 * Builds the home screen: a recycler of categories, a top carousel and a toolbar with cast and
 * my-tv menu items. subscribe ties LiveData from the fragment's own HomeFragmentViewModel and the
 * activity-shared MainActivityViewModel to the views and the navigator. A clicked live asset
 * either opens the player at once or goes through getLiveInfo, whose answer in stateLiveInfo is
 * routed into hospitality state or to the player. A non-"Masivo" household can trigger a page
 * fetch, and that page restyles the screen and swaps the carousel. The adapter is created when the
 * view is built and released when the view is destroyed.
 */
package com.normevik.ui.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.activities.MainActivity
import com.normevik.chromecast.CastToDeviceDialog
import com.normevik.chromecast.ChromecastUtils
import com.normevik.databinding.FragmentHomeBinding
import com.normevik.databinding.HolderCarouselBinding
import com.normevik.fragments.FragmentBase
import com.normevik.skin.UISkinMobileManager
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.login.Page
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.core.event.EventObserver
import com.galnevex.core.viewmodels.MainActivityViewModel
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.core.viewmodels.home.HomeFragmentViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment: FragmentBase<FragmentHomeBinding>() {

    /**
     * Nullable so onDestroyView can drop it; configureRecycler makes a new one each time the view
     * is rebuilt.
     */
    private var viewAdapter: HomeAdapter? = null
    /**
     * Scoped to the hosting activity, so channel, page and hospitality state outlive this fragment
     * and are shared with any fragment of that activity that asks for it.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val viewModel: HomeFragmentViewModel by viewModel()

    private val preferenceService: PreferenceService by inject()
    private val clientProvider: ClientConfigurationProvider by inject()
    private val skinManager: UISkinMobileManager by inject()
    /**
     * Kept so the state observer can hide the my-tv entry on later IDLE states, after the menu has
     * already been built.
     */
    private var myTvItem: MenuItem? = null
    /**
     * Serializes the switch-channel asset to JSON before it is stored as a preference.
     */
    val gson = Gson()

    override fun getResourceLayout() = R.layout.fragment_home

    override fun onDestroyView() {
        // The adapter was built with the view lifecycle owner, so it and the recycler's reference
        // to it are cleared once the view is gone.
        viewAdapter = null
        binding.contentMain.recyclerview.adapter = null
        super.onDestroyView()
    }

    override fun bindViewModel() {
        // Without setHasOptionsMenu, onCreateOptionsMenu is never called; the toolbar from the
        // layout becomes the action bar that the menu inflates into.
        setHasOptionsMenu(true)
        (activity as MainActivity).setSupportActionBar(binding.toolbarMenu.homeToolbar)
        // Lets data-binding expressions in the layout observe LiveData for as long as this
        // fragment lives.
        binding.lifecycleOwner = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureRecycler()
        setToolbarLogo()
        setCheckedNavigation(R.id.home)
        changeTopBar("menu_home")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items other fragments left on the shared action bar before inflating the top bar
        // menu.
        menu.clear()
        inflater.inflate(R.menu.topbar, menu)

        // The cast entry is made visible only when the client configuration enables Chromecast;
        // otherwise it keeps whatever visibility the menu resource gives it.
        if(clientProvider.chromecastEnable()) {
            val item = menu.findItem(R.id.fake_media_route_menu_item)
            if (item != null) {
                item.isVisible = true
            }

            ChromecastUtils.iconCastListener(item, requireContext())

            // With no cast session the device picker dialog opens; with one, the exit dialog
            // opens. Returning true consumes the click.
            item?.setOnMenuItemClickListener {
                if (ChromecastUtils.getSession() == null) {
                    val dialog = CastToDeviceDialog().createDialog(
                        requireContext(),
                        it
                    )
                    dialog?.show()
                } else {
                    val dialog = CastToDeviceDialog().createExitDialog(
                        requireContext(),
                        it
                    )
                    dialog?.show()
                }
                true
            }

        }
        // The my-tv entry is hidden here whenever the menu has it, and the IDLE branch of the
        // state observer hides it again.
        myTvItem = menu.findItem(R.id.mytv_item)
        if(myTvItem != null){
            preferenceService.getPreference(PreferenceService.TOKEN)
            myTvItem?.setVisible(false)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Only my-tv is handled here; every other id falls through to the superclass.
            R.id.mytv_item-> {
                navigator.goToMyTv()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun subscribe() {

        // LOADING shows the spinner; every other state hides it, so IDLE both hides the spinner
        // and re-hides the my-tv entry.
        viewModel.state.observe(viewLifecycleOwner){ viewState ->
            if (viewState == ViewState.IDLE) {
                myTvItem?.let {
                    preferenceService.getPreference(PreferenceService.TOKEN)
                    myTvItem?.setVisible(false)
                }
            } else if (viewState == ViewState.LOADING) {
                showLoading()
            }

            if (viewState !is ViewState.LOADING) {
                    hideLoading()
            }
        }

        // The default view listener is reinstalled, and the page count follows the list size, so a
        // list of 5 elements gives pages indexed 0 to 4.
        viewModel.carouselElements.observe(viewLifecycleOwner) {
            configureCarousel()
            binding.toolbarMenu.carouselView.pageCount = it.size
        }

        viewModel.stateLiveInfo.observe(viewLifecycleOwner, EventObserver{
            // A null or empty uri shows the not-allowed message instead of playing anything.
            if (it.uri.isNullOrEmpty().not()) {

                // The parental level comes from the current event, or NOT_RATED when there is no
                // event or it has no level.
                it.setLevel(it.currentEvent?.prLevel ?: ParentalRatingLevels.NOT_RATED.value)

                // The main channel is checked first, so an id matching both channels only updates
                // the main hospitality asset. A switch-channel match is also persisted as JSON
                // under HOSPITALITY_SWITCH_CHANNEL, and any other asset opens the player.
                if (it.idAsset == mainActivityViewModel.channelWithId.value?.idAsset) {
                    mainActivityViewModel.updateHospitalityAsset(it)
                } else if (it.idAsset == mainActivityViewModel.switchChannelWithId.value?.idAsset) {
                    mainActivityViewModel.updateHospitalitySwitchAsset(it)
                    val assetJson = gson.toJson(it)
                    preferenceService.savePreference(PreferenceService.HOSPITALITY_SWITCH_CHANNEL, assetJson)
                } else{
                    navigator.goToVideo(it)
                }
            } else {
                (context as ActivityBase<*>).showMessage(R.string.not_allowed_content)
            }
        })

        // Requesting before observing is fine: LiveData hands the latest value to an observer when
        // it becomes active.
        viewModel.getCategories()
        viewModel.categories.observe(viewLifecycleOwner) {
            viewAdapter?.submitList(it)
            // Forces every row to rebind, including rows the submitted list leaves unchanged.
            viewAdapter?.notifyDataSetChanged()
        }

        viewModel.assetClickedEvent.observe(viewLifecycleOwner, EventObserver {
            // first is the clicked asset and second is the argument for the mosaic view. Type
            // strings other than MORE, LIVE and VOD are ignored.
            when (it.first.type) {
                "MORE" -> navigator.gotToMosaicView(it.second)
                "LIVE" -> {
                    // Guest assets skip the live-info request and play at once; all others go
                    // through getLiveInfo, and the stateLiveInfo observer then decides the route.
                    if (it.first.status == AssetStatus.GUEST) {
                        it.first?.setLevel(it.first.currentEvent?.prLevel ?: ParentalRatingLevels.NOT_RATED.value)
                        navigator.goToVideo(it.first)
                    } else {
                        viewModel.getLiveInfo(it.first)
                    }
                }
                "VOD" -> {
                    // Events that arrive after the view is destroyed are dropped.
                    if (view != null) {
                        if (it.first is AssetVod) {
                            navigator.goToInfoPage(it.first)
                        } else {
                            (context as ActivityBase<*>).showMessage(R.string.not_allowed_content)
                        }
                    }
                }
            }
        })

        viewModel.householdType.observe(viewLifecycleOwner){ household -> if (household == null) return@observe
            // The type check ignores case, so "masivo" counts as Masivo and never triggers a page
            // fetch.
            val isNotMasivoHousehold = (household.type.equals("Masivo", ignoreCase = true)).not()
            if (isNotMasivoHousehold && !skinManager.isDefaultSkin(household.skin.toString())) {
                //Search the Skin for the Enterprise
                if (mainActivityViewModel.page.value == null || clientProvider.hasGetPage()) {
                    mainActivityViewModel.getPage(household.skin.toString())
                }
            }
        }

        mainActivityViewModel.page.observe(viewLifecycleOwner) { it ?: return@observe
            //Skin enterprise, configuration of background color, menu item, carousel images
            mainActivityViewModel.hospitalityStateConfiguration(it)

            // Only attachments whose value contains "mobile" count. For example, 4 attachments
            // with 2 mobile ones give 2 pages, and configureCarouselEnterprise filters the same
            // way so page indices line up.
            val listPage = it.attachments?.filter { attachment ->
                attachment.value?.contains("mobile") == true
            }
            configureSkinEnterprise(it)
            configureCarouselEnterprise()
            binding.toolbarMenu.carouselView.pageCount = listPage?.size ?: 0
        }

        mainActivityViewModel.channelWithId.observe(viewLifecycleOwner){ asset -> asset ?: return@observe
            // The programs arrive in channelPrograms, whose observer then asks for live info.
            mainActivityViewModel.getChannelPrograms(asset.idAsset)
        }
        mainActivityViewModel.switchChannelWithId.observe(viewLifecycleOwner){ asset -> asset ?: return@observe
            mainActivityViewModel.getSwitchChannelPrograms(asset.idAsset)
        }

        mainActivityViewModel.channelPrograms.observe(viewLifecycleOwner) {
            //Active hospitality player
            val asset = mainActivityViewModel.channelWithId.value as AssetLive
            if(!it.isNullOrEmpty()) {
                // Only the first program becomes the asset's events, so the live info carries the
                // program airing now. A null or empty list changes nothing.
                asset.events = listOfNotNull(it.first())
                // Live info is requested only while no switch asset is set, so once a switch
                // channel exists, program updates stop refreshing playback.
                if(mainActivityViewModel.hospitalitySwitchAsset.value == null) {
                    viewModel.getLiveInfo(asset)
                }
            }
        }
        mainActivityViewModel.switchChannelPrograms.observe(viewLifecycleOwner) {
            //Active hospitality player
            val asset = mainActivityViewModel.switchChannelWithId.value as AssetLive
            if(!it.isNullOrEmpty()) {
                // Mirrors the main-channel observer, but uses the switch channel's asset and
                // programs.
                asset.events = listOfNotNull(it.first())
                if(mainActivityViewModel.hospitalitySwitchAsset.value == null) {
                    viewModel.getLiveInfo(asset)
                }
            }
        }

        mainActivityViewModel.logoEnterpriseUrl.observe(viewLifecycleOwner){
            //Show enterprise logo in the top bar
            changeTopBarLogoEnterprise(it ?: "")
        }
    }

    /**
     * A missing focus colour field becomes the string "null" through toString(); a missing
     * background colour or brand logo becomes an empty string.
     */
    private fun configureSkinEnterprise(page: Page) {
        // The background colour is read from the extra field named background_color_enterprise;
        // when it is missing, the activity background stays unchanged.
        val bgColor = (
                page.extrafields?.find { it.name.equals("background_color_enterprise") }?.value
                )?.toString() ?: ""
        val imageUrl = (page.attachments?.find { it.id.equals("Brand_logo") }?.value)?.toString() ?: ""
        val focusColor = (
                page.extrafields
                    ?.find { it.name.equals("Focus_Color") }
                    ?.value
                ).toString()

        // The spinner flag and focus colour are persisted, then the focus colour is pushed to both
        // view models and to the bottom navigation.
        preferenceService.savePreference(PreferenceService.SPINNER_ENTERPRISE, true)
        preferenceService.savePreference(PreferenceService.FOCUS_COLOR_ENTERPRISE, focusColor)
        viewModel.isMoreItemEnterprise = true
        viewModel.hospitalityFocusColor = focusColor
        mainActivityViewModel.updateFocusColor(focusColor)
        (activity as MainActivity).updateBottomNavigationMenuEnterprise(focusColor)

        //Change color activity
        if(bgColor.isNotEmpty()) {
            (activity as MainActivity).updateBackgroundActivity(bgColor)
        }
        //Change logo enterprise
        if(imageUrl.isNotEmpty()){
            // The attachment value is a relative path that gets appended to the facade image base
            // path.
            mainActivityViewModel.updateLogoEnterpriseUrl("https://tv.operator.example/RTEFacade/images" + imageUrl)
        }
    }

    private fun configureCarouselEnterprise() {
        // The listener runs once per carousel page index and re-reads the current page each time,
        // so a newer page is picked up on later rebuilds.
        binding.toolbarMenu.carouselView.setViewListener {
            val binding = HolderCarouselBinding.inflate(layoutInflater)
            val currentPage = mainActivityViewModel.page.value
            val pageAttachment = currentPage
                ?.attachments
                ?.filter { attachment ->
                attachment.value?.contains("mobile") == true
                }
                ?.get(it)
            // The caption is set only when assetName is non-null; otherwise the layout's default
            // text stays.
            pageAttachment?.assetName.let { if (it != null) binding.carouselText.text = it }

            val imageUrl =
                context?.let { appResource.getImage(it.getString(R.string.default_horizontal)) }

            // The default horizontal image is bound first, or the skin thumbnail is used as
            // background when there is none. The attachment image then loads over it.
            if (imageUrl.isNullOrEmpty().not()) {
                binding.carouselImage.bindImageFromUrl(imageUrl, body = {
                    fitCenter()
                    centerCrop()
                })
            } else {
                binding.carouselImage.setBackgroundResource(skinManager.getThumbnail())
                binding.carouselImage.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            pageAttachment?.value?.let { url ->
                binding.carouselImage.bindImageFromUrl("https://tv.operator.example/RTEFacade/images" + url, body = {
                    fitCenter()
                    centerCrop()
                })
            }
            // Gradients are reapplied on every page inflation, including those on the fragment's
            // own top bar.
            styles.applyBottomGradientHomeCarousel(binding.overlayBottom)
            styles.applyTopGradientHomeCarousel(binding.overlayTop)

            styles.applySecondaryTopBarGradient(
                this@HomeFragment.binding.toolbarMenu.topbarPrimaryGradient,
                this@HomeFragment.binding.toolbarMenu.topbarSecondaryGradient
            )

            binding.root
        }
        // The collapsing toolbar scrim takes the primary colour whenever a context is attached.
        context?.let{
            binding.toolbarMenu.collapsingToolbar.setContentScrimColor(
                appResource.getColor(it.getString(R.string.colorPrimary)))
        }
    }

    private fun configureCarousel() {
        binding.toolbarMenu.carouselView.setViewListener {
            val binding = HolderCarouselBinding.inflate(layoutInflater)
            viewModel.carouselElements.value?.let { elements ->
                val element = elements[it]
                binding.carouselText.text = element.title

                val imageUrl =
                    context?.let { appResource.getImage(it.getString(R.string.default_horizontal)) }

                if (imageUrl.isNullOrEmpty().not()) {
                    binding.carouselImage.bindImageFromUrl(imageUrl, body = {
                        fitCenter()
                        centerCrop()
                    })
                } else {
                    binding.carouselImage.setBackgroundResource(skinManager.getThumbnail())
                    binding.carouselImage.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                // The element image is always bound after the default, so it replaces the
                // placeholder once loaded.
                binding.carouselImage.bindImageFromUrl(element.uri, body = {
                    fitCenter()
                    centerCrop()
                })
            }
            styles.applyBottomGradientHomeCarousel(binding.overlayBottom)
            styles.applyTopGradientHomeCarousel(binding.overlayTop)

            styles.applySecondaryTopBarGradient(
                this@HomeFragment.binding.toolbarMenu.topbarPrimaryGradient,
                this@HomeFragment.binding.toolbarMenu.topbarSecondaryGradient
            )

            binding.root
        }
        context?.let{
            binding.toolbarMenu.collapsingToolbar.setContentScrimColor(
                appResource.getColor(it.getString(R.string.colorPrimary)))
        }
        // The fill colour comes from the accent colour name.
        context?.let{
            binding.toolbarMenu.carouselView.setFillColor(appResource.getColor(it.getString(R.string.colorAccent)))
        }
    }

    private fun setToolbarLogo() {
        // Nothing is bound when there is no context or no toolbar image, so the layout's own logo
        // stays.
        val imageUrl = context?.let { appResource.getImage(it.getString(R.string.toolbar)) }

        if (imageUrl.isNullOrEmpty().not()) {
            binding.toolbarMenu.toolbarLogo.bindImageFromUrl(imageUrl)
        }
    }

    private fun configureRecycler() {
        // The adapter receives both the view lifecycle owner and the fragment lifecycle.
        viewAdapter = HomeAdapter(
            viewModel,
            viewLifecycleOwner,
            clientConfigurationProvider,
            lifecycle
        )
        binding.contentMain.recyclerview.apply {
            // Fixed size tells the RecyclerView that item changes do not resize it.
            setHasFixedSize(true)
            adapter = viewAdapter
        }
    }

    override fun onResume() {
        // Resetting to IDLE makes the state observer hide the spinner and the my-tv entry each
        // time the screen returns.
        viewModel.refreshState(ViewState.IDLE)
        // Rebinds all rows so they show state that changed while the screen was paused.
        viewAdapter?.notifyDataSetChanged()
        super.onResume()
    }

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()
    }
}
