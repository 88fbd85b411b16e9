package com.galnevex.core.viewmodels

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

/**
 * Base of the view models that a list holder creates for itself (not through Koin): they take
 * their use cases with inject().
 */
abstract class LifecycleViewModel : ViewModel(), KoinComponent
