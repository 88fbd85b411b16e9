/*
 * Koin module that binds the menu-element and schedule remote data source interfaces to specific
 * implementations.
 */
package com.galnevex.network.guigo

import com.galnevex.network.cloud.datasource.MenuElementsRemoteDataSource
import com.galnevex.network.cloud.datasource.ScheduleRemoteDataSource
import com.galnevex.network.guigo.dataSourceImpl.MenuElementsWithoutVODRemoteDataSourceImpl
import com.galnevex.network.guigo.dataSourceImpl.avatel.ScheduleRemoteDataSourceAvatelImpl
import org.koin.dsl.module

/**
 * override = true lets these definitions replace ones already declared for the same types.
 */
val gtdMobileModule = module(override = true) {
    // factory builds a new instance on every request, and each get() resolves one constructor
    // argument by type from the container.
    factory<MenuElementsRemoteDataSource> {
        MenuElementsWithoutVODRemoteDataSourceImpl(get(), get())
    }
    factory<ScheduleRemoteDataSource> {
        ScheduleRemoteDataSourceAvatelImpl(get(), get(), get())
    }
}
