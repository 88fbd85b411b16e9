package com.normevik.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import com.galnevex.core.viewmodels.VideoAdsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/**
 * Unlike the root-scope lookups, this goes through getViewModel, so the VideoAdsViewModel is held
 * in the ViewModelStore that owner supplies. This Koin version's getViewModel takes no state bundle.
 */
class VideoAdsViewModelLookup(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<ViewModel>(0),
    Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return activity.getViewModel<VideoAdsViewModel>(
            this.qualifier,
            this.owner,
            this.parameters
        )
    }
}
