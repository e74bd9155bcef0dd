/*
 * Reads and writes EntryPayload.RoutingResultPayload as JSON: six constructor values, plus
 * entryType and isEwtAvailable, which are assigned on the built object afterwards. fromJson scans
 * keys in any order and rejects explicit nulls for the non-nullable fields. It also tracks in a
 * bit mask which optional constructor values (recordId, failureReason, estimatedWaitTime) were
 * present. When all three appeared it calls the constructor directly; otherwise it calls Kotlin's
 * default-arguments constructor, found once by reflection and cached in constructorRef, so the
 * missing values take their declared defaults. toJson writes all eight keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class EntryPayload_RoutingResultPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.RoutingResultPayload>() {
    /**
     * selectName returns indices 0 to 7 in this order, and both the when branches in fromJson and
     * the positions of the mask bits depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "recordId",
        "failureType",
        "routingType",
        "failureReason",
        "estimatedWaitTime",
        "entryType",
        "isEwtAvailable"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used for recordId and failureReason, whose null results are kept rather than rejected, so
     * those keys accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "recordId")

    private val routingFailureTypeAdapter: JsonAdapter<RoutingFailureType> =
        moshi.adapter(RoutingFailureType::class.java, emptySet(), "failureType")

    private val routingTypeAdapter: JsonAdapter<RoutingType> =
        moshi.adapter(RoutingType::class.java, emptySet(), "routingType")

    private val nullableEstimatedWaitTimeAdapter: JsonAdapter<EstimatedWaitTime?> =
        moshi.adapter(EstimatedWaitTime::class.java, emptySet(), "estimatedWaitTime")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
        moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEwtAvailable")

    /**
     * Holds the reflective default-arguments constructor once fromJson first needs it. It is
     * volatile so a value stored by one thread is seen by others; a race between threads at worst
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EntryPayload.RoutingResultPayload>? = null

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("EntryPayload.RoutingResultPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): EntryPayload.RoutingResultPayload {
        var id: String? = null
        var recordId: String? = null
        var failureType: RoutingFailureType? = null
        var routingType: RoutingType? = null
        var failureReason: String? = null
        var estimatedWaitTime: EstimatedWaitTime? = null
        var entryType: ConversationEntryType? = null
        var isEwtAvailable: Boolean? = null
        // The mask starts with every bit set, and each optional key that is present clears the bit
        // at its constructor parameter position: 1 for recordId, 4 for failureReason, 5 for
        // estimatedWaitTime. A bit that stays set later tells the default-arguments constructor to
        // use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    recordId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default with null.
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    failureType = routingFailureTypeAdapter.fromJson(reader)
                    if (failureType == null) {
                        throw Util.unexpectedNull("failureType", "failureType", reader)
                    }
                }

                3 -> {
                    routingType = routingTypeAdapter.fromJson(reader)
                    if (routingType == null) {
                        throw Util.unexpectedNull("routingType", "routingType", reader)
                    }
                }

                4 -> {
                    failureReason = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    estimatedWaitTime = nullableEstimatedWaitTimeAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    entryType = conversationEntryTypeAdapter.fromJson(reader)
                    if (entryType == null) {
                        throw Util.unexpectedNull("entryType", "entryType", reader)
                    }
                }

                7 -> {
                    isEwtAvailable = booleanAdapter.fromJson(reader)
                    if (isEwtAvailable == null) {
                        throw Util.unexpectedNull("isEwtAvailable", "isEwtAvailable", reader)
                    }
                }
            }
        }
        reader.endObject()

        // -51 is -1 with bits 0x02, 0x10 and 0x20 (together 50) cleared, which means all three
        // optional keys were present, so no default is needed and the plain constructor is used.
        // With only recordId present the mask is -3, and the else branch is taken.
        if (mask == -51) {
            return EntryPayload.RoutingResultPayload(id = id ?: throw Util.missingProperty("id", "id", reader),
                failureType = failureType ?: throw Util.missingProperty(
                    "failureType", "failureType", reader
                ),
                routingType = routingType ?: throw Util.missingProperty(
                    "routingType", "routingType", reader
                ),
                recordId = recordId,
                failureReason = failureReason,
                estimatedWaitTime = estimatedWaitTime
            ).apply {
                // entryType and isEwtAvailable are not constructor parameters. When their keys
                // were absent, the values the constructor set are kept.
                this.entryType = entryType ?: this.entryType
                this.isEwtAvailable = isEwtAvailable ?: this.isEwtAvailable
            }
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter types must match the constructor's in order, followed by the Int
                // mask and the marker type that Kotlin appends for default arguments.
                constructor = EntryPayload.RoutingResultPayload::class.java.getDeclaredConstructor(
                    String::class.java, /* id */
                    String::class.java, /* recordId */
                    RoutingFailureType::class.java, /* failureType */
                    RoutingType::class.java, /* routingType */
                    String::class.java, /* failureReason */
                    EstimatedWaitTime::class.java, /* estimatedWaitTime */
                    Int::class.javaPrimitiveType!!, /* mask: Int */
                    Util.DEFAULT_CONSTRUCTOR_MARKER /* constructorMarker */
                ).also { constructorRef = it }
            }

            // For any optional parameter whose mask bit is still set, the null passed here is
            // replaced by its default. The trailing null fills the marker parameter.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                recordId,
                failureType ?: throw Util.missingProperty("failureType", "failureType", reader),
                routingType ?: throw Util.missingProperty("routingType", "routingType", reader),
                failureReason,
                estimatedWaitTime,
                mask,
                null
            ).apply {
                this.entryType = entryType ?: this.entryType
                this.isEwtAvailable = isEwtAvailable ?: this.isEwtAvailable
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: EntryPayload.RoutingResultPayload?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including nullable ones whose value is null; whether such a null
        // appears in the output is decided by the writer's null-serialisation setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("recordId")
        nullableStringAdapter.toJson(writer, value_.recordId)
        writer.name("failureType")
        routingFailureTypeAdapter.toJson(writer, value_.failureType)
        writer.name("routingType")
        routingTypeAdapter.toJson(writer, value_.routingType)
        writer.name("failureReason")
        nullableStringAdapter.toJson(writer, value_.failureReason)
        writer.name("estimatedWaitTime")
        nullableEstimatedWaitTimeAdapter.toJson(writer, value_.estimatedWaitTime)
        writer.name("entryType")
        conversationEntryTypeAdapter.toJson(writer, value_.entryType)
        writer.name("isEwtAvailable")
        booleanAdapter.toJson(writer, value_.isEwtAvailable)
        writer.endObject()
    }
}
