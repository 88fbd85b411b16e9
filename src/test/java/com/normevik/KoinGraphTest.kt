/*
 * Resolves every definition in Koin's root scope once the app is pointed at the backend, and fails
 * with a list of each definition that throws. Definitions are collected from the instance registry
 * and limited to the root scope's qualifier. distinct drops definitions that appear under more
 * than one registry key.
 */
package com.normevik

import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.core.viewmodels.SessionManagerViewModel
import com.galnevex.core.viewmodels.VideoActivityViewModel
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment

/** Issue 8: every definition of the modules App starts resolves, with the app's settings pointed at the backend. */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
@OptIn(KoinInternalApi::class)
class KoinGraphTest : BackendTest() {

    @Test
    fun everyDefinitionAppStartsResolves() {
        Session.pointAppAt(backend)
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }.distinct()
        val failures = definitions.mapNotNull { d ->
            runCatching {
                koin.get<Any>(d.primaryType, d.qualifier) {
                    // Definitions that need parameters get them, chosen by primary type name.
                    // Every other definition receives the first MenuSectionTypes value, which Koin
                    // leaves unused when a definition takes no parameter.
                    when (d.primaryType.simpleName) {
                        "Navigator" -> parametersOf(RuntimeEnvironment.getApplication())
                        "VideoActivityManager" -> parametersOf(koin.get<VideoActivityViewModel>())
                        "SessionManagerInterface" -> parametersOf(koin.get<SessionManagerViewModel>())
                        else -> parametersOf(MenuSectionTypes.values().first())
                    }
                }
            }.exceptionOrNull()?.let { "${d.primaryType.simpleName}${d.qualifier?.let { q -> " ($q)" } ?: ""}: $it" }
        }
        // The message carries the failure count and every failure, so one run reports all the
        // broken definitions, not only the first.
        assertTrue("${failures.size} of ${definitions.size} definitions fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}
