/*
 * Fills the {NAME} placeholders of an endpoint template from preferences and client configuration,
 * then appends paging and ordering parameters for unified-list endpoints. Matching is
 * case-sensitive and replaces every occurrence, and placeholders whose preference is missing or
 * empty stay literally in the returned string.
 */
package com.galnevex.network.cloud.utils

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.pagination.PaginationRange

fun String.replaceUriParams(
    preferenceService: PreferenceService,
    clientProvider: ClientConfigurationProvider,
    paginationRange: PaginationRange? = null
): String {
    // The bouquet id is substituted only when stored and non-empty, e.g. a stored '12' turns
    // '/bouquet/{BOUQUET_ID}' into '/bouquet/12'. The configuration values after it are always
    // substituted, and {OPERATION_ENV} and {OPERATOR} both receive the operator value.
    var uri = if (preferenceService.getPreference(PreferenceService.BOUQUET_ID).isNullOrEmpty()) {
        this
    } else {
        replace(
            "{BOUQUET_ID}",
            preferenceService.getPreference(PreferenceService.BOUQUET_ID, "").orEmpty(),
            false
        )
    }.replace(
        "{MODEL_ID}",
        clientProvider.deviceType,
        false
    ).replace(
        "{COUNTY}", clientProvider.envValue.country, false
    ).replace(
        "{DEVICE_TYPES}", clientProvider.envValue.deviceType, false
    ).replace(
        "{OPERATION_ENV}", clientProvider.envValue.operator, false
    ).replace(
        "{OPERATOR}", clientProvider.envValue.operator, false
    ).replace(
        "{PF_SUBSCRIPTION_PRODUCTS}", clientProvider.envValue.subscriptionProducts, false
    ).replace(
        "{ENV_PROVIDER}", clientProvider.envValue.envProvider, false
    ).replace(
        "{LOCALE}", clientProvider.envValue.locale, false
    ).replace(
        "{API_VERSION}", clientProvider.envValue.apiVersion, false
    )

    // Token and account id follow the same rule as the bouquet id: an empty preference leaves the
    // placeholder untouched.
    if (!preferenceService.getPreference(PreferenceService.TOKEN_MEDIALIVE)
            .isNullOrEmpty()
    ) {
        uri = uri.replace(
            "{TOKEN}",
            preferenceService.getPreference(PreferenceService.TOKEN_MEDIALIVE, "").orEmpty(),
            false
        )
    }

    if (!preferenceService.getPreference(PreferenceService.ACCOUNT_NUMBER)
            .isNullOrEmpty()
    ) {
        uri = uri.replace(
            "{ACCOUNT_ID}",
            preferenceService.getPreference(PreferenceService.ACCOUNT_NUMBER, "").orEmpty(),
            false
        )
    }

    // Parameters are appended with '&', so the template must already carry a query string. With no
    // range passed, paging comes from configuration only when both from and count are set, e.g. 0
    // and 20 add '&from=0&count=20&order_by=name&order=desc'. An explicit range uses its own
    // values, or adds only the ordering when its paging is disabled.
    if (uri.contains("GetUnifiedList")) {
        uri = if (paginationRange == null) {
            //Endpoints without specific pagination
            if (clientProvider.paginationFrom != null && clientProvider.paginationCount != null) {
                //Adding pagination
                val from: Int = clientProvider.paginationFrom ?: 0
                val count: Int = clientProvider.paginationCount ?: 0
                //Adding query params
                "$uri&from=${from}&count=${count}&order_by=name&order=desc"
            } else {
                uri
            }
        } else {
            //Pagination is specific to end point
            if (paginationRange.enablePagination) {
                //Adding pagination to path
                "$uri&from=${paginationRange.from}&count=${paginationRange.count}&order_by=name&order=desc"
            } else {
                "$uri&order_by=name&order=desc"
            }
        }
    }
    return uri
}
