/*
 * Opens the chat screens that sit around the feed (pre-chat form, its receipt, a mid-session
 * pre-chat request and a fallback message) against a local MessagingServer. No @Before composes
 * the screen: each test first calls open with its own deployment and an optional UIClient hook,
 * which clears stored data, deploys under "Dev", builds the client and composes. The server starts
 * when the instance is built and stops after each test. Waits refresh the feed through
 * waitWithFeedRefresh with a 15 second limit, and some server checks poll with waitUntil instead.
 */
package com.salesforce.android.smi.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.ui.internal.InternalMessagingInAppUIContent
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.screens.prechat.components.FORM_DROP_DOWN_MENU
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.messaging.MessagingServer

/** The chat screens reached from the feed, against the stand-in messaging server. */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    private val rule = createComposeRule()

    /**
     * The compose rule takes part in the test only through this chain.
     */
    @get:Rule val rules: RuleChain = mainLooperIdledAfter(rule)
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = MessagingServer().start()
    private val id = UUID.randomUUID()

    @After fun tearDown() = server.stop()

    /**
     * Calls setContent, which a compose rule allows only once, so each test calls open once.
     */
    private fun open(deployment: MessagingServer.Deployment, configure: (UIClient) -> Unit = {}) {
        runBlocking { CoreClient.clearStorage(app) }
        server.deploy("Dev", deployment)
        // configure runs before composing, so a provider it sets is in place when the pre-chat
        // form first reads it.
        val ui = UIClient.factory.create(UIConfiguration(CoreConfiguration(server.url, "org1", "Dev"), id)).also(configure)
        rule.setContent {
            val globalState = SMIGlobalState.rememberGlobalState(LocalContext.current, ui, onExit = {})
            SMITheme { InternalMessagingInAppUIContent(globalState)() }
        }
    }

    /** Waits for a node; see [waitWithFeedRefresh]. */
    private fun await(matcher: SemanticsMatcher) =
        rule.waitWithFeedRefresh(app, 15_000) { rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Matches text as a substring, so labels and messages can be found within longer text.
     */
    private fun await(text: String) = await(hasText(text, substring = true))

    /**
     * Finds a text field by its label, matched as a substring.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label, substring = true))

    /**
     * Four visible fields in order: a required text field limited to 40 characters, an email
     * field, a choice list drawn from "topics" and a checkbox, plus terms given in markdown.
     */
    private val preChat = MessagingServer.Deployment(
        preChatFields = listOf(
            mapOf("name" to "Name", "order" to 0, "labels" to mapOf("display" to "Name"), "type" to "Text", "required" to true, "maxLength" to 40),
            mapOf("name" to "Email", "order" to 1, "labels" to mapOf("display" to "Email"), "type" to "Email", "maxLength" to 80),
            mapOf("name" to "Topic", "order" to 2, "labels" to mapOf("display" to "Topic"), "type" to "ChoiceList", "choiceListId" to "topics"),
            mapOf("name" to "News", "order" to 3, "labels" to mapOf("display" to "Send me news"), "type" to "Checkbox"),
        ),
        choiceLists = listOf(mapOf("choiceListId" to "topics", "choiceListValues" to listOf(
            mapOf("order" to 0, "choiceListValueName" to "billing", "choiceListValueId" to "1", "label" to "Billing", "isDefaultValue" to false),
            mapOf("order" to 1, "choiceListValueName" to "tech", "choiceListValueId" to "2", "label" to "Technical", "isDefaultValue" to false),
        ))),
        termsAndConditions = "The **terms**",
    )

    @Test
    fun preChatAtStartValidatesAndSubmits() {
        // The provider fills only the Email field; the others stay empty.
        open(preChat) { ui -> ui.preChatFieldValueProvider = { fields -> fields.onEach { if (it.name == "Email") it.userInput = "ada@example.com" } } }
        await("Before we start")
        field("Email").assert(hasText("ada@example.com"))

        // Submitting with the required Name empty shows the error, and nothing is sent.
        rule.onNodeWithText("Start chat").performClick()
        await("This field is required.")
        field("Name").performTextInput("Ada")
        // The tagged drop-down opens the "topics" choices.
        rule.onNodeWithTag(FORM_DROP_DOWN_MENU).performClick()
        rule.onNodeWithText("Technical").performClick()
        // The form scrolls, so the checkbox and the terms are scrolled into view before they are
        // tapped.
        val form = rule.onNode(hasScrollAction())
        form.performScrollToNode(hasContentDescription("Send me news"))
        rule.onNodeWithContentDescription("Send me news").performClick()
        form.performScrollToNode(hasText("Accept the terms to continue."))
        rule.onNodeWithContentDescription("I accept").performClick()
        rule.onNodeWithText("Start chat").performClick()

        await("Type a message")
        rule.waitUntil(15_000) { server.conversation(id) != null }
        val routing = server.conversation(id)!!.routingAttributes
        // The choice list sends the value name ("tech"), not the label, and the checkbox sends the
        // string "true".
        assertEquals(listOf("Ada", "ada@example.com", "tech", "true"), listOf("Name", "Email", "Topic", "News").map { routing[it] })

        // The receipt shows the submitted values, read-only.
        await("Your details")
        rule.onNodeWithText("Your details").performClick()
        // In the receipt the submitted values are shown but disabled.
        await(hasText("Ada") and isNotEnabled())
        rule.onNodeWithText("ada@example.com").assertIsNotEnabled()
        rule.onNodeWithContentDescription("Send me news").assertIsOn()
    }

    /** Opens the chat past a one-field pre-chat form, once the conversation exists. */
    private fun openChat() {
        // take(1) keeps only the required Name field, and the deployment gives no terms.
        open(MessagingServer.Deployment(preChatFields = preChat.preChatFields.take(1)))
        await("Before we start")
        rule.onNodeWithContentDescription("I accept").assertDoesNotExist() // the deployment has no terms
        field("Name").performTextInput("Ada")
        rule.onNodeWithText("Start chat").performClick()
        await("Type a message")
        rule.waitUntil(15_000) { server.conversation(id) != null }
    }

    @Test
    fun midSessionPreChatAnswersTheServersRequest() {
        openChat()
        // The server now demands pre-chat, so the next message is held until the form is answered.
        server.requirePreChat(id)
        rule.onNode(hasSetTextAction() and hasText("Type a message")).performTextInput("Hello again")
        rule.onNodeWithContentDescription("Send").performClick()
        await("Start conversation")
        rule.onNodeWithText("Start conversation").performClick()
        await("Before we start")
        // The field is cleared first so the new name replaces the earlier one instead of being
        // appended to it.
        field("Name").performTextClearance()
        field("Name").performTextInput("Bea")
        rule.onNodeWithText("Start chat").performClick()
        // The held message reaches the server only after the form is submitted.
        rule.waitUntil(15_000) { server.conversation(id)!!.entries.any { it.toString().contains("Hello again") } }
        // The routing attributes carry the name given mid-session.
        assertEquals("Bea", server.conversation(id)!!.routingAttributes["Name"])
    }

    @Test
    fun fallbackMessageIsShownAndDismissedAndNoBusinessHoursMeansOpen() {
        // An empty list of business hours is read as open, and the fallback message shows first.
        open(MessagingServer.Deployment(hiddenPreChatFields = listOf("UserId"), businessHours = emptyList(), fallbackMessage = "We are closed today"))
        await("We are closed today")
        rule.onNodeWithText("OK").performClick()
        await("Type a message")
        rule.onNodeWithText("We are closed today").assertDoesNotExist()
        // The business hours read, the banner's "Connected" notice times out (3 s) and leaves no banner.
        rule.waitWithFeedRefresh(app, 15_000) { runCatching { server.requests.any { "businesshours" in it } }.getOrDefault(false) }
        // Idles the main looper 4 s, past the 3 s the "Connected" notice stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        rule.waitWithFeedRefresh(app, 15_000) { rule.onAllNodesWithText("Connected").fetchSemanticsNodes().isEmpty() }
        // With no business hours given, no closed notice is shown.
        rule.onNodeWithText("outside business hours", substring = true).assertDoesNotExist()
    }
}
