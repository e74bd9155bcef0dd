/*
 * Builds one OkHttp client and one Retrofit instance on the configured url, and exposes the REST
 * interfaces, the access token and the server-sent event stream. REST callers go through
 * authorized, which takes its token from auth. auth reads the store and asks the service only when
 * nothing is stored or a renewal is forced. A mutex guards this, so concurrent callers share one
 * request. Whether the token is verified follows whether userVerificationProvider returns a
 * provider at that moment. The event stream reuses the client without a read timeout and reports
 * its progress in realtimeConnectionState.
 */
package com.salesforce.android.smi.network.internal

import adapters.MoshiAdapterFactory
import android.util.Base64
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.RealtimeConnectionState
import com.salesforce.android.smi.database.AuthorizationStore
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.data.domain.auth.Auth
import com.salesforce.android.smi.network.data.model.InstallBuild
import com.salesforce.android.smi.network.internal.api.rest.MessagingApi
import com.salesforce.android.smi.network.internal.dto.request.AccessTokenRequest
import com.salesforce.android.smi.remote.internal.api.config.RemoteConfigApi
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

/**
 * Talks to the messaging service at the configured url: the REST calls ([api], [remoteConfigApi]),
 * the access token they carry and the realtime event stream.
 */
internal class NetworkClient(
    private val configuration: Configuration,
    private val authorizationStore: AuthorizationStore,
    private val deviceId: String,
    private val userVerificationProvider: () -> UserVerificationProvider?,
) {
    private val logger: Logger = Logger.getLogger(TAG)
    private val baseUrl = configuration.url.trimEnd('/') + "/"
    /**
     * Serialises auth so that two callers who both find no stored token do not both request one.
     */
    private val tokenMutex = Mutex()

    /**
     * Shared with the Retrofit converter below, so request and response bodies go through the same
     * adapters.
     */
    val moshi: Moshi = Moshi.Builder().add(MoshiAdapterFactory()).build()

    /**
     * Only the connect timeout is set here; events derives its own client from this one.
     */
    private val okHttpClient = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Both REST interfaces share the same base url, client and converter.
     */
    val api: MessagingApi = retrofit.create()

    val remoteConfigApi: RemoteConfigApi = retrofit.create()

    /** The state of the realtime event stream. */
    val realtimeConnectionState = MutableStateFlow(RealtimeConnectionState.Disconnected)

    /**
     * Evaluated on every use, so it follows the provider as it changes; the store's read and
     * updateLastEventId receive this flag.
     */
    private val isAuthenticated: Boolean
        get() = userVerificationProvider() != null

    /** The stored access token, or a new one from the service when there is none (or [renew]). */
    suspend fun auth(renew: Boolean = false): Auth = tokenMutex.withLock {
        // With renew the stored token is ignored. Example: auth(renew = true) calls the service
        // even when a token is stored, and requestToken stores the new one.
        authorizationStore.read(isAuthenticated)?.takeUnless { renew } ?: requestToken()
    }

    private suspend fun requestToken(): Auth {
        // Read once, so the identity token, the endpoint chosen and the verified flag in the
        // result all come from the same provider.
        val provider = userVerificationProvider()
        // customerIdentityToken stays null for an unverified request.
        val request = AccessTokenRequest(
            orgId = configuration.orgId,
            esDeveloperName = configuration.developerName,
            deviceId = deviceId,
            capabilitiesVersion = InstallBuild.capabilitiesVersion,
            customerIdentityToken = provider?.userVerificationToken(),
        )
        // No provider means the unauthenticated endpoint; otherwise the authenticated one.
        val response = if (provider == null) api.unauthenticatedAccessToken(request) else api.authenticatedAccessToken(request)
        // Parses the JWT, marks it verified when a provider was used, falls back to
        // Auth.DEFAULT_LAST_EVENT_ID when the service omits an event id, and saves the result
        // before returning it.
        return Auth.parseJwt(response.accessToken, "", provider != null)
            .copy(lastEventId = response.lastEventId ?: Auth.DEFAULT_LAST_EVENT_ID)
            .also { authorizationStore.save(it) }
    }

    /** The end user the access token stands for (its "sub" claim). */
    suspend fun subject(): String = auth().rawJwt.split('.')[1].let {
        // Decodes the payload, which is the second dot-separated part of the JWT, as URL-safe
        // Base64 without padding, then reads its "sub" claim. A token without a payload or without
        // that claim throws.
        JSONObject(String(Base64.decode(it, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))).getString("sub")
    }

    /** Runs [call] with the access token; a token the service no longer accepts (401) is renewed once. */
    suspend fun <T> authorized(call: suspend (authorization: String) -> T): T = try {
        // The token comes from auth, so it is fetched from the service only when none is stored.
        call("Bearer ${auth().rawJwt}")
    } catch (e: HttpException) {
        // Other HTTP errors and non-HTTP failures reach the caller unchanged.
        if (e.code() != HTTP_UNAUTHORIZED) throw e
        // Retried once with a renewed token; a second 401 propagates. In this case call runs
        // twice.
        call("Bearer ${auth(renew = true).rawJwt}")
    }

    /** Forgets the access token (after it was revoked). */
    suspend fun forgetToken() = authorizationStore.deleteUserVerificationToken()

    /**
     * Stores the newest event id, keyed by the current verified state.
     */
    suspend fun saveLastEventId(lastEventId: String) = authorizationStore.updateLastEventId(isAuthenticated, lastEventId)

    /**
     * One event as the stream listener delivers it; id and type may be absent.
     */
    class ServerSentEvent(val id: String?, val type: String?, val data: String)

    /** The event stream broke; [code] is the HTTP status when the service answered. */
    class StreamFailure(val code: Int?, cause: Throwable?) : IOException("Event stream failed (HTTP $code)", cause)

    /**
     * The realtime events from the last event received on ([Auth.lastEventId]) on; the flow ends
     * with an error when the stream breaks.
     */
    fun events(auth: Auth): Flow<ServerSentEvent> = callbackFlow {
        // The Last-Event-ID header asks the service to resume after that event.
        val request = Request.Builder()
            .url(baseUrl + MessagingApi.EVENT_STREAM)
            .header(MessagingApi.AUTHORIZATION, "Bearer ${auth.rawJwt}")
            .header("X-Org-Id", configuration.orgId)
            .header("Last-Event-ID", auth.lastEventId)
            .build()
        // Set before the connection opens; onOpen then moves it to Connected.
        realtimeConnectionState.value = RealtimeConnectionState.Connecting
        val listener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                realtimeConnectionState.value = RealtimeConnectionState.Connected
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                // trySendBlocking holds OkHttp's reader thread while the flow's buffer is full, so
                // events are not dropped; a failure on a closed channel is ignored.
                trySendBlocking(ServerSentEvent(id, type, data))
            }

            override fun onClosed(eventSource: EventSource) {
                // A normal close by the service still ends the flow with a StreamFailure whose
                // code is null, so collectors see every end as an error.
                close(StreamFailure(null, null))
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                // response is null when no HTTP answer arrived, which leaves code null.
                close(StreamFailure(response?.code, t))
            }
        }
        // A read timeout of 0 disables it, so a quiet stream is not cut off. The derived client
        // shares the original's connection pool. The event source starts connecting as soon as it
        // is created.
        val source = EventSources.createFactory(okHttpClient.newBuilder().readTimeout(0, TimeUnit.SECONDS).build())
            .newEventSource(request, listener)
        // Runs when the collector cancels or when the listener closes the channel; it cancels the
        // HTTP call and resets the state to Disconnected.
        awaitClose {
            source.cancel()
            realtimeConnectionState.value = RealtimeConnectionState.Disconnected
            logger.log(Level.INFO, "Event stream ended")
        }
    }

    companion object {
        private const val TAG = "NetworkClient"
        /**
         * The status that makes authorized renew the token once.
         */
        const val HTTP_UNAUTHORIZED = 401
    }
}
