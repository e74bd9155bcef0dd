/*
 * Hands Moshi its SDK adapters: create tries, in a fixed order, UUID, the package filter,
 * interface-to-implementation swaps, the POLYMORPHIC families, enums and finally Kotlin
 * reflection. A family value is read by peeking ahead in its object for the label under the
 * family's key, turning that label into a concrete class through the Family, and passing the
 * untouched reader to that class's own adapter. Writing goes the other way: the member is rendered
 * as a map by its own adapter, and the label is put first when the map lacks it. The families are
 * built once in the companion from class-to-label tables, whose inverses serve reads.
 */
package adapters

import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToAttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.ConversationEntryMessageType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenMessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import java.util.UUID

/**
 * The SDK's JSON mapping, added to a Moshi.Builder:
 * - each sealed family is written with its kind under a key (entryType, messageType, formatType,
 *   inputType...; "type" with the class name for families without a kind property) and read back
 *   by that key; a FileAsset's kind follows its mimeType;
 * - an enum name this SDK does not know reads as the enum's Unknown (UnknownEntry) constant, if it
 *   has one;
 * - an entry payload of an unknown entryType reads as an UnknownEntryPayload;
 * - the interfaces Participant and ConversationEntry read as CoreParticipant and
 *   CoreConversationEntry; UUIDs are strings;
 * - other SDK classes use their generated adapter (*JsonAdapter) if they have one, otherwise
 *   their primary constructor and properties.
 */
class MoshiAdapterFactory : JsonAdapter.Factory {
    /**
     * Used only as create's last step, for SDK types that no earlier branch claims.
     */
    private val kotlinAdapterFactory = KotlinJsonAdapterFactory()

