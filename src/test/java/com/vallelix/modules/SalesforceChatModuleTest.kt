package com.vallelix.modules

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.StandInCatalystInstance
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.ui.MessagingInappActivity
import com.vallelix.MainApplication
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.messaging.MessagingServer

/** SalesforceChat as JS calls it, against the stand-in messaging server. */
@RunWith(RobolectricTestRunner::class)
class SalesforceChatModuleTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val server = MessagingServer().start()
    /**
     * The core client's realtime stream runs on this scope once agentJoins starts it, and tearDown
     * cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private lateinit var module: SalesforceChatModule
    private lateinit var host: ComponentActivity

    /** The deployment's core client, which the chat screen shares; it runs the realtime stream here. */
    private val core by lazy { CoreClient.factory.create(app, CoreConfiguration(server.url, "org1", DEVELOPER_NAME)) }

    @Before
    fun setUp() {
        server.deploy(DEVELOPER_NAME, MessagingServer.Deployment(hiddenPreChatFields = listOf("UserId")))
        module = StandInCatalystInstance.start(app).module(SalesforceChatModule::class.java)
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The module's context is read by reflection. onHostResume makes host the current
        // activity, so the chat screen that startChat launches is recorded on host, where
        // startChat checks for it.
        val context = BaseJavaModule::class.java.getDeclaredMethod("getReactApplicationContext")
            .apply { isAccessible = true }.invoke(module) as ReactApplicationContext
        context.onHostResume(host)
    }

    @After
    fun tearDown() {
        core.destroy()
        scope.cancel()
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A resolve keeps its first argument, and a reject throws, which fails the test. Idling the
     * main looper runs work the method posted there before the value is read. The result is null
     * if the promise has not resolved by then.
     */
    private fun call(method: (Promise) -> Unit): Any? {
        var value: Any? = null
        method(PromiseImpl(Callback { value = it[0] }, Callback { throw AssertionError("rejected: ${it.toList()}") }))
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    /** startChat for user u1 with a hidden pre-chat value; the id of the conversation it opened. */
    private fun startChat(): UUID {
        val config = JavaOnlyMap.of("userId", "u1", "url", server.url, "orgId", "org1", "developerName", DEVELOPER_NAME)
        // The hidden UserId field gets the value 42, which the first test expects as the
        // conversation's routing attribute {"UserId": "42"}.
        val preChat = JavaOnlyArray.of(JavaOnlyMap.of("label", "UserId", "initialValue", "42"))
        assertEquals("opened", call { module.startChat(config, preChat, it) })
        assertEquals(MessagingInappActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // The module stores the conversation id in the "SalesforceChat" preferences under the user
        // id. With no stored id, getString gives null and UUID.fromString throws.
        return UUID.fromString(app.getSharedPreferences("SalesforceChat", Context.MODE_PRIVATE).getString("u1", null))
    }

    /** Creates the conversation as the chat screen does and lets an agent join it. */
    private fun agentJoins(id: UUID) {
        core.start(scope)
        runBlocking { core.createConversation(id) }
        server.agentJoin(id, "Marta")
        awaitAgents(1)
    }

    /** Waits until the module counts [count] agents (its count follows the conversation's updates). */
    private fun awaitAgents(count: Int) {
        // Each round runs the main-looper tasks due in the next 10 ms and also sleeps 10 ms of
        // real time, while updates come from the server. After TIMEOUT (15 s), check fails and
        // reports the count it last saw.
        val counted = SalesforceChatModule::class.java.getDeclaredField("activeParticipantsCount").apply { isAccessible = true }
        val end = System.currentTimeMillis() + TIMEOUT
        while (counted.getInt(module) != count) {
            check(System.currentTimeMillis() < end) { "the module counts ${counted.getInt(module)} agents, not $count" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    @Test
    fun closeChatKeepsTheConversationOfAnAgentForTheNextStart() {
        val id = startChat()
        agentJoins(id)
        assertEquals(mapOf("UserId" to "42"), server.conversation(id)!!.routingAttributes)

        // The chat is closed after an agent joined, so the second start must come back with the
        // same stored id.
        assertEquals("done", call(module::closeChat))
        assertEquals(id, startChat())
    }

    @Test
    fun startsANewConversationWhenTheLastAgentLeftWithinTwoSeconds() {
        val id = startChat()
        agentJoins(id)
        // Starting again right after the count drops to 0 must give a new id.
        server.agentLeave(id)
        awaitAgents(0)

        assertNotEquals(id, startChat())
    }

    @Test
    fun reusesTheConversationTwoSecondsAfterTheLastAgentLeft() {
        val id = startChat()
        agentJoins(id)
        server.agentLeave(id)
        awaitAgents(0)
        // This moves only Robolectric's main-looper clock ahead by 3 s, with no real wait. That is
        // past the two seconds the test name gives, and the old id must then come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(id, startChat())
    }

    private companion object {
        const val DEVELOPER_NAME = "Support_Chat"
        /**
         * The limit for awaitAgents, in milliseconds of real time.
         */
        const val TIMEOUT = 15_000L
    }
}
