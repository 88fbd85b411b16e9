package com.galnevex.common.domain

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The client's ParentalFactory for code that Koin does not build, resolved on first use.
 */
object ParentalFactoryObject : KoinComponent {
    val parentalFactoryCreator: ParentalFactory by inject()

    @JvmName("parentalFactory")
    fun getParentalFactoryCreator(): ParentalFactory = parentalFactoryCreator
}