    /**
     * Order matters: the package test comes before every SDK branch so outside types fall to
     * Moshi's other factories, and IMPLEMENTATIONS is checked before POLYMORPHIC and the enum
     * test. The nested moshi.adapter calls pass no annotations, so they come back through here.
     */
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Any annotated request is declined and left to other factories.
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        // Checked before the package filter because UUID lies outside SDK_PACKAGE. nullSafe
        // answers JSON null itself, so UuidAdapter only ever sees real values.
        if (rawType == UUID::class.java) return UuidAdapter.nullSafe()
        // The prefix ends in a dot, so only classes inside that package tree match, not a package
        // whose name merely starts the same way.
        if (!rawType.name.startsWith(SDK_PACKAGE)) return null
        // An interface is swapped for its class, e.g. Participant becomes CoreParticipant;
        // moshi.adapter then re-enters create for that class, which takes the later branches.
        IMPLEMENTATIONS[rawType]?.let { return moshi.adapter(it) }
        // The lookup is by exact class, so a request for a concrete member such as
        // Message.FormMessage misses here and goes to the reflection factory. That is what keeps
        // PolymorphicAdapter's delegated read from coming back to itself.
        POLYMORPHIC[rawType]?.let { return PolymorphicAdapter(moshi, it).nullSafe() }
        if (rawType.isEnum) return EnumAdapter(rawType).nullSafe()
        return kotlinAdapterFactory.create(type, annotations, moshi)
    }

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed string; that exception
     * escapes as is, not as a JsonDataException.
     */
    private object UuidAdapter : JsonAdapter<UUID>() {
        override fun fromJson(reader: JsonReader): UUID = UUID.fromString(reader.nextString())

        override fun toJson(writer: JsonWriter, value: UUID?) {
            writer.value(value.toString())
        }
    }

    /**
     * Matches the constant's declared name exactly and case-sensitively; no other JSON name is
     * consulted.
     */
    private class EnumAdapter(enumType: Class<*>) : JsonAdapter<Any>() {
        private val constants: Map<String, Any> =
            enumType.enumConstants.associateBy { (it as Enum<*>).name }
        /**
         * The first of FALLBACK_NAMES the enum defines wins, so Unknown is preferred over
         * UnknownEntry. With neither, fallback is null and an unknown name throws.
         */
        private val fallback: Any? = FALLBACK_NAMES.firstNotNullOfOrNull { constants[it] }
        /**
         * Only used in the error message.
         */
        private val typeName = enumType.simpleName

        override fun fromJson(reader: JsonReader): Any {
            // Moshi's nextString also accepts a JSON number and returns its text, which is then
            // looked up like a name.
            val name = reader.nextString()
            // For example, an entryType of "NewKind" misses constants and reads as
            // ConversationEntryType.UnknownEntry.
            return constants[name] ?: fallback
                ?: throw JsonDataException("Unknown $typeName '$name' at path ${reader.path}")
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // Writes the constant's name, so a value that was read through the fallback is written
            // back as the fallback's name, not as the string that arrived.
            writer.value((value as Enum<*>).name)
        }
    }

    /**
     * A sealed family: the member to read is chosen by the value under [key] ([subtypeOf]); the
     * value is written under [key] (from [labels]) when the member's own JSON lacks it.
     */
    private class Family(
        val key: String,
        val labels: Map<Class<*>, String>,
        val subtypeOf: (String?) -> Class<*>?,
    )

    /**
     * Only wrapped in nullSafe by create, so it never gets JSON null on read and never gets a null
     * value on write.
     */
    private class PolymorphicAdapter(private val moshi: Moshi, private val family: Family) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            // The peeked reader is independent: the real reader stays at the object's start, so
            // the chosen member's adapter can read the whole object, label field included. use
            // closes the peeked copy.
            val label = reader.peekJson().use { peeked ->
                var found: String? = null
                // A value that is not an object, such as an array, fails here with a
                // JsonDataException.
                peeked.beginObject()
                // Stops at the first match instead of scanning the rest of the object.
                while (found == null && peeked.hasNext()) {
                    // A key whose value is not a string (a number, null or an object) is skipped,
                    // so a later string under the same key can still be taken. If none turns up,
                    // found stays null.
                    if (peeked.nextName() == family.key && peeked.peek() == JsonReader.Token.STRING) {
                        found = peeked.nextString()
                    } else {
                        peeked.skipValue()
                    }
                }
                found
            }
            // A null or unknown label goes to subtypeOf too: EntryPayload then gives
            // UnknownEntryPayload, while Message, having no default, throws with 'null' in the
            // message.
            val subtype = family.subtypeOf(label)
                ?: throw JsonDataException("Unknown ${family.key} '$label' at path ${reader.path}")
            return moshi.adapter(subtype).fromJson(reader)
        }

        /**
         * value!! relies on nullSafe, which handles null before this point.
         */
        override fun toJson(writer: JsonWriter, value: Any?) {
            @Suppress("UNCHECKED_CAST")
            val json = moshi.adapter(value!!.javaClass).toJsonValue(value) as Map<String, Any?>
            // Keyed by the exact runtime class; the FileAsset family has no labels, so its kind
            // travels only in its own mimeType property.
            val label = family.labels[value.javaClass]
            // A member that already writes the key keeps its own value. Otherwise the label comes
            // first, e.g. {"type":"DefaultTitleItem", ...rest}, since map plus map keeps the left
            // map's entries first.
            val labelled = if (label == null || json.containsKey(family.key)) json else mapOf(family.key to label) + json
            // The map is written through Moshi's adapter for Any, which writes nested maps, lists
            // and primitives as they are.
            moshi.adapter(Any::class.java).toJson(writer, labelled)
        }
    }

    private companion object {
        const val SDK_PACKAGE = "com.salesforce.android.smi."
        const val TYPE_KEY = "type"
        /**
         * Order sets precedence when an enum defines both names.
         */
        val FALLBACK_NAMES = listOf("Unknown", "UnknownEntry")

        /**
         * Every target is itself an SDK class, so its adapter is found by the later branches of
         * create.
         */
        val IMPLEMENTATIONS: Map<Class<*>, Class<*>> = mapOf(
            Participant::class.java to CoreParticipant::class.java,
            ConversationEntry::class.java to CoreConversationEntry::class.java,
        )

        /** A family whose members are found by the label [labels] gives them. */
        fun family(key: String, labels: Map<Class<*>, String>, default: Class<*>? = null): Family {
            // This inverse map is what reads use; a label given to two classes would keep only the
            // last of them.
            val subtypes = labels.entries.associate { (subtype, label) -> label to subtype }
            // Unknown and null labels both yield default; without one they yield null and the read
            // throws. namedFamily passes a default only when it has exactly one member, so
            // StreamingTokenMessageFormat reads as StreamingTextFormat even with no type key.
            return Family(key, labels) { label -> subtypes[label] ?: default }
        }

        /** A family without a kind property: each member is labelled with its class name. */
        fun namedFamily(vararg members: Class<*>): Family =
            family(TYPE_KEY, members.associateWith { it.simpleName }, members.singleOrNull())

        /**
         * Labels come from the kind enum's constant names, not from class names. For example,
         * ChoicesFormat.DisplayableOptionsFormat is written and read under "formatType":"Buttons".
         * OptionItem.TypedOptionItem appears both as a member here and as a family of its own.
         */
        val POLYMORPHIC: Map<Class<*>, Family> = mapOf(
            EntryPayload::class.java to family(
                "entryType",
                mapOf(
                    EntryPayload.MessagePayload::class.java to ConversationEntryType.Message,
                    EntryPayload.ParticipantChangedPayload::class.java to ConversationEntryType.ParticipantChanged,
                    EntryPayload.TypingIndicatorPayload::class.java to ConversationEntryType.TypingIndicator,
                    EntryPayload.TypingStartedIndicatorPayload::class.java to ConversationEntryType.TypingStartedIndicator,
                    EntryPayload.TypingStoppedIndicatorPayload::class.java to ConversationEntryType.TypingStoppedIndicator,
                    EntryPayload.ProgressIndicatorPayload::class.java to ConversationEntryType.ProgressIndicator,
                    EntryPayload.AcknowledgeDeliveryPayload::class.java to ConversationEntryType.DeliveryAcknowledgement,
                    EntryPayload.AcknowledgeReadPayload::class.java to ConversationEntryType.ReadAcknowledgement,
                    EntryPayload.RoutingResultPayload::class.java to ConversationEntryType.RoutingResult,
                    EntryPayload.RoutingWorkResultPayload::class.java to ConversationEntryType.RoutingWorkResult,
                    EntryPayload.StreamingTokenPayload::class.java to ConversationEntryType.StreamingToken,
                    EntryPayload.UnknownEntryPayload::class.java to ConversationEntryType.UnknownEntry,
                ).mapValues { it.value.name },
                default = EntryPayload.UnknownEntryPayload::class.java,
            ),
            Message::class.java to family(
                "messageType",
                mapOf(
                    Message.StaticContentMessage::class.java to ConversationEntryMessageType.StaticContentMessage,
                    Message.ChoicesMessage::class.java to ConversationEntryMessageType.ChoicesMessage,
                    Message.ChoicesResponseMessage::class.java to ConversationEntryMessageType.ChoicesResponseMessage,
                    Message.FormMessage::class.java to ConversationEntryMessageType.FormMessage,
                    Message.FormResponseMessage::class.java to ConversationEntryMessageType.FormResponseMessage,
                ).mapValues { it.value.name },
            ),
            StaticContentFormat::class.java to family(
                "formatType",
                mapOf(
                    StaticContentFormat.TextFormat::class.java to StaticContentFormat.StaticContentFormatType.Text,
                    StaticContentFormat.AttachmentsFormat::class.java to StaticContentFormat.StaticContentFormatType.Attachments,
                    StaticContentFormat.RichLinkFormat::class.java to StaticContentFormat.StaticContentFormatType.RichLink,
                    StaticContentFormat.WebViewFormat::class.java to StaticContentFormat.StaticContentFormatType.WebView,
                ).mapValues { it.value.name },
            ),
            ChoicesFormat::class.java to family(
                "formatType",
                mapOf(
                    ChoicesFormat.DisplayableOptionsFormat::class.java to ChoicesFormat.ChoicesFormatType.Buttons,
                    ChoicesFormat.QuickRepliesFormat::class.java to ChoicesFormat.ChoicesFormatType.QuickReplies,
                    ChoicesFormat.CarouselFormat::class.java to ChoicesFormat.ChoicesFormatType.Carousel,
                ).mapValues { it.value.name },
            ),
            ChoicesResponseFormat::class.java to family(
                "formatType",
                mapOf(
                    ChoicesResponseFormat.ChoicesResponseSelectionsFormat::class.java to
                        ChoicesResponseFormat.ChoicesResponseFormatType.Selections.name,
                ),
            ),
            FormFormat::class.java to family(
                "formatType",
                mapOf(FormFormat.InputsFormat::class.java to FormFormat.FormFormatType.Inputs.name),
            ),
            FormResponseFormat::class.java to family(
                "formatType",
                mapOf(
                    FormResponseFormat.InputsFormResponseFormat::class.java to FormResponseFormat.FormResponseFormatType.Inputs,
                    FormResponseFormat.ResultFormResponseFormat::class.java to FormResponseFormat.FormResponseFormatType.Result,
                ).mapValues { it.value.name },
            ),
            FileAsset::class.java to Family("mimeType", emptyMap()) { mimeType ->
                when (mapToAttachmentType(mimeType.orEmpty())) {
                    // The kind comes from the mimeType value itself, and the empty label map means
                    // writing adds no key.
                    AttachmentType.Image -> FileAsset.ImageAsset::class.java
                    AttachmentType.Pdf -> FileAsset.PdfAsset::class.java
                    // This when has no else, so it compiles only while these three branches cover
                    // every AttachmentType; a new type needs a branch here.
                    AttachmentType.Unknown -> FileAsset.UnknownAsset::class.java
                }
            },
            // In these families the kind's name is the member's class name.
            Input::class.java to family(
                "inputType",
                listOf(
                    Input.TextInput::class.java,
                    Input.SelectInput::class.java,
                    Input.OptionPickerInput::class.java,
                    Input.DatePickerInput::class.java,
                ).associateWith { it.simpleName },
            ),
            InputSection::class.java to family(
                "sectionType",
                mapOf(InputSection.SingleInputSection::class.java to InputSection.SectionType.SingleInputSection.name),
            ),
            InputValue::class.java to family(
                "inputValueType",
                listOf(InputValue.SingleInputValue::class.java, InputValue.SelectedOptionsInputValue::class.java)
                    .associateWith { it.simpleName },
            ),
            FormResult::class.java to family(
                "resultType",
                listOf(FormResult.FormErrorResult::class.java, FormResult.FormRecordsResult::class.java)
                    .associateWith { it.simpleName },
            ),
            Value::class.java to family(
                "valueType",
                listOf(
                    Value.DateTimeValue::class.java,
                    Value.DateValue::class.java,
                    Value.DoubleValue::class.java,
                    Value.IntegerValue::class.java,
                    Value.TextValue::class.java,
                    Value.UrlValue::class.java,
                ).associateWith { it.simpleName },
            ),
            StreamingToken::class.java to family(
                "tokenType",
                listOf(StreamingToken.StreamingTokenValidation::class.java, StreamingToken.MessageStreamingToken::class.java)
                    .associateWith { it.simpleName },
            ),
            CitedDetails::class.java to family(
                "citedDetailsType",
                mapOf(CitedDetails.InlineMetadataCitedDetails::class.java to CitedDetailsType.InlineMetadata.name),
            ),
            CitedReference::class.java to family(
                "citedReferenceType",
                mapOf(CitedReference.LinkCitedReference::class.java to CitedReferenceType.Link.name),
            ),
            OptionItem::class.java to namedFamily(
                OptionItem.TypedOptionItem.TitleOptionItem::class.java,
                OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem::class.java,
                OptionItem.SelectionsOptionItem::class.java,
            ),
            OptionItem.TypedOptionItem::class.java to namedFamily(
                OptionItem.TypedOptionItem.TitleOptionItem::class.java,
                OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem::class.java,
            ),
            TitleItem::class.java to namedFamily(
                TitleItem.DefaultTitleItem::class.java,
                TitleItem.TitleImageItem::class.java,
                TitleItem.TitleLinkItem::class.java,
                TitleItem.TitleItemWithInteractions::class.java,
            ),
            StreamingTokenMessageFormat::class.java to namedFamily(
                StreamingTokenMessageFormat.StreamingTextFormat::class.java,
            ),
        )
    }
}
