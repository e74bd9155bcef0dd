/*
 * Runs CoreClient end to end under Robolectric against a MessagingServer. Before each test the
 * client's storage is cleared and a deployment with hidden pre-chat fields Email and UserId is set
 * up. The client is then built with a provider that fills those fields. Tests drive the server
 * through agent joins, messages, typing and outages, then check what the client reports and what
 * the server recorded. The client's reports come through conversation events and the paged entry
 * list. Two helpers do the waiting, both bounded by TIMEOUT: event subscribes before acting, and
 * entries polls the paged list until a condition holds.
 */
package com.salesforce.android.smi.core.internal

import android.app.Application
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.PreChatValuesProvider
import com.salesforce.android.smi.core.RealtimeConnectionState
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.messaging.MessagingServer

/** The core client against the stand-in messaging server. */
@RunWith(RobolectricTestRunner::class)
class CoreClientTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The server starts as the test instance is built, before setUp. JUnit makes a new instance
     * per test, so each test gets its own server.
     */
    private val server = MessagingServer().start()
    /**
     * SupervisorJob keeps one failing child, such as a collector or an event wait, from cancelling
     * the others. IO runs them off the runBlocking thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var client: CoreClient
    /**
     * A fresh random conversation id per test instance; event, entries and most tests act on this
     * conversation.
     */
    private val id = UUID.randomUUID()

    @Before
    fun setUp() = runBlocking {
        // Clearing first stops conversations and entries of an earlier test from leaking in.
        // value() fails setup if clearing fails.
        CoreClient.clearStorage(app).value()
        server.deploy(DEVELOPER_NAME, MessagingServer.Deployment(hiddenPreChatFields = listOf("Email", "UserId")))
        client = CoreClient.factory.create(app, CoreConfiguration(server.url, "org1", DEVELOPER_NAME))
        // Each hidden field is answered from a fixed map by its name. A field missing from the map
        // gets an empty string through orEmpty.
        client.registerHiddenPreChatValuesProvider(object : PreChatValuesProvider {
            override suspend fun setValues(preChatFields: List<PreChatField>) =
                preChatFields.onEach { it.userInput = mapOf("Email" to "ana@example.com", "UserId" to "42")[it.name].orEmpty() }
        })
    }

    @After
    fun tearDown() {
        // The client is destroyed first. Then the collectors and event waits still running in
        // scope are cancelled, and the server stops last.
        client.destroy()
        scope.cancel()
        server.stop()
    }

    /**
     * Unwraps a Success, or throws an AssertionError that names the result, so a failed call fails
     * the test with its error in the message.
     */
    private fun <T> Result<T>.value(): T = (this as? Result.Success)?.data ?: throw AssertionError("not a success: $this")

    /** Waits for the first event of the conversation that [match]es, subscribed before [action] runs. */
    private suspend fun event(match: (CoreEvent.ConversationEvent) -> Boolean, action: suspend () -> Unit): CoreEvent.ConversationEvent {
        // UNDISPATCHED runs the collector on this thread up to its first suspension, so it is
        // subscribed before action() runs. With a dispatched start, an event emitted in between
        // could be missed, and first() would wait until the timeout.
        val event: Deferred<CoreEvent.ConversationEvent> = scope.async(start = CoroutineStart.UNDISPATCHED) {
            client.conversationClient(id).events.filterIsInstance<CoreEvent.ConversationEvent>().first(match)
        }
        action()
        // On timeout, withTimeout throws TimeoutCancellationException and the test fails.
        return withTimeout(TIMEOUT) { event.await() }
    }

    /**
     * The text of a plain text message, or null for any other payload or content, so matchers can
     * compare without casting.
     */
    private val ConversationEntry.text get() = ((payload as? EntryPayload.MessagePayload)?.content as? StaticContentFormat.TextFormat)?.text

    private suspend fun awaitStatus(entryId: String, status: ConversationEntryStatus) =
        entries { list -> list.any { it.entryId == entryId && it.status == status } }

    /** The conversation's entries as the paged list presents them, once [until] holds. */
    private suspend fun entries(until: (List<ConversationEntry>) -> Boolean = { it.isNotEmpty() }): List<ConversationEntry> {
        // This presenter ignores UI events. It exists only so that snapshot() can read the items
        // loaded from each PagingData.
        val presenter = object : PagingDataPresenter<ConversationEntry>(Dispatchers.IO) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ConversationEntry>) = Unit
        }
        // collectLatest drops the previous PagingData when a new one arrives, so snapshots follow
        // the latest generation. Error results are filtered out and never presented.
        val collecting = scope.launch {
            client.conversationClient(id).conversationEntriesPaged().filterIsInstance<Result.Success<PagingData<ConversationEntry>>>()
                .collectLatest { presenter.collectFrom(it.data) }
        }
        try {
            return withTimeout(TIMEOUT) {
                var items = presenter.snapshot().items
                // Polls every 50 ms. The delay's Unit result is discarded and a fresh snapshot is
                // taken.
                while (!until(items)) items = delay(50).let { presenter.snapshot().items }
                items
            }
        } finally {
            // Cancelled on success and on timeout alike, so collectors from repeated calls do not
            // pile up in the shared scope.
            collecting.cancel()
        }
    }

    @Test
    fun createsTheConversationWithHiddenPreChatValues() = runBlocking<Unit> {
        // Creating the conversation runs the registered provider. The server then holds the filled
        // values as routing attributes.
        val conversation = client.createConversation(id).value()

        assertEquals(id, conversation.identifier)
        assertEquals(mapOf("Email" to "ana@example.com", "UserId" to "42"), server.conversation(id)!!.routingAttributes)
        assertEquals(listOf("Email", "UserId"), conversation.preChatFields.orEmpty().map { it.name })
    }

    @Test
    fun talksWithAnAgentOverTheRealtimeStream() = runBlocking<Unit> {
        client.start(scope)
        client.createConversation(id).value()
        val conversationClient = client.conversationClient(id)

        // sendMessage already returns the entry as Sent, and the same message also comes back as
        // an event with a local sender.
        val echo = event({ it.conversationEntry.text == "Hello" }) { assertEquals(ConversationEntryStatus.Sent, conversationClient.sendMessage("Hello").value().status) }
        assertTrue(echo.conversationEntry.sender.isLocal)
        // The join arrives as a participant-changed entry holding one Add change for an agent.
        val added = event({ it.conversationEntry.payload is EntryPayload.ParticipantChangedPayload }) { server.agentJoin(id, "Marta") }
        val change = (added.conversationEntry.payload as EntryPayload.ParticipantChangedPayload).entries.single()
        assertEquals(ParticipantChangedOperation.Add to ParticipantRoleType.Agent, change.operation to change.participant.roleType)
        // Typing is matched by event type, ProgressIndicator, not by payload.
        val typing = event({ it is CoreEvent.ConversationEvent.ProgressIndicator }) { server.agentTyping(id, started = true) }
        assertTrue(typing.conversationEntry.payload is EntryPayload.TypingStartedIndicatorPayload)
        val reply = event({ it.conversationEntry.text == "Hi, how can I help?" }) { server.agentSend(id, "Hi, how can I help?") }
        assertEquals(false, reply.conversationEntry.sender.isLocal)
        // Waits in the paged list, not the event stream, until the sent message's status reaches
        // Read.
        awaitStatus(echo.conversationEntry.entryId, ConversationEntryStatus.Read)
        // The leave is told apart from the earlier join by its Remove operation. The removed
        // participant keeps the display name given at join.
        val removed = event({ (it.conversationEntry.payload as? EntryPayload.ParticipantChangedPayload)?.entries?.single()?.operation == ParticipantChangedOperation.Remove }) {
            server.agentLeave(id)
        }
        assertEquals("Marta", (removed.conversationEntry.payload as EntryPayload.ParticipantChangedPayload).entries.single().displayName)

        // markAsRead returns the same entry, and the server records the entry's identifier as
        // read.
        assertEquals(reply.conversationEntry.entryId, conversationClient.markAsRead(reply.conversationEntry).value().entryId)
        assertTrue(reply.conversationEntry.identifier in server.conversation(id)!!.readEntryIds)
        conversationClient.endSession().value()
        assertEquals(false, server.conversation(id)!!.sessionOpen)
        // ISO-8859-1 maps each byte to one char, so the PDF header and the agent's line can be
        // searched as text.
        val pdf = conversationClient.retrieveTranscript().value().readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "Agent: Hi, how can I help?" in pdf)
    }

    @Test
    fun theRealtimeStreamResumesAfterTheLastEventReceived() = runBlocking<Unit> {
        // The client must be connected and have received the join before the outage, so there is a
        // last event to resume from.
        client.createConversation(id).value()
        client.start(scope)
        withTimeout(TIMEOUT) { client.realtimeConnectionState.first { it == RealtimeConnectionState.Connected } }
        event({ it.conversationEntry.payload is EntryPayload.ParticipantChangedPayload }) { server.agentJoin(id) }

        // Stopping the server drops the stream. The agent message is then recorded while the
        // client is disconnected.
        server.stop()
        withTimeout(TIMEOUT) { client.realtimeConnectionState.first { it == RealtimeConnectionState.Disconnected } }
        server.agentSend(id, "Sent while you were away")
        // Restarting inside event() subscribes before the reconnect. Receiving the missed message
        // shows the stream picked up after the join.
        val missed = event({ it.conversationEntry.text == "Sent while you were away" }) { server.start() }
        assertEquals(false, missed.conversationEntry.sender.isLocal)
    }

    @Test
    fun pagesEntriesThatTheServerHoldsIntoTheDatabase() = runBlocking<Unit> {
        client.createConversation(id).value()
        server.agentJoin(id)
        repeat(3) { server.agentSend(id, "message $it") }

        // One join plus three messages make four entries. mapNotNull drops the join, and the list
        // reads newest first.
        assertEquals(listOf("message 2", "message 1", "message 0"), entries { it.size == 4 }.mapNotNull { it.text })
    }

    @Test
    fun keepsACopyOfASentFileAndDownloadsTheServicesOneWithTheHistory() = runBlocking<Unit> {
        client.createConversation(id).value()
        val photo = File(app.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        client.conversationClient(id).sendFile(photo, null).value()
        // The original file is deleted, yet the attachment's file below still reads the same
        // bytes, so the client keeps its own copy.
        photo.delete()
        val kept = (entries().single().payload as EntryPayload.MessagePayload).content as StaticContentFormat.AttachmentsFormat
        assertArrayEquals(byteArrayOf(1, 2, 3), kept.attachments.single().file!!.readBytes())

        // Keeping authorization but clearing storage removes the local copy. Reloading entries
        // fetches the attachment from the server, with an http URL and a downloaded file holding
        // the same bytes.
        CoreClient.clearStorage(app, clearAuthorization = false).value()
        val fetched = (entries().single().payload as EntryPayload.MessagePayload).content as StaticContentFormat.AttachmentsFormat
        val asset = fetched.attachments.single()
        assertTrue(asset.url!!.startsWith("http"))
        assertArrayEquals(byteArrayOf(1, 2, 3), asset.file!!.readBytes())
    }

    @Test
    fun retriesASendThatFailed() = runBlocking<Unit> {
        client.createConversation(id).value()
        server.stop()
        // With the server down, the send returns an error, but the entry is still saved locally
        // with Error status.
        val failed = client.conversationClient(id).sendMessage("Are you there?")
        assertTrue(failed is Result.Error)
        val saved = entries().single()
        assertEquals(ConversationEntryStatus.Error, saved.status)

        server.start()
        // After the restart the retry succeeds and the server holds exactly one entry, with none
        // left over from the failed attempt.
        assertEquals(ConversationEntryStatus.Sent, client.retryEntry(saved).value().status)
        assertEquals(1, server.conversation(id)!!.entries.size)
    }

    @Test
    fun sendingToAConversationTheServerLacksCreatesItWithThePreChatValues() = runBlocking<Unit> {
        // No createConversation first: sending to a conversation the server lacks makes the client
        // create it, with the pre-chat values filled.
        client.conversationClient(id).sendMessage("First").value()

        assertEquals("ana@example.com", server.conversation(id)!!.routingAttributes["Email"])
        assertEquals(1, server.conversation(id)!!.entries.size)
    }

    @Test
    fun aConversationThatNeedsPreChatValuesTakesThemOnRetry() = runBlocking<Unit> {
        client.createConversation(id).value()
        // The server now requires pre-chat and its routing attributes are wiped. The next send
        // fails with HTTP 417, which the saved entry records as ExpectationFailedError.
        server.requirePreChat(id)
        server.conversation(id)!!.routingAttributes.clear()

        assertTrue(client.conversationClient(id).sendMessage("Mid-session").let { (it as Result.Error).exception.message.orEmpty().contains("417") })
        val failed = entries().single()
        assertTrue(failed.error is NetworkError.ExpectationFailedError)
        val configuration = client.retrieveRemoteConfiguration().value()
        // Retrying with the fetched remote configuration submits the hidden pre-chat values again,
        // which restores UserId on the server.
        client.conversationClient(id).retryEntry(failed, configuration).value()
        assertEquals("42", server.conversation(id)!!.routingAttributes["UserId"])
    }

    @Test
    fun registersAndDeregistersTheDeviceAndRevokesTheToken() = runBlocking<Unit> {
        client.registerDevice(app, "push-token-1").value()
        assertEquals("push-token-1", server.devices.values.single()["deviceToken"])

        // deregisterDevice = true also removes the registered device from the server.
        client.revokeToken(deregisterDevice = true).value()
        assertTrue(server.devices.isEmpty())
        // A revoked token is replaced by a new one on the next call.
        client.createConversation(id).value()
    }

    @Test
    fun registersATokenProvidedWhileNoClientRanOnceAClientStarts() = runBlocking<Unit> {
        // Every live client is destroyed, including the one from setUp, so the token is provided
        // while no client runs.
        InternalCoreClientFactory.clients().forEach { it.destroy() }
        CoreClient.provideDeviceToken(app, "fcm-late-007").value()
        client = CoreClient.factory.create(app, CoreConfiguration(server.url, "org1", DEVELOPER_NAME))
        client.start(scope)

        // Registration happens after start without being awaited, so the server's device list is
        // polled every 50 ms within TIMEOUT.
        withTimeout(TIMEOUT) { while (server.devices.isEmpty()) delay(50) }
        assertEquals("fcm-late-007", server.devices.values.single()["deviceToken"])
    }

    @Test
    fun repliesToAnOptionFromTheEventsInReplyToItsMessage() = runBlocking<Unit> {
        // The agent joins and the stream is connected before the question, so the question arrives
        // as an event.
        client.createConversation(id).value()
        server.agentJoin(id)
        client.start(scope)
        withTimeout(TIMEOUT) { client.realtimeConnectionState.first { it == RealtimeConnectionState.Connected } }
        val question = event({ it.conversationEntry.payload is EntryPayload.MessagePayload }) { server.agentSendQuickReplies(id, "Which size?", listOf("S", "M")) }
        // The last option is chosen. The reply must point back at the question's entryId.
        val option = ((question.conversationEntry.payload as EntryPayload.MessagePayload).content as ChoicesFormat).optionItems.last()

        client.conversationClient(id).sendReply(option).value()
        // The server keeps entries as raw maps. The reply's
        // payload.abstractMessage.inReplyToMessageId holds the question's id.
        val reply = server.conversation(id)!!.entries.last()["payload"] as Map<*, *>
        assertEquals(question.conversationEntry.entryId, (reply["abstractMessage"] as Map<*, *>)["inReplyToMessageId"])
    }

    @Test
    fun listsConversationsFromTheServerWhenStorageHoldsNoneAndDeletesThem() = runBlocking<Unit> {
        client.createConversation(id).value()
        CoreClient.clearStorage(app, clearAuthorization = false).value()
        // After storage is cleared, a refreshed listing with no conversation id comes back empty.
        assertTrue(client.conversations(10, true, null).value().isEmpty())

        // Asking by id fetches the conversation from the server, even though storage holds none.
        assertEquals(listOf(id), client.conversations(10, conversationId = id).value().map { it.identifier })
        // deleteConversation returns a count, here one, and the refreshed listing is empty again
        // afterwards.
        assertEquals(1, client.deleteConversation(id))
        assertTrue(client.conversations(10, true, null).value().isEmpty())
    }

    @Test
    fun aVerifiedUserTalksUnderTheVerifiedIdentity() = runBlocking<Unit> {
        // With a verification provider registered, the server records the owner as "verified:"
        // followed by the token.
        client.registerUserVerificationProvider(object : UserVerificationProvider {
            override suspend fun userVerificationToken() = "ana-id-token"
        })
        client.createConversation(id).value()

        assertEquals("verified:ana-id-token", server.conversation(id)!!.owner)
    }

    @Test
    fun failuresComeBackAsErrors() = runBlocking<Unit> {
        // An unknown conversation id, and later a stopped server, both give Result.Error values
        // instead of thrown exceptions.
        val unknown = client.conversationClient(UUID.randomUUID())
        assertTrue(unknown.endSession() is Result.Error)
        assertTrue(unknown.retrieveTranscript() is Result.Error)

        server.stop()
        assertTrue(client.retrieveRemoteConfiguration() is Result.Error)
        assertTrue(client.createConversation(id) is Result.Error)
        assertTrue(client.conversations(10, forceRefresh = true) is Result.Error)
    }

    private companion object {
        /**
         * The deployment name used by both the server and the client configuration.
         */
        const val DEVELOPER_NAME = "Support_Chat"
        /**
         * Bound in milliseconds for every wait in these tests.
         */
        const val TIMEOUT = 10_000L
    }
}
