/*
 * Feeds UpgradeRepositoryImpl a data source listing two packages and checks that getUpgradeElement
 * emits the element for the requested package only.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.upgrade.UpgradeElement
import com.galnevex.network.cloud.datasource.UpgradeRemoteDataSource
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class UpgradeRepositoryImplTest {

    private val repository = UpgradeRepositoryImpl(object : UpgradeRemoteDataSource {
        override suspend fun getUpgradeElements() = listOf(
            UpgradeElement("com.other", "2.0", 20, "https://upgrade.example/other.apk"),
            UpgradeElement("com.normevik", "1.5", 15, "https://upgrade.example/app.apk")
        )
    })

    @Test
    fun theUpgradeOfThePackageIsEmittedAndNoneForAnUnknownPackage() = runBlocking {
        // "com.normevik" yields exactly one emission, with versionCode 15, and the other package's
        // element is skipped.
        assertEquals(listOf(15), repository.getUpgradeElement("com.normevik").toList().map { it.versionCode })
        // For an unknown package the flow completes without emitting, rather than emitting null or
        // failing.
        assertEquals(emptyList<UpgradeElement>(), repository.getUpgradeElement("com.unknown").toList())
    }
}
