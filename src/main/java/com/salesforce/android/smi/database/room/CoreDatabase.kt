/*
 * Declares the main Room database, whose entities cover deployments, conversations, participants,
 * conversation entries, message parts such as attachments, carousels, forms and citations,
 * pre-chat fields and tokens, plus three read-only views. Room generates the implementation: each
 * abstract getter hands out one DAO over some of these tables, clear() empties every table off the
 * main thread, and the companion builds the instance with a caller-supplied open-helper factory
 * and the migrations from Migrations. The entity list and DATABASE_VERSION have to change
 * together, because Room checks the stored schema hash against the compiled one each time the
 * database opens.
 */
package com.salesforce.android.smi.database.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.salesforce.android.smi.database.room.converters.DateConverter
import com.salesforce.android.smi.database.room.converters.DoubleConverter
import com.salesforce.android.smi.database.room.converters.UUIDConverter
import com.salesforce.android.smi.database.room.dao.ActiveParticipantDao
import com.salesforce.android.smi.database.room.dao.ChoiceListValueDao
import com.salesforce.android.smi.database.room.dao.ClientMenuDao
import com.salesforce.android.smi.database.room.dao.ConversationDao
import com.salesforce.android.smi.database.room.dao.ConversationEntryDao
import com.salesforce.android.smi.database.room.dao.DeploymentDao
import com.salesforce.android.smi.database.room.dao.EntriesDao
import com.salesforce.android.smi.database.room.dao.MessageDao
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao
import com.salesforce.android.smi.database.room.dao.ParticipantDao
import com.salesforce.android.smi.database.room.dao.PreChatFieldDao
import com.salesforce.android.smi.database.room.dao.RoutingResultDao
import com.salesforce.android.smi.database.room.dao.RoutingWorkResultDao
import com.salesforce.android.smi.database.room.dao.StreamingTokenDao
import com.salesforce.android.smi.database.room.dao.UnknownEntryDao
import com.salesforce.android.smi.database.room.dao.content.component.AttachmentDao
import com.salesforce.android.smi.database.room.dao.content.component.CarouselDao
import com.salesforce.android.smi.database.room.dao.content.component.DatabaseItemWithInteractionsDao
import com.salesforce.android.smi.database.room.dao.content.component.OptionItemDao
import com.salesforce.android.smi.database.room.dao.content.component.RichLinkDao
import com.salesforce.android.smi.database.room.dao.content.component.WebViewDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitationDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedDetailsDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedInlineMetadataDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedReferenceDao
import com.salesforce.android.smi.database.room.dao.content.component.form.DatePickerInputDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormErrorDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputValueDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputsDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormRecordResultDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormResponseDao
import com.salesforce.android.smi.database.room.dao.content.component.form.SelectInputDao
import com.salesforce.android.smi.database.room.dao.content.component.form.SingleInputSectionDao
import com.salesforce.android.smi.database.room.dao.content.component.form.TextInputDao
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationEntryParticipantCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationParticipantCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.EntriesCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemSelectionCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.InteractionOptionItemCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.OptionItemCrossRefDao
import com.salesforce.android.smi.database.room.migration.Migrations
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseDeployment
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.crossReference.ChoiceListCrossRefDao
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.database.room.model.views.DatabaseActiveParticipant
import com.salesforce.android.smi.database.room.model.views.DatabaseChoicesResponse
import com.salesforce.android.smi.database.room.model.views.DatabaseUnreadMessageConversationEntries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Entities become tables, and views become SQL views that Room creates from their queries and that
 * cannot be written to. Adding, removing or reshaping any class here changes the schema hash, so
 * DATABASE_VERSION must rise and Migrations should gain a step from the previous version. If the
 * classes change while the version stays at 19, the hash stored on the device no longer matches
 * and Room refuses to open the database instead of migrating.
 */
@Database(
    entities = [
        DatabaseDeployment::class,
        DatabaseParticipant::class,
        DatabaseParticipantMenu::class,
        DatabaseConversation::class,
        DatabaseConversationParticipantCrossRef::class,
        DatabaseConversationEntryParticipantCrossRef::class,
        DatabaseEntriesParticipantCrossRef::class,
        DatabaseNotificationToken::class,
        DatabaseConversationEntry::class,
        DatabaseMessage::class,
        DatabaseEntries::class,
        DatabaseRoutingResult::class,
        DatabaseRoutingWorkResult::class,
        DatabaseOptionItem::class,
        DatabaseOptionItemCrossRef::class,
        DatabaseAttachment::class,
        DatabaseRichLink::class,
        DatabaseWebView::class,
        DatabasePreChatField::class,
        DatabaseChoiceListValue::class,
        DatabaseChoiceListCrossRef::class,
        DatabaseUnknownEntry::class,
        DatabaseFormInputs::class,
        DatabaseSingleInputSection::class,
        DatabaseSelectInput::class,
        DatabaseDatePickerInput::class,
        DatabaseTextInput::class,
        DatabaseFormOptionItemCrossRef::class,
        DatabaseFormOptionItemSelectionCrossRef::class,
        DatabaseFormResponse::class,
        DatabaseFormError::class,
        DatabaseRecordResult::class,
        DatabaseInputValue::class,
        DatabaseCarousel::class,
        DatabaseItemWithInteractions::class,
        DatabaseItemWithInteractionsCrossRef::class,
        DatabaseStreamingToken::class,
        DatabaseCitation::class,
        DatabaseCitedReference::class,
        DatabaseCitedDetails::class,
        DatabaseCitedInlineMetadata::class,
    ],
    views = [
        DatabaseActiveParticipant::class,
        DatabaseChoicesResponse::class,
        DatabaseUnreadMessageConversationEntries::class,
    ],
    version = CoreDatabase.DATABASE_VERSION,
)
/**
 * Converters named here apply to every entity, view and DAO in this database, so a field type they
 * handle needs no per-class annotation; a field type that no converter or built-in mapping handles
 * fails the build.
 */
