/*
 * Shows the products handed in by the launching Intent and lets the user pick one, then routes on
 * the result of a device post. A product click stores its ids in preferences and calls
 * postDevicesBran on the view model. The reply arrives through stateDevices and leads to video
 * playback of an optional asset, the main screen, or device removal. The toolbar back button and
 * system back both clear the stored token and return to login, and onResume resets the view model
 * state to IDLE.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.adapters.ProductAdapter
import com.normevik.databinding.ActivityChooseProductBinding
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.login.Product
import com.galnevex.core.viewmodels.ChooseProductActivityViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

open class ChooseProductActivity : ActivityBase<ActivityChooseProductBinding>() {

    private var asset: IAsset? = null
    private lateinit var viewAdapter: ProductAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager

    private val viewModel: ChooseProductActivityViewModel by viewModel()

    override fun initializeView() {
        configureRecycler()
        binding.toolbar.backButtonToolbar.visibility = View.VISIBLE
        binding.toolbar.backButtonToolbar.setOnClickListener {
            removeToken()
            navigator.goToLogin(null)
        }

        // getIntent adds no extras, so the caller must put the "products" list and the optional
        // "asset" on the Intent itself.
        val products = intent.extras?.get("products") as List<Product>

        if (intent.extras?.get("asset") != null) {
            asset = intent.extras?.get("asset") as IAsset
        }

        viewAdapter.setItems(products.toMutableList())
    }

    private fun removeToken() {
        preferenceService.removeTokenData()
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun subscribe() {
        // Every state other than LOADING ends with the loading indicator hidden, including IDLE,
        // SUCCESS and LOG_OUT.
        viewModel.state.observe(this) {
            when (it) {
                ViewState.LOADING -> showLoading()
                ViewState.ERROR -> hideLoading()
                ViewState.IDLE, ViewState.SUCCESS, ViewState.LOG_OUT -> {}
            }
            if (it !is ViewState.LOADING) {
                hideLoading()
            }
        }
        viewModel.stateDevices.observe(this) { resultPostDevices ->

            if (resultPostDevices == "0") { // devices ok
                // True only when an asset was passed and its uri is non-empty. A VOD asset then
                // opens as non-live and a LIVE asset as live, while any other type leaves the
                // screen unchanged.
                if (asset?.uri.isNullOrEmpty() == false) {
                    asset?.type?.let {
                        when (it) {
                            "VOD" -> navigator.goToVideo(asset!!, false, false)
                            "LIVE" -> navigator.goToVideo(asset!!, true, false)
                        }
                    }

                } else {
                    navigator.gotToMain()
                }
            } else if (resultPostDevices == "authentication_1141") { // remove devices
                navigator.goToRemoveDevices(resultPostDevices)
            }
        }
    }

    private fun configureRecycler() {
        viewManager = LinearLayoutManager(this@ChooseProductActivity)
        // The product, account and identifier preferences are all saved before postDevicesBran is
        // called.
        viewAdapter =
            ProductAdapter(onItemClick = { product ->
                preferenceService.savePreference(PreferenceService.IDPRODUCT, product.idProduct)
                preferenceService.savePreference(PreferenceService.IDACCOUNT, product.idAccount)
                preferenceService.savePreference(PreferenceService.IDENTIFIER, product.identifier)
                viewModel.postDevicesBran()
            })

        binding.productsContainer.also { rv ->
            rv.setHasFixedSize(true)
            rv.layoutManager = viewManager
            rv.adapter = viewAdapter
        }
    }

    override fun onResume() {
        viewModel.refreshState(
            ViewState.IDLE
        )
        super.onResume()
    }

    /**
     * super is not called, so back never simply finishes this screen; like the toolbar button, it
     * clears the token and goes to login.
     */
    override fun onBackPressed() {
        removeToken()
        navigator.goToLogin(null)
    }

    override fun loadTexts() {

    }

    override fun getResourceLayout() = R.layout.activity_choose_product

    companion object {

        fun getIntent(context: Context): Intent {
            return Intent(context, ChooseProductActivity::class.java)
        }
    }
}
