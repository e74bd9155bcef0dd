package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.common.api.Result
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser

/**
 * Try getting an enum value of [E] and if it does not exist just use the [default] value.
 */
@PublishedApi
internal inline fun <reified E : Enum<E>> enumValueOfOrDefault(
    name: String?,
    default: E? = null,
): E? = name?.let {
    // Any exception from the lookup falls back to default, not only an unknown name. A null name
    // also gives default.
    try {
        enumValueOf<E>(it)
    } catch (ignored: Exception) {
        null
    }
} ?: default

/**
 * Default string resource value use to indicate an empty string.
 */
internal val String.Companion.EMPTY_STRING: String
    get() = ""

internal val String.initials: String
    get() {
        // Runs of spaces leave empty pieces, and the filter drops them so first() is never called
        // on an empty word. For example, "  ada  lovelace byron " gives "AB", one word gives one
        // letter, and blank input gives "".
        val truncated: List<String> = this.trim().split(" ").filter { it.isNotEmpty() }
        val first = if (truncated.isEmpty()) "" else truncated.first().first().toString().uppercase()
        val last = if (truncated.size > 1) truncated.last().first().toString().uppercase() else ""
        return first + last
    }

internal val String.parseMarkdown: ASTNode
    get() = MarkdownParser(GFMFlavourDescriptor()).buildMarkdownTreeFromString(this)

/**
 * Space character as a string.
 */
internal val String.Companion.SPACE: String
    get() = " "

/**
 * If this int value is negative, then return [defaultValue].
 */
internal fun Int.ifNegative(defaultValue: Int): Int = if (this < 0) defaultValue else this

internal inline fun <reified T> Result<T>.log(logger: Logger) {
    logger.log(
        Level.INFO,
        "${this::class.java.simpleName}<${T::class.java.simpleName}>${(this as? Result.Error)?.run { ": " + exception.message } ?: ""}",
    )
}

/**
 * Makes sure that there is going to be at least certain amount of [interval] milliseconds
 * of delay until the [block] execution is finished.
 */
internal suspend fun <T> minimumWait(
    interval: Long,
    block: suspend () -> T,
): T {
    val startTime = InternalDate.currentTime()
    val result = block()
    val timePassed = InternalDate.currentTime() - startTime
    // With an interval of 500 and a block taking 200 ms, this waits 300. A block taking 700 ms
    // gets no wait, and a backwards clock is capped at 500.
    delay((interval - timePassed).coerceIn(0, interval))
    return result
}

/**
 * Converts a [Flow] to a [MutableStateFlow] that is fed by collecting the flow in [scope].
 */
internal fun <T> Flow<T>.mutableStateIn(
    scope: CoroutineScope,
    initialValue: T,
): MutableStateFlow<T> {
    val mutableStateFlow = MutableStateFlow(initialValue)
    scope.launch {
        // Collection runs until scope is cancelled. Each later flow value replaces any value set
        // directly on the returned state.
        collect(mutableStateFlow)
    }
    return mutableStateFlow
}
