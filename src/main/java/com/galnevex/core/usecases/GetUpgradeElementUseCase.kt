/*
 * Fetches the upgrade element for a string key through the upgrade repository.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.upgrade.UpgradeElement
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.UpgradeRepository

class GetUpgradeElementUseCase(
    private val upgradeRepository: UpgradeRepository
) : FlowUseCase<UpgradeElement, String>() {

    /**
     * An exception from getUpgradeElement is rethrown as a plain Exception with only its message,
     * dropping type and cause; errors raised later during collection are not caught here.
     */
    override suspend fun execute(params: String) = try {
        upgradeRepository.getUpgradeElement(params)
    } catch (e: Exception) {
        throw Exception(e.message)
    }
}
