/*
 * Tests the app's React Native modules through a host that records emitted events, one host per
 * test. resolved turns a Promise-taking call into its resolved value and throws on rejection.
 * Together the tests pin down listener gating for events, cache clearing, resource-based
 * constants, separate preference stores and in-app messaging payloads.
 */
package com.vallelix.modules

import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.StandInCatalystInstance
import com.vallelix.MainApplication
import inappmessaging.MessageDisplayCallbacks.ErrorReason
import inappmessaging.MessageDisplayManager
import model.CampaignMetadata
import model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ModulesTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private lateinit var host: StandInCatalystInstance

    @Before
    fun start() {
        host = StandInCatalystInstance.start(app)
    }

    /**
     * value starts as the string "not resolved", so a call that never resolves returns that string
     * and fails any comparison with null. Only the first argument passed to resolve is kept.
     */
    private fun resolved(call: (Promise) -> Unit): Any? {
        var value: Any? = "not resolved"
        call(PromiseImpl(Callback { value = it[0] }, Callback { throw AssertionError("rejected: ${it.toList()}") }))
        return value
    }

    @Test
    fun appStateEmitsOnlyWhileSubscribed() {
        // getInstance is expected to return the very module the host created.
        val appState = AppStateModule.getInstance()!!
        assertEquals(appState, host.module(AppStateModule::class.java))
        assertEquals("resume", appState.getState())
        // This change comes before any listener and the last one after removeListeners(1), so only
        // resume is expected to be emitted. The state itself still ends as pause.
        appState.changeState("pause")
        appState.addListener("androidMainActivityState")
        appState.changeState("resume")
        appState.removeListeners(1)
        appState.changeState("pause")
        assertEquals(listOf(JavaOnlyMap.of("state", "resume")), host.emitted("androidMainActivityState"))
        assertEquals("pause", appState.getState())
    }

    @Test
    fun applicationCacheClearsFilesAndKeepsDirectories() {
        File(app.cacheDir, "http/v1").mkdirs()
        File(app.cacheDir, "http/v1/entry").writeText("cached")
        File(app.cacheDir, "top").writeText("cached")
        assertEquals(null, resolved { host.module(ApplicationCacheModule::class.java).clearAll(it) })
        // drop(1) removes the cache directory itself from the walk, and sorting makes the order
        // stable. Only the two directories are expected to remain.
        assertEquals(listOf(File(app.cacheDir, "http"), File(app.cacheDir, "http/v1")), app.cacheDir.walk().drop(1).sorted().toList())
    }

    @Test
    fun appConfigConstantsComeFromResources() {
        val constants = host.module(ApplicationConfigurationModule::class.java).constants!!
        assertEquals(mapOf("client-id" to app.getString(com.vallelix.R.string.google_client_id)), constants["google"])
        assertEquals("dma", constants["product-name"])
        assertEquals("com.vallelix", constants["app-id"])
        val localizations = constants["supported-localizations"] as List<*>
        assertEquals("en", localizations.first())
        assertEquals(setOf("en", "de", "es"), localizations.toSet())
        // cpu-cores is only required to be at least the JVM's processor count.
        assertTrue((constants["cpu-cores"] as Int) >= Runtime.getRuntime().availableProcessors())
    }

    @Test
    fun userDefaultsKeepsStoresApart() {
        val defaults = host.module(DefaultPreferenceModule::class.java)
        resolved { defaults.set("token", "abc", it) }
        resolved { defaults.set("lang", "de", it) }
        resolved { defaults.setToCustomStore("session", "token", "xyz", it) }
        assertEquals("abc", resolved { defaults.get("token", it) })
        assertEquals("xyz", resolved { defaults.getFromCustomStore("session", "token", it) })
        // getAll is expected to list only the default store, so session's token does not appear.
        assertEquals(JavaOnlyMap.of("token", "abc", "lang", "de"), resolved { defaults.getAll(it) })
        resolved { defaults.clear("token", it) }
        resolved { defaults.clearFromCustomStore("session", "token", it) }
        assertEquals(null, resolved { defaults.get("token", it) })
        assertEquals(null, resolved { defaults.getFromCustomStore("session", "token", it) })
        resolved { defaults.clearAll(it) }
        // After clearAll the default store is expected to be empty, which is a JavaOnlyMap with no
        // entries.
        assertEquals(JavaOnlyMap(), resolved { defaults.getAll(it) })
    }

    @Test
    fun inAppMessagingForwardsEventsWhileSubscribed() {
        val module = InAppMessagingEventsModule.getInstance()
        val display = MessageDisplayManager.getInstance()
        val message = Message(CampaignMetadata("c-7", "Welcome"))
        module.addListener("errorDisplayed")
        module.addListener("messageDismissed")
        module.startListeningIfHasListeners()
        display.displayErrorEncountered(message, ErrorReason.IMAGE_UNSUPPORTED_FORMAT)
        // A message with no campaign metadata is expected to produce a payload holding only the
        // reason.
        display.displayErrorEncountered(Message(null), ErrorReason.UNSPECIFIED_RENDER_ERROR)
        display.messageDismissed(message)
        // After removing both listeners the second dismissal is not expected to be forwarded,
        // which leaves one messageDismissed entry.
        module.removeListeners(2)
        display.messageDismissed(message)
        assertEquals(
            listOf(
                JavaOnlyMap.of("campaignId", "c-7", "campaignName", "Welcome", "reason", "image_failed"),
                JavaOnlyMap.of("reason", "unspecified"),
            ),
            host.emitted("errorDisplayed"),
        )
        assertEquals(listOf(JavaOnlyMap.of("campaignId", "c-7", "campaignName", "Welcome")), host.emitted("messageDismissed"))
    }
}
