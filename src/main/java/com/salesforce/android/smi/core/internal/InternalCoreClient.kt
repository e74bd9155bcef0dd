/*
 * Implements the client of one deployment: stores conversations and entries per organization and
 * deployment, calls the messaging service through NetworkClient, and turns realtime stream events
 * into stored rows and CoreEvents. The stores, network client and scope are shared with one cached
 * InternalConversationClient per conversation, which sends through them and calls back for
 * creation, entry pages, the local participant and pre-chat fields. start launches a reconnecting
 * loop that reads the stream, saves each entry, downloads its files and records the last event id;
 * stop ends that loop and the connectivity watch, and destroy also cancels the shared scope. The
 * companion object serves the calls that need no instance, such as handing a device token to every
 * live client.
 */
package com.salesforce.android.smi.core.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.paging.PagingData
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.FileUtil
import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.Core
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.LogCategory
import com.salesforce.android.smi.core.PreChatValuesProvider
import com.salesforce.android.smi.core.RealtimeConnectionState
import com.salesforce.android.smi.core.TemplatedUrlValuesProvider
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.database.Storage
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.webview.MutableTemplatedWebView
import com.salesforce.android.smi.network.data.model.Device
import com.salesforce.android.smi.network.data.model.InstallBuild
import com.salesforce.android.smi.network.internal.NetworkClient
import com.salesforce.android.smi.network.internal.dto.request.CreateConversationRequest
import com.salesforce.android.smi.network.internal.dto.request.DeviceRegistrationRequest
import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursInfo
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The [CoreClient] of one deployment: keeps its conversations in [Storage], talks to the messaging
 * service through [NetworkClient] and, once started, saves what the realtime stream brings and
 * hands it on as [events].
 */
