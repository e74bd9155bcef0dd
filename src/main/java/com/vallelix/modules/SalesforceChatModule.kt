/*
 * Bridges a React Native "SalesforceChat" module to the Salesforce in-app messaging SDK. startChat
 * builds the SDK clients, picks a conversation UUID stored per userId in SharedPreferences, and
 * opens the SDK chat activity. While the chat runs, a coroutine collects the conversation flow and
 * reads SDK objects through reflection to keep a set and a count of agent and supervisor
 * participants. An activity lifecycle callback tracks whether the SDK chat screen is open and
 * drops the stored id when that screen finishes with nobody present. closeChat and that callback
 * use the count to decide whether the next startChat resumes the conversation or starts a new one.
 */
package com.vallelix.modules

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.PreChatValuesProvider
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.UUID

class SalesforceChatModule(
    reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Agents and supervisors currently in the conversation; zero is what closeChat and the
     * stopped-activity callback take as the signal to forget the stored conversation id.
     */
    private var activeParticipantsCount = 0
    /**
     * Set true when an activity whose class name matches the chat screen is created and false when
     * it stops; startChat reads it to tell a recent close from a screen that is still open.
     */
    private var isSalesforceActivityOpen = false
    /**
     * Uptime in ms when a Remove event brought the count to zero, or 0 when unset or reset by a
     * later Add; uptime is used so wall-clock changes do not shift the 2-second window.
     */
    private var lastZeroParticipantsAtMs = 0L

    /**
     * Stable ids of counted participants, so repeated Add or Remove events for the same id change
     * the count at most once.
     */
    private val participantIds = mutableSetOf<String>()
    /**
     * Posting to this handler runs startChat and closeChat on the main thread, where the lifecycle
     * callbacks and the Main-dispatched observer also run, so these fields are touched from one
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var uiClient: UIClient? = null
    private var coreClient: CoreClient? = null
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    private var conversationObserverJob: Job? = null
    private var userId: String = ""

    /**
     * Lazy, so the preferences file is opened only when a conversation id is first read or
     * written.
     */
    private val prefs: SharedPreferences by lazy {
        reactApplicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope; the scope itself is
     * cancelled only in invalidate.
     */
    private val conversationScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun getName(): String = "SalesforceChat"

    // ------------------------ Public RN API ------------------------

    @ReactMethod
    fun startChat(
        chatConfig: ReadableMap,
        preChatData: ReadableArray?,
        promise: Promise
    ) {
        mainHandler.post {
            try {
                // Read first because every preferences lookup below uses it as the key.
                userId = chatConfig.getString("userId").orEmpty()

                val preChatFields = extractPreChatFields(preChatData)
                val coreConfig = createCoreConfiguration(chatConfig)

                // Si se cerró el chat hace <=2s y no lo tenemos “abierto”, forzamos nuevo UUID
                val shouldForceNew = !isSalesforceActivityOpen &&
                    lastZeroParticipantsAtMs > 0L &&
                    (SystemClock.uptimeMillis() - lastZeroParticipantsAtMs) <= 2_000L

                // Example: a Remove at uptime 10_000 ms and startChat at 11_500 ms give 1_500 <=
                // 2_000, so the stored id is dropped and a new UUID is created below.
                if (shouldForceNew) {
                    clearConversationIdIfNeeded()
                }

                // Returns the stored UUID for userId, or creates and stores one when none is saved
                // or the saved value fails to parse.
                val conversationId = getOrCreateConversationId()

                // Count and set are reset so state from an earlier session does not carry over;
                // the observer rebuilds both from the participant list.
                activeParticipantsCount = 0
                // Registering again replaces any earlier callback, so repeated startChat calls
                // leave a single callback.
                registerActivityLifecycleCallbacks()
                participantIds.clear()

                // Order matters: the clients must exist before observing, registering pre-chat
                // values and opening, since those steps read uiClient or coreClient and do nothing
                // when it is null.
                initializeSalesforceClients(coreConfig, conversationId)
                observeConversationState(conversationId)
                registerPreChatFields(preChatFields)
                openConversation(promise)
            } catch (throwable: Throwable) {
                // Any exception during setup, including from the SDK, rejects with START_ERROR.
                promise.reject("START_ERROR", throwable.message, throwable)
            }
        }
    }

    @ReactMethod
    fun closeChat(promise: Promise) {
        mainHandler.post {
            try {
                // With agents still present the stored id is kept, so the next startChat
                // reconnects to the same conversation.
                if (activeParticipantsCount == 0) {
                    clearConversationIdIfNeeded()
                }
                // Runs whatever the count is, so the observer stops and the clients are released
                // either way; the lifecycle callback stays registered.
                cleanupAfterChatClose()
                promise.resolve("done")
            } catch (throwable: Throwable) {
                promise.reject("CLOSE_ERROR", throwable.message, throwable)
            }
        }
    }

    /**
     * Called when the React bridge tears the module down.
     */
    override fun invalidate() {
        unregisterActivityLifecycleCallbacks()
        conversationScope.cancel()
        super.invalidate()
    }

    // ------------------------ Core flow ------------------------

    private fun cleanupAfterChatClose() {
        conversationObserverJob?.cancel()
        conversationObserverJob = null
        uiClient = null
        coreClient = null
    }

    /**
     * Turns the JS pre-chat array into label-to-value pairs; entries with an empty label, an empty
     * value or an initialValue of another type are skipped, and a later duplicate label overwrites
     * an earlier one.
     */
    private fun extractPreChatFields(preChatData: ReadableArray?): Map<String, String> {
        if (preChatData == null) return emptyMap()
        val out = mutableMapOf<String, String>()
        var i = 0
        while (i < preChatData.size()) {
            val field = preChatData.getMap(i)
            if (field != null) {
                val label = field.getString("label")
                val value = when (field.getType("initialValue")) {
                    ReadableType.String -> field.getString("initialValue")
                    // Numbers arrive as doubles, so 5 becomes "5.0".
                    ReadableType.Number -> field.getDouble("initialValue").toString()
                    ReadableType.Boolean -> field.getBoolean("initialValue").toString()
                    else -> null
                }
                if (!label.isNullOrEmpty() && !value.isNullOrEmpty()) {
                    out[label] = value
                }
            }
            i++
        }
        return out
    }

    /**
     * Missing keys become empty strings here instead of failing; the staging flag is always false.
     */
    private fun createCoreConfiguration(chatConfig: ReadableMap): CoreConfiguration {
        val url = chatConfig.getString("url").orEmpty()
        val orgId = chatConfig.getString("orgId").orEmpty()
        val developerName = chatConfig.getString("developerName").orEmpty()
        val isStg = false
        return CoreConfiguration(url, orgId, developerName, isStg)
    }

    /**
     * A saved value that is not a valid UUID is treated as absent and overwritten with a fresh
     * one.
     */
    private fun getOrCreateConversationId(): UUID {
        val saved = prefs.getString(userId, null)
        if (saved != null) {
            val parsed = runCatching { UUID.fromString(saved) }.getOrNull()
            if (parsed != null) return parsed
        }
        return createAndStoreNewConversationId()
    }

    /**
     * apply writes to disk asynchronously, while later reads in this process see the new value at
     * once.
     */
    private fun createAndStoreNewConversationId(): UUID {
        val uuid = UUID.randomUUID()
        val editor = prefs.edit()
        editor.putString(userId, uuid.toString())
        editor.apply()
        return uuid
    }

    private fun clearConversationIdIfNeeded() {
        val editor = prefs.edit()
        editor.remove(userId)
        editor.apply()
    }

    private fun initializeSalesforceClients(coreConfig: CoreConfiguration, conversationId: UUID) {
        val uiConfig = UIConfiguration(coreConfig, conversationId)
        uiClient = UIClient.factory.create(uiConfig)
        // The core client is taken from the UI client, so both share the configuration and
        // conversation id.
        coreClient = uiClient?.coreClient(reactApplicationContext.applicationContext)
    }

    private fun observeConversationState(conversationId: UUID) {
        val core = coreClient ?: return
        // Cancelling the previous job first keeps at most one collector running.
        conversationObserverJob?.cancel()

        // runCatching covers errors raised while obtaining the flow; errors emitted by the flow
        // are handled by the catch operator.
        conversationObserverJob = conversationScope.launch(Dispatchers.Main) {
            runCatching {
                val flow = core.conversationClient(conversationId).conversation

                // The collector runs as a child of the assigned job on the main thread, so the
                // cancel above stops it. Flow errors are dropped by catch.
                flow
                    .onEach { conversationResult ->
                        processConversationUpdate(conversationResult, conversationId)
                    }
                    .catch { /* swallow */ }
                    .launchIn(this@launch)
            }
        }
    }

    /**
     * Nothing is registered for an empty map; the provider fills only hidden pre-chat fields whose
     * names match a label.
     */
    private fun registerPreChatFields(preChatFields: Map<String, String>) {
        if (preChatFields.isEmpty()) return
        coreClient?.registerHiddenPreChatValuesProvider(PreChatFieldsProvider(preChatFields))
    }

    private fun openConversation(promise: Promise) {
        // Rejection here happens after the clients and observer were already set up.
        val activity = reactApplicationContext.currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "Current activity is null")
            return
        }
        uiClient?.openConversationActivity(activity)
        promise.resolve("opened")
    }

    // ------------------------ Participants & lifecycle ------------------------

    internal fun processConversationUpdate(conversationResult: Any, conversationId: UUID) {
        // Reads the result's data, participants and lastActivity by reflection; runCatching drops
        // any reflection error so one odd update does not end the collector, and the returns
        // inside the inline block leave this method early when data or lastActivity is missing.
        runCatching {
            // Resultado persistente -> conversationResult.data
            val dataResult = conversationResult.javaClass.methods
                .firstOrNull { it.name == "getData" }
                ?.invoke(conversationResult) ?: return

            // Runs before event handling: the set is rebuilt from the full list first, so an Add
            // for someone already listed finds the id present and does not count twice.
            updateParticipantCountFromList(dataResult)

            val lastActivity = dataResult.javaClass
                .getDeclaredField("lastActivity")
                .apply { isAccessible = true }
                .get(dataResult) as? ConversationEntry ?: return

            if (lastActivity.entryType.name == "ParticipantChanged") {
                processParticipantChangedEvent(lastActivity, conversationId)
            }
        }
    }

    private fun processParticipantChangedEvent(entry: ConversationEntry, conversationId: UUID) {
        // Other payload types, or no entries, leave the state unchanged.
        val changes = (entry.payload as? EntryPayload.ParticipantChangedPayload)?.entries ?: return
        for (change in changes) {
            val roleType = change.participant.roleType.name
            // Only agents and supervisors are counted; every other role is skipped.
            if (roleType != "Agent" && roleType != "Supervisor") continue

            val participantId = extractStableParticipantId(change.participant, roleType)

            when (change.operation.name) {
                "Add" -> {
                    if (participantIds.add(participantId)) {
                        // maxOf guards the count against going below zero.
                        activeParticipantsCount = maxOf(0, activeParticipantsCount + 1)
                        lastZeroParticipantsAtMs = 0L
                    }
                }
                "Remove" -> {
                    // Removing an id that is not in the set is ignored, so the count never drops
                    // for someone it never counted.
                    if (participantIds.remove(participantId)) {
                        activeParticipantsCount = maxOf(0, activeParticipantsCount - 1)
                        if (activeParticipantsCount == 0) {
                            // Example: with two agents, the first Remove leaves 1 and no
                            // timestamp; the second leaves 0 and records the uptime that startChat
                            // compares against its 2-second window.
                            lastZeroParticipantsAtMs = SystemClock.uptimeMillis()
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Returns without registering when the application context is not an Application.
     */
    private fun registerActivityLifecycleCallbacks() {
        val app = reactApplicationContext.applicationContext as? Application ?: return
        unregisterActivityLifecycleCallbacks()

        val callback = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val name = activity.javaClass.name
                // Any activity whose class name contains "salesforce", ignoring case, or
                // "UIActivity" is treated as the chat screen.
                if (name.contains("salesforce", ignoreCase = true) || name.contains("UIActivity")) {
                    isSalesforceActivityOpen = true
                }
            }
            override fun onActivityDestroyed(activity: Activity) { /* no-op */ }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { /* no-op */ }
            override fun onActivityPaused(activity: Activity) { /* no-op */ }
            override fun onActivityStarted(activity: Activity) { /* no-op */ }
            override fun onActivityResumed(activity: Activity) { /* no-op */ }
            // When the chat screen finishes with no agent or supervisor present, the stored id is
            // dropped so the next startChat opens a new conversation. With agents present, the id
            // is kept so reopening resumes the same conversation.
            override fun onActivityStopped(activity: Activity) {
                val name = activity.javaClass.name
                if (name.contains("salesforce", ignoreCase = true) || name.contains("UIActivity")) {
                    isSalesforceActivityOpen = false
                    // isFinishing separates a real close from the screen only going to the
                    // background, where the id and clients are kept.
                    if (activeParticipantsCount == 0 && activity.isFinishing) {
                        clearConversationIdIfNeeded()
                        cleanupAfterChatClose()
                    }
                }
            }
        }

        lifecycleCallbacks = callback
        app.registerActivityLifecycleCallbacks(callback)
    }

    private fun unregisterActivityLifecycleCallbacks() {
        val cb = lifecycleCallbacks
        if (cb != null) {
            (reactApplicationContext.applicationContext as? Application)
                ?.unregisterActivityLifecycleCallbacks(cb)
        }
        lifecycleCallbacks = null
    }

    /**
     * Replaces the set and count with the agents and supervisors from the SDK participant list; a
     * reflection failure before the clear leaves both untouched.
     */
    private fun updateParticipantCountFromList(conversationData: Any) {
        runCatching {
            val participants = conversationData.javaClass
                .getDeclaredField("participants")
                .apply { isAccessible = true }
                .get(conversationData) as? List<*> ?: return

            val seen = mutableSetOf<String>()
            for (p in participants) {
                if (p == null) continue

                // roleType puede ser enum u otro tipo
                val roleTypeField = p.javaClass.getDeclaredField("roleType").apply { isAccessible = true }
                val roleTypeValue = roleTypeField.get(p)
                // Enum values give their constant name and other values fall back to toString, so
                // both compare against the same role strings.
                val roleTypeName = if (roleTypeValue is Enum<*>) roleTypeValue.name else roleTypeValue.toString()

                if (roleTypeName != "Agent" && roleTypeName != "Supervisor") continue

                // Ids collapse in the set: two agents with no readable id field both map to
                // "Agent@unknown" and count as one.
                seen += extractStableParticipantId(p, roleTypeName)
            }

            participantIds.clear()
            participantIds.addAll(seen)

            val count = seen.size
            // No timestamp is recorded here, so reaching zero through the list does not open
            // startChat's 2-second window.
            if (activeParticipantsCount != count) activeParticipantsCount = count
        }
    }

    private fun extractStableParticipantId(participant: Any, roleTypeName: String): String {
        // Tried in order; the first field that exists and gives a non-empty string wins.
        val candidates = arrayOf("id", "identifier", "participantId", "userId", "userID", "agentId", "entityId")
        for (name in candidates) {
            val value = runCatching {
                val f = participant.javaClass.getDeclaredField(name)
                f.isAccessible = true
                f.get(participant)?.toString()
            }.getOrNull()
            if (!value.isNullOrEmpty()) return value
        }
        return "$roleTypeName@unknown"
    }

    // ------------------------ Utils ------------------------

    private class PreChatFieldsProvider(private val preChatFields: Map<String, String>) : PreChatValuesProvider {
        /**
         * The parameter shadows the constructor map, hence this.preChatFields; fields without a
         * matching label keep their userInput, and the same list is returned after being changed
         * in place.
         */
        override suspend fun setValues(preChatFields: List<PreChatField>): List<PreChatField> {
            preChatFields.forEach { field ->
                this.preChatFields[field.name]?.let { field.userInput = it }
            }
            return preChatFields
        }
    }

    /**
     * PREFS_NAME names the preferences file that holds one conversation UUID per userId.
     */
    companion object {
        private const val PREFS_NAME = "SalesforceChat"
    }
}
