package com.salesforce.android.smi.database.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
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
import com.salesforce.android.smi.database.room.model.crossReference.ChoiceListCrossRefDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every class listed becomes a table in one schema. Adding, removing or altering any of them
 * changes the schema, so version must go up with it and Migrations should supply a path from the
 * previous version. Without that path the builder's destructive fallback drops all tables on the
 * next open.
 */
@Database(
    entities = [
        DatabaseParticipant::class,
        DatabaseConversation::class,
        DatabaseConversationEntry::class,
        DatabaseMessage::class,
        DatabaseOption::class,
        DatabaseEntriesCrossRef::class,
        DatabaseOptionItem::class,
        DatabaseAttachment::class,
        DatabaseCarousel::class,
        DatabaseRichLink::class,
        DatabaseItemWithInteractions::class,
        DatabaseWebView::class,
        DatabaseFormResponse::class,
        DatabaseFormInputValues::class,
        DatabaseFormInput::class,
        DatabaseFormInputSelect::class,
        DatabaseFormInputSelectOption::class,
        DatabaseFormError::class,
        DatabaseTextInput::class,
        DatabaseTextInputPattern::class,
        DatabaseDatePickerInput::class,
        DatabasePreChatField::class,
        DatabaseRouting::class,
        DatabaseRoutingWork::class,
        DatabaseConversationEntryParticipantCrossRef::class,
        DatabaseNotificationToken::class,
        DatabaseStreamingTokens::class,
        DatabaseActiveParticipant::class,
        DatabaseConversationParticipantCrossRef::class,
        DatabaseEntryRecordRef::class,
        DatabaseFormEntryRecordRef::class,
        DatabaseCitation::class,
        DatabaseCitedReference::class,
        DatabaseCitedDetails::class,
        DatabaseCitedInlineMetadata::class,
        DatabaseUnknownEntry::class,
        DatabaseDeployment::class,
        DatabaseClientMenu::class,
        DatabaseChoicesListValue::class,
        DatabaseChoicesListRefId::class,
        DatabaseOptionItemCrossRef::class,
        DatabaseInteractionOptionItemCrossRef::class,
        DatabaseFormOptionItemCrossRef::class,
        DatabaseFormInputSelectOptionCrossRef::class,
        DatabaseUnknownFormInput::class,
    ],
    version = 18,
)
/**
 * The conversions in these three classes are available to every entity and DAO in this database.
 * Removing one breaks any column or query parameter whose type only that class handles.
 */
@TypeConverters(UUIDConverter::class, DoubleConverter::class, DateConverter::class)
internal abstract class CoreDatabase : RoomDatabase() {

    // Room supplies the body of each abstract getter below. It picks the DAO by return type, so
    // the getter name does not need to match the DAO.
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

    abstract fun itemWithInteractionsCrossRefDao(): InteractionOptionItemCrossRefDao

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

    abstract fun routingDao(): RoutingResultDao

    abstract fun routingWorkDao(): RoutingWorkResultDao

    abstract fun streamingTokenDao(): StreamingTokenDao

    abstract fun notificationTokenDao(): NotificationTokenDao

    abstract fun conversationEntryParticipantCrossRefDao(): ConversationEntryParticipantCrossRefDao

    abstract fun conversationParticipantCrossRefDao(): ConversationParticipantCrossRefDao

    abstract fun entriesDao(): EntriesDao

    abstract fun deploymentDao(): DeploymentDao

    abstract fun clientMenuDao(): ClientMenuDao

    abstract fun choiceListDao(): ChoiceListValueDao

    abstract fun choiceListCrossRefDao(): ChoiceListCrossRefDao

    abstract fun formOptionItemCrossSelectionRefDao(): FormOptionItemSelectionCrossRefDao

    // Switches to the IO dispatcher because clearAllTables blocks and Room rejects it on the main
    // thread. Every entity table is emptied while the schema and version stay, and the same
    // instance is returned so calls can be chained.
    suspend fun clear(): CoreDatabase = withContext(Dispatchers.IO) {
        clearAllTables()
        this@CoreDatabase
    }

    // Room first looks for a chain of the migrations from Migrations that leads from the stored
    // version to 18, and runs them in order. Only when no chain exists, upward or downward, does
    // fallbackToDestructiveMigration(true) drop every table and recreate the schema, losing all
    // stored conversations. The application context is used so the database holds no activity.
    companion object : DatabaseSingleton<CoreDatabase>(
        builder = { context, dbName, supportFactory ->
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
        const val DATABASE_VERSION = 18
    }
}