@Suppress("TooManyFunctions")
internal class InternalCoreClient(
    context: Context,
    override val configuration: Configuration,
) : CoreClient {
    /**
     * Keeps the application context, which lives as long as the process, rather than the context
     * that was passed in.
     */
    private val context: Context = context.applicationContext
    private val logger: Logger = Logger.getLogger(InternalCoreClient::class.java.name)
    private val storage: Storage = Storage.create(this.context)
    /**
     * Storage is scoped by organization and deployment name, so clients of different deployments
     * do not see each other's conversations.
     */
    private val conversationStorage = storage.conversationStorage(configuration.orgId, configuration.developerName)
    internal val conversationStore = conversationStorage.conversationStore
    internal val entryStore = conversationStorage.conversationEntryStore
    private val device = Device.getInstance(this.context)

    @Volatile
    private var preChatValuesProvider: PreChatValuesProvider? = null

    @Volatile
    private var userVerificationProvider: UserVerificationProvider? = null

    /**
     * The lambda reads the field on each use, so a provider registered later is seen by later
     * calls.
     */
    internal val network = NetworkClient(configuration, storage.authorizationStore, device.deviceId) { userVerificationProvider }

    /** Work that outlives the call that started it (the end of a typing indicator). */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The configuration last retrieved, used when a conversation is created without one. */
    @Volatile
    private var remoteConfiguration: RemoteConfiguration? = null

    /**
     * There is no replay, so events emitted while nobody collects are lost. When a collector falls
     * 64 events behind, emit suspends, and with it the realtime loop that calls receive.
     */
    private val _events = MutableSharedFlow<CoreEvent>(extraBufferCapacity = EVENT_BUFFER)
    override val events: SharedFlow<CoreEvent> = _events.asSharedFlow()

    /**
     * Null when the service is not available; watchConnectivity then registers nothing.
     */
    private val connectivityManager = this.context.getSystemService(ConnectivityManager::class.java)
    /**
     * The first value comes from the active network at construction. After that it changes only
     * through the callback that start registers.
     */
    private val connectivity = MutableStateFlow(
        when {
            connectivityManager == null -> NetworkConnectivityStatus.Unknown
            connectivityManager.activeNetwork != null -> NetworkConnectivityStatus.Connected
            else -> NetworkConnectivityStatus.Offline
        }
    )
    /**
     * networkConnectivityState and networkConnectivityStatusFlow are two views of the same state.
     */
    override val networkConnectivityState: StateFlow<NetworkConnectivityStatus> = connectivity.asStateFlow()
    override val networkConnectivityStatusFlow: Flow<NetworkConnectivityStatus> = connectivity
    override val realtimeConnectionState: Flow<RealtimeConnectionState> = network.realtimeConnectionState

    /**
     * One client per conversation id, guarded by synchronized in conversationClient, so its
     * pending configuration and typing state last across calls.
     */
    private val conversationClients = HashMap<UUID, InternalConversationClient>()
    /**
     * Non-null while the realtime loop has been started and not stopped; start returns early while
     * it is active.
     */
    private var realtimeJob: Job? = null
    /**
     * Non-null while registered with the ConnectivityManager; stop unregisters it and clears it.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    // ------------------------ device and token ------------------------

    override suspend fun registerDevice(context: Context, deviceToken: String): Result<Unit> = result {
        // The token is stored as unregistered first, so if the request fails, start registers it
        // later from storage.
        storage.deviceRegistrationStore.saveUnregistered(deviceToken)
        val request = DeviceRegistrationRequest(deviceToken, configuration.developerName, InstallBuild.capabilitiesVersion)
        network.authorized { network.api.registerDevice(it, device.deviceId, request) }
        // The token is marked registered only after the service accepted it.
        storage.deviceRegistrationStore.updateStatusRegistered()
        Unit
    }

    override suspend fun deregisterDevice(): Result<Unit> = result {
        // The local registration is deleted only after the service accepted the deregistration.
        network.authorized { network.api.deregisterDevice(it, device.deviceId) }
        storage.deviceRegistrationStore.delete()
        Unit
    }

    override suspend fun revokeToken(deregisterDevice: Boolean): Result<Unit> = result {
        // orThrow makes a failed deregistration stop the call before the token is revoked.
        if (deregisterDevice) deregisterDevice().orThrow()
        network.authorized { network.api.revokeToken(it) }
        // The stored token is dropped only after the service revoked it.
        network.forgetToken()
    }

    // ------------------------ remote configuration ------------------------

    override suspend fun retrieveRemoteConfiguration(): Result<RemoteConfiguration> = result {
        // The remote configuration is read without the authorized wrapper; the result is kept for
        // createConversation calls that get no configuration.
        network.remoteConfigApi.getRemoteConfiguration(configuration.developerName, configuration.orgId)
            .toRemoteConfiguration()
            .also { remoteConfiguration = it }
    }

    override suspend fun retrieveBusinessHours(): Result<BusinessHoursInfo> = result {
        // A response without business hours becomes an Error through result.
        network.remoteConfigApi.getBusinessHours(configuration.orgId, configuration.developerName).businessHoursInfo
            ?: error("No business hours for ${configuration.developerName}")
    }

    /** The pre-chat fields of [remoteConfiguration]; the hidden ones filled in by the registered provider. */
    internal suspend fun preChatFields(remoteConfiguration: RemoteConfiguration?): List<PreChatField> {
        // Only the first form's fields count; no configuration or no form gives an empty list.
        val fields = remoteConfiguration?.forms?.firstOrNull()?.formFields.orEmpty()
        val hidden = fields.filter { it.isHidden }
        // The provider is called only when one is registered and there is at least one hidden
        // field; otherwise the hidden fields stay as they came.
        val filled = preChatValuesProvider?.takeIf { hidden.isNotEmpty() }?.setValues(hidden) ?: hidden
        // Visible fields come first and hidden ones after. For example, [A hidden, B, C hidden]
        // becomes [B, A, C], with A and C filled in.
        return fields.filterNot { it.isHidden } + filled
    }

    // ------------------------ conversations ------------------------

    override suspend fun createConversation(conversationId: UUID, remoteConfiguration: RemoteConfiguration?): Result<Conversation> = result {
        // The configuration is taken from the argument, else the last one retrieved, else one
        // fetched now.
        val remote = remoteConfiguration ?: this.remoteConfiguration ?: retrieveRemoteConfiguration().data
        val preChatFields = preChatFields(remote)
        val request = CreateConversationRequest(
            conversationId = conversationId.toString(),
            esDeveloperName = configuration.developerName,
            routingAttributes = preChatFields.routingAttributes(),
            language = Locale.getDefault().toLanguageTag(),
        )
        // A conversation that the service already holds (409) is the one asked for.
        val created = try {
            network.authorized { network.api.createConversation(it, request) }
        } catch (e: HttpException) {
            // Any other HTTP error fails the call; a 409 leaves created null.
            if (e.code() != HTTP_CONFLICT) throw e
            null
        }
        // After a 409 the conversation is stored without participants; an empty pre-chat list is
        // stored as null.
        conversationStore.save(conversationId, created?.participants.orEmpty(), preChatFields.ifEmpty { null }, remote?.termsAndConditions)
        // The service's own copy, when there is one, is saved over the row just written.
        created?.let { conversationStore.save(it.toConversation()) }
        // The result is always read back from the store, never taken from the response.
        conversationStore.read(conversationId) ?: error("Conversation $conversationId was not saved")
    }

    /** Fetches conversations from the service; an empty page is [Result.Empty]. */
    internal suspend fun fetchConversations(conversationId: UUID?, limit: Int, olderThan: Long?): Result<List<Conversation>> =
        result {
            // The service is asked for up to limit conversations older than olderThan, or only the
            // one with the given id.
            network.authorized { network.api.conversations(it, limit, olderThan, conversationId?.toString()) }
                .conversations.map { it.toConversation() }
        }.emptyAsEmpty()

    /**
     * Each conversation is stored along with its last activity entry, which is first checked for
     * the local sender; activity that is not a CoreConversationEntry is not stored.
     */
    private suspend fun saveConversations(conversations: List<Conversation>) = conversations.forEach { conversation ->
        conversationStore.save(conversation)
        (conversation.lastActivity as? CoreConversationEntry)?.let { entryStore.save(localize(it), false) }
    }

    override suspend fun conversations(
        limit: Int,
        olderThanConversation: Conversation?,
        conversationId: UUID?,
        forceRefresh: Boolean,
    ): Result<List<Conversation>> = result {
        val olderThan = olderThanConversation?.createdAt
        val local = conversationStore.readList(limit, conversationId, olderThan)
        // Local rows win unless forceRefresh is set. For example, three stored conversations and
        // forceRefresh false return those three with no network call.
        if (!forceRefresh && local.isNotEmpty()) return@result local
        // A fetch error fails the call, a fetched page is stored, and Empty stores nothing; in
        // every case the answer is the list read again from the store.
        when (val remote = fetchConversations(conversationId, limit, olderThan)) {
            is Result.Error -> throw remote.exception
            is Result.Success -> saveConversations(remote.data)
            else -> Unit
        }
        conversationStore.readList(limit, conversationId, olderThan)
    }

    override suspend fun conversations(
        limit: Int,
        sortedByActivityDescending: Boolean,
        olderThanConversation: Conversation?,
    ): Result<List<Conversation>> = result {
        // This overload reads only local rows and never calls the service.
        conversationStore.readList(limit, null, olderThanConversation?.createdAt, sortedByActivityDescending)
    }

    override fun conversationsFlow(
        limit: Int,
        olderThanConversation: Conversation?,
        conversationId: UUID?,
        forceRefresh: Boolean,
    ): Flow<Result<List<Conversation>>> = flow {
        // A failed or empty refresh is ignored, and the flow goes on with the stored rows.
        if (forceRefresh) (fetchConversations(conversationId, limit, olderThanConversation?.createdAt) as? Result.Success)?.let { saveConversations(it.data) }
        // Every later change of the stored rows is emitted as a new Success.
        emitAll(conversationStore.readListAsFlow(limit, conversationId, olderThanConversation?.createdAt).asResult())
    }.catch { emit(Result.Error(it)) }

    /**
     * Reads local rows only: no conversation id and no refresh.
     */
    override fun conversations(limit: Int, olderThanConversation: Conversation?): Flow<Result<List<Conversation>>> =
        conversationsFlow(limit, olderThanConversation, null, false)

    override fun conversationsFlow(
        limit: Int,
        sortedByActivityDescending: Boolean,
        olderThanConversation: Conversation?,
    ): Flow<Result<List<Conversation>>> =
        conversationStore.readListAsFlow(limit, null, olderThanConversation?.createdAt, sortedByActivityDescending).asResult()

    override fun conversations(limit: Int, sortedByActivityDescending: Boolean): Flow<Result<List<Conversation>>> =
        conversationsFlow(limit, sortedByActivityDescending, null)

    /**
     * The store is given fetchConversations as its loader of service pages.
     */
    override fun conversationsPaged(pageSize: Int): Flow<Result<PagingData<Conversation>>> =
        conversationStore.readRemotePagedList(pageSize, ::fetchConversations)

    /**
     * Pages come only from local rows.
     */
    override fun conversationsPaged(pageSize: Int, sortedByActivityDescending: Boolean): Flow<Result<PagingData<Conversation>>> =
        conversationStore.readLocalPagedList(pageSize, sortedByActivityDescending)

    /**
     * Returns the count that the store reports for the deletion.
     */
    override suspend fun deleteConversation(conversationId: UUID): Int = conversationStore.delete(conversationId)

    override fun conversationClient(conversationId: UUID): ConversationClient = synchronized(conversationClients) {
        // The same instance comes back for every call with this id until the client is gone.
        conversationClients.getOrPut(conversationId) { InternalConversationClient(this, conversationId) }
    }

    override suspend fun markAsRead(conversationEntry: ConversationEntry): Result<ConversationEntry> =
        conversationClient(conversationEntry.conversationId).markAsRead(conversationEntry)

    override suspend fun retryEntry(conversationEntry: ConversationEntry): Result<ConversationEntry> =
        conversationClient(conversationEntry.conversationId).retryEntry(conversationEntry)

    // ------------------------ entries ------------------------

    /** Fetches a page of entries from the service; an empty page, or no such conversation there, is [Result.Empty]. */
    internal suspend fun fetchEntries(conversationId: UUID, limit: Int, timestamp: Long?, direction: QueryDirection): Result<List<ConversationEntry>> =
        when (
            val page = result {
                // Each fetched entry is checked for the local sender and has its files downloaded
                // before it is returned. A 404 (the service has no such conversation) and an empty
                // page both become Empty; any other failure stays an Error.
                network.authorized { network.api.entries(it, conversationId.toString(), limit, timestamp, direction) }
                    .conversationEntries.map { localize(it).also { entry -> keepFiles(entry) } }
            }
        ) {
            is Result.Error -> if ((page.exception as? HttpException)?.code() == HTTP_NOT_FOUND) Result.Empty else page
            else -> page.emptyAsEmpty()
        }

    /** The end user of this device as the sender of an entry. */
    internal suspend fun localParticipant() = CoreParticipant(
        subject = subjectOrNull() ?: LOCAL_SUBJECT,
        isLocal = true,
        roleType = ParticipantRoleType.EndUser,
    )

    /**
     * Any failure to get the subject gives null, and localParticipant then uses LOCAL_SUBJECT;
     * cancellation is still passed on.
     */
    private suspend fun subjectOrNull(): String? = try {
        network.subject()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    /** Marks the entries that the end user of this device sent as local. */
    internal suspend fun localize(entry: CoreConversationEntry): CoreConversationEntry {
        // A sender that is not a CoreParticipant is left as it is.
        val sender = entry.sender as? CoreParticipant ?: return entry
        // An entry is marked local only when its sender's subject equals the subject known now;
        // one already local is returned unchanged.
        return if (!sender.isLocal && sender.subject == subjectOrNull()) entry.copy(sender = sender.copy(isLocal = true)) else entry
    }

    /** Saves an entry from the service (typing and progress indicators are only handed on). */
    private suspend fun receive(entry: CoreConversationEntry) {
        // Options belong to their entry, as the ones read back from the database.
        ((entry.payload as? EntryPayload.MessagePayload)?.content as? ChoicesFormat)?.optionItems?.forEach { it.parentEntryId = entry.entryId }
        // Indicators are emitted as ProgressIndicator and return here, so they are never stored
        // and get no Entry event. Delivery and read acknowledgements update the status of the
        // entry they name. Everything else is stored after its files are downloaded.
        when (val payload = entry.payload) {
            is EntryPayload.TypingIndicatorPayload,
            is EntryPayload.TypingStartedIndicatorPayload,
            is EntryPayload.TypingStoppedIndicatorPayload,
            is EntryPayload.ProgressIndicatorPayload,
            -> return _events.emit(CoreEvent.ConversationEvent.ProgressIndicator(entry))
            is EntryPayload.AcknowledgeDeliveryPayload ->
                entryStore.updateStatus(payload.acknowledgedConversationEntryIdentifier, ConversationEntryStatus.Delivered)
            is EntryPayload.AcknowledgeReadPayload -> entryStore.updateStatus(payload.acknowledgedConversationEntryIdentifier, ConversationEntryStatus.Read) {
                // The outbound watermark moves to the entry the service reports as read.
                conversationStore.updateOutboundWatermark(entry.conversationId, payload.acknowledgedConversationEntryIdentifier)
            }
            else -> entryStore.save(entry.also { keepFiles(it) }, false)
        }
        // Every payload but the indicators, acknowledgements included, is handed on as an Entry
        // event after it has been stored or applied.
        _events.emit(CoreEvent.ConversationEvent.Entry(entry))
    }

    /** Downloads the files of [entry] that this device has no copy of yet; one that fails stays without a copy. */
    private suspend fun keepFiles(entry: ConversationEntry) {
        // Files come from attachments, a rich link's image, or a carousel's images; any other
        // content has none.
        val assets = when (val content = (entry.payload as? EntryPayload.MessagePayload)?.abstractMessage?.content) {
            is StaticContentFormat.AttachmentsFormat -> content.attachments
            is StaticContentFormat.RichLinkFormat -> listOfNotNull(content.image)
            is ChoicesFormat.CarouselFormat -> content.images
            else -> emptyList()
        }
        for (asset in assets) {
            // A file that already has a copy, or for which FileUtil gives no path, is skipped.
            val copy = FileUtil.attachmentFile(asset.id, asset.mimeType)?.takeUnless { it.exists() } ?: continue
            try {
                // An asset without a url fails here, and is logged like any other failed download.
                val body = network.authorized { network.api.download(it, asset.url ?: error("No url for ${asset.id}")) }
                // Writing to a ".part" file and renaming it afterwards means a half-written
                // download never exists under the final name, which the exists check would
                // otherwise treat as done.
                val part = File(copy.path + PART).apply { parentFile?.mkdirs() }
                body.use { part.outputStream().use { out -> it.byteStream().copyTo(out) } }
                part.renameTo(copy)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // One failed file is logged and the loop goes on with the next.
                logger.log(Level.WARNING, "File ${asset.id} not downloaded: ${e.message}")
            }
        }
    }

    // ------------------------ realtime ------------------------

    override fun start(scope: CoroutineScope) {
        // A second start while the loop runs does nothing; after stop, realtimeJob is null and the
        // loop starts again.
        if (realtimeJob?.isActive == true) return
        watchConnectivity()
        // A token provided while no client ran is registered now.
        scope.launch(Dispatchers.IO) {
            // An empty stored token is ignored. A failed registration only becomes an Error result
            // here, and the token stays stored as unregistered.
            storage.deviceRegistrationStore.readUnregistered()?.takeIf { it.isNotEmpty() }?.let { registerDevice(context, it) }
        }
        realtimeJob = scope.launch(Dispatchers.IO) {
            // Runs until the job is cancelled, reconnecting after each end of the stream, whether
            // it ended normally or failed.
            while (isActive) {
                try {
                    // Each connection uses the current authorization and is collected until the
                    // stream ends or throws.
                    network.events(network.auth()).collect { event ->
                        // An event that cannot be read is passed over, so that it is not fetched again and again.
                        val entry = try {
                            // Only the two Moshi exceptions are handled here; any other exception
                            // from parsing or receive goes to the outer catch and starts a
                            // reconnect.
                            network.moshi.adapter(CoreConversationEntry::class.java).fromJson(event.data)
                        } catch (e: JsonDataException) {
                            logger.log(Level.WARNING, "Unreadable ${event.type} event: ${e.message}")
                            null
                        } catch (e: JsonEncodingException) {
                            logger.log(Level.WARNING, "Unreadable ${event.type} event: ${e.message}")
                            null
                        }
                        entry?.let { receive(localize(it)) }
                        // The id is saved after receive, so an event whose handling threw is not
                        // recorded as read.
                        event.id?.let { network.saveLastEventId(it) }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger.log(Level.INFO, "Realtime connection lost: ${e.message}")
                    // A 401 from the stream makes the client renew its authorization before the
                    // next try; a failed renewal is ignored.
                    if ((e as? NetworkClient.StreamFailure)?.code == NetworkClient.HTTP_UNAUTHORIZED) {
                        runCatching { network.auth(renew = true) }
                    }
                }
                // Waits this long between connections, so a failing stream is retried once per
                // second.
                delay(RECONNECT_DELAY)
            }
        }
    }

    override fun stop() {
        // Only the realtime job and the connectivity watch end here; the shared scope and its
        // typing timers go on.
        realtimeJob?.cancel()
        realtimeJob = null
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        networkCallback = null
    }

    private fun watchConnectivity() {
        // Without a ConnectivityManager, connectivity keeps its first value.
        val manager = connectivityManager ?: return
        // Registered once; later calls to start reuse the same callback.
        if (networkCallback != null) return
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Reports Connected whenever the default network becomes available.
                connectivity.value = NetworkConnectivityStatus.Connected
            }

            override fun onLost(network: Network) {
                // Reports Offline whenever the default network is lost.
                connectivity.value = NetworkConnectivityStatus.Offline
            }
        }.also { manager.registerDefaultNetworkCallback(it) }
    }

    override fun destroy() {
        // Ends the realtime loop and the connectivity watch first, then cancels pending typing
        // timers through the scope.
        stop()
        scope.cancel()
        // Once removed from the factory, this client is no longer reached by provideDeviceToken.
        InternalCoreClientFactory.remove(this)
    }

    // ------------------------ providers ------------------------

    override fun registerHiddenPreChatValuesProvider(provider: PreChatValuesProvider) {
        // A later registration replaces the earlier provider; preChatFields reads the field on
        // each call.
        preChatValuesProvider = provider
    }

    override fun registerTemplatedUrlValuesProvider(provider: TemplatedUrlValuesProvider) {
        // The provider runs as the entry store's hook when it saves a templated web view; only a
        // MutableTemplatedWebView is passed to it, and any other view is saved unchanged.
        entryStore.onSaveTemplatedWebView = { webView -> (webView as? MutableTemplatedWebView)?.let { provider.setValues(it) } ?: webView }
    }

    override fun registerUserVerificationProvider(provider: UserVerificationProvider) {
        // Read through the lambda given to NetworkClient, so it takes effect on later calls.
        userVerificationProvider = provider
    }

    /**
     * [Core]: calls that need no client instance. A device token is registered with every client
     * that is alive (of [developerName], when given).
     */
    companion object : Core {
        /**
         * How many events can wait for a slow collector before emit suspends.
         */
        private const val EVENT_BUFFER = 64
        /**
         * Milliseconds the realtime loop waits before reconnecting.
         */
        private const val RECONNECT_DELAY = 1_000L
        /**
         * The subject used for the local participant when the network client cannot give one.
         */
        private const val LOCAL_SUBJECT = "local"
        internal const val HTTP_NOT_FOUND = 404
        /**
         * Suffix of the file a download is written to before it is renamed.
         */
        private const val PART = ".part"
        /**
         * The service's answer to a create call for a conversation it already holds.
         */
        private const val HTTP_CONFLICT = 409

        override suspend fun provideDeviceToken(context: Context, token: String): Result<String> =
            provideDeviceToken(context, token) { true }

        override suspend fun provideDeviceToken(context: Context, token: String, developerName: String): Result<String> =
            provideDeviceToken(context, token) { it.configuration.developerName == developerName }

        private suspend fun provideDeviceToken(context: Context, token: String, clients: (InternalCoreClient) -> Boolean) = result {
            // The token is stored as unregistered first, so a client started later registers it
            // even if no client is alive now.
            Storage.create(context).deviceRegistrationStore.saveUnregistered(token)
            // Each matching live client registers in turn; the first failure stops the rest and
            // makes the call return Error.
            InternalCoreClientFactory.clients().filter(clients).forEach { it.registerDevice(context, token).orThrow() }
            token
        }

        override suspend fun clearStorage(context: Context, clearAuthorization: Boolean): Result<Unit> =
            result { Storage.create(context).clear(clearAuthorization) }

        /**
         * Deletes from storage directly, without any live client.
         */
        override suspend fun delete(context: Context, conversationId: UUID): Int = Storage.deleteConversation(context, conversationId)

        override suspend fun destroyStorage(context: Context): Result<Boolean> = result {
            // Clears authorization too, unlike clearStorage with false.
            Storage.create(context).clear(true)
            true
        }

        /** The parent logger of each category, held here so that its level stays set. */
        private val categoryLoggers = LogCategory.entries.associateWith {
            // Setting a level on this parent logger reaches the child loggers of the package that
            // set no level of their own, as java.util.logging names form a hierarchy.
            Logger.getLogger(
                when (it) {
                    LogCategory.SMI -> "com.salesforce.android.smi"
                }
            )
        }

        override fun setLogLevel(level: Level, logCategory: LogCategory) {
            // getValue cannot fail, since the map holds every LogCategory.
            categoryLoggers.getValue(logCategory).level = level
        }
    }
}

