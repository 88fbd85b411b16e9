/*
 * A list of package channels carried by the shared ListBaseResponse wrapper.
 */
package com.galnevex.network.guigo.domain.model

import com.galnevex.network.guigo.domain.subscriptions.PackageChannel

class PackageChannelList(
    response: List<PackageChannel>
) : ListBaseResponse<PackageChannel>(response)
