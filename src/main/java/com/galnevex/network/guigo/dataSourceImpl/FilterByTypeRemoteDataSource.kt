package com.galnevex.network.guigo.dataSourceImpl

import android.content.Context
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.network.cloud.datasource.FilterRemoteBySectionDataSource
import com.galnevex.network.guigo.calls.MenuApi

/**
 * Section filters by type, bound in guigoModule. FilterRemoteBySectionDataSource declares no
 * call, so this only keeps what the module builds it with.
 */
internal class FilterByTypeRemoteDataSource(
    private val menuApi: MenuApi,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val preferenceService: PreferenceService,
    private val context: Context
) : FilterRemoteBySectionDataSource
