// Stand-in (stubs/) for the messaging service that the chat SDK talks to, which can't be had here:
// a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver). It keeps deployments (remote
// configuration, business hours), access tokens (signed JWTs), device registrations, conversations
// with their participants and entries, and streams each new entry to the client as server-sent
// events (resumable with Last-Event-ID). Its agent side (agentJoin, agentSend, agentSendQuickReplies,
// agentSendForm, agentStream, agentSendFiles, agentRoute, agentSendWebView, agentSendRichLink,
// agentTyping, agentLeave) is driven in-process by the start example and the tests.
// stop()/start() keep the state, so a client can meet a server that is down and come back to the
// same conversations.
package standin.messaging

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class MessagingServer(private var port: Int = 0) {

    /**
     * A deployment: its pre-chat form (hidden field names; visible fields as form-field JSON with
     * the choice lists they name), the terms to accept (their label; none when null), the message
     * shown while the service is unavailable (none when null) and its business hours (epoch ms).
     */
    class Deployment(
        val hiddenPreChatFields: List<String> = emptyList(),
        var businessHours: List<LongRange> = listOf(0L..Long.MAX_VALUE / 2),
        val preChatFields: List<Map<String, Any?>> = emptyList(),
        val choiceLists: List<Map<String, Any?>> = emptyList(),
        val termsAndConditions: String? = null,
        var fallbackMessage: String? = null,
    )

    class Participant(val subject: String, val role: String, val displayName: String)

    class Conversation(val id: UUID, val owner: String, val developerName: String, val createdAt: Long) {
        val routingAttributes = LinkedHashMap<String, Any?>()
        val participants = LinkedHashMap<String, Participant>()
        val entries = ArrayList<Map<String, Any?>>()
        val readEntryIds = LinkedHashSet<String>()
        var sessionOpen = true
        var userTyping = false
        var needsPreChat = false
    }

    private class Event(val id: Long, val owner: String, val name: String, val data: String)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val lock = Any()
    private val secret = SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA256")
    private val deployments = HashMap<String, Deployment>()
    private val revoked = HashSet<String>()
    private val conversations = LinkedHashMap<UUID, Conversation>()
    private val events = ArrayList<Event>()
    private val streams = ArrayList<Pair<String, LinkedBlockingQueue<Event>>>()
    private var clock = 0L
    private var agents = 0
    private var http: HttpServer? = null
    private val files = HashMap<String, ByteArray>()
    val devices = LinkedHashMap<String, Map<String, Any?>>()
    val requests = ArrayList<String>()

    val url: String get() = "http://127.0.0.1:$port/"

    fun deploy(developerName: String, deployment: Deployment) = synchronized(lock) { deployments[developerName] = deployment }

    fun start(): MessagingServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        server.executor = Executors.newCachedThreadPool { Thread(it, "messaging-server").apply { isDaemon = true } }
        server.createContext("/") { exchange -> runCatching { handle(exchange) }.onFailure { exchange.close() } }
        server.start()
        port = server.address.port
        http = server
        return this
    }

    /** Stops answering and ends every open stream; the kept state stays for the next start(). */
    fun stop() {
        http?.stop(0)
        http = null
        synchronized(lock) { streams.forEach { it.second.put(Event(-1, it.first, "", "")) } }
    }

    fun conversation(id: UUID): Conversation? = synchronized(lock) { conversations[id] }

    /** A conversation whose next message must carry the pre-chat values: until then sends answer 417. */
    fun requirePreChat(id: UUID) = synchronized(lock) { conversations.getValue(id).needsPreChat = true }

    // ------------------------ agent side ------------------------

    /** An agent joins, offering the titles of [menu] as its client menu; returns its subject. */
    fun agentJoin(conversationId: UUID, displayName: String = "Agent", menu: List<String> = emptyList()): String = synchronized(lock) {
        val conversation = conversations.getValue(conversationId)
        val agent = Participant("agent-${++agents}", "Agent", displayName)
        conversation.participants[agent.subject] = agent
        addEntry(conversation, system(), "ParticipantChanged", participantChanged("Add", agent, menu))
        agent.subject
    }

    fun agentSend(conversationId: UUID, text: String, agent: String? = null, id: String = UUID.randomUUID().toString()): String = synchronized(lock) {
        val conversation = conversations.getValue(conversationId)
        val sender = agentOf(conversation, agent)
        // The agent has read what the end user sent before answering.
        conversation.entries.lastOrNull { (it["sender"] as Map<*, *>)["roleType"] == "EndUser" }?.let { read ->
            val ack = mapOf("entryType" to "ReadAcknowledgement", "id" to UUID.randomUUID().toString(),
                "acknowledgedConversationEntryIdentifier" to read["identifier"], "acknowledgementTimestamp" to tick())
            publish(conversation.owner, "ReadAcknowledgement", entry(conversation, sender, "ReadAcknowledgement", ack, null))
        }
        addEntry(conversation, sender, "Message", textMessage(id, text, null), id)["identifier"] as String
    }

    /** The agent asks [text] with [options] as quick replies (a choices message); returns its identifier. */
    fun agentSendQuickReplies(conversationId: UUID, text: String, options: List<String>, agent: String? = null): String = synchronized(lock) {
        val conversation = conversations.getValue(conversationId)
        val id = UUID.randomUUID().toString()
        val items = options.mapIndexed { index, title ->
            mapOf("type" to "TitleOptionItem", "optionId" to "$id-$index", "titleItem" to mapOf("type" to "DefaultTitleItem", "title" to title))
        }
        val choices = mapOf("formatType" to "QuickReplies", "text" to text, "optionItems" to items)
        val message = mapOf("entryType" to "Message", "id" to id,
            "abstractMessage" to mapOf("messageType" to "ChoicesMessage", "id" to id, "choices" to choices))
        addEntry(conversation, agentOf(conversation, agent), "Message", message, id)["identifier"] as String
    }

    fun agentTyping(conversationId: UUID, started: Boolean, agent: String? = null) = synchronized(lock) {
        val conversation = conversations.getValue(conversationId)
        val type = if (started) "TypingStartedIndicator" else "TypingStoppedIndicator"
        val entry = entry(conversation, agentOf(conversation, agent), type, mapOf("entryType" to type, "id" to UUID.randomUUID().toString()), null)
        publish(conversation.owner, type, entry)
    }

    fun agentLeave(conversationId: UUID, agent: String? = null) = synchronized(lock) {
        val conversation = conversations.getValue(conversationId)
        val leaving = agentOf(conversation, agent)
        conversation.participants.remove(leaving.subject)
        addEntry(conversation, system(), "ParticipantChanged", participantChanged("Remove", leaving))
    }

    /**
     * The agent sends a form, one section per text input (labels), then one for an option picker
     * ([picker]: its label and option titles) when given; returns its identifier.
     */
    fun agentSendForm(conversationId: UUID, title: String, labels: List<String>, agent: String? = null, picker: Pair<String, List<String>>? = null): String = synchronized(lock) {
        val conversation = conversations.getValue(conversationId)
        val id = UUID.randomUUID().toString()
        val inputs = labels.mapIndexed { i, label ->
            mapOf("inputType" to "TextInput", "id" to "$id-$i", "label" to mapOf("type" to "DefaultTitleItem", "title" to label), "required" to true, "maximumCharacterCount" to 80)
        } + listOfNotNull(picker?.let { (label, options) ->
            mapOf("inputType" to "OptionPickerInput", "id" to "$id-picker", "label" to mapOf("type" to "DefaultTitleItem", "title" to label), "required" to true,
                "optionItems" to options.mapIndexed { i, option -> mapOf("type" to "TitleOptionItem", "optionId" to "$id-option-$i", "titleItem" to mapOf("type" to "DefaultTitleItem", "title" to option)) })
        })
        val sections = inputs.mapIndexed { i, input -> mapOf("sectionType" to "SingleInputSection", "submitForm" to (i == inputs.lastIndex), "input" to input) }
        val form = mapOf("formatType" to "Inputs", "formTitle" to mapOf("title" to title), "message" to mapOf("title" to title), "sections" to sections)
        val message = mapOf("entryType" to "Message", "id" to id, "abstractMessage" to mapOf("messageType" to "FormMessage", "id" to id, "form" to form))
        addEntry(conversation, agentOf(conversation, agent), "Message", message, id)["identifier"] as String
    }

    /** The agent streams the message [messageId]: a token per part, each with the text so far; agentSend with this id ends it. */
    fun agentStream(conversationId: UUID, messageId: String, parts: List<String>, agent: String? = null) = synchronized(lock) {
        val conversation = conversations.getValue(conversationId)
        parts.indices.forEach { i ->
            val token = mapOf("tokenType" to "MessageStreamingToken", "sequenceNumber" to i + 1, "timestamp" to tick(), "targetMessageIdentifier" to messageId,
                "token" to mapOf("type" to "StreamingTextFormat", "text" to parts.take(i + 1).joinToString("")))
            val payload = mapOf("entryType" to "StreamingToken", "id" to UUID.randomUUID().toString(), "streamingToken" to token)
            publish(conversation.owner, "StreamingToken", entry(conversation, agentOf(conversation, agent), "StreamingToken", payload, null))
        }
    }

    /** The agent sends the [files] (name to bytes) in one message, served like the end user's; returns its identifier. */
    fun agentSendFiles(conversationId: UUID, files: List<Pair<String, ByteArray>>, agent: String? = null): String = synchronized(lock) {
        agentSendStatic(conversationId, agent, mapOf("formatType" to "Attachments", "attachments" to files.map { (name, bytes) -> attachment(name, bytes) }))
    }

    /** The agent sends a web view message titled [title] that opens [url]; returns its identifier. */
    fun agentSendWebView(conversationId: UUID, title: String, url: String, agent: String? = null): String =
        agentSendStatic(conversationId, agent, mapOf("formatType" to "WebView", "baseUrl" to url, "title" to mapOf("type" to "DefaultTitleItem", "title" to title)))

    /** The agent sends a rich link to [url] titled [title], without an image; returns its identifier. */
    fun agentSendRichLink(conversationId: UUID, title: String, url: String, agent: String? = null): String =
        agentSendStatic(conversationId, agent, mapOf("formatType" to "RichLink", "linkItem" to mapOf("url" to url, "titleItem" to mapOf("type" to "TitleLinkItem", "title" to title))))

    /** The System's routing result: the conversation waits about [waitSeconds] s for an agent. */
    fun agentRoute(conversationId: UUID, waitSeconds: Int) = synchronized(lock) {
        val conversation = conversations.getValue(conversationId)
        addEntry(conversation, system(), "RoutingResult", mapOf("entryType" to "RoutingResult", "id" to UUID.randomUUID().toString(),
            "recordId" to conversation.id.toString(), "failureType" to "None", "routingType" to "Initial", "isEwtAvailable" to true,
            "estimatedWaitTime" to mapOf("isEWTRequested" to true, "estimatedWaitTimeInSeconds" to waitSeconds)))
    }

    private fun agentSendStatic(conversationId: UUID, agent: String?, content: Map<String, Any?>): String = synchronized(lock) {
        val conversation = conversations.getValue(conversationId)
        val id = UUID.randomUUID().toString()
        val message = mapOf("entryType" to "Message", "id" to id, "abstractMessage" to mapOf("messageType" to "StaticContentMessage", "id" to id, "staticContent" to content))
        addEntry(conversation, agentOf(conversation, agent), "Message", message, id)["identifier"] as String
    }

    private fun agentOf(conversation: Conversation, subject: String?) =
        conversation.participants.values.lastOrNull { it.role == "Agent" && (subject == null || it.subject == subject) }
            ?: error("no agent in ${conversation.id}")

    private fun system() = Participant("system", "System", "System")

    // ------------------------ HTTP ------------------------

    private class Reply(val status: Int, val body: Any? = null, val bytes: ByteArray? = null, val type: String = "application/json")

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimStart('/').split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val method = exchange.requestMethod
        val body = exchange.requestBody.readBytes()
        synchronized(lock) { requests += "$method ${exchange.requestURI}" }
        if (path.take(2) == listOf("eventrouter", "v1") && path.getOrNull(2) == "sse") return stream(exchange)
        val reply = when {
            path.firstOrNull() == "embeddedservice" -> embeddedService(path.drop(2), query)
            path.firstOrNull() == "files" -> synchronized(lock) { files[path.getOrNull(1)] }
                ?.let { Reply(200, bytes = it, type = "application/octet-stream") } ?: Reply(404)
            path.take(3) == listOf("iamessage", "api", "v2") -> synchronized(lock) {
                messaging(method, path.drop(3), query, body, exchange.requestHeaders.getFirst("Authorization"),
                    exchange.requestHeaders.getFirst("Content-Type").orEmpty())
            }
            else -> Reply(404, mapOf("message" to "no such path"))
        }
        val bytes = reply.bytes ?: reply.body?.let { json.toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
        bytes?.takeIf { it.isNotEmpty() }?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun embeddedService(path: List<String>, query: Map<String, String>): Reply = synchronized(lock) {
        val name = query["esConfigName"].orEmpty()
        val deployment = deployments[name] ?: return Reply(404, mapOf("message" to "unknown deployment $name"))
        when (path.firstOrNull()) {
            "embedded-service-config" -> Reply(200, remoteConfiguration(deployment))
            "businesshours" -> Reply(200, businessHours(deployment))
            else -> Reply(404)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun messaging(method: String, path: List<String>, query: Map<String, String>, body: ByteArray, authorization: String?, contentType: String): Reply {
        val request = { json.fromJson(String(body)) as Map<String, Any?> }
        if (path.take(2) == listOf("authorization", "unauthenticated") || path.take(2) == listOf("authorization", "authenticated") && method == "POST") {
            val fields = request()
            val subject = (fields["customerIdentityToken"] as? String)?.let { "verified:$it" } ?: "device:${fields["deviceId"]}"
            val token = issue(subject, fields["orgId"] as? String, fields["esDeveloperName"] as? String)
            return Reply(200, mapOf("accessToken" to token, "lastEventId" to "0", "context" to mapOf("subject" to subject)))
        }
        val token = authorization?.removePrefix("Bearer ")
        val subject = token?.let { verify(it) } ?: return Reply(401, mapOf("message" to "invalid or revoked token"))
        return when {
            path == listOf("authorization", "authenticated", "access-token") && method == "DELETE" -> {
                revoked += token
                Reply(200, mapOf("revoked" to true))
            }
            path.firstOrNull() == "device" && path.size == 3 -> when (method) {
                "POST" -> {
                    devices[path[1]] = request() + ("subject" to subject)
                    Reply(201, mapOf("deviceId" to path[1]))
                }
                else -> if (devices.remove(path[1]) != null) Reply(200, mapOf("deviceId" to path[1])) else Reply(404)
            }
            path == listOf("conversation") && method == "POST" -> {
                val fields = request()
                val id = UUID.fromString(fields["conversationId"] as String)
                conversations[id]?.let { return Reply(409, mapOf("message" to "conversation $id exists")) }
                val conversation = Conversation(id, subject, fields["esDeveloperName"] as String, tick())
                (fields["routingAttributes"] as? Map<String, Any?>)?.let { conversation.routingAttributes.putAll(it) }
                conversation.participants[subject] = Participant(subject, "EndUser", "")
                conversations[id] = conversation
                Reply(201, conversationJson(conversation))
            }
            path == listOf("conversation") -> {
                val olderThan = query["olderThan"]?.toLong() ?: Long.MAX_VALUE
                val list = conversations.values.filter { it.owner == subject && it.createdAt < olderThan }
                    .filter { query["conversationId"] == null || it.id.toString() == query["conversationId"] }
                    .sortedByDescending { it.createdAt }.take(query["limit"]?.toInt() ?: 20)
                Reply(200, mapOf("conversations" to list.map { conversationJson(it) }))
            }
            path.firstOrNull() == "conversation" && path.size >= 2 -> {
                val conversation = runCatching { conversations[UUID.fromString(path[1])] }.getOrNull()
                    ?.takeIf { it.owner == subject } ?: return Reply(404, mapOf("message" to "unknown conversation ${path[1]}"))
                conversationCall(conversation, method, path.drop(2), query, body, contentType, subject, request)
            }
            else -> Reply(404, mapOf("message" to "no such path"))
        }
    }

    @Suppress("UNCHECKED_CAST", "LongParameterList")
    private fun conversationCall(
        conversation: Conversation, method: String, path: List<String>, query: Map<String, String>,
        body: ByteArray, contentType: String, subject: String, request: () -> Map<String, Any?>,
    ): Reply {
        val user = conversation.participants[subject] ?: Participant(subject, "EndUser", "")
        return when (path.firstOrNull()) {
            "entries" -> {
                val limit = query["limit"]?.toInt() ?: 20
                val anchor = query["timestamp"]?.toLong()
                val ascending = query["direction"] == "Ascending"
                val page = if (ascending) {
                    conversation.entries.filter { anchor == null || (it["transcriptedTimestamp"] as Long) > anchor }.take(limit)
                } else {
                    conversation.entries.filter { anchor == null || (it["transcriptedTimestamp"] as Long) < anchor }.takeLast(limit).reversed()
                }
                Reply(200, mapOf("conversationEntries" to page))
            }
            "message", "file" -> {
                val fields = if (path[0] == "file") multipart(body, contentType) else request()
                val message = fields["message"] as Map<String, Any?>
                val routing = message["routingAttributes"] as? Map<String, Any?>
                if (conversation.needsPreChat && routing.isNullOrEmpty()) {
                    return Reply(417, mapOf("message" to "pre-chat values required"))
                }
                routing?.let { conversation.routingAttributes.putAll(it); conversation.needsPreChat = false }
                conversation.sessionOpen = true
                val id = message["id"] as String
                val content = if (path[0] == "file") {
                    val (name, bytes) = fields["fileData"] as Pair<String, ByteArray>
                    message + ("staticContent" to (message["staticContent"] as Map<String, Any?> + ("attachments" to listOf(attachment(name, bytes)))))
                } else message
                val entry = addEntry(conversation, user, "Message", mapOf("entryType" to "Message", "id" to id, "abstractMessage" to content), id)
                Reply(202, mapOf("entryId" to entry["entryId"], "transcriptedTimestamp" to entry["transcriptedTimestamp"]))
            }
            "entry" -> {
                conversation.userTyping = request()["entryType"] == "TypingStartedIndicator"
                Reply(202)
            }
            "acknowledge-entries" -> {
                (request()["acks"] as List<Map<String, Any?>>).filter { it["type"] == "ReadAcknowledgement" }
                    .forEach { conversation.readEntryIds += it["conversationEntryId"] as String }
                Reply(202)
            }
            "session" -> {
                if (!conversation.sessionOpen) return Reply(400, mapOf("message" to "no open session"))
                conversation.participants.values.filter { it.role == "Agent" }.forEach { agentLeave(conversation.id, it.subject) }
                conversation.sessionOpen = false
                Reply(200)
            }
            "transcript" -> Reply(200, bytes = transcript(conversation), type = "application/pdf")
            else -> Reply(404, mapOf("message" to "no such path"))
        }
    }

    // ------------------------ realtime stream ------------------------

    private fun stream(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val subject = synchronized(lock) { token?.let { verify(it) } }
        if (subject == null) {
            exchange.sendResponseHeaders(401, -1)
            return exchange.close()
        }
        val queue = LinkedBlockingQueue<Event>()
        val since = exchange.requestHeaders.getFirst("Last-Event-ID")?.toLongOrNull() ?: Long.MAX_VALUE
        synchronized(lock) {
            events.filter { it.owner == subject && it.id > since }.forEach { queue.put(it) }
            streams += subject to queue
        }
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        val out: OutputStream = exchange.responseBody
        try {
            out.write(":connected\n\n".toByteArray())
            out.flush()
            while (true) {
                val event = queue.poll(5, TimeUnit.SECONDS)
                if (event == null) {
                    out.write(":ping\n\n".toByteArray())
                } else {
                    if (event.id < 0) break
                    out.write("id: ${event.id}\nevent: ${event.name}\ndata: ${event.data}\n\n".toByteArray())
                }
                out.flush()
            }
        } catch (_: java.io.IOException) {
            // the client went away
        } finally {
            synchronized(lock) { streams.removeAll { it.second === queue } }
            exchange.close()
        }
    }

    private fun publish(owner: String, name: String, entry: Map<String, Any?>) {
        val event = Event(events.size + 1L, owner, name, json.toJson(entry))
        events += event
        streams.filter { it.first == owner }.forEach { it.second.put(event) }
    }

    // ------------------------ entries ------------------------

    private fun tick(): Long {
        clock = maxOf(clock + 1, System.currentTimeMillis())
        return clock
    }

    private fun addEntry(conversation: Conversation, sender: Participant, type: String, payload: Map<String, Any?>, id: String? = null): Map<String, Any?> {
        val entry = entry(conversation, sender, type, payload, id)
        conversation.entries += entry
        publish(conversation.owner, type, entry)
        return entry
    }

    private fun entry(conversation: Conversation, sender: Participant, type: String, payload: Map<String, Any?>, id: String?): Map<String, Any?> {
        val now = tick()
        val entryId = id ?: UUID.randomUUID().toString()
        return mapOf(
            "entryId" to entryId, "identifier" to entryId, "conversationId" to conversation.id.toString(),
            "sender" to participantJson(sender), "senderDisplayName" to sender.displayName,
            "entryType" to type, "payload" to payload, "timestamp" to now, "transcriptedTimestamp" to now,
        )
    }

    private fun participantJson(participant: Participant) = mapOf(
        "subject" to participant.subject, "roleType" to participant.role, "displayName" to participant.displayName,
    )

    private fun participantChanged(operation: String, participant: Participant, menu: List<String> = emptyList()) = mapOf(
        "entryType" to "ParticipantChanged", "id" to UUID.randomUUID().toString(),
        "entries" to listOf(mapOf("operation" to operation, "participant" to participantJson(participant), "displayName" to participant.displayName) +
            menu.takeIf { it.isNotEmpty() }?.let { items -> mapOf("menuMetadata" to mapOf("optionItems" to items.mapIndexed { i, title ->
                mapOf("type" to "ParticipantClientMenuOptionItem", "optionId" to "${participant.subject}-menu-$i", "title" to title)
            })) }.orEmpty()),
    )

    private fun textMessage(id: String, text: String, inReplyTo: String?) = mapOf(
        "entryType" to "Message", "id" to id,
        "abstractMessage" to mapOf("messageType" to "StaticContentMessage", "id" to id, "inReplyToMessageId" to inReplyTo,
            "staticContent" to mapOf("formatType" to "Text", "text" to text)),
    )

    private fun conversationJson(conversation: Conversation) = mapOf(
        "conversationId" to conversation.id.toString(), "esDeveloperName" to conversation.developerName,
        "createdAt" to conversation.createdAt, "sessionOpen" to conversation.sessionOpen,
        "participants" to conversation.participants.values.map { participantJson(it) },
        "lastActivity" to conversation.entries.lastOrNull(),
    )

    private fun remoteConfiguration(deployment: Deployment) = mapOf(
        "forms" to listOf(mapOf("formFields" to deployment.hiddenPreChatFields.mapIndexed { i, field ->
            mapOf("name" to field, "order" to i, "labels" to mapOf("display" to field), "type" to "Text", "maxLength" to 255, "isHidden" to true)
        } + deployment.preChatFields)),
        "choiceListConfig" to mapOf("choiceList" to deployment.choiceLists),
        "termsAndConditions" to mapOf("isTermsAndConditionsEnabled" to (deployment.termsAndConditions != null),
            "isTermsAndConditionsRequired" to (deployment.termsAndConditions != null), "termsAndConditionsLabel" to deployment.termsAndConditions.orEmpty()),
        "fallbackMessage" to mapOf("isEnabled" to (deployment.fallbackMessage != null), "content" to deployment.fallbackMessage),
    )

    private fun businessHours(deployment: Deployment) = mapOf(
        "businessHoursInfo" to mapOf("businessHours" to deployment.businessHours.map { mapOf("startTime" to it.first, "endTime" to it.last) }),
    )

    // ------------------------ tokens ------------------------

    private fun base64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun sign(data: String) = base64(Mac.getInstance("HmacSHA256").apply { init(secret) }.doFinal(data.toByteArray()))

    private fun issue(subject: String, orgId: String?, developerName: String?): String {
        val now = System.currentTimeMillis() / 1000
        val head = base64(json.toJson(mapOf("alg" to "HS256", "typ" to "JWT")).toByteArray()) + "." +
            base64(json.toJson(mapOf("sub" to subject, "orgId" to orgId, "esDeveloperName" to developerName, "iat" to now, "exp" to now + 3600, "jti" to UUID.randomUUID().toString())).toByteArray())
        return "$head.${sign(head)}"
    }

    /** The subject of a token this server signed and did not revoke, or null. */
    @Suppress("UNCHECKED_CAST")
    private fun verify(token: String): String? {
        val parts = token.split('.')
        if (parts.size != 3 || token in revoked || sign("${parts[0]}.${parts[1]}") != parts[2]) return null
        val claims = json.fromJson(String(Base64.getUrlDecoder().decode(parts[1]))) as Map<String, Any?>
        return (claims["sub"] as String).takeIf { (claims["exp"] as Double) * 1000 > System.currentTimeMillis() }
    }

    // ------------------------ bodies ------------------------

    /** The parts of a multipart/form-data body: JSON parts merged in, file parts as (filename, bytes). */
    @Suppress("UNCHECKED_CAST")
    private fun multipart(body: ByteArray, contentType: String): Map<String, Any?> {
        val boundary = ("--" + contentType.substringAfter("boundary=").trim('"')).toByteArray(Charsets.ISO_8859_1)
        val text = String(body, Charsets.ISO_8859_1)
        val fields = LinkedHashMap<String, Any?>()
        text.split(String(boundary, Charsets.ISO_8859_1)).drop(1).dropLast(1).forEach { part ->
            val headers = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@forEach
            val filename = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            when {
                filename != null -> fields[name] = filename to content.toByteArray(Charsets.ISO_8859_1)
                headers.contains("application/json") -> fields.putAll(json.fromJson(String(content.toByteArray(Charsets.ISO_8859_1))) as Map<String, Any?>)
                else -> fields[name] = String(content.toByteArray(Charsets.ISO_8859_1))
            }
        }
        return fields
    }

    /** A file kept to be served under /files/, as an attachment's JSON. */
    private fun attachment(name: String, bytes: ByteArray): Map<String, Any?> {
        val fileId = UUID.randomUUID().toString()
        files[fileId] = bytes
        return mapOf("id" to fileId, "name" to name, "mimeType" to mimeType(name), "url" to "${url}files/$fileId")
    }

    private fun mimeType(name: String) = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "pdf" -> "application/pdf"
        else -> "application/octet-stream"
    }

    /** A one-page PDF listing the conversation's messages. */
    @Suppress("UNCHECKED_CAST")
    private fun transcript(conversation: Conversation): ByteArray {
        val lines = conversation.entries.filter { it["entryType"] == "Message" }.map { entry ->
            val message = (entry["payload"] as Map<String, Any?>)["abstractMessage"] as Map<String, Any?>
            val text = (message["staticContent"] as? Map<String, Any?>)?.get("text") ?: "[${message["messageType"]}]"
            "${(entry["sender"] as Map<String, Any?>)["roleType"]}: $text".replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        }
        val content = "BT /F1 11 Tf 50 750 Td 14 TL (Transcript ${conversation.id}) Tj " + lines.joinToString(" ") { "($it) '" } + " ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
        )
        val out = ByteArrayOutputStream()
        val offsets = ArrayList<Int>()
        out.write("%PDF-1.4\n".toByteArray())
        objects.forEachIndexed { i, obj ->
            offsets += out.size()
            out.write("${i + 1} 0 obj\n$obj\nendobj\n".toByteArray(Charsets.ISO_8859_1))
        }
        val xref = out.size()
        out.write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { out.write("%010d 00000 n \n".format(it).toByteArray()) }
        out.write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        return out.toByteArray()
    }
}