/** Runs [block]; a failure comes back as [Result.Error] (cancellation goes on). */
internal suspend fun <T> result(block: suspend () -> T): Result<T> = try {
    // Success holds whatever block returns, including null or Unit.
    Result.Success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    // Every failure is logged at INFO before it becomes an Error.
    Logger.getLogger(InternalCoreClient::class.java.name).log(Level.INFO, "Call failed: $e")
    Result.Error(e)
}

/**
 * Loading, Empty or any other result that is not Success or Error ends in IllegalStateException.
 */
internal fun <T> Result<T>.orThrow(): T = when (this) {
    is Result.Success -> data
    is Result.Error -> throw exception
    else -> error("No result: $this")
}

/**
 * For example, Success(emptyList()) becomes Empty, while Success([a]) and every Error pass through
 * unchanged.
 */
private fun <T> Result<List<T>>.emptyAsEmpty(): Result<List<T>> = if (this is Result.Success && data.isEmpty()) Result.Empty else this

/**
 * Wraps every emitted list in Success; failures are left for catch operators further down.
 */
private fun <T> Flow<List<T>>.asResult(): Flow<Result<List<T>>> = map { Result.Success(it) }

/** The pre-chat values as the service takes them: by field name, the fields left empty out. */
internal fun List<PreChatField>.routingAttributes(): Map<String, String> =
    filter { it.userInput.isNotEmpty() }.associate { it.name to it.userInput }
