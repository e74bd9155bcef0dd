/*
 * Describes each chat feed screen as a navigation destination that builds its own route strings. A
 * destination's name, by default its class's simple name, is joined with a query string made from
 * its arguments. toRoutePath puts a {name} placeholder for each declared argument, while
 * toDestinationPath puts in the actual values from argsValueMap. Subclasses supply the declared
 * arguments, an index and the value map through their constructors.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING
import kotlin.reflect.KClass

sealed interface ChatFeedDestination {
    val name: String get() = this::class.java.simpleName
    val args: List<NamedNavArgument> get() = emptyList()
    val index: Int

    object PopBackStack : ChatFeedDestination {
        override val index: Int = 0
    }

    /**
     * entryId is nullable, so ChatFeed(null) gives the path "ChatFeed?entryId=null", because the
     * value is written through a string template.
     */
    open class ChatFeed(override val argsValueMap: Map<String, String?> = emptyMap()) : ChatFeedDestination {
        constructor(entryId: String?) : this(mapOf("entryId" to entryId))

        override val args: List<NamedNavArgument> = listOf(
            navArgument("entryId") {
                type = NavType.StringType
                nullable = true
            },
        )
        override val index: Int = 1
    }

    class Start : ChatFeed(entryId = null) {
        // Reports the ChatFeed name so both resolve to the same route.
        override val name: String get() = ChatFeed::class.java.simpleName
    }

    class PreChat(override val argsValueMap: Map<String, String?> = emptyMap()) : ChatFeedDestination {
        /**
         * The enum's value string, not its name, goes into the path, so SessionStart gives
         * "PreChat?mode=1", and a null mode stores a null value.
         */
        constructor(mode: PreChatMode?) : this(mapOf("mode" to mode?.value))

        override val args: List<NamedNavArgument> = listOf(
            navArgument("mode") {
                type = NavType.StringType
                nullable = true
            },
        )
        override val index: Int = 2

        enum class PreChatMode(val value: String) {
            ConversationStart(value = "0"),
            SessionStart(value = "1"),
            SubmissionReceipt(value = "2");

            companion object {
                /**
                 * Any value that matches no entry, including null, falls back to
                 * SubmissionReceipt; for example, "7" yields SubmissionReceipt.
                 */
                fun fromString(value: String?) =
                    PreChatMode.entries.firstOrNull { it.value == value }
                        ?: SubmissionReceipt
            }
        }
    }

    class Form(override val argsValueMap: Map<String, String?> = emptyMap()) : ChatFeedDestination {
        constructor(entryId: String) : this(mapOf("entryId" to entryId))

        override val args = listOf(
            navArgument("entryId") {
                type = NavType.StringType
            },
        )
        override val index: Int = 3
    }

    object OptionsDestination : ChatFeedDestination {
        override val index: Int = 4

        /**
         * This class declares no arguments, so both of its paths are just its class name.
         */
        class Options(override val argsValueMap: Map<String, String?> = emptyMap()) : ChatFeedDestination {
            override val index: Int = 1
        }

        class TranscriptViewer(override val argsValueMap: Map<String, String?> = emptyMap()) : ChatFeedDestination {
            override val index = 2
        }
    }

    class AttachmentViewer(override val argsValueMap: Map<String, String?> = emptyMap()) : ChatFeedDestination {
        constructor(attachmentId: String?) : this(mapOf("attachmentId" to attachmentId))

        override val args = listOf(
            navArgument("attachmentId") {
                type = NavType.StringType
            },
        )
        override val index: Int = 5
    }

    /**
     * PopBackStack and OptionsDestination use this default, which maps every declared argument to
     * null; with no arguments the map is empty and no query string is added.
     */
    val argsValueMap: Map<String, String?> get() = args.associate { it.name to null }

    private val argsMap: Map<String, NamedNavArgument> get() = args.associateBy { it.name }

    val toDestinationPath: String
        get() = "$name${toQueryParamString()}"

    /**
     * A "route" simply appends `{argNames}` as query parameters.
     */
    val toRoutePath: String
        get() = "$name${toRouteQueryString()}"

    private fun toQueryParamString(map: Map<String, String?> = argsValueMap): String {
        // An empty map gives an empty string instead of a lone "?"; otherwise the pairs are joined
        // as "?a=1&b=2".
        return map.toList()
            .takeIf { it.isNotEmpty() }
            ?.joinToString(prefix = "?", separator = "&") {
                "${it.first}=${it.second}"
            } ?: String.EMPTY_STRING
    }

    private fun toRouteQueryString(): String {
        // For ChatFeed this gives "ChatFeed?entryId={entryId}".
        return toQueryParamString(
            args.map { it.name }.associateWith { argName -> "{$argName}" },
        )
    }

    companion object {
        /**
         * sealedSubclasses lists only direct subclasses, so Start, which extends ChatFeed, is not
         * included.
         */
        val allRoutes: List<KClass<out ChatFeedDestination>> =
            ChatFeedDestination::class.sealedSubclasses
    }
}
