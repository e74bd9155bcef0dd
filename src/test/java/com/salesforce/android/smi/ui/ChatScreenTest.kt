/*
 * Drives the whole messaging screen under Robolectric against a local MessagingServer, with one
 * conversation per test keyed by a random UUID. setUp clears stored core data, deploys a
 * deployment whose only pre-chat field is hidden, registers a provider that answers it, composes
 * the screen and blocks until the server holds the conversation with that answer. Each test then
 * acts through the semantics tree or through server calls and polls both via until and await,
 * which refresh the feed while waiting. File pickers are faked by an ActivityResultRegistryOwner
 * that serves whatever picked holds. pickFiles must register the FileProvider and set picked
 * before it opens the menu.
 */
package com.salesforce.android.smi.ui

import android.app.Application
import android.content.Intent
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.LinkAnnotation
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.PreChatValuesProvider
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.internal.InternalMessagingInAppUIContent
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.messaging.MessagingServer

/** The chat screen against the stand-in messaging server: what the end user does in the feed and the input bar. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    /**
     * Not annotated itself: it takes part in the test only through the chain built from it on the
     * next line.
     */
    private val rule = createComposeRule()

    @get:Rule val rules: RuleChain = mainLooperIdledAfter(rule)
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started when the instance is built, and JUnit builds a new instance per test, so each test
     * gets its own server; tearDown stops it, and the retry test stops and restarts it mid-test.
     */
    private val server = MessagingServer().start()
    /**
     * One id per test, used both for the UIConfiguration and for every server lookup, so
     * server.conversation(id) always means the conversation this screen opened.
     */
    private val id = UUID.randomUUID()
    private lateinit var ui: UIClient

    /** The files the pickers of the attachment menu hand back. */
    private var picked = listOf("notes.txt" to "my notes".toByteArray())
    /**
     * Stands in for every result launcher the composed screen uses: onLaunch ignores the contract
     * and input and dispatches the list of content URIs for the current picked files as the
     * result.
     */
    private val pickers = object : ActivityResultRegistryOwner {
        override val activityResultRegistry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                dispatchResult(requestCode, picked.map { (name, bytes) ->
                    val file = File(app.filesDir, "smi/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
                    // Resolves through the FileProvider that pickFiles attaches under AUTHORITY,
                    // so a launch before pickFiles has run has no provider to go through.
                    FileProvider.getUriForFile(app, AUTHORITY, file)
                })
            }
        }
    }

    @Before
    fun setUp() {
        // clearStorage suspends, so it is run blocking to make sure nothing stored by an earlier
        // test is read by this one.
        runBlocking { CoreClient.clearStorage(app) }
        // One hidden field and no visible pre-chat fields, so the screen skips the form and opens
        // the feed straight away.
        server.deploy(DEVELOPER_NAME, MessagingServer.Deployment(hiddenPreChatFields = listOf("UserId")))
        ui = UIClient.factory.create(UIConfiguration(CoreConfiguration(server.url, "org1", DEVELOPER_NAME), id))
        ui.coreClient(app).registerHiddenPreChatValuesProvider(object : PreChatValuesProvider {
            // Writes "42" into every hidden field it is handed and returns the same list; the wait
            // below checks that value reached the server as a routing attribute.
            override suspend fun setValues(preChatFields: List<PreChatField>) = preChatFields.onEach { it.userInput = "42" }
        })
        // The registry owner is provided around the whole screen, so every picker it launches
        // lands in pickers.
        rule.setContent {
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides pickers) {
                val globalState = SMIGlobalState.rememberGlobalState(LocalContext.current, ui, onExit = {})
                SMITheme { InternalMessagingInAppUIContent(globalState)() }
            }
        }
        // Hidden pre-chat only: the screen creates the conversation, with the provider's value.
        await(hasSetTextAction())
        // Before the conversation exists the lookup is null, the comparison is false, and the wait
        // goes on.
        until { server.conversation(id)?.routingAttributes == mapOf("UserId" to "42") }
    }

    @After
    fun tearDown() {
        // The core client is destroyed while the server still runs, and only then is the server
        // stopped.
        ui.coreClient(app).destroy()
        server.stop()
    }

    /** Waits for [condition]; see [waitWithFeedRefresh]. */
    private fun until(condition: () -> Boolean) = rule.waitWithFeedRefresh(app, TIMEOUT, condition)

    /** Waits until a node matches [matcher] (or, with [present] false, until none does). */
    private fun await(matcher: SemanticsMatcher, present: Boolean = true) =
        until { rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present }

    /**
     * Waits for an exact number of matches, as when two sent attachments must both show as
     * bubbles.
     */
    private fun await(matcher: SemanticsMatcher, count: Int) =
        until { rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().size == count }

    /** A message in the feed. */
    private val bubble = hasClickAction() and hasAnyDescendant(hasTestTag("MESSAGE_BUBBLE_SURFACE_TEST_TAG"))

    /**
     * onNode needs exactly one node with a text-input action, so this fails on a screen that shows
     * two input fields.
     */
    private fun send(text: String) {
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNodeWithContentDescription("Send").performClick()
    }

    /** The message of the conversation's last entry on the server. */
    private val lastMessage get() = (server.conversation(id)!!.entries.last()["payload"] as Map<*, *>)["abstractMessage"] as Map<*, *>

    @Test
    fun sendsATypedMessageAndShowsItsStatus() {
        send("Hello")
        await(hasText("Hello"))
        // substring matching is case-sensitive here, so "Sent" matches the delivered status but
        // not "Not sent".
        await(hasText("Sent", substring = true))
        // The server entry holds the typed text unchanged under staticContent.
        assertEquals("Hello", (lastMessage["staticContent"] as Map<*, *>)["text"])
    }

    @Test
    fun showsTheAgentTypingThenItsMarkdownReplyWithALink() {
        server.agentJoin(id, "Marta")
        server.agentTyping(id, started = true)
        // The typing indicator is found by its content description, not by visible text.
        await(hasContentDescription("Marta started typing"))

        server.agentSend(id, "**Hi**, see [the guide](https://example.com/guide)")
        // The bold markers are dropped and only the link label is shown, so the text is matched
        // without markdown and the single link covers "the guide".
        assertEquals(listOf("https://example.com/guide" to "the guide"), links("Hi, see the guide"))
        // The agent's message ends the typing indicator, so the node goes away.
        await(hasContentDescription("Marta started typing"), present = false)

        // An e-mail address after a markdown link is linked where the text shows it.
        server.agentSend(id, "See [the returns page](https://shop.example.org/returns). Questions? Mail help@shop.example.org")
        assertEquals(
            listOf("https://shop.example.org/returns" to "the returns page", "mailto:help@shop.example.org" to "help@shop.example.org"),
            links("See the returns page. Questions? Mail help@shop.example.org"),
        )

        // An e-mail autolink shows its address, linked.
        server.agentSend(id, "Write to <orders@shop.example.org> or call us.")
        // The angle brackets stay in the shown text, and the link covers only the address between
        // them.
        assertEquals(listOf("mailto:orders@shop.example.org" to "orders@shop.example.org"), links("Write to <orders@shop.example.org> or call us."))

        // An address inside an autolink is linked where the text shows it.
        server.agentSend(id, "Write to <mailto:sales@shop.example.org> today.")
        // Two different ranges are linked here, the whole "mailto:" text and the address inside
        // it; distinct drops any repeated pair of the same URL and covered text.
        assertEquals(
            listOf("mailto:sales@shop.example.org" to "mailto:sales@shop.example.org", "mailto:sales@shop.example.org" to "sales@shop.example.org"),
            links("Write to mailto:sales@shop.example.org today.").distinct(),
        )
    }

    /** The links of the message shown as [text]: each URL with the part of the text it lies over. */
    private fun links(text: String): List<Pair<String, String>> {
        // Waits first, so the message is composed before its node is read.
        await(hasText(text))
        // Takes the first node showing the text and its first AnnotatedString; on a node without a
        // Text property the !! throws.
        val shown = rule.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes()
            .first().config.getOrNull(SemanticsProperties.Text)!!.first()
        // Annotations over the whole text, sorted by start so the pairs follow reading order; each
        // is cast to a URL link, so a link of another kind throws.
        return shown.getLinkAnnotations(0, shown.length).sortedBy { it.start }
            .map { (it.item as LinkAnnotation.Url).url to shown.substring(it.start, it.end) }
    }

    @Test
    fun sendsTheQuickReplyPicked() {
        server.agentJoin(id, "Marta")
        server.agentSendQuickReplies(id, "Which plan?", listOf("Basic", "Plus"))
        // The quick replies show as tappable options below the agent's question.
        await(hasText("Plus"))

        rule.onNodeWithText("Plus").performClick()
        // Once one reply is picked, the other options leave the feed.
        await(hasText("Basic"), present = false)
        // The pick reaches the server as a ChoicesResponseMessage.
        until { lastMessage["messageType"] == "ChoicesResponseMessage" }
        // "Plus" is still shown afterwards as the end user's reply.
        await(hasText("Plus"))
    }

    @Test
    fun retriesAMessageThatFailed() {
        // With the server stopped the send fails and the message is marked "Not sent".
        server.stop()
        send("Are you there?")
        await(hasText("Not sent", substring = true))

        // Restarted before the retry, so the resend can reach it.
        server.start()
        // Tapping the failed message brings up the Retry action clicked next.
        rule.onNodeWithText("Are you there?").performClick()
        rule.onNodeWithText("Retry").performClick()
        await(hasText("Not sent", substring = true), present = false)
        await(hasText("Sent", substring = true))
        // The retried message reaches the server with its original text.
        assertEquals("Are you there?", (lastMessage["staticContent"] as Map<*, *>)["text"])
    }

    /** Picks [files] through the attachment menu's file picker. */
    private fun pickFiles(vararg files: Pair<String, ByteArray>) {
        // Robolectric's MimeTypeMap knows no extensions by default; without these mappings the
        // provider could not report a type for the picked files.
        mapOf("txt" to "text/plain", "png" to "image/png", "pdf" to "application/pdf")
            .forEach { (ext, type) -> shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(ext, type) }
        // A FileProvider is built and attached under AUTHORITY on each call, so the URIs the
        // pickers hand back resolve to the files under filesDir.
        Robolectric.buildContentProvider(FileProvider::class.java).create(ProviderInfo().apply {
            authority = AUTHORITY
            grantUriPermissions = true
            name = FileProvider::class.java.name
            packageName = app.packageName
        })
        // Set before the menu is opened, because the registry reads picked only when the picker is
        // launched.
        picked = files.toList()
        rule.onNodeWithContentDescription("Add attachment").performClick()
        rule.onNodeWithText("Send a file").performClick()
    }

    @Test
    fun sendsAPickedFile() {
        pickFiles("notes.txt" to "my notes".toByteArray())
        // The picked file is previewed before sending, described by its MIME type.
        await(hasContentDescription("text/plain"))
        rule.onNodeWithContentDescription("Send").performClick()

        // The check is only that an entry exists; it is then read as the only attachment of the
        // last message.
        until { server.conversation(id)!!.entries.isNotEmpty() }
        val attachment = ((lastMessage["staticContent"] as Map<*, *>)["attachments"] as List<*>).single() as Map<*, *>
        // Only the extension is checked, since the name the server gets may differ from
        // "notes.txt".
        assertTrue(attachment["name"].toString().endsWith(".txt"))
        // The feed shows the attachment by the same name the server received.
        await(hasText(attachment["name"].toString()))
        await(hasText("Sent", substring = true))
    }

    private fun openOptions() {
        rule.onNodeWithContentDescription("Options").performClick()
        // The options panel is taken as open once its "End chat" item shows.
        await(hasText("End chat"))
    }

    @Test
    fun searchesAnOlderSentMessageLandsOnItAndEndsTheChat() {
        send("My tracking code is VX-TRK-4471")
        await(hasText("Sent", substring = true))
        // Nine more through the core client, each shown in the feed before the next.
        repeat(9) { runBlocking { ui.coreClient(app).conversationClient(id).sendMessage("Message $it") }; await(hasText("Message $it")) }
        server.agentJoin(id, "Marta")
        server.agentSend(id, "Let me check")
        await(hasText("Let me check"))
        openOptions()
        // The options panel's text field works as a search; "tracking" matches only the first
        // message.
        rule.onNode(hasSetTextAction()).performClick().performTextInput("tracking")
        await(hasText("My tracking code is VX-TRK-4471"))
        rule.onNodeWithText("My tracking code is VX-TRK-4471").performClick()
        // Picking a result closes the panel and moves the feed to that message, so the agent's
        // last message is no longer composed.
        await(hasText("End chat"), present = false)
        await(hasText("Let me check"), present = false)
        rule.onNodeWithText("My tracking code is VX-TRK-4471").assertIsDisplayed()

        openOptions()
        // The first "End chat" is the menu item; the second, after the dialog opens, confirms it.
        rule.onNodeWithText("End chat").performClick()
        await(hasText("End this chat?"))
        rule.onNodeWithText("End chat").performClick()
        // Ending the chat closes the session on the server.
        until { !server.conversation(id)!!.sessionOpen }
    }

    @Test
    fun repliesWithAnItemOfTheJoinedAgentsMenu() {
        // The menu items sent with the join appear in the options panel.
        server.agentJoin(id, "Marta", menu = listOf("Track my order", "Talk to sales"))
        await(hasText("Marta joined"))
        openOptions()
        await(hasText("Track my order"))
        rule.onNodeWithText("Talk to sales").performClick()
        // Waits until the conversation has two entries, the last of which should be the menu
        // choice.
        until { server.conversation(id)!!.entries.size == 2 }
        assertEquals("ChoicesResponseMessage", lastMessage["messageType"])
        assertTrue(lastMessage.toString().contains("Talk to sales"))
    }

    @Test
    fun opensTheTranscript() {
        send("Hello")
        await(hasText("Sent", substring = true))
        openOptions()
        rule.onNodeWithText("Get transcript").performClick()
        await(hasContentDescription("Share transcript"))
        // single fails if zero or more than one PDF exists under filesDir, so only the transcript
        // may have been written.
        val pdf = app.filesDir.walk().single { it.extension == "pdf" }
        // A PDF file begins with the "%PDF" header.
        assertTrue(pdf.readText().startsWith("%PDF"))
    }

    @Test
    fun fillsAndSubmitsAFormOfTextsAndAnOptionPicker() {
        server.agentJoin(id, "Marta")
        // Two text fields, then an option picker with two choices.
        server.agentSendForm(id, "Delivery", listOf("City", "Street"), picker = "Slot" to listOf("Morning", "Evening"))
        await(hasText("Delivery"))
        rule.onNodeWithText("Delivery").performClick()
        // Each step's field is found by its label, matched as a substring.
        rule.onNode(hasSetTextAction() and hasText("City", substring = true)).performTextInput("Lyon")
        rule.onNodeWithText("Next").performClick()
        rule.onNode(hasSetTextAction() and hasText("Street", substring = true)).performTextInput("Rue Neuve")
        rule.onNodeWithText("Next").performClick()
        // The picker is required: Submit with nothing picked shows why and sends nothing.
        rule.onNodeWithText("Submit").performClick()
        // The picker is required, so Submit with nothing picked shows the error.
        await(hasText("This field is required."))
        // Nothing was sent: no entry mentions a FormResponseMessage.
        assertTrue(server.conversation(id)!!.entries.none { "FormResponseMessage" in it.toString() })
        rule.onNodeWithText("Evening").performClick()
        rule.onNodeWithText("Submit").performClick()
        // All three answers travel in the single form response.
        until { lastMessage["messageType"] == "FormResponseMessage" }
        assertTrue(listOf("Lyon", "Rue Neuve", "Evening").all { lastMessage.toString().contains(it) })
    }

    @Test
    fun opensTheAttachmentViewerOnAnImageAndAPdf() {
        // A 4 by 4 bitmap compressed to PNG bytes, so the viewer gets a real image to decode.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        pickFiles("photo.png" to png)
        rule.onNodeWithContentDescription("Send").performClick()
        // The first send must reach the server before the second pick replaces picked, so the two
        // files go out as two separate messages.
        until { server.conversation(id)!!.entries.size == 1 }
        pickFiles("terms.pdf" to "%PDF-1.4".toByteArray())
        rule.onNodeWithContentDescription("Send").performClick()
        until { server.conversation(id)!!.entries.size == 2 }
        // Both attachments show as bubbles before the viewer is opened.
        await(bubble, count = 2)
        // The viewer opens on a page per attachment of the feed, each showing the copy of its file on this device.
        // A tap while the feed recomposes its page can land on a node being replaced, so it is repeated each second until the viewer shows.
        var nextTap = 0L
        until {
            val open = rule.onAllNodes(hasContentDescription("Attachment preview"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            val bubbles = rule.onAllNodes(bubble, useUnmergedTree = true)
            if (!open && System.currentTimeMillis() > nextTap && bubbles.fetchSemanticsNodes().isNotEmpty()) {
                nextTap = System.currentTimeMillis() + 1_000
                bubbles[0].performClick()
            }
            open
        }
        // The pager is the only node with a horizontal scroll range.
        val pager = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange), useUnmergedTree = true)
        // Its column count is 2, one page per attachment in the feed.
        assertEquals(2, pager.fetchSemanticsNodes().single().config[SemanticsProperties.CollectionInfo].columnCount)
        // Either page may be the one shown first, so either description is accepted.
        await(hasContentDescription("image/png 0") or hasContentDescription("application/pdf ", substring = true))
        // The last button of the viewer's bottom bar shares the file shown.
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnyAncestor(hasContentDescription("Attachment preview")))
            .onLast().performClick()
        // Robolectric records the started activity; the chooser intent carries the share intent as
        // its EXTRA_INTENT.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared stream URI has AUTHORITY as its authority, so it points at the copy kept on
        // this device and not at the server.
        assertEquals(AUTHORITY, shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)
    }

    @Test
    fun showsAStreamedMessageGrowThenItsFinalMessage() {
        server.agentJoin(id, "Marta")
        val messageId = UUID.randomUUID().toString()
        // The two chunks are shown joined as one growing message.
        server.agentStream(id, messageId, listOf("Your parcel", " is on its way"))
        await(hasText("Your parcel is on its way"))
        // Sent under the stream's message id, so the final message replaces the streamed one.
        server.agentSend(id, "Your parcel is on its way!", id = messageId)
        await(hasText("Your parcel is on its way!"))
        // Matched exactly, so the final text with "!" does not count and the streamed text must be
        // gone.
        await(hasText("Your parcel is on its way"), present = false)
    }

    @Test
    fun showsBothAttachmentsOfAnAgentsMessage() {
        server.agentJoin(id, "Marta")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        server.agentSendFiles(id, listOf("photo.png" to png, "terms.pdf" to "%PDF-1.4".toByteArray()))
        // One agent message with two files shows two bubble surfaces.
        await(hasTestTag("MESSAGE_BUBBLE_SURFACE_TEST_TAG"), count = 2)
    }

    @Test
    fun showsTheEstimatedWaitTime() {
        // 300 seconds is shown as "5 minutes" in the wait estimate.
        server.agentRoute(id, 300)
        await(hasText("Estimated wait: 5 minutes", substring = true))
    }

    @Test
    fun opensTheWebViewAnAgentSent() {
        server.agentJoin(id, "Marta")
        server.agentSendWebView(id, "Rate our service", "https://example.com/survey")
        await(hasText("Rate our service"))
        rule.onNodeWithText("Rate our service").performClick()
        // Tapping the web view item starts an activity whose data is the sent URL.
        assertEquals("https://example.com/survey", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun drawsNoImageForARichLinkWithoutOne() {
        server.agentJoin(id, "Marta")
        // A file kept on this device first, so that the attachments folder exists.
        server.agentSendFiles(id, listOf("terms.pdf" to "%PDF-1.4".toByteArray()))
        // The rich link carries a title and URL but no image.
        server.agentSendRichLink(id, "Our shop", "https://example.com/shop")
        await(hasText("Our shop"))
        // No node is described as "Image", so no placeholder image is drawn.
        assertTrue(rule.onAllNodes(hasContentDescription("Image"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
    }

    private companion object {
        const val DEVELOPER_NAME = "Support_Chat"
        const val AUTHORITY = "com.vallelix.com.salesforce.android.smi.ui"
        /**
         * Time limit in milliseconds for every until and await in this class.
         */
        const val TIMEOUT = 15_000L
    }
}
