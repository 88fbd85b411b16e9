/*
 * Builds a notification bar on the Material BaseTransientBottomBar, showing an icon, an optional
 * title, a message and an error or accent card color. Callers go through one of the two make
 * overloads, which inflate layout_custom_snackbar, fill its views and return a bar that is not yet
 * shown. The constructor then pads the view by the status and action bar heights and narrows it in
 * landscape. Client configuration injected through Koin can switch the layout to a compact style.
 */
package com.normevik.widgets

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.normevik.R
import com.normevik.utils.DeviceUtils
import com.galnevex.common.domain.ClientConfigurationProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * content is passed twice because the base class takes it both as the view and as its
 * ContentViewCallback, so CustomSnackbarView must be both.
 */
class CustomSnackBar(parent: ViewGroup, content: CustomSnackbarView) :
        BaseTransientBottomBar<CustomSnackBar>(parent, content, content) {

    init {
        // With the root transparent, the only visible color is the card set in make.
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        // Looks up the platform dimen by name; the top padding adds it to the theme's action bar
        // size.
        val statusBarID = view.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = view.resources.getDimensionPixelSize(statusBarID)
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        // Converts the theme's actionBarSize dimension to pixels using the current display
        // metrics.
        val actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, view.resources.displayMetrics)
        val toolBarHeight = statusBarHeight + actionBarHeight
        val deviceBounds = DeviceUtils.getDeviceBounds(view.context)
        // In landscape the bar is narrowed horizontally, leaving room for the navigation bar
        if (deviceBounds.first  > deviceBounds.second) {
            // With bounds of 2000 by 1000 and a 100 px navigation bar, the left padding is 250 and
            // the right padding 150.
            val paddingHorizontal: Int = deviceBounds.second/4
            val navHeight: Int = DeviceUtils.getNavigationBarHeight(view.context)
            view.setPadding(paddingHorizontal, toolBarHeight, paddingHorizontal-navHeight, 0)
        } else {
            view.setPadding(0, toolBarHeight, 0, 0)
        }
    }


    companion object : KoinComponent {

        /**
         * by inject resolves the provider lazily on first use; implementing KoinComponent lets the
         * companion reach Koin without a constructor.
         */
        private val clientProvider by inject<ClientConfigurationProvider>()

        /**
         * Takes ready-made strings; the overload below takes resource ids, and the two bodies
         * mirror each other step for step.
         */
        fun make(
                viewGroup: ViewGroup,
                @DrawableRes icon: Int? = null,
                title: String? = null,
                message: String,
                isError: Boolean
        ): CustomSnackBar {
            // Inflating against viewGroup without attaching gives the root layout params from that
            // parent; the cast fails unless the layout's root is a CustomSnackbarView.
            val customSnackView = LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.layout_custom_snackbar, viewGroup, false
            ) as CustomSnackbarView


            val customSnackBarIcon = customSnackView.findViewById<ImageView>(R.id.custom_snackbar_icon)
            if (icon != null) {
                customSnackBarIcon.setImageResource(icon)
            } else {
                customSnackBarIcon.setImageResource(R.drawable.ic_info)
            }

            val customSnackBarTitle = customSnackView.findViewById<TextView>(R.id.custom_snackbar_title)
            if (title != null) {
                customSnackBarTitle.text = title
            } else {
                // GONE, not INVISIBLE, so the missing title takes no layout space.
                customSnackBarTitle.visibility = View.GONE
            }

            val customSnackBarCardView = customSnackView.findViewById<CardView>(R.id.custom_snackbar_cardview)
            if (isError == true) {
                customSnackBarCardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                                viewGroup.context,
                                R.color.red
                        )
                )
            } else {
                customSnackBarCardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                                viewGroup.context,
                                R.color.colorAccent
                        )
                )
            }

            val customSnackBarMessage = customSnackView.findViewById<TextView>(R.id.custom_snackbar_message)
            customSnackBarMessage.text = message

            // Compact style: the message drops to 10 sp, because the textSize property takes sp,
            // the title's minimum height becomes 4 px with a wrapping height, and the padding
            // shrinks to 10 px at the sides and 2 px at top and bottom.
            if (clientProvider.hasCustomToast()){
                customSnackBarMessage.textSize = 10f
                customSnackBarTitle.minHeight = 4
                customSnackBarTitle.layoutParams.height = WRAP_CONTENT

                customSnackView.findViewById<ConstraintLayout>(R.id.custom_constraint_layout)
                    .setPadding(10,2,10,2)
            }

            // The bar comes back unshown; the caller still calls show().
            return CustomSnackBar(
                    viewGroup,
                    customSnackView
            )
        }

        /**
         * Follows the same steps as above, but title and message are string resource ids resolved
         * with getString against viewGroup's context.
         */
        fun make(
                viewGroup: ViewGroup,
                @DrawableRes icon: Int? = null,
                title: Int? = null,
                @StringRes message: Int,
                isError: Boolean
        ): CustomSnackBar {
            val customSnackView = LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.layout_custom_snackbar, viewGroup, false
            ) as CustomSnackbarView


            val customSnackBarIcon = customSnackView.findViewById<ImageView>(R.id.custom_snackbar_icon)
            if (icon != null) {
                customSnackBarIcon.setImageResource(icon)
            } else {
                customSnackBarIcon.setImageResource(R.drawable.ic_info)
            }

            val customSnackBarTitle = customSnackView.findViewById<TextView>(R.id.custom_snackbar_title)
            if (title != null) {
                customSnackBarTitle.text = viewGroup.context.getString(title)
            } else {
                customSnackBarTitle.visibility = View.GONE
            }

            val customSnackBarCardView = customSnackView.findViewById<CardView>(R.id.custom_snackbar_cardview)
            if (isError == true) {
                customSnackBarCardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                                viewGroup.context,
                                R.color.red
                        )
                )
            } else {
                customSnackBarCardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                                viewGroup.context,
                                R.color.colorAccent
                        )
                )
            }

            val customSnackBarMessage = customSnackView.findViewById<TextView>(R.id.custom_snackbar_message)
            customSnackBarMessage.text = viewGroup.context.getString(message)

            if (clientProvider.hasCustomToast()){
                customSnackBarMessage.textSize = 10f
                customSnackBarTitle.minHeight = 4
                customSnackBarTitle.layoutParams.height = WRAP_CONTENT

                customSnackView.findViewById<ConstraintLayout>(R.id.custom_constraint_layout)
                    .setPadding(10,2,10,2)
            }

            return CustomSnackBar(
                    viewGroup,
                    customSnackView
            )
        }
    }
}
