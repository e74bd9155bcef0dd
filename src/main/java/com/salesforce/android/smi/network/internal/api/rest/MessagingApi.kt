/*
 * Declares the Retrofit suspend endpoints of the messaging REST service, resolved against
 * NetworkClient's base url. The token requests take no Authorization header, and the verified one
 * differs only by its path. The other calls take the header plus path ids such as conversationId.
 * download takes a full url in place of the relative path. Calls without a return type either
 * return or throw, for example an HttpException for an error status, which
 * NetworkClient.authorized checks for 401.
 */
package com.salesforce.android.smi.network.internal.api.rest

import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.internal.dto.request.AccessTokenRequest
import com.salesforce.android.smi.network.internal.dto.request.AcknowledgementsRequest
import com.salesforce.android.smi.network.internal.dto.request.CreateConversationRequest
import com.salesforce.android.smi.network.internal.dto.request.DeviceRegistrationRequest
import com.salesforce.android.smi.network.internal.dto.request.EntryRequest
import com.salesforce.android.smi.network.internal.dto.request.MessageRequest
import com.salesforce.android.smi.network.internal.dto.response.AccessTokenResponse
import com.salesforce.android.smi.network.internal.dto.response.ConversationResponse
import com.salesforce.android.smi.network.internal.dto.response.ConversationsResponse
import com.salesforce.android.smi.network.internal.dto.response.EntriesResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The messaging calls the core client makes, relative to the configured url. Each call but the
 * token requests carries the access token in [AUTHORIZATION] ("Bearer <jwt>").
 */
@Suppress("TooManyFunctions")
internal interface MessagingApi {
    /**
     * Returns a token for an unverified end user; NetworkClient calls it when no verification
     * provider is set.
     */
    @POST("$API/authorization/unauthenticated/access-token")
    suspend fun unauthenticatedAccessToken(@Body request: AccessTokenRequest): AccessTokenResponse

    /**
     * Takes the same body as above, with customerIdentityToken filled in.
     */
    @POST("$API/authorization/authenticated/access-token")
    suspend fun authenticatedAccessToken(@Body request: AccessTokenRequest): AccessTokenResponse

    /**
     * Revokes the verified token sent in the header; the stored copy is removed separately through
     * NetworkClient.forgetToken.
     */
    @DELETE("$API/authorization/authenticated/access-token")
    suspend fun revokeToken(@Header(AUTHORIZATION) authorization: String)

    /**
     * Registers deviceId with the details in the body; a DELETE on the same path deregisters it.
     */
    @POST("$API/device/{deviceId}/registration")
    suspend fun registerDevice(
        @Header(AUTHORIZATION) authorization: String,
        @Path("deviceId") deviceId: String,
        @Body request: DeviceRegistrationRequest,
    )

    /**
     * Takes no body: the header and the path id are enough to deregister.
     */
    @DELETE("$API/device/{deviceId}/registration")
    suspend fun deregisterDevice(@Header(AUTHORIZATION) authorization: String, @Path("deviceId") deviceId: String)

    /**
     * The request carries the caller-chosen conversationId; ConversationResponse.toConversation
     * turns the answer into a conversation.
     */
    @POST("$API/conversation")
    suspend fun createConversation(
        @Header(AUTHORIZATION) authorization: String,
        @Body request: CreateConversationRequest,
    ): ConversationResponse

    /** Conversations created before [olderThan], newest first; only [conversationId] when given. */
    @GET("$API/conversation")
    suspend fun conversations(
        @Header(AUTHORIZATION) authorization: String,
        @Query("limit") limit: Int,
        @Query("olderThan") olderThan: Long?,
        @Query("conversationId") conversationId: String?,
    ): ConversationsResponse

    /** Entries after (Ascending) or before (Descending) [timestamp], nearest first. */
    @GET("$API/conversation/{conversationId}/entries")
    suspend fun entries(
        @Header(AUTHORIZATION) authorization: String,
        @Path("conversationId") conversationId: String,
        @Query("limit") limit: Int,
        @Query("timestamp") timestamp: Long?,
        @Query("direction") direction: QueryDirection,
    ): EntriesResponse

    /**
     * esDeveloperName travels in the body here, whereas endSession and transcript pass it as a
     * query parameter.
     */
    @POST("$API/conversation/{conversationId}/message")
    suspend fun sendMessage(
        @Header(AUTHORIZATION) authorization: String,
        @Path("conversationId") conversationId: String,
        @Body request: MessageRequest,
    )

    /**
     * A multipart request: the message entry is a part named messageEntry, serialised by the Moshi
     * converter, alongside the file part.
     */
    @Multipart
    @POST("$API/conversation/{conversationId}/file")
    suspend fun sendFile(
        @Header(AUTHORIZATION) authorization: String,
        @Path("conversationId") conversationId: String,
        @Part("messageEntry") request: MessageRequest,
        @Part fileData: MultipartBody.Part,
    )

    /** An entry that is not kept, such as a typing indicator. */
    @POST("$API/conversation/{conversationId}/entry")
    suspend fun sendEntry(
        @Header(AUTHORIZATION) authorization: String,
        @Path("conversationId") conversationId: String,
        @Body request: EntryRequest,
    )

    /**
     * Acknowledges several entries in one request, each given by its entry type and id.
     */
    @POST("$API/conversation/{conversationId}/acknowledge-entries")
    suspend fun acknowledgeEntries(
        @Header(AUTHORIZATION) authorization: String,
        @Path("conversationId") conversationId: String,
        @Body request: AcknowledgementsRequest,
    )

    /**
     * Sends no body; esDeveloperName goes as a query parameter.
     */
    @DELETE("$API/conversation/{conversationId}/session")
    suspend fun endSession(
        @Header(AUTHORIZATION) authorization: String,
        @Path("conversationId") conversationId: String,
        @Query("esDeveloperName") developerName: String,
    )

    /** The transcript as PDF bytes. */
    @GET("$API/conversation/{conversationId}/transcript")
    suspend fun transcript(
        @Header(AUTHORIZATION) authorization: String,
        @Path("conversationId") conversationId: String,
        @Query("esDeveloperName") developerName: String,
    ): ResponseBody

    /** A file of a conversation entry, from the [url] that its asset gives. */
    @GET
    suspend fun download(@Header(AUTHORIZATION) authorization: String, @Url url: String): ResponseBody

    companion object {
        /**
         * A relative path without a leading slash, so Retrofit resolves it under the base url's
         * path rather than at the host root.
         */
        const val API = "iamessage/api/v2"
        /**
         * The header name used by these calls and by NetworkClient's event stream request.
         */
        const val AUTHORIZATION = "Authorization"

        /** The realtime event stream (server-sent events). */
        const val EVENT_STREAM = "eventrouter/v1/sse"
    }
}
