/*
 * Base class for data-binding fragments. It inflates the layout a subclass names and holds the
 * binding only between onCreateView and onDestroyView. Toolbar, loading, text and navigation calls
 * are passed to the host activity, which must be an ActivityBase. Messages appear either as a
 * standard Snackbar at the bottom or as a CustomSnackBar pinned to the top, depending on
 * useErrorSnackbarOnTop. onCreateView runs a fixed order: hide the default toolbar, inflate,
 * bindViewModel, subscribe, changeToolbarLogo.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.activities.ActivityBase
import com.normevik.chromecast.CastToDeviceDialog
import com.normevik.chromecast.ChromecastUtils
import com.normevik.utils.bindImageFromUrl
import com.normevik.widgets.CustomSnackBar
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.setMaxLines
import com.galnevex.common.domain.styles.AppResource
import com.galnevex.core.viewmodels.profile.PermissionProfileViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * T is the generated binding class for the layout id that getResourceLayout returns.
 */
abstract class FragmentBase<T : ViewDataBinding> : Fragment() {

    val permissionProfileViewModel: PermissionProfileViewModel by viewModel()
    val clientConfigurationProvider: ClientConfigurationProvider by inject()
    val appResource: AppResource by inject()
    /**
     * Resolved lazily on first access, with the activity the fragment holds at that moment passed
     * as the Koin parameter.
     */
    val navigator: Navigator by inject { parametersOf(activity) }
    val styles: StylesUtils by inject()


