/*
 * A list of pages carried by the shared ListBaseResponse wrapper.
 */
package com.galnevex.network.guigo.domain.model

class PageResponse(
    response: List<Page>
) : ListBaseResponse<Page>(response)
