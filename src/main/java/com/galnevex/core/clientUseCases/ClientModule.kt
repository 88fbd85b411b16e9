package com.galnevex.core.clientUseCases

import org.koin.dsl.module

/**
 * The use cases whose rules differ between clients.
 */
val clientModule = module {
    factory { DefaultCheckProfileTypeUseCase() }
}
