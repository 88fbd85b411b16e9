/*
 * Binds IDownloadManager once per container, from the application context and two dependencies
 * resolved by type.
 */
package com.normevik.di

import com.normevik.downloads.IDownloadManager
import com.normevik.downloads.VODownloadManagerImplementation
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val downloaderModule = module {
    single<IDownloadManager> {
        VODownloadManagerImplementation(
            androidContext(),
            get(),
            get()
        )
    }
}
