/*
 * Runs the app's native modules, the chat SDK and the WebRTC views under Robolectric and prints
 * what each one answers, so a reader can follow the start-up path. Most checks are printed, not
 * asserted: only runUntil's check and the !!, last and fromString calls can fail a test. Each test
 * builds its own host with StandInCatalystInstance.start(app). It then gets modules by class from
 * that host and reads back emitted events, JS calls and view managers from the same host. The chat
 * tests put a MessagingServer and CoreClient or SalesforceChatModule against each other. They
 * drive the server side by hand with agentJoin, agentSend and similar calls.
 */
package com.vallelix

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.salesforce.android.smi.ui.MessagingInappActivity
import com.vallelix.modules.SalesforceChatModule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.StandInCatalystInstance
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.PreChatValuesProvider
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.vallelix.modules.AppStateModule
import com.vallelix.modules.ApplicationCacheModule
import com.vallelix.modules.ApplicationConfigurationModule
import com.vallelix.modules.DefaultPreferenceModule
import com.vallelix.modules.InAppMessagingEventsModule
import inappmessaging.MessageDisplayCallbacks
import inappmessaging.MessageDisplayManager
import model.CampaignMetadata
import model.Message
import model.MessageAction
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.messaging.MessagingServer
import java.io.File
import java.util.UUID
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import android.media.AudioManager
import android.provider.Settings
import android.widget.FrameLayout
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.oney.WebRTCModule.WebRTCModule
import com.vallelix.modules.WebRTCVolumeModule
import org.webrtc.AudioTrack
import org.webrtc.JavaI420Buffer
import org.webrtc.VideoFrame
import org.webrtc.VideoTrack
import java.nio.ByteBuffer

