/*
 * Registers the player bindings. Both are factories, so every lookup builds a new instance.
 */
package com.normevik.di

import com.normevik.players.GtdVOPlayerImpl
import com.normevik.players.IPlayer
import com.normevik.players.manager.DefaultVideoActivityManagerImpl
import com.normevik.players.manager.VideoActivityManager
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.core.viewmodels.VideoActivityViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val playerModule = module {

    // ClientConfigurationProvider is named explicitly here, while the third argument resolves by
    // inferred type.
    factory<IPlayer> {
        GtdVOPlayerImpl(
            androidContext(),
            get<ClientConfigurationProvider>(),
            get()
        )
    }

    // Callers must pass the view model, such as parametersOf(viewModel), or resolution fails.
    factory<VideoActivityManager> { (videoActivityViewModel: VideoActivityViewModel) ->
        return@factory DefaultVideoActivityManagerImpl(
            videoActivityViewModel
        )
    }
}