@TypeConverters(UUIDConverter::class, DoubleConverter::class, DateConverter::class)
internal abstract class CoreDatabase : RoomDatabase() {

    // Room implements each getter in its generated subclass, and a DAO is reached only through its
    // getter on an open database instance.
    abstract fun participantDao(): ParticipantDao

    abstract fun conversationDao(): ConversationDao

    abstract fun activeParticipantDao(): ActiveParticipantDao

    abstract fun conversationEntryDao(): ConversationEntryDao

    abstract fun messageDao(): MessageDao

    abstract fun citationDao(): CitationDao

    abstract fun citedReferenceDao(): CitedReferenceDao

    abstract fun citedDetailsDao(): CitedDetailsDao

    abstract fun citedInlineMetadataDao(): CitedInlineMetadataDao

    abstract fun unknownEntryDao(): UnknownEntryDao

    abstract fun entriesCrossRefDao(): EntriesCrossRefDao

    abstract fun optionItemCrossRefDao(): OptionItemCrossRefDao

    abstract fun formOptionItemCrossRefDao(): FormOptionItemCrossRefDao

    // The getter name differs from its return type InteractionOptionItemCrossRefDao, so search by
    // the type when tracing its callers.
    abstract fun itemWithInteractionsCrossRefDao(): InteractionOptionItemCrossRefDao

    // DatabaseItemWithInteractionsDao is the only DAO type here that carries the Database prefix
    // used by the entity classes.
    abstract fun itemWithInteractionsDao(): DatabaseItemWithInteractionsDao

    abstract fun optionItemDao(): OptionItemDao

    abstract fun attachmentDao(): AttachmentDao

    abstract fun carouselDao(): CarouselDao

    abstract fun richLinkDao(): RichLinkDao

    abstract fun webViewDao(): WebViewDao

    abstract fun formResponseDao(): FormResponseDao

    abstract fun formInputValueDao(): FormInputValueDao

    abstract fun formInputsDao(): FormInputsDao

    abstract fun selectInputDao(): SelectInputDao

    abstract fun formErrorDao(): FormErrorDao

    abstract fun formRecordResultDao(): FormRecordResultDao

    abstract fun textInputDao(): TextInputDao

    abstract fun singleInputSectionDao(): SingleInputSectionDao

    abstract fun datePickerInputDao(): DatePickerInputDao

    abstract fun preChatFieldDao(): PreChatFieldDao

    // routingDao and routingWorkDao return RoutingResultDao and RoutingWorkResultDao; the getter
    // names drop the Result part of their types.
    abstract fun routingDao(): RoutingResultDao

    abstract fun routingWorkDao(): RoutingWorkResultDao

    abstract fun streamingTokenDao(): StreamingTokenDao

    abstract fun notificationTokenDao(): NotificationTokenDao

    abstract fun conversationEntryParticipantCrossRefDao(): ConversationEntryParticipantCrossRefDao

    abstract fun conversationParticipantCrossRefDao(): ConversationParticipantCrossRefDao

    abstract fun entriesDao(): EntriesDao

    abstract fun deploymentDao(): DeploymentDao

    abstract fun clientMenuDao(): ClientMenuDao

    // choiceListDao returns ChoiceListValueDao, not a type named after the getter.
    abstract fun choiceListDao(): ChoiceListValueDao

    // ChoiceListCrossRefDao is imported from the model.crossReference package, unlike the other
    // DAO types, which come from the dao packages.
    abstract fun choiceListCrossRefDao(): ChoiceListCrossRefDao

    // The words in this getter name are ordered differently from its type
    // FormOptionItemSelectionCrossRefDao; it is a separate DAO from the one returned by
    // formOptionItemCrossRefDao above.
    abstract fun formOptionItemCrossSelectionRefDao(): FormOptionItemSelectionCrossRefDao

    // Room's clearAllTables must not run on the main thread, so it moves to Dispatchers.IO and the
    // caller suspends until every table is emptied; the schema and version remain, and returning
    // the same instance lets a call like clear().conversationDao() follow directly.
    suspend fun clear(): CoreDatabase = withContext(Dispatchers.IO) {
        clearAllTables()
        this@CoreDatabase
    }

    // Room first looks for a chain of the migrations from Migrations that leads from the stored
    // version to 19, and runs them in order. Only when no chain exists, upward or downward, does
    // fallbackToDestructiveMigration(true) drop every table and recreate the schema, losing all
    // stored conversations. The application context is used so the database holds no activity.
    companion object : DatabaseSingleton<CoreDatabase>(
        creator = { context, dbName, supportFactory ->
            Room.databaseBuilder(context.applicationContext, CoreDatabase::class.java, dbName)
                .openHelperFactory(supportFactory)
                .fallbackToDestructiveMigration(true)
                .addMigrations(*Migrations.getInstance(context).allMigrations)
                .build()
        },
    ) {
        /**
         * Be sure to increment this version if major changes are made to any of the model classes
         */
        const val DATABASE_VERSION = 19
    }
}