/** The README's start: does the React Native host's part and shows each module of com.vallelix.modules answering. */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    /**
     * Resolve and reject both just print the call's label and the arguments they receive, so a
     * rejected promise shows up in the output and does not throw.
     */
    private fun promise(call: String) = PromiseImpl(
        Callback { println("  $call resolved ${it.toList()}") },
        Callback { println("  $call rejected ${it.toList()}") },
    )

    /**
     * Goes through AppStateModule, ApplicationCacheModule, ApplicationConfigurationModule,
     * DefaultPreferenceModule and InAppMessagingEventsModule in turn, all on one host.
     */
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The host returned here lists its native modules and hands out each one by class through
        // module(). Its emitted(name) later reads back what was sent to JS under an event name.
        val host = StandInCatalystInstance.start(app)
        println("MainApplication started; modules: ${host.nativeModules.joinToString { it.name }}")

        val appState = host.module(AppStateModule::class.java)
        println("AppStateAndroid.getState() = ${appState.getState()}")
        // The listener is added before the state changes, because ModulesTest expects a change
        // made with no listener to emit nothing.
        appState.addListener("androidMainActivityState")
        appState.changeState("pause")
        println("  emitted androidMainActivityState ${host.emitted("androidMainActivityState")}; getState() = ${appState.getState()}")

        // A file inside a subdirectory plus the walk that counts only files shows the behaviour
        // ModulesTest asserts: clearAll removes files but keeps directories.
        File(app.cacheDir, "images").mkdirs()
        File(app.cacheDir, "images/a.png").writeText("x")
        println("ApplicationCache.clearAll() with ${app.cacheDir.walk().count { it.isFile }} cached file(s)")
        host.module(ApplicationCacheModule::class.java).clearAll(promise("clearAll"))
        println("  cached files left: ${app.cacheDir.walk().count { it.isFile }}")

        println("AppConfig.getConstants():")
        // The !! makes a null constants map fail the test right away instead of printing nothing.
        host.module(ApplicationConfigurationModule::class.java).constants!!.forEach { (k, v) -> println("  $k = $v") }

        val defaults = host.module(DefaultPreferenceModule::class.java)
        println("UserDefaults:")
        // token goes to the default store and user goes to the custom store "session". ModulesTest
        // expects getAll to return only default-store entries and the same key to stay separate
        // across stores.
        defaults.set("token", "abc", promise("set(token, abc)"))
        defaults.setToCustomStore("session", "user", "42", promise("setToCustomStore(session, user, 42)"))
        defaults.get("token", promise("get(token)"))
        defaults.getAll(promise("getAll()"))
        defaults.getFromCustomStore("session", "user", promise("getFromCustomStore(session, user)"))
        defaults.clear("token", promise("clear(token)"))
        // After clear(token), ModulesTest expects this get to resolve with null.
        defaults.get("token", promise("get(token)"))

        // Only messageClicked gets a listener here, and startListeningIfHasListeners is not called
        // as it is in ModulesTest. The four printed lists therefore show what reaches the host
        // under just this setup.
        val inApp = host.module(InAppMessagingEventsModule::class.java)
        inApp.addListener("messageClicked")
        val message = Message(CampaignMetadata("campaign-1", "Spring sale"))
        // The display manager is a shared instance. Its four callbacks below are the source of the
        // four event names printed afterwards.
        val display = MessageDisplayManager.getInstance()
        display.impressionDetected(message)
        display.messageClicked(message, MessageAction())
        display.displayErrorEncountered(message, MessageDisplayCallbacks.ErrorReason.IMAGE_FETCH_ERROR)
        display.messageDismissed(message)
        println("InAppMessagingEvents:")
        listOf("impressionDetected", "messageClicked", "errorDisplayed", "messageDismissed")
            .forEach { println("  emitted $it ${host.emitted(it)}") }
    }

    // ---- Chat SDK core: the core client against the stand-in messaging server ----
    @Test
    fun chatCore() = runBlocking<Unit> {
        // Drives CoreClient against a MessagingServer through conversation creation, messaging,
        // agent activity, transcript, device registration and an unreachable server.
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Only WARNING and more severe log records pass, which keeps the output to the printed
        // lines.
        CoreClient.setLogLevel(Level.WARNING)
        val server = MessagingServer().start()
        // Email is declared a hidden pre-chat field. The provider registered below fills it, and
        // the routing attributes printed after createConversation show what the server received.
        server.deploy("Support_Chat", MessagingServer.Deployment(hiddenPreChatFields = listOf("Email")))
        println("Stand-in messaging server at ${server.url}: deployment Support_Chat, hidden pre-chat field Email")
        // The configuration uses the server's url and the same deployment name, Support_Chat, that
        // was deployed just above.
        val client = CoreClient.factory.create(app, CoreConfiguration(server.url, "org1", "Support_Chat"))
        client.registerHiddenPreChatValuesProvider(object : PreChatValuesProvider {
            // onEach sets userInput only on the field named Email and returns the whole list, so
            // every other field goes back unchanged.
            override suspend fun setValues(preChatFields: List<PreChatField>) =
                preChatFields.onEach { if (it.name == "Email") it.userInput = "ana@example.com" }
        })
        // This IO scope carries both the event collector and the client's own work from
        // client.start. It is cancelled only after client.destroy at the end.
        val scope = CoroutineScope(Dispatchers.IO)
        val received = mutableListOf<ConversationEntry>()
        scope.launch {
            // Every ConversationEvent's entry is appended to received, which the test thread reads
            // after the one-second delay.
            client.events.filterIsInstance<CoreEvent.ConversationEvent>().collect { event ->
                val entry = event.conversationEntry.also { received += it }
                // text is null unless the payload is a message in text format, and changes is null
                // unless it is a participant change. The print then falls back to an empty string.
                val text = ((entry.payload as? EntryPayload.MessagePayload)?.content as? StaticContentFormat.TextFormat)?.text
                val changes = (entry.payload as? EntryPayload.ParticipantChangedPayload)?.entries
                    ?.joinToString { "${it.operation} ${it.participant.roleType} ${it.displayName}" }
                println("  event ${event::class.simpleName}: ${entry.entryType} from ${entry.sender.roleType} ${text ?: changes.orEmpty()}")
            }
        }
        client.start(scope)

        val id = UUID.randomUUID()
        // server.conversation(id) is read with ?., so a conversation the server does not know
        // prints null rather than throwing.
        println("createConversation -> ${client.createConversation(id)::class.simpleName}; routing attributes on the server: ${server.conversation(id)?.routingAttributes}")
        val conversation = client.conversationClient(id)
        // Only a Result.Success carries data, so any other result prints null in place of a
        // status.
        println("sendMessage(Hello) -> ${(conversation.sendMessage("Hello") as? Result.Success)?.data?.status}")
        // The agent joins, types, sends and leaves on the server side. Each step should arrive
        // through client.events as a ConversationEvent.
        server.agentJoin(id, "Marta")
        server.agentTyping(id, started = true)
        server.agentSend(id, "Hi Ana, how can I help?")
        server.agentLeave(id)
        // The delay gives the IO collector time to record these events before received is
        // searched.
        delay(1_000)
        // last with a predicate throws NoSuchElementException when no non-local Message entry has
        // arrived, which fails the test.
        val reply = received.last { it.entryType == ConversationEntryType.Message && !it.sender.isLocal }
        println("markAsRead(the agent's reply) -> ${conversation.markAsRead(reply)::class.simpleName}")
        println("endSession -> ${conversation.endSession()}")
        // readBytes reads the transcript's data in full, and only its byte count is printed.
        println("retrieveTranscript -> ${(conversation.retrieveTranscript() as? Result.Success)?.data?.readBytes()?.size} PDF bytes")
        // The server's device count is printed after registering and again after deregistering, so
        // the two lines show the change.
        println("registerDevice(push-token-1) -> ${client.registerDevice(app, "push-token-1")}; devices on the server: ${server.devices.size}")
        println("deregisterDevice -> ${client.deregisterDevice()}; devices on the server: ${server.devices.size}")
        println("retrieveTranscript of an unknown conversation -> ${client.conversationClient(UUID.randomUUID()).retrieveTranscript()}")
        // The server is stopped first, so the printed Result shows what
        // retrieveRemoteConfiguration returns when the url is unreachable.
        server.stop()
        println("retrieveRemoteConfiguration with the server down -> ${client.retrieveRemoteConfiguration()}")
        // The client is destroyed while its scope is still active, and the scope is cancelled only
        // after that.
        client.destroy()
        scope.cancel()
    }
    // ---- end of chat SDK core ----

    // ---- Chat SDK screen: SalesforceChat.startChat opens the chat screen on the stand-in server ----
    @Test
    fun chatScreen() {
        // Opens the chat screen through SalesforceChatModule.startChat and waits until an agent's
        // message appears among the screen's texts.
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        CoreClient.setLogLevel(Level.WARNING)
        val server = MessagingServer().start()
        server.deploy("Support_Chat", MessagingServer.Deployment(hiddenPreChatFields = listOf("UserId")))
        println("Stand-in messaging server at ${server.url}: deployment Support_Chat, hidden pre-chat field UserId")
        // The module's ReactApplicationContext is reached by reflection on
        // BaseJavaModule.getReactApplicationContext, and onHostResume is called on it with the
        // activity built here.
        val chat = StandInCatalystInstance.start(app).module(SalesforceChatModule::class.java)
        // The host's current activity (MainActivity on a device) is the one the chat screen starts from.
        val current = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        (BaseJavaModule::class.java.getDeclaredMethod("getReactApplicationContext").apply { isAccessible = true }
            .invoke(chat) as ReactApplicationContext).onHostResume(current)

        // userId "u1" is also the key under which the conversation id is read from the
        // SalesforceChat shared preferences further down.
        val config = JavaOnlyMap.of("userId", "u1", "url", server.url, "orgId", "org1", "developerName", "Support_Chat")
        println("SalesforceChat.startChat($config, [UserId = 42])")
        // The pre-chat entry's label UserId matches the hidden field deployed above, with 42 as
        // its initial value.
        chat.startChat(config, JavaOnlyArray.of(JavaOnlyMap.of("label", "UserId", "initialValue", "42")), promise("startChat"))
        // Idling runs any work startChat posted to the main thread before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(current).nextStartedActivity
        println("  started ${opened.component?.className}")
        // Building the activity from the recorded intent gives it the extras startChat put there.
        // setup then takes it through create, start and resume.
        val screen = Robolectric.buildActivity(MessagingInappActivity::class.java, opened).setup()
        // UUID.fromString throws on a missing value, so the test fails here if nothing was stored
        // under u1.
        val id = UUID.fromString(app.getSharedPreferences("SalesforceChat", Context.MODE_PRIVATE).getString("u1", null))
        runUntil(screen.get()) { server.conversation(id) != null }
        println("  conversation $id created; routing attributes on the server: ${server.conversation(id)?.routingAttributes}")

        server.agentJoin(id, "Marta")
        // The message contains ** markup, but the wait below looks for the text without the
        // asterisks. The screen is therefore expected to render the markup rather than show it
        // literally.
        server.agentSend(id, "Hi! How can I **help** you?")
        runUntil(screen.get()) { "Hi! How can I help you?" in screenTexts(screen.get()) }
        println("  the chat screen shows: ${screenTexts(screen.get())}")

        // closeChat runs first, then idling, and only then are the activity and the server torn
        // down. A last idle runs whatever the teardown posted.
        chat.closeChat(promise("closeChat"))
        shadowOf(Looper.getMainLooper()).idle()
        screen.pause().stop().destroy()
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Compose roots of the activity's window. */
    private fun composeRoots(activity: Activity): List<ViewRootForTest> =
        generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.flatMap { (it as? ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().toList()

    /** Runs the main thread and lays the screen out (what a device's frames do) until [condition] holds. */
    private fun runUntil(screen: Activity, condition: () -> Boolean) {
        // The deadline is 15 seconds of wall-clock time, measured from the call.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // check throws IllegalStateException with the texts on screen, so a timeout also shows
            // how far the screen got.
            check(System.currentTimeMillis() < end) { "timed out; the screen shows ${screenTexts(screen)}" }
            // Each step advances the main looper's clock by 16 ms and runs what became due. It
            // then forces measure and layout on every Compose root, and sleeps 10 ms of real time
            // so that other threads get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            composeRoots(screen).forEach { it.measureAndLayoutForTest() }
            Thread.sleep(10)
        }
    }

    /** The texts the activity's Compose screen shows, in layout order. */
    private fun screenTexts(activity: Activity): List<String> {
        // Collects the node's own texts first and then its children's, depth first. On the
        // unmerged tree, texts inside merged nodes appear one by one.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        return composeRoots(activity).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
    // ---- end of chat SDK screen ----

    // ---- WebRTC volume and the face-detecting video views ----

    @Test
    fun webrtcVolumeAndVideoViews() {
        // Shows WebRTCVolumeModule following the voice-call volume, and the two video view
        // managers sizing renderers and reporting face detection.
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val audio = app.getSystemService(AudioManager::class.java)!!
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        // The voice-call volume is set to 3 before the host starts, so a track that follows the
        // system volume should print 3/max.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0)
        val host = StandInCatalystInstance.start(app)
        // idle runs everything queued on the main looper, including callbacks for volume changes
        // and frames.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }

        // The WebRTC engine (stand-in) gives peer connection 1 a remote stream with two audio tracks and a video track.
        val webrtc = host.module(WebRTCModule::class.java)
        // Peer connection 1's observer gets all three tracks under stream-1. The views created
        // later refer to that stream through their streamURL prop.
        webrtc.peerConnectionInit(JavaOnlyMap(), 1)
        val audio1 = AudioTrack("audio-1")
        val audio2 = AudioTrack("audio-2")
        val video = VideoTrack("video-1")
        listOf(audio1, audio2, video).forEach { webrtc.getPeerConnectionObserver(1).onAddTrack("stream-1", it) }

        val volume = host.module(WebRTCVolumeModule::class.java)
        println("WebRTCVolumeModule (voice call volume 3 of $max):")
        // WebRTCVolumeModuleTest expects 0 to mute the track, 1.0 to set it to the system ratio
        // (here 3/max), and other values such as 0.4 to be applied as given.
        volume.mediaStreamTrackSetVolume("audio-1", 0.0)
        println("  mediaStreamTrackSetVolume(audio-1, 0): track volume ${audio1.volume()}")
        volume.mediaStreamTrackSetVolume("audio-1", 1.0)
        println("  mediaStreamTrackSetVolume(audio-1, 1): track volume ${audio1.volume()}")
        volume.mediaStreamTrackSetVolume("audio-1", 0.4)
        println("  mediaStreamTrackSetVolume(audio-1, 0.4): track volume ${audio1.volume()}")
        // audio-2 is muted so the system change below shows which tracks follow it.
        volume.mediaStreamTrackSetVolume("audio-2", 0.0)
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 5, 0)
        // notifyChange on the volume_voice settings URI reaches observers registered for it. The
        // following idle runs their callbacks, after which audio-1 is expected at 5/max and
        // audio-2 at 0.
        app.contentResolver.notifyChange(Settings.System.getUriFor("volume_voice"), null) // as the system stores it
        idle()
        println("  system volume 5 of $max: audio-1 ${audio1.volume()}, audio-2 (muted) ${audio2.volume()}")

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        // Creates the view through the manager with that name, using the tag and initial props. It
        // adds the view to the root in a 400x400 box and idles. The cast to ViewGroup is needed
        // because renderer reads child 0.
        fun create(name: String, tag: Int, vararg props: Any) = host.viewManagers.first { it.name == name }
            .createView(tag, ThemedReactContext(host.context, activity), ReactStylesDiffMap(JavaOnlyMap.of(*props)), null, null)
            .also { root.addView(it, FrameLayout.LayoutParams(400, 400)); idle() } as ViewGroup
        fun renderer(view: ViewGroup) = view.getChildAt(0).let { "${it.width}x${it.height}" }
        // An I420 frame has a Y plane of width*height bytes with stride width, and U and V planes
        // of width*height/4 bytes each with stride width/2. For 640x480 that is 307200 bytes for Y
        // and 76800 each for U and V, all in zero-filled direct buffers.
        fun deliver(width: Int, height: Int, rotation: Int) {
            val plane = { size: Int -> ByteBuffer.allocateDirect(size) }
            video.deliver(VideoFrame(JavaI420Buffer.wrap(width, height, plane(width * height), width,
                plane(width * height / 4), width / 2, plane(width * height / 4), width / 2, null), rotation, 0))
            idle()
        }
        val videoView = create("RTCVideoView", 2, "streamURL", "stream-1", "mirror", true, "objectFit", "cover",
            "zOrder", 1.0, "rotation", 90.0, "faceDetection", true)
        val compact = create("RTCCompactVideoView", 3, "streamURL", "stream-1", "mirror", false, "zOrder", 2.0,
            "rotation", 0.0, "faceDetection", true, "dimension", 300.0, "defaultSize", 120.0)
        println("RTCVideoView #2 in a 400x400 box: rotation ${videoView.rotation}, renderer ${renderer(videoView)}")
        println("RTCCompactVideoView #3 before any frame: renderer ${renderer(compact)} (defaultSize 120)")
        // VideoViewsTest expects 400x400 for the cover view and 300x225 for the compact one after
        // this frame. After the rotated frame it expects the compact renderer's sides swapped, to
        // 225x300.
        deliver(640, 480, 0)
        println("after a 640x480 frame: RTCVideoView renderer ${renderer(videoView)} (cover), RTCCompactVideoView renderer ${renderer(compact)} (dimension 300)")
        deliver(640, 480, 90)
        println("after a 640x480 frame at 90 degrees: RTCCompactVideoView renderer ${renderer(compact)}")
        // The platform's face detector finds no face under Robolectric (its native part does nothing).
        val events = { host.jsCalls.filter { it[1] == "receiveEvent" } }
        println("faceDetect events, reported on the first frame and on each change:")
        events().forEach { println("  $it") }
        val compactManager = host.viewManagers.first { it.name == "RTCCompactVideoView" }
        // Detection is switched off and a frame delivered, then switched on and another frame
        // delivered. VideoViewsTest expects a fresh faceDetect event only after it is switched
        // back on.
        compactManager.updateProperties(compact, ReactStylesDiffMap(JavaOnlyMap.of("faceDetection", false)))
        deliver(640, 480, 0)
        compactManager.updateProperties(compact, ReactStylesDiffMap(JavaOnlyMap.of("faceDetection", true)))
        deliver(640, 480, 0)
        println("faceDetection off and on again on #3, then a frame: ${events().last()}")
    }
}
