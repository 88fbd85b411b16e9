/*
 * Shows one catalog category as rails of assets, using the arguments stored by newInstance.
 * subscribe asks the view model for the category's folders. When they arrive, their external ids
 * are stored on packageElement and a first page of assets is requested, either by folder or by
 * package. The resulting categories hide the loading overlay and fill railsAdapter. onItemClick
 * routes "more" tiles to a mosaic view and restricted or ordinary list items to an info page, and
 * ignores banners and live or subscription items.
 */
package com.normevik.ui.catalog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.normevik.R
import com.normevik.databinding.FragmentCatalogBinding
import com.normevik.fragments.FragmentBase
import com.normevik.platform.visible
import com.normevik.skin.UISkinMobileManager
import com.normevik.ui.rails.RailsAdapter
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.toMediaAsset
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.hide
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.media.SubscriptionType
import com.galnevex.common.domain.pagination.PaginationRange
import com.galnevex.common.domain.show
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.core.viewmodels.catalog.CatalogFragmentViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CatalogFragment : FragmentBase<FragmentCatalogBinding>(), RailsAdapter.RailsAssetInterface {
    /**
     * Missing arguments become empty strings rather than null, here and in the two properties
     * below.
     */
    private val externalId by lazy { arguments?.getString(EXTERNAL_ID) ?: "" }
    private val categoryTitle by lazy { arguments?.getString(CATEGORY_TITLE) ?: "" }
    private val assetType by lazy { arguments?.getString(ASSET_TYPE) ?: "" }
    /**
     * If the argument is absent, the value falls back to NONE. valueOf throws if the stored text
     * is not a constant name, but newInstance always stores subscriptionType.name.
     */
    private val subscriptionType by lazy {
        SubscriptionType.valueOf(
            arguments?.getString(SUBSCRIPTION_TYPE) ?: SubscriptionType.NONE.name
        )
    }
    /**
     * Built once from an empty element, with categoryTitle used as both title and originalId. The
     * observers in subscribe later overwrite externalMultipleIds and childElements on this same
     * instance.
     */
    private val packageElement by lazy {
        AbstractMediaElement.getEmptyAbstractMediaElement().copy(
            id = externalId,
            title = categoryTitle,
            typeAsset = assetType,
            originalId = categoryTitle,
            externalAssetId = externalId,
            suscriptionType = subscriptionType
        )
    }

    private val getChannelScheduleUseCase: GetChannelScheduleUseCase by inject()
    private val skinManager: UISkinMobileManager by inject()
    private val catalogFragmentViewModel by viewModel<CatalogFragmentViewModel>()

    /**
     * Lazy, so the adapter is first created when the first categories arrive.
     */
    private val railsAdapter: RailsAdapter by lazy {
        RailsAdapter(
            this,
            lifecycle = lifecycle,
            getChannelScheduleUseCase = getChannelScheduleUseCase,
            clientConfigurationProvider = clientConfigurationProvider,
            skinManager = skinManager,
        )
    }

    override fun bindViewModel() {
        // Lets data-binding expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
    }

    override fun getResourceLayout() = R.layout.fragment_catalog
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbarLayout.tbLogo.visible(false)
            toolbarLayout.tbTitle.visible(true)
            toolbarLayout.tbTitle.text = categoryTitle
            toolbarLayout.tbBackButton.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    override fun subscribe() {
        // The overlay is hidden only in the packageCategories observer, so it stays visible until
        // categories are emitted.
        binding.loadingLayout.progressOverlay.show()
        catalogFragmentViewModel.apply {
            resetCategories()
            getFoldersOfFolder(externalId)
            // Each folder emission requests the first page again. The page size comes from
            // configuration or defaults to 15 when it is null, giving PaginationRange(0, 15).
            folder.observe(viewLifecycleOwner) { response ->
                packageElement.externalMultipleIds = response.map { it.externalAssetId }
                val pageSize = clientConfigurationProvider.paginationCount ?: 15
                // Only the exact text "FOLDER" takes the folder path; any other value, including
                // an empty one, loads the assets as a package.
                if (assetType == "FOLDER") {
                    getAssetsOfFolder(packageElement, PaginationRange(0, pageSize))
                } else {
                    getAssetsOfPackage(packageElement, PaginationRange(0, pageSize))
                }
            }
            // childElements holds one list of converted media assets per category, in the same
            // order as the submitted categories.
            packageCategories.observe(viewLifecycleOwner) { categories ->
                packageElement.childElements =
                    categories.map { elem -> elem.assets.map { it.toMediaAsset() } }
                binding.loadingLayout.progressOverlay.hide()
                binding.reciclerViewCategories.adapter = railsAdapter
                railsAdapter.submitList(categories)
            }
        }
    }

    override fun onItemClick(abstractMediaElement: AbstractMediaElement) {
        Timber.d("ON_ITEM_CLICKED: $abstractMediaElement")
        when {
            // A "more" tile is recognised by its id matching the string resource. Its originalId
            // selects the category, and if no category matches, nothing happens.
            abstractMediaElement.id == requireContext().getString(R.string.more_asset_id_string) -> {
                catalogFragmentViewModel.packageCategories.value?.firstOrNull { it.id == abstractMediaElement.originalId }
                    ?.let { cat ->
                        cat.uri = "${clientConfigurationProvider.baseUrl}RTEFacade/GetUnifiedList?statuses=published&filter_empty_categories=true&external_category_id=${abstractMediaElement.originalId}&client=json"
                        // Before navigating, the category's uri is rewritten to a unified-list
                        // request built from baseUrl, with originalId as external_category_id.
                        navigator.gotToMosaicView(cat)
                    }
            }

            // This check runs only after the "more" check, and it opens the info page whatever the
            // block type is.
            abstractMediaElement.assetStatus == AssetStatus.LOGGED_NOT_ALLOWED -> {
                navigator.goToInfoPage(AbstractMediaElement.mapAbstractMediaElementToIAsset(abstractMediaElement))
            }

            else -> when (abstractMediaElement.blockElementType) {
                BlockElementTypes.BANNER -> {
                    // For banners the headerLink is only read, and no navigation happens.
                    abstractMediaElement.headerLink
                }

                BlockElementTypes.LIST -> {
                    // In list blocks, LIVE_CATCHUP, SUBSCRIPTION and LIVE items do nothing, and
                    // any other type opens the info page.
                    when (abstractMediaElement.typeAsset) {
                        "LIVE_CATCHUP", "SUBSCRIPTION", "LIVE" -> {
                        }

                        else -> {
                            navigator.goToInfoPage(AbstractMediaElement.mapAbstractMediaElementToIAsset(abstractMediaElement))
                        }
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        private const val EXTERNAL_ID = "external_id"
        private const val CATEGORY_TITLE = "category_title"
        private const val ASSET_TYPE = "asset_type"
        private const val SUBSCRIPTION_TYPE = "subscription_type"

        /**
         * The subscription type is stored by its name so that the lazy subscriptionType property
         * can read it back with valueOf.
         */
        fun newInstance(
            externalId: String,
            categoryTitle: String,
            assetType: String,
            subscriptionType: SubscriptionType
        ): CatalogFragment =
            CatalogFragment().apply {
                arguments = bundleOf(
                    EXTERNAL_ID to externalId,
                    CATEGORY_TITLE to categoryTitle,
                    ASSET_TYPE to assetType,
                    SUBSCRIPTION_TYPE to subscriptionType.name
                )
            }
    }
}