    private var _binding: T? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding or after
     * onDestroyView clears it.
     */
    val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Runs before inflation, and the cast to ActivityBase throws ClassCastException under any
        // other host activity.
        hideViewDefaultToolbar()
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, getResourceLayout(), container, false)
        // bindViewModel runs before subscribe, and _binding is already set for both, so either may
        // read binding.
        this.bindViewModel()
        this.subscribe()
        changeToolbarLogo()
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped to let the old view
        // hierarchy be released.
        _binding = null
    }

    abstract fun subscribe()

    abstract fun bindViewModel()

    abstract fun getResourceLayout(): Int

    open fun showLoading() {
        (activity as ActivityBase<*>).showLoading()
    }

    open fun showViewDefaultToolbar(title: String) {
        (activity as ActivityBase<*>).showViewDefaultToolbar(title)
    }

    open fun showViewDefaultToolbar(title: Int) {
        (activity as ActivityBase<*>).showViewDefaultToolbar(title)
    }

    open fun hideViewDefaultToolbar() {
        (activity as ActivityBase<*>).hideViewDefaultToolbar()
    }

    open fun hideLoading() {
        (activity as ActivityBase<*>).hideLoading()
    }

    open fun reloadText() {
        (activity as ActivityBase<*>).loadTexts()
    }

    /**
     * Success-style message: the top custom snackbar with error=false, or a bottom Snackbar tinted
     * with the success colour.
     */
    fun showMessage(@StringRes stringRes: Int, icon: Int? = null) {
        if(clientConfigurationProvider.useErrorSnackbarOnTop()){
            showCustomSnackBar(null, null, stringRes, null, false, icon)
        } else {
            view?.let {
                // Only this resource overload limits the text to four lines; the String overload
                // keeps the default.
                val snackbar = Snackbar.make(it, stringRes, Snackbar.LENGTH_LONG).setMaxLines(4)
                this.context?.let { context ->
                    val colorSuccessHex = context.getString(R.string.colorSuccess)
                    val colorSuccess = appResource.getColor(colorSuccessHex)
                    snackbar.view.setBackgroundColor(colorSuccess)
                }
                // Nothing is shown when the fragment has no view, because the view?.let block is
                // skipped.
                snackbar.show()

            }
        }
    }

    /**
     * Error counterpart of showMessage: error=true for the top snackbar, or a red background for
     * the bottom one.
     */
    fun showErrorMessage(@StringRes stringRes: Int, icon: Int? = null) {
        if(clientConfigurationProvider.useErrorSnackbarOnTop()) {
            showCustomSnackBar(null, null, stringRes, null, true, icon)
        } else {
            view?.let {
                val snackbar = Snackbar.make(it, stringRes, Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(resources.getColor(R.color.red))
                snackbar.show()

            }
        }
    }
    /**
     * Same branching as the resource overload, but with raw text and no line limit.
     */
    fun showMessage(message :String, icon: Int? = null) {

        if(clientConfigurationProvider.useErrorSnackbarOnTop()){
            showCustomSnackBar(null, null, null, message, false, icon)
        } else {
            view?.let {
                val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                this.context?.let { context ->
                    val colorSuccessHex = context.getString(R.string.colorSuccess)
                    val colorSuccess = appResource.getColor(colorSuccessHex)
                    snackbar.view.setBackgroundColor(colorSuccess)
                }
                snackbar.show()
            }
        }
    }

    fun showErrorMessage(message: String, icon: Int? = null) {
        if(clientConfigurationProvider.useErrorSnackbarOnTop()) {
            showCustomSnackBar(null, null, null, message, true, icon)
        } else {
            view?.let {
                val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(resources.getColor(R.color.red))
                snackbar.show()
            }
        }
    }

    /**
     * Always uses the top custom snackbar, whatever useErrorSnackbarOnTop returns.
     */
    fun showMessageWithTile(@StringRes titleStringRes: Int, @StringRes messageStringRes: Int, icon: Int? = null) {
        showCustomSnackBar(titleStringRes, null, messageStringRes, null,false,icon)
    }

    fun showMessageWithTile(title: String, message: String, icon: Int? = null) {
        showCustomSnackBar(null, title, null, message,false,icon)
    }

    /**
     * The resource form is tried first. For example, showMessageWithTile("A", "B") passes a null
     * messageStringRes, so the text form is built with title "A" and message "B".
     */
    private fun showCustomSnackBar(@StringRes titleStringRes: Int?,title: String?, @StringRes messageStringRes: Int?, message: String?, error : Boolean, icon: Int?) {
        view?.let {
            var snackBar: CustomSnackBar? = null

            // When messageStringRes is given and make returns a snackbar, the text arguments,
            // including the title string, are ignored.
            if (messageStringRes != null)
                snackBar = CustomSnackBar.make(it as ViewGroup, icon, titleStringRes, messageStringRes,error)
            // Falls back to the plain text message when no resource snackbar could be built
            if (snackBar == null && message != null) {
                snackBar = CustomSnackBar.make(it as ViewGroup, icon, title, message, error)
            }

            // If both message forms are null, or make returns null, nothing is shown.
            snackBar?.let {sb ->
                buildSnackBar(sb)
            }

        }
    }
    /**
     * When Chromecast is disabled, the button's visibility and listener are left unchanged.
     */
    protected fun addCastButton(fakeCastButton: ImageButton) {
        if(clientConfigurationProvider.chromecastEnable()){
            fakeCastButton.visibility = View.VISIBLE
            // Reads the session on each click: with no session a device picker dialog opens,
            // otherwise the exit dialog opens.
            fakeCastButton.setOnClickListener { view ->
                if(ChromecastUtils.session == null){
                    CastToDeviceDialog().createDialog(context, view)?.show()
                } else {
                    CastToDeviceDialog().createExitDialog(context, view)?.show()
                }
            }
            // requireContext throws if the fragment is not attached when this is called.
            ChromecastUtils.iconCastListener(fakeCastButton, requireContext())
        }
    }

    /**
     * Picks the connected or plain cast icon from the current ChromecastUtils session. If the
     * fragment has no context, the drawable set is null.
     */
    protected fun checkIconCastStatus(fakeCastButton: ImageButton){
        val iconCastDrawable = (
                if (ChromecastUtils.session == null)
                    R.drawable.ic_cast_white_24dp
                else R.drawable.ic_cast_connected_white_24dp
                )
        fakeCastButton.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, iconCastDrawable) })
    }


    private fun buildSnackBar(snackBar: CustomSnackBar) {
        // Replacing the layout params with MATCH_PARENT width and TOP gravity moves the snackbar
        // from its default bottom position to the top.
        val view = snackBar.view
        // Pins the snackbar to the top of the screen
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.TOP
        view.layoutParams = params
        snackBar.setAnimationMode(1)
        // The non-null typed lookup means the custom snackbar layout must contain
        // custom_snackbar_button, or the listener call fails.
        val button = view.findViewById<ImageButton>(R.id.custom_snackbar_button)
        button.setOnClickListener {
            snackBar.dismiss()
        }
        snackBar.show()
    }

    /**
     * Subclasses may override this. By default it shows process_error through showMessage.
     */
    open fun handleErrorMessage() {
        showMessage(R.string.process_error)
    }

    /**
     * The same id is marked checked in both the bottom navigation and the top bar.
     */
    fun setCheckedNavigation(id: Int){
        (activity as ActivityBase<*>).setCheckedBottomNavigation(id)
        (activity as ActivityBase<*>).setCheckedTopBar(id)
    }
    fun changeTopBar(string: String){
        (activity as ActivityBase<*>).changeTopBar(string)
    }
    fun unCheckTopBar(id: Int){
        (activity as ActivityBase<*>).setCheckedTopBar(id, false)
    }
    fun checkTopBar(id: Int){
        (activity as ActivityBase<*>).setCheckedTopBar(id, true)
    }
    fun displayTopBarImage(): Boolean{
        return((activity as ActivityBase<*>).showImageTopBar())
    }
    open fun hideMyTvItem(){
        (activity as ActivityBase<*>).hideMyTvItem()
    }
    open fun showMyTvItem(){
        (activity as ActivityBase<*>).showMyTvItem()
    }
    /**
     * Reads binding, so it must be called while the view exists. Each lookup quietly skips when
     * its view is missing.
     */
    fun changeTopBarLogoEnterprise(url: String){
        binding.root.findViewById<ImageView>(R.id.toolbar_logo)?.let {
            it.bindImageFromUrl(url)
        }

        // Also updates a toolbar_logo inside collapsing_toolbar. Since findViewById searches the
        // whole subtree, both lookups may reach the same ImageView.
        binding.root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.let {
            it.findViewById<ImageView>(R.id.toolbar_logo)?.let { logo ->
                logo.bindImageFromUrl(url)
            }
        }
    }

    /**
     * Called last in onCreateView; its body is empty, so that step changes nothing.
     */
    private fun changeToolbarLogo(){
    }

}
