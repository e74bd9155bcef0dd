/*
 * Defines the SQLite layout of a conversation store (deployments, conversations, entries, messages
 * and their attachments, links, forms, carousels, citations, streaming tokens and pre-chat fields)
 * and the hooks Room drives around it. Room first asks for the open delegate. On a new file it
 * runs createAllTables, on a destructive rebuild it runs dropAllTables and then createAllTables,
 * and on every open it runs onOpen. When it needs to check the file, such as after a migration, it
 * runs onValidateSchema, which builds the expected shape of each table and view in memory and
 * compares it with what SQLite reports. The tables form cascade trees rooted at
 * DatabaseDeployment, DatabasePreChatField and DatabaseConversationEntry, so deleting or re-keying
 * a parent removes or rewrites its children once onOpen has switched foreign keys on. The
 * invalidation tracker built here maps each view to its base tables, so observers of a view hear
 * about writes to any of those tables.
 */
package com.salesforce.android.smi.database.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.salesforce.android.smi.database.room.dao.ActiveParticipantDao
import com.salesforce.android.smi.database.room.dao.ActiveParticipantDao_Impl
import com.salesforce.android.smi.database.room.dao.ChoiceListValueDao
import com.salesforce.android.smi.database.room.dao.ChoiceListValueDao_Impl
import com.salesforce.android.smi.database.room.dao.ClientMenuDao
import com.salesforce.android.smi.database.room.dao.ClientMenuDao_Impl
import com.salesforce.android.smi.database.room.dao.ConversationDao
import com.salesforce.android.smi.database.room.dao.ConversationDao_Impl
import com.salesforce.android.smi.database.room.dao.ConversationEntryDao
import com.salesforce.android.smi.database.room.dao.ConversationEntryDao_Impl
import com.salesforce.android.smi.database.room.dao.DeploymentDao
import com.salesforce.android.smi.database.room.dao.DeploymentDao_Impl
import com.salesforce.android.smi.database.room.dao.EntriesDao
import com.salesforce.android.smi.database.room.dao.EntriesDao_Impl
import com.salesforce.android.smi.database.room.dao.MessageDao
import com.salesforce.android.smi.database.room.dao.MessageDao_Impl
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao_Impl
import com.salesforce.android.smi.database.room.dao.ParticipantDao
import com.salesforce.android.smi.database.room.dao.ParticipantDao_Impl
import com.salesforce.android.smi.database.room.dao.PreChatFieldDao
import com.salesforce.android.smi.database.room.dao.PreChatFieldDao_Impl
import com.salesforce.android.smi.database.room.dao.RoutingResultDao
import com.salesforce.android.smi.database.room.dao.RoutingResultDao_Impl
import com.salesforce.android.smi.database.room.dao.RoutingWorkResultDao
import com.salesforce.android.smi.database.room.dao.RoutingWorkResultDao_Impl
import com.salesforce.android.smi.database.room.dao.StreamingTokenDao
import com.salesforce.android.smi.database.room.dao.StreamingTokenDao_Impl
import com.salesforce.android.smi.database.room.dao.UnknownEntryDao
import com.salesforce.android.smi.database.room.dao.UnknownEntryDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.AttachmentDao
import com.salesforce.android.smi.database.room.dao.content.component.AttachmentDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.CarouselDao
import com.salesforce.android.smi.database.room.dao.content.component.CarouselDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.DatabaseItemWithInteractionsDao
import com.salesforce.android.smi.database.room.dao.content.component.DatabaseItemWithInteractionsDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.OptionItemDao
import com.salesforce.android.smi.database.room.dao.content.component.OptionItemDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.RichLinkDao
import com.salesforce.android.smi.database.room.dao.content.component.RichLinkDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.WebViewDao
import com.salesforce.android.smi.database.room.dao.content.component.WebViewDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitationDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitationDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedDetailsDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedDetailsDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedInlineMetadataDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedInlineMetadataDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedReferenceDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedReferenceDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.DatePickerInputDao
import com.salesforce.android.smi.database.room.dao.content.component.form.DatePickerInputDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormErrorDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormErrorDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputValueDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputValueDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputsDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputsDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormRecordResultDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormRecordResultDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormResponseDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormResponseDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.SelectInputDao
import com.salesforce.android.smi.database.room.dao.content.component.form.SelectInputDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.SingleInputSectionDao
import com.salesforce.android.smi.database.room.dao.content.component.form.SingleInputSectionDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.TextInputDao
import com.salesforce.android.smi.database.room.dao.content.component.form.TextInputDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationEntryParticipantCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationEntryParticipantCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationParticipantCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationParticipantCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.EntriesCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.EntriesCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemSelectionCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemSelectionCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.InteractionOptionItemCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.InteractionOptionItemCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.OptionItemCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.OptionItemCrossRefDao_Impl
import com.salesforce.android.smi.database.room.model.crossReference.ChoiceListCrossRefDao
import com.salesforce.android.smi.database.room.model.crossReference.ChoiceListCrossRefDao_Impl
import kotlin.reflect.KClass

/**
 * Room database implementation. It creates, checks and clears the schema at version 19, lists the
 * automatic upgrade steps, and hands out one DAO instance per type. Every DAO receives this
 * database as its constructor argument, so DAOs share its connections and its invalidation
 * tracker.
 */
@Suppress(names = ["CLASS_NAME", "FUNCTION_NAME", "KotlinIncorrectActualTypeAlias", "KotlinRedundantDiagnosticSuppress", "KotlinRedundantDiagnosticSuppress", "UNCHECKED_CAST", "UnusedImport"])
internal class CoreDatabase_Impl : CoreDatabase() {
  /**
   * Each DAO field below is a Kotlin lazy in the default synchronized mode. The implementation is
   * constructed on first access, at most once even when several threads ask at the same moment,
   * and reused after that. Passing this database lets the DAO run its statements through this
   * database's connections and invalidation tracker. A DAO the app never requests is never built.
   */
  private val _deploymentDao: Lazy<DeploymentDao> = lazy {
    DeploymentDao_Impl(this)
  }


  private val _notificationTokenDao: Lazy<NotificationTokenDao> = lazy {
    NotificationTokenDao_Impl(this)
  }


  private val _participantDao: Lazy<ParticipantDao> = lazy {
    ParticipantDao_Impl(this)
  }


  private val _clientMenuDao: Lazy<ClientMenuDao> = lazy {
    ClientMenuDao_Impl(this)
  }


  private val _preChatFieldDao: Lazy<PreChatFieldDao> = lazy {
    PreChatFieldDao_Impl(this)
  }


  /**
   * Backs choiceListDao(). The accessor's name differs from this field's, but every call returns
   * this one ChoiceListValueDao_Impl instance.
   */
  private val _choiceListValueDao: Lazy<ChoiceListValueDao> = lazy {
    ChoiceListValueDao_Impl(this)
  }


  private val _conversationDao: Lazy<ConversationDao> = lazy {
    ConversationDao_Impl(this)
  }


  private val _activeParticipantDao: Lazy<ActiveParticipantDao> = lazy {
    ActiveParticipantDao_Impl(this)
  }


  private val _conversationEntryDao: Lazy<ConversationEntryDao> = lazy {
    ConversationEntryDao_Impl(this)
  }


  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }


  private val _entriesDao: Lazy<EntriesDao> = lazy {
    EntriesDao_Impl(this)
  }


  /**
   * Backs routingDao(), which returns this RoutingResultDao instance despite the shorter accessor
   * name.
   */
  private val _routingResultDao: Lazy<RoutingResultDao> = lazy {
    RoutingResultDao_Impl(this)
  }


  private val _routingWorkResultDao: Lazy<RoutingWorkResultDao> = lazy {
    RoutingWorkResultDao_Impl(this)
  }


  private val _streamingTokenDao: Lazy<StreamingTokenDao> = lazy {
    StreamingTokenDao_Impl(this)
  }


  private val _attachmentDao: Lazy<AttachmentDao> = lazy {
    AttachmentDao_Impl(this)
  }


  private val _richLinkDao: Lazy<RichLinkDao> = lazy {
    RichLinkDao_Impl(this)
  }


  private val _optionItemDao: Lazy<OptionItemDao> = lazy {
    OptionItemDao_Impl(this)
  }


  private val _carouselDao: Lazy<CarouselDao> = lazy {
    CarouselDao_Impl(this)
  }


  /**
   * Backs itemWithInteractionsDao(). The instance is built on that accessor's first call and kept
   * for the life of this database object.
   */
  private val _databaseItemWithInteractionsDao: Lazy<DatabaseItemWithInteractionsDao> = lazy {
    DatabaseItemWithInteractionsDao_Impl(this)
  }


  private val _webViewDao: Lazy<WebViewDao> = lazy {
    WebViewDao_Impl(this)
  }


  private val _unknownEntryDao: Lazy<UnknownEntryDao> = lazy {
    UnknownEntryDao_Impl(this)
  }


  private val _formInputsDao: Lazy<FormInputsDao> = lazy {
    FormInputsDao_Impl(this)
  }


  private val _singleInputSectionDao: Lazy<SingleInputSectionDao> = lazy {
    SingleInputSectionDao_Impl(this)
  }


  private val _selectInputDao: Lazy<SelectInputDao> = lazy {
    SelectInputDao_Impl(this)
  }


  private val _datePickerInputDao: Lazy<DatePickerInputDao> = lazy {
    DatePickerInputDao_Impl(this)
  }


  private val _textInputDao: Lazy<TextInputDao> = lazy {
    TextInputDao_Impl(this)
  }


  private val _formResponseDao: Lazy<FormResponseDao> = lazy {
    FormResponseDao_Impl(this)
  }


  private val _formErrorDao: Lazy<FormErrorDao> = lazy {
    FormErrorDao_Impl(this)
  }


  private val _formRecordResultDao: Lazy<FormRecordResultDao> = lazy {
    FormRecordResultDao_Impl(this)
  }


  private val _formInputValueDao: Lazy<FormInputValueDao> = lazy {
    FormInputValueDao_Impl(this)
  }


  private val _citationDao: Lazy<CitationDao> = lazy {
    CitationDao_Impl(this)
  }


  private val _citedReferenceDao: Lazy<CitedReferenceDao> = lazy {
    CitedReferenceDao_Impl(this)
  }


  private val _citedDetailsDao: Lazy<CitedDetailsDao> = lazy {
    CitedDetailsDao_Impl(this)
  }


  private val _citedInlineMetadataDao: Lazy<CitedInlineMetadataDao> = lazy {
    CitedInlineMetadataDao_Impl(this)
  }


  private val _conversationParticipantCrossRefDao: Lazy<ConversationParticipantCrossRefDao> =
      lazy {
    ConversationParticipantCrossRefDao_Impl(this)
  }


  private val _conversationEntryParticipantCrossRefDao: Lazy<ConversationEntryParticipantCrossRefDao>
      = lazy {
    ConversationEntryParticipantCrossRefDao_Impl(this)
  }


  private val _entriesCrossRefDao: Lazy<EntriesCrossRefDao> = lazy {
    EntriesCrossRefDao_Impl(this)
  }


  private val _optionItemCrossRefDao: Lazy<OptionItemCrossRefDao> = lazy {
    OptionItemCrossRefDao_Impl(this)
  }


  private val _formOptionItemCrossRefDao: Lazy<FormOptionItemCrossRefDao> = lazy {
    FormOptionItemCrossRefDao_Impl(this)
  }


  private val _formOptionItemSelectionCrossRefDao: Lazy<FormOptionItemSelectionCrossRefDao> =
      lazy {
    FormOptionItemSelectionCrossRefDao_Impl(this)
  }


  /**
   * ChoiceListCrossRefDao is imported from the model.crossReference package rather than
   * dao.crossReference like the other cross-reference DAOs. The lazy construction is the same.
   */
  private val _choiceListCrossRefDao: Lazy<ChoiceListCrossRefDao> = lazy {
    ChoiceListCrossRefDao_Impl(this)
  }


  /**
   * Backs itemWithInteractionsCrossRefDao(). The accessor's name and this field's type name
   * differ, but each call returns this single instance.
   */
  private val _interactionOptionItemCrossRefDao: Lazy<InteractionOptionItemCrossRefDao> = lazy {
    InteractionOptionItemCrossRefDao_Impl(this)
  }


  /**
   * Room calls this to get the delegate it uses for creating, opening, migrating and validating
   * the file. The version passed to the delegate is compared with the version stored in the file,
   * and that comparison decides whether Room creates, migrates or simply opens the file.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(19, "c7f92855c77fe2940625d68ee37980c3", "f769df6e71d869ea76bae7a774e40525") {
      // Runs for a new file or after dropAllTables on a destructive rebuild. Every table and index
      // statement uses IF NOT EXISTS, so a table that is already present is skipped rather than
      // failing. The three CREATE VIEW statements near the end have no such clause, so this method
      // must run only where those views are absent, which holds for a new file and after
      // dropAllTables.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Root of the main ownership tree. DatabaseConversation references developerName here with
        // ON DELETE CASCADE, so deleting one deployment row removes its conversations. Through
        // their own cascades, that also removes their entries, messages and message components.
        // developerName is the only key column, so a second row with the same name violates the
        // primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDeployment` (`developerName` TEXT NOT NULL, `organizationId` TEXT NOT NULL, PRIMARY KEY(`developerName`))")
        // Participants are keyed by subject alone and have no foreign key. One row is therefore
        // shared by every conversation and entry that names the subject through the
        // cross-reference tables, and no cascade ever removes it. displayName falls back to 'User'
        // when an insert omits it. The unread-message view reads isLocal and role from this table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseParticipant` (`subject` TEXT NOT NULL, `isLocal` INTEGER NOT NULL, `app` TEXT, `role` TEXT, `context` TEXT, `displayName` TEXT NOT NULL DEFAULT 'User', PRIMARY KEY(`subject`))")
        // One row per conversation entry: entryId is both the primary key and the foreign key. It
        // references DatabaseConversationEntry, which is created further down. SQLite accepts this
        // because it resolves a foreign key's parent table only when rows are written, not at
        // CREATE TABLE time.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseParticipantMenu` (`entryId` TEXT NOT NULL, PRIMARY KEY(`entryId`), FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // identifier is a BLOB primary key, so entries, pre-chat fields and cross-reference rows
        // must store exactly the same bytes in their conversation column to match.
        // lastActivityTimestamp is NOT NULL with default 0. The timestamps, terms flags, label and
        // errorType may be NULL. inboundHighWatermarkEntryId holds an entry's identifier, not its
        // entryId, and has no foreign key; the unread view resolves it against
        // DatabaseConversationEntry.identifier.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversation` (`identifier` BLOB NOT NULL, `developerName` TEXT NOT NULL, `createdAt` INTEGER, `inboundHighWatermarkEntryId` TEXT, `outboundHighWatermarkEntryId` TEXT, `lastActivityTimestamp` INTEGER NOT NULL DEFAULT 0, `preChatSubmissionTimestamp` INTEGER, `isTermsAndConditionsEnabled` INTEGER, `isTermsAndConditionsRequired` INTEGER, `label` TEXT, `isChecked` INTEGER, `errorType` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`developerName`) REFERENCES `DatabaseDeployment`(`developerName`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index on the foreign key column. Without it, each delete or key change in
        // DatabaseDeployment would scan this whole table to find the conversations to cascade.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversation_developerName` ON `DatabaseConversation` (`developerName`)")
        // Many-to-many link between conversations and participants. The composite key (identifier,
        // subject) stops the same participant from being linked twice to one conversation. The
        // table declares no foreign keys, so deleting a conversation or a participant leaves its
        // link rows in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationParticipantCrossRef` (`identifier` BLOB NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`identifier`, `subject`))")
        // The key's own index serves lookups that start with identifier. This index serves lookups
        // by subject alone, such as listing every conversation one participant belongs to.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationParticipantCrossRef_subject` ON `DatabaseConversationParticipantCrossRef` (`subject`)")
        // onValidateSchema lists this index by name, uniqueness and column, so a file without it
        // fails validation.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationParticipantCrossRef_identifier` ON `DatabaseConversationParticipantCrossRef` (`identifier`)")
        // Links conversation entries to participants with the pair (entryId, subject) as key. The
        // unread view joins entries to participants through this table only, so an entry with no
        // row here is never reported as unread.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationEntryParticipantCrossRef` (`entryId` TEXT NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`entryId`, `subject`))")
        // Serves lookups of every entry linked to one subject. The key leads with entryId, so it
        // cannot serve these.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntryParticipantCrossRef_subject` ON `DatabaseConversationEntryParticipantCrossRef` (`subject`)")
        // Serves the unread view's join on cep.entryId = ce.entryId, as well as lookups of the
        // participants of one entry.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntryParticipantCrossRef_entryId` ON `DatabaseConversationEntryParticipantCrossRef` (`entryId`)")
        // Links a participant-change unit (unitId from DatabaseEntries) to a subject; the
        // active-participant view starts from this table. No foreign key ties unitId to
        // DatabaseEntries, so deleting an entry leaves these rows behind. The view's inner join
        // then drops them because no unit matches.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseEntriesParticipantCrossRef` (`unitId` INTEGER NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`unitId`, `subject`))")
        // Lookup by subject alone; the key (unitId, subject) already covers lookups by unitId.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseEntriesParticipantCrossRef_subject` ON `DatabaseEntriesParticipantCrossRef` (`subject`)")
        // id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid, and
        // writing a row with an id already present collides with that row. capabilitiesVersion
        // defaults to the empty string. appVersion is the only column that may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseNotificationToken` (`deviceId` TEXT NOT NULL, `deviceToken` TEXT NOT NULL, `appVersion` TEXT, `status` TEXT NOT NULL, `capabilitiesVersion` TEXT NOT NULL DEFAULT '', `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Central table. Each entry belongs to one conversation through conversationId, which
        // cascades on delete and update. It has two unique keys. entryId is the primary key that
        // messages, routing results, menus, participant-change units and unknown entries point at.
        // identifier is separately unique and is what replies, streaming tokens and the inbound
        // high-watermark refer to. isDirty defaults to true, and transcriptedTimestamp,
        // errorMessage and errorCode may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationEntry` (`senderDisplayName` TEXT NOT NULL, `conversationId` BLOB NOT NULL, `identifier` TEXT NOT NULL, `entryType` TEXT NOT NULL, `transcriptedTimestamp` INTEGER, `timestamp` INTEGER NOT NULL, `status` INTEGER NOT NULL, `entryId` TEXT NOT NULL, `isDirty` INTEGER NOT NULL DEFAULT true, `errorMessage` TEXT, `errorCode` INTEGER, PRIMARY KEY(`entryId`), FOREIGN KEY(`conversationId`) REFERENCES `DatabaseConversation`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // At most one entry per conversation for each transcriptedTimestamp. A unique index treats
        // NULLs as distinct, so any number of entries with a NULL timestamp can share a
        // conversation. Two entries in the same conversation both stamped 5000, however, cannot
        // both be stored.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_conversationId_transcriptedTimestamp` ON `DatabaseConversationEntry` (`conversationId`, `transcriptedTimestamp`)")
        // Serves lookups of an entry by identifier within one conversation, with the conversation
        // as the leading column.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_conversationId_identifier` ON `DatabaseConversationEntry` (`conversationId`, `identifier`)")
        // Makes identifier unique across all conversations. DatabaseStreamingToken's foreign key
        // on targetMessageIdentifier relies on this index, because SQLite accepts only a primary
        // key or a unique index as a foreign key's parent columns. Without it, writes to that
        // table would fail with a foreign key mismatch error.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_identifier` ON `DatabaseConversationEntry` (`identifier`)")
        // At most one message payload per entry: entryId is both the primary key and the foreign
        // key to DatabaseConversationEntry. Deleting the entry deletes the message and, through
        // the message's own children, its attachments, links, web views, forms, carousels and
        // citations. identifier defaults to '-1' and wasRevised to NULL. inReplyToMessageId names
        // another entry's identifier without a foreign key; the choices view resolves it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseMessage` (`entryId` TEXT NOT NULL, `messageType` TEXT NOT NULL, `formatType` TEXT NOT NULL, `text` TEXT, `inReplyToMessageId` TEXT, `messageReason` TEXT, `identifier` TEXT NOT NULL DEFAULT '-1', `wasRevised` INTEGER DEFAULT NULL, PRIMARY KEY(`entryId`), FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Unique over (entryId, inReplyToMessageId). Since entryId alone is already the key, each
        // entry still has at most one message row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseMessage_entryId_inReplyToMessageId` ON `DatabaseMessage` (`entryId`, `inReplyToMessageId`)")
        // Participant-change units. unitId is an AUTOINCREMENT key, so SQLite never hands out the
        // same value twice, even after the highest row is deleted, and it records the last value
        // in sqlite_sequence. Several units may point at one entry through entryId, which cascades
        // from DatabaseConversationEntry. The active-participant view reads operation and entryId
        // from this table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseEntries` (`entryId` TEXT NOT NULL, `operation` TEXT NOT NULL, `displayName` TEXT NOT NULL, `unitId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index on the foreign key column, so cascades from DatabaseConversationEntry and joins by
        // entryId do not scan the table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseEntries_entryId` ON `DatabaseEntries` (`entryId`)")
        // Routing outcome keyed by its own text id and owned by an entry through parentEntryId,
        // which cascades. failureReason defaults to the empty string. isEWTRequested and
        // estimatedWaitTimeInSeconds are the only columns that may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRoutingResult` (`id` TEXT NOT NULL, `recordId` TEXT NOT NULL, `failureType` TEXT NOT NULL, `routingType` TEXT NOT NULL, `failureReason` TEXT NOT NULL DEFAULT '', `parentEntryId` TEXT NOT NULL, `isEWTRequested` INTEGER, `estimatedWaitTimeInSeconds` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index over parentEntryId, which the cascade from DatabaseConversationEntry uses to find
        // the routing rows of a deleted or re-keyed entry.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRoutingResult_parentEntryId` ON `DatabaseRoutingResult` (`parentEntryId`)")
        // Same ownership pattern as DatabaseRoutingResult: a text id key and a cascading
        // parentEntryId pointing at the entry's entryId. workType is required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRoutingWorkResult` (`id` TEXT NOT NULL, `workType` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRoutingWorkResult_parentEntryId` ON `DatabaseRoutingWorkResult` (`parentEntryId`)")
        // Options keyed by (optionId, parentId), so the same optionId may appear under different
        // parents. parentId has no foreign key, so no cascade removes these rows. sortId is a NOT
        // NULL integer, title may be NULL, and optionValue defaults to NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseOptionItem` (`optionId` TEXT NOT NULL, `title` TEXT, `type` TEXT NOT NULL, `sortId` INTEGER NOT NULL, `optionValue` TEXT DEFAULT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`optionId`, `parentId`))")
        // Links an entry to option ids, with the pair as key; the choices view reads this table.
        // There are no foreign keys, so deleting an entry leaves its link rows in place. The
        // view's inner join to DatabaseConversationEntry then skips them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseOptionItemCrossRef` (`entryId` TEXT NOT NULL, `optionId` TEXT NOT NULL, PRIMARY KEY(`entryId`, `optionId`))")
        // Serves lookups by optionId. The key (entryId, optionId) already covers lookups that
        // start with entryId.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseOptionItemCrossRef_optionId` ON `DatabaseOptionItemCrossRef` (`optionId`)")
        // Attachments belong to a message (DatabaseMessage.entryId), not directly to the entry,
        // and cascade from it. The key (id, parentEntryId) lets the same attachment id appear on
        // different messages. url may be NULL, while name and mimeType are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseAttachment` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `url` TEXT, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`, `parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // The key leads with id, so this separate index is what serves lookups and cascades by
        // parentEntryId.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseAttachment_parentEntryId` ON `DatabaseAttachment` (`parentEntryId`)")
        // The key is the message and the image id, so the same image id can recur in other
        // messages.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRichLink` (`imageId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `assetUrl` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `description` TEXT, `name` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`parentEntryId`, `imageId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index over the foreign key column, used when a DatabaseMessage row is deleted or its
        // entryId changes.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRichLink_parentEntryId` ON `DatabaseRichLink` (`parentEntryId`)")
        // Unique over (parentEntryId, imageId), the same columns in the same order as the rich
        // link key. The schema check compares it by name, uniqueness flag and column order.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseRichLink_parentEntryId_imageId` ON `DatabaseRichLink` (`parentEntryId`, `imageId`)")
        // Web views are keyed by their id alone, so an id can appear only once across all
        // messages, unlike attachment ids. queryParams and pathParams are NOT NULL text. url and
        // formattedUrl may be NULL. Rows cascade from DatabaseMessage.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseWebView` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT, `queryParams` TEXT NOT NULL, `pathParams` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, `formattedUrl` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index over parentEntryId for the cascade from DatabaseMessage and for lookups of one
        // message's web views.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseWebView_parentEntryId` ON `DatabaseWebView` (`parentEntryId`)")
        // Unique over (parentEntryId, id). Since id alone is already the key, this index adds
        // ordered lookup by message and then id.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseWebView_parentEntryId_id` ON `DatabaseWebView` (`parentEntryId`, `id`)")
        // Pre-chat fields per conversation, keyed by (name, conversationId). There is no foreign
        // key to DatabaseConversation, so deleting a conversation leaves its fields in place.
        // choiceListId is the only column that may be NULL, and isHidden defaults to false. A
        // field is the parent of its choice list through the unique three-column index below.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabasePreChatField` (`name` TEXT NOT NULL, `order` INTEGER NOT NULL, `type` TEXT NOT NULL, `required` INTEGER NOT NULL, `maxLength` INTEGER NOT NULL, `userInput` TEXT NOT NULL, `errorType` TEXT NOT NULL, `isHidden` INTEGER NOT NULL DEFAULT false, `conversationId` BLOB NOT NULL, `choiceListId` TEXT, `display` TEXT NOT NULL, PRIMARY KEY(`name`, `conversationId`))")
        // Serves listing every field of one conversation. The key leads with name, so it cannot
        // serve that lookup.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabasePreChatField_conversationId` ON `DatabasePreChatField` (`conversationId`)")
        // Unique over (name, conversationId, choiceListId). DatabaseChoiceListCrossRef can declare
        // a foreign key on these three columns only because this index exists, since SQLite needs
        // the parent columns of a foreign key to be covered exactly by a primary key or unique
        // index. A field whose choiceListId is NULL can never be such a parent, because the
        // child's choiceListId is NOT NULL.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabasePreChatField_name_conversationId_choiceListId` ON `DatabasePreChatField` (`name`, `conversationId`, `choiceListId`)")
        // Choice values are keyed by (conversationId, choiceListValueId), so a value id appears
        // only once per conversation, even across different lists. Each value belongs to a list
        // through the composite foreign key (choiceListId, conversationId), which matches
        // DatabaseChoiceListCrossRef's primary key column for column. Deleting or re-keying that
        // list row cascades here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseChoiceListValue` (`order` INTEGER NOT NULL, `choiceListValueName` TEXT NOT NULL, `choiceListValueId` TEXT NOT NULL, `isDefaultValue` INTEGER NOT NULL, `label` TEXT NOT NULL, `choiceListId` TEXT NOT NULL, `conversationId` BLOB NOT NULL, PRIMARY KEY(`conversationId`, `choiceListValueId`), FOREIGN KEY(`choiceListId`, `conversationId`) REFERENCES `DatabaseChoiceListCrossRef`(`choiceListId`, `conversationId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index over the two foreign key columns in the same order as the parent key, used by the
        // cascade and by lookups of one list's values.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseChoiceListValue_choiceListId_conversationId` ON `DatabaseChoiceListValue` (`choiceListId`, `conversationId`)")
        // Middle of a three-level cascade: DatabasePreChatField → this table →
        // DatabaseChoiceListValue. Deleting the field whose (name, conversationId, choiceListId)
        // matches removes this row, and that in turn removes every value with the same
        // (choiceListId, conversationId). The key (choiceListId, conversationId) allows each list
        // id to be linked once per conversation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseChoiceListCrossRef` (`name` TEXT NOT NULL, `choiceListId` TEXT NOT NULL, `conversationId` BLOB NOT NULL, PRIMARY KEY(`choiceListId`, `conversationId`), FOREIGN KEY(`name`, `conversationId`, `choiceListId`) REFERENCES `DatabasePreChatField`(`name`, `conversationId`, `choiceListId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index for lookups of every choice list of one conversation; the key leads with
        // choiceListId.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseChoiceListCrossRef_conversationId` ON `DatabaseChoiceListCrossRef` (`conversationId`)")
        // Unique over the three foreign key columns. It lets the cascade from DatabasePreChatField
        // find the matching row without a scan, and it stops two rows from naming the same field
        // and list.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseChoiceListCrossRef_name_conversationId_choiceListId` ON `DatabaseChoiceListCrossRef` (`name`, `conversationId`, `choiceListId`)")
        // Rows keyed by their own text id and tied to an entry through parentEntryId. They are
        // removed when that entry is deleted and follow it when its entryId changes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseUnknownEntry` (`id` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseUnknownEntry_parentEntryId` ON `DatabaseUnknownEntry` (`parentEntryId`)")
        // One form per message: parentEntryId is both the key and the foreign key to
        // DatabaseMessage. The sections of a form are stored in DatabaseSingleInputSection under
        // the same message id rather than under this table, so they cascade from the message, not
        // from this row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormInputs` (`parentEntryId` TEXT NOT NULL, `formTitle` TEXT NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Sections get an AUTOINCREMENT id that the three input tables store as parentSectionId.
        // Deleting the message removes its sections, and through them every select, date-picker
        // and text input. nextSectionInputId and submitForm may be NULL, while sectionType is
        // required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSingleInputSection` (`parentEntryId` TEXT NOT NULL, `nextSectionInputId` TEXT, `submitForm` INTEGER, `sectionType` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index over parentEntryId so the cascade from DatabaseMessage finds a message's sections
        // without a scan.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseSingleInputSection_parentEntryId` ON `DatabaseSingleInputSection` (`parentEntryId`)")
        // Select inputs are keyed by (id, parentSectionId) and cascade from their section.
        // multipleSelection and inputType are required. hintText, required and selectedOptionIndex
        // may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSelectInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `multipleSelection` INTEGER NOT NULL, `selectedOptionIndex` INTEGER, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Unique on parentSectionId alone, so a section holds at most one select input; a second
        // one for the same section violates this index even with a different id.
        // DatabaseFormOptionItemCrossRef's foreign key targets parentSectionId here and works only
        // while this unique index exists.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseSelectInput_parentSectionId` ON `DatabaseSelectInput` (`parentSectionId`)")
        // Date-picker inputs follow the same section ownership and key shape as select inputs. The
        // format and the start, minimum and maximum dates are nullable TEXT columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDatePickerInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `dateFormat` TEXT, `startDate` TEXT, `minimumDate` TEXT, `maximumDate` TEXT, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Non-unique, unlike the select-input index, so a section may hold several date pickers.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseDatePickerInput_parentSectionId` ON `DatabaseDatePickerInput` (`parentSectionId`)")
        // Text inputs follow the same section ownership and key shape. Apart from inputType, id,
        // label and parentSectionId, all columns may be NULL, including maximumCharacterCount.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseTextInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `textInputType` TEXT, `placeholder` TEXT, `prefixText` TEXT, `maximumCharacterCount` INTEGER, `textContentType` TEXT, `keyboardType` TEXT, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Non-unique, so several text inputs per section are allowed.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseTextInput_parentSectionId` ON `DatabaseTextInput` (`parentSectionId`)")
        // Links a select input, identified by its section id, to parentId values, with the pair as
        // key. The foreign key targets DatabaseSelectInput.parentSectionId, so deleting the select
        // input, its section or the owning message removes these links. parentId has no foreign
        // key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormOptionItemCrossRef` (`parentSectionId` INTEGER NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`parentSectionId`, `parentId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSelectInput`(`parentSectionId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Serves lookups by parentId; the key leads with parentSectionId.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemCrossRef_parentId` ON `DatabaseFormOptionItemCrossRef` (`parentId`)")
        // Pairs an input value row with option ids. id references DatabaseInputValue.id, which is
        // created later in this method, and SQLite allows that because parent tables are resolved
        // only on writes. The pair key stops the same option from being recorded twice for one
        // value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormOptionItemSelectionCrossRef` (`id` INTEGER NOT NULL, `optionId` TEXT NOT NULL, PRIMARY KEY(`id`, `optionId`), FOREIGN KEY(`id`) REFERENCES `DatabaseInputValue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Serves lookups by optionId; the key leads with id.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemSelectionCrossRef_optionId` ON `DatabaseFormOptionItemSelectionCrossRef` (`optionId`)")
        // One response per message, keyed by parentEntryId. Errors, record results and input
        // values all reference this key, so removing the response or its message removes them too.
        // resultType is required and formTitle may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormResponse` (`parentEntryId` TEXT NOT NULL, `resultType` TEXT NOT NULL, `formTitle` TEXT, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // A response can have several errors and several record results, each keyed within it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormError` (`parentEntryId` TEXT NOT NULL, `errorType` TEXT NOT NULL, `errorMessage` TEXT NOT NULL, `errorCode` TEXT, PRIMARY KEY(`parentEntryId`, `errorType`, `errorMessage`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // A second row with the same (parentEntryId, recordReferenceId) violates the key.
        // isCreated is required and resultMessage may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRecordResult` (`parentEntryId` TEXT NOT NULL, `recordReferenceId` TEXT NOT NULL, `isCreated` INTEGER NOT NULL, `resultMessage` TEXT, PRIMARY KEY(`parentEntryId`, `recordReferenceId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Input values get an AUTOINCREMENT id, which DatabaseFormOptionItemSelectionCrossRef
        // points at, and several may belong to one response through parentEntryId. inputValueType
        // and inputValueId are required. The label, valueType and value may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseInputValue` (`parentEntryId` TEXT NOT NULL, `inputValueType` TEXT NOT NULL, `inputValueId` TEXT NOT NULL, `inputValueLabel` TEXT, `valueType` TEXT, `value` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index over parentEntryId for the cascade from DatabaseFormResponse and for listing one
        // response's values.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseInputValue_parentEntryId` ON `DatabaseInputValue` (`parentEntryId`)")
        // A single row per message that exists as the parent key of the carousel's items. Deleting
        // it, or the message, removes every item and their cross-reference rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCarousel` (`parentEntryId` TEXT NOT NULL, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Carousel items get an AUTOINCREMENT itemId and reference the carousel by parentEntryId,
        // so message → carousel → item → item cross-reference cascades end to end. subTitle is the
        // only column that may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractions` (`parentEntryId` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `imageId` TEXT NOT NULL, `itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseCarousel`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index over parentEntryId for the cascade from DatabaseCarousel.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractions_parentEntryId` ON `DatabaseItemWithInteractions` (`parentEntryId`)")
        // Links an item to parentId values, with the pair as key. itemId cascades from
        // DatabaseItemWithInteractions, while parentId has no foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractionsCrossRef` (`itemId` INTEGER NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`itemId`, `parentId`), FOREIGN KEY(`itemId`) REFERENCES `DatabaseItemWithInteractions`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Serves lookups by parentId; the key leads with itemId.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractionsCrossRef_parentId` ON `DatabaseItemWithInteractionsCrossRef` (`parentId`)")
        // Tokens are keyed by (targetMessageIdentifier, sequenceNumber), so each sequence number
        // is stored once per target. targetMessageIdentifier references
        // DatabaseConversationEntry.identifier rather than entryId, so tokens follow a change of
        // that identifier and go away with the entry. The key leads with that column, so its
        // automatic index serves the cascade. batchNumber defaults to -1 and turnId to '-1'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseStreamingToken` (`tokenType` TEXT NOT NULL, `sequenceNumber` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `targetMessageIdentifier` TEXT NOT NULL, `batchNumber` INTEGER NOT NULL DEFAULT -1, `turnId` TEXT NOT NULL DEFAULT '-1', `text` TEXT, `valid` INTEGER, `reason` TEXT, PRIMARY KEY(`targetMessageIdentifier`, `sequenceNumber`), FOREIGN KEY(`targetMessageIdentifier`) REFERENCES `DatabaseConversationEntry`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Citations get an AUTOINCREMENT id and belong to a message through parentEntryId, so a
        // message may have several. The id is the parent key for both cited reference and cited
        // details rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCitation` (`parentEntryId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index over parentEntryId for the cascade from DatabaseMessage.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseCitation_parentEntryId` ON `DatabaseCitation` (`parentEntryId`)")
        // At most one reference per citation: parentId is both the key and the foreign key to
        // DatabaseCitation.id. citedReferenceType and url are required. recordId and label may be
        // NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCitedReference` (`parentId` INTEGER NOT NULL, `citedReferenceType` TEXT NOT NULL, `url` TEXT NOT NULL, `recordId` TEXT, `label` TEXT, PRIMARY KEY(`parentId`), FOREIGN KEY(`parentId`) REFERENCES `DatabaseCitation`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // At most one details row per citation, with the same key shape as DatabaseCitedReference.
        // Its parentId is in turn the parent key of the inline metadata rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCitedDetails` (`parentId` INTEGER NOT NULL, `citedDetailsType` TEXT NOT NULL, PRIMARY KEY(`parentId`), FOREIGN KEY(`parentId`) REFERENCES `DatabaseCitation`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Many metadata rows per details row, each with its own AUTOINCREMENT id. parentId points
        // at DatabaseCitedDetails.parentId, that table's primary key, so message → citation →
        // details → metadata cascades end to end. citedLocationOffset is required. The claim
        // offsets may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCitedInlineMetadata` (`parentId` INTEGER NOT NULL, `citedLocationOffset` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `claimStartOffset` INTEGER, `claimEndOffset` INTEGER, FOREIGN KEY(`parentId`) REFERENCES `DatabaseCitedDetails`(`parentId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index over parentId, which has no key index of its own here because id is the key.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseCitedInlineMetadata_parentId` ON `DatabaseCitedInlineMetadata` (`parentId`)")
        // Lists, for each conversation and subject, the latest ParticipantChanged unit whose
        // operation is Add. With a single MAX aggregate, SQLite takes the bare columns operation
        // and entryId from the row holding the maximum timestamp, and HAVING then keeps only
        // groups where that latest row is an Add. Example: Add at 100 and Remove at 200 gives a
        // maximum of 200, the row says Remove, and the subject is left out. A later Add at 300
        // brings it back with that entry's entryId.
        connection.execSQL("CREATE VIEW `DatabaseActiveParticipant` AS SELECT conversationId, subject, operation, entryId, MAX(transcriptedTimestamp) as transcriptedTimestamp FROM DatabaseEntriesParticipantCrossRef\n\n        INNER JOIN(SELECT unitId as parentUnitId, operation, entryId FROM DatabaseEntries)\n            ON unitId = parentUnitId\n\n            INNER JOIN(SELECT conversationId, entryId as parentEntryId, transcriptedTimestamp, entryType FROM DatabaseConversationEntry)\n            ON entryId = parentEntryId AND entryType = 'ParticipantChanged'\n\n        GROUP BY conversationId, subject\n        HAVING operation = 'Add'\n        ORDER BY transcriptedTimestamp ASC")
        // For each option link whose entry is a message replying to another entry, adds
        // originalEntryId, the entryId of the entry whose identifier equals inReplyToMessageId.
        // Example: E2 replies with inReplyToMessageId abc, E1 has identifier abc, and link (E2,
        // opt1) yields (E2, opt1, E1). A message with NULL inReplyToMessageId, or a reply with no
        // matching entry, drops out of the inner join.
        connection.execSQL("CREATE VIEW `DatabaseChoicesResponse` AS SELECT DatabaseOptionItemCrossRef.entryId as entryId, DatabaseOptionItemCrossRef.optionId as optionId, originalEntryId FROM DatabaseOptionItemCrossRef\n        INNER JOIN(SELECT entryId as parentEntryId FROM DatabaseConversationEntry) ON entryId = parentEntryId\n            INNER JOIN(SELECT entryId as messageEntryId, inReplyToMessageId FROM DatabaseMessage) ON parentEntryId = messageEntryId\n\n                INNER JOIN(SELECT entryId as originalEntryId, identifier FROM DatabaseConversationEntry) ON inReplyToMessageId = identifier")
        // Lists Message entries linked to a participant that is not local and whose role is not
        // System, and that are newer than the conversation's inbound high-watermark entry. The
        // watermark's transcriptedTimestamp is looked up by identifier, and COALESCE falls back to
        // -1 when there is none. Example: watermark at 500 and messages at 400 and 600 leaves only
        // 600. Entries with a NULL transcriptedTimestamp, or participants with a NULL role, are
        // left out because the comparison is not true.
        connection.execSQL("CREATE VIEW `DatabaseUnreadMessageConversationEntries` AS SELECT ce.conversationId, ce.entryId FROM DatabaseConversationEntry as ce\n            INNER JOIN DatabaseConversationEntryParticipantCrossRef as cep ON cep.entryId = ce.entryId\n            INNER JOIN DatabaseParticipant as p ON p.subject = cep.subject AND p.isLocal = 0 AND p.role != \"System\"\n            INNER JOIN DatabaseConversation as c ON c.identifier =  ce.conversationId\n\n        WHERE ce.entryType = \"Message\" AND ce.transcriptedTimestamp > COALESCE(\n            (SELECT transcriptedTimestamp FROM DatabaseConversationEntry as cew WHERE cew.identifier = c.inboundHighWatermarkEntryId),-1)")
        // Room's bookkeeping table. It is named in none of dropAllTables, clearAllTables or the
        // tracker lists, so it survives a rebuild and a clear.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the single bookkeeping row on its fixed id, so running
        // createAllTables again leaves one row, not two.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb3224fe9870f8ccb657c35248dea342')")
      }

      // Room runs this before createAllTables on a destructive rebuild. Every foreign key here
      // cascades on delete, so if foreign keys are on, dropping a parent first deletes its
      // children's rows instead of failing. room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseDeployment`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseParticipant`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseParticipantMenu`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseConversation`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseConversationParticipantCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseConversationEntryParticipantCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseEntriesParticipantCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseNotificationToken`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseConversationEntry`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseMessage`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseEntries`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseRoutingResult`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseRoutingWorkResult`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseOptionItem`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseOptionItemCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseAttachment`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseRichLink`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseWebView`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabasePreChatField`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseChoiceListValue`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseChoiceListCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseUnknownEntry`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseFormInputs`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseSingleInputSection`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseSelectInput`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseDatePickerInput`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseTextInput`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseFormOptionItemCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseFormOptionItemSelectionCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseFormResponse`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseFormError`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseRecordResult`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseInputValue`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseCarousel`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseItemWithInteractions`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseItemWithInteractionsCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseStreamingToken`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseCitation`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseCitedReference`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseCitedDetails`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseCitedInlineMetadata`")
        // Views go after the tables. SQLite does not block dropping a table that a view names, and
        // dropping the views here lets the CREATE VIEW statements in createAllTables run without
        // IF NOT EXISTS.
        connection.execSQL("DROP VIEW IF EXISTS `DatabaseActiveParticipant`")
        connection.execSQL("DROP VIEW IF EXISTS `DatabaseChoicesResponse`")
        connection.execSQL("DROP VIEW IF EXISTS `DatabaseUnreadMessageConversationEntries`")
      }

      // No rows are seeded when the file is first created, so every table starts empty except
      // room_master_table.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Removes Room's FTS content-sync triggers before any migration step runs. This schema
      // creates no FTS tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrations here. The migrated file is checked by onValidateSchema
      // instead.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in creation order, builds the expected TableInfo from column, foreign key
      // and index lists, reads the actual shape from the file, and returns a failure naming the
      // first table that differs; the views follow. TableInfo.Column takes the name, type,
      // not-null flag, position in the primary key (0 when not part of it, 1 and up otherwise) and
      // default SQL text. ForeignKey takes the parent table, delete and update actions, child
      // columns and parent columns. Index takes the name, uniqueness, columns and sort orders.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // developerName carries key position 1 because it is the only primary key column, and
        // organizationId carries 0.
        val _columnsDatabaseDeployment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseDeployment.put("developerName", TableInfo.Column("developerName", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseDeployment.put("organizationId", TableInfo.Column("organizationId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseDeployment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDatabaseDeployment: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseDeployment: TableInfo = TableInfo("DatabaseDeployment",
            _columnsDatabaseDeployment, _foreignKeysDatabaseDeployment, _indicesDatabaseDeployment)
        // read asks SQLite for the table's columns, foreign keys and indexes. A table missing from
        // the file reads back with no columns, so it never equals the expected shape.
        val _existingDatabaseDeployment: TableInfo =
            read(connection, "DatabaseDeployment")
        // Returning on the first mismatch means later tables are not checked, so a failure message
        // reports only one table even if several differ.
        if (!_infoDatabaseDeployment.equals(_existingDatabaseDeployment)) {
          // The message names the table, the entity class behind it, and both the expected and the
          // found shapes, so a failure shows which column, key or index differs.
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseDeployment(com.salesforce.android.smi.database.room.model.DatabaseDeployment).
              | Expected:
              |${_infoDatabaseDeployment}
              | Found:
              |${_existingDatabaseDeployment}
              """.trimMargin())
        }
        // displayName's expected default is the SQL text 'User' including its quotes, exactly as
        // it appears in CREATE TABLE. Changing one without the other fails this check.
        val _columnsDatabaseParticipant: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseParticipant.put("subject", TableInfo.Column("subject", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseParticipant.put("isLocal", TableInfo.Column("isLocal", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseParticipant.put("app", TableInfo.Column("app", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseParticipant.put("role", TableInfo.Column("role", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseParticipant.put("context", TableInfo.Column("context", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseParticipant.put("displayName", TableInfo.Column("displayName", "TEXT", true,
            0, "'User'", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseParticipant: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDatabaseParticipant: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseParticipant: TableInfo = TableInfo("DatabaseParticipant",
            _columnsDatabaseParticipant, _foreignKeysDatabaseParticipant,
            _indicesDatabaseParticipant)
        val _existingDatabaseParticipant: TableInfo =
            read(connection, "DatabaseParticipant")
        if (!_infoDatabaseParticipant.equals(_existingDatabaseParticipant)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseParticipant(com.salesforce.android.smi.database.room.model.DatabaseParticipant).
              | Expected:
              |${_infoDatabaseParticipant}
              | Found:
              |${_existingDatabaseParticipant}
              """.trimMargin())
        }
        // The foreign key is listed with child column entryId, parent column entryId in
        // DatabaseConversationEntry and CASCADE for both actions, matching the REFERENCES clause
        // in createAllTables.
        val _columnsDatabaseParticipantMenu: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseParticipantMenu.put("entryId", TableInfo.Column("entryId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseParticipantMenu: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseParticipantMenu.add(TableInfo.ForeignKey("DatabaseConversationEntry",
            "CASCADE", "CASCADE", listOf("entryId"), listOf("entryId")))
        val _indicesDatabaseParticipantMenu: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseParticipantMenu: TableInfo = TableInfo("DatabaseParticipantMenu",
            _columnsDatabaseParticipantMenu, _foreignKeysDatabaseParticipantMenu,
            _indicesDatabaseParticipantMenu)
        val _existingDatabaseParticipantMenu: TableInfo =
            read(connection, "DatabaseParticipantMenu")
        if (!_infoDatabaseParticipantMenu.equals(_existingDatabaseParticipantMenu)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseParticipantMenu(com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu).
              | Expected:
              |${_infoDatabaseParticipantMenu}
              | Found:
              |${_existingDatabaseParticipantMenu}
              """.trimMargin())
        }
        // lastActivityTimestamp is expected with default text 0. The other nullable columns carry
        // no default, matching their plain declarations.
        val _columnsDatabaseConversation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseConversation.put("identifier", TableInfo.Column("identifier", "BLOB", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversation.put("developerName", TableInfo.Column("developerName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversation.put("createdAt", TableInfo.Column("createdAt", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversation.put("inboundHighWatermarkEntryId",
            TableInfo.Column("inboundHighWatermarkEntryId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversation.put("outboundHighWatermarkEntryId",
            TableInfo.Column("outboundHighWatermarkEntryId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversation.put("lastActivityTimestamp",
            TableInfo.Column("lastActivityTimestamp", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversation.put("preChatSubmissionTimestamp",
            TableInfo.Column("preChatSubmissionTimestamp", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversation.put("isTermsAndConditionsEnabled",
            TableInfo.Column("isTermsAndConditionsEnabled", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversation.put("isTermsAndConditionsRequired",
            TableInfo.Column("isTermsAndConditionsRequired", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversation.put("label", TableInfo.Column("label", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversation.put("isChecked", TableInfo.Column("isChecked", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversation.put("errorType", TableInfo.Column("errorType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseConversation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseConversation.add(TableInfo.ForeignKey("DatabaseDeployment", "CASCADE",
            "CASCADE", listOf("developerName"), listOf("developerName")))
        val _indicesDatabaseConversation: MutableSet<TableInfo.Index> = mutableSetOf()
        // An index entry lists the name, false for a plain CREATE INDEX, the columns, and one ASC
        // per column.
        _indicesDatabaseConversation.add(TableInfo.Index("index_DatabaseConversation_developerName",
            false, listOf("developerName"), listOf("ASC")))
        val _infoDatabaseConversation: TableInfo = TableInfo("DatabaseConversation",
            _columnsDatabaseConversation, _foreignKeysDatabaseConversation,
            _indicesDatabaseConversation)
        val _existingDatabaseConversation: TableInfo =
            read(connection, "DatabaseConversation")
        if (!_infoDatabaseConversation.equals(_existingDatabaseConversation)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseConversation(com.salesforce.android.smi.database.room.model.DatabaseConversation).
              | Expected:
              |${_infoDatabaseConversation}
              | Found:
              |${_existingDatabaseConversation}
              """.trimMargin())
        }
        // identifier and subject carry key positions 1 and 2, the order of PRIMARY KEY(identifier,
        // subject). Reversing that order in the SQL would swap these positions and fail
        // validation.
        val _columnsDatabaseConversationParticipantCrossRef: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsDatabaseConversationParticipantCrossRef.put("identifier",
            TableInfo.Column("identifier", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationParticipantCrossRef.put("subject",
            TableInfo.Column("subject", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        // An empty set: the file must report no foreign keys for this table either.
        val _foreignKeysDatabaseConversationParticipantCrossRef: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesDatabaseConversationParticipantCrossRef: MutableSet<TableInfo.Index> =
            mutableSetOf()
        _indicesDatabaseConversationParticipantCrossRef.add(TableInfo.Index("index_DatabaseConversationParticipantCrossRef_subject",
            false, listOf("subject"), listOf("ASC")))
        _indicesDatabaseConversationParticipantCrossRef.add(TableInfo.Index("index_DatabaseConversationParticipantCrossRef_identifier",
            false, listOf("identifier"), listOf("ASC")))
        val _infoDatabaseConversationParticipantCrossRef: TableInfo =
            TableInfo("DatabaseConversationParticipantCrossRef",
            _columnsDatabaseConversationParticipantCrossRef,
            _foreignKeysDatabaseConversationParticipantCrossRef,
            _indicesDatabaseConversationParticipantCrossRef)
        val _existingDatabaseConversationParticipantCrossRef: TableInfo =
            read(connection, "DatabaseConversationParticipantCrossRef")
        if (!_infoDatabaseConversationParticipantCrossRef.equals(_existingDatabaseConversationParticipantCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseConversationParticipantCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef).
              | Expected:
              |${_infoDatabaseConversationParticipantCrossRef}
              | Found:
              |${_existingDatabaseConversationParticipantCrossRef}
              """.trimMargin())
        }
        val _columnsDatabaseConversationEntryParticipantCrossRef: MutableMap<String,
            TableInfo.Column> = mutableMapOf()
        _columnsDatabaseConversationEntryParticipantCrossRef.put("entryId",
            TableInfo.Column("entryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationEntryParticipantCrossRef.put("subject",
            TableInfo.Column("subject", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseConversationEntryParticipantCrossRef: MutableSet<TableInfo.ForeignKey>
            = mutableSetOf()
        val _indicesDatabaseConversationEntryParticipantCrossRef: MutableSet<TableInfo.Index> =
            mutableSetOf()
        _indicesDatabaseConversationEntryParticipantCrossRef.add(TableInfo.Index("index_DatabaseConversationEntryParticipantCrossRef_subject",
            false, listOf("subject"), listOf("ASC")))
        _indicesDatabaseConversationEntryParticipantCrossRef.add(TableInfo.Index("index_DatabaseConversationEntryParticipantCrossRef_entryId",
            false, listOf("entryId"), listOf("ASC")))
        val _infoDatabaseConversationEntryParticipantCrossRef: TableInfo =
            TableInfo("DatabaseConversationEntryParticipantCrossRef",
            _columnsDatabaseConversationEntryParticipantCrossRef,
            _foreignKeysDatabaseConversationEntryParticipantCrossRef,
            _indicesDatabaseConversationEntryParticipantCrossRef)
        val _existingDatabaseConversationEntryParticipantCrossRef: TableInfo =
            read(connection, "DatabaseConversationEntryParticipantCrossRef")
        if (!_infoDatabaseConversationEntryParticipantCrossRef.equals(_existingDatabaseConversationEntryParticipantCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseConversationEntryParticipantCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef).
              | Expected:
              |${_infoDatabaseConversationEntryParticipantCrossRef}
              | Found:
              |${_existingDatabaseConversationEntryParticipantCrossRef}
              """.trimMargin())
        }
        // unitId and subject hold key positions 1 and 2. Only the explicit subject index is
        // listed, since the index SQLite builds for the composite key is not compared.
        val _columnsDatabaseEntriesParticipantCrossRef: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsDatabaseEntriesParticipantCrossRef.put("unitId",
            TableInfo.Column("unitId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseEntriesParticipantCrossRef.put("subject",
            TableInfo.Column("subject", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseEntriesParticipantCrossRef: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesDatabaseEntriesParticipantCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseEntriesParticipantCrossRef.add(TableInfo.Index("index_DatabaseEntriesParticipantCrossRef_subject",
            false, listOf("subject"), listOf("ASC")))
        val _infoDatabaseEntriesParticipantCrossRef: TableInfo =
            TableInfo("DatabaseEntriesParticipantCrossRef",
            _columnsDatabaseEntriesParticipantCrossRef,
            _foreignKeysDatabaseEntriesParticipantCrossRef,
            _indicesDatabaseEntriesParticipantCrossRef)
        val _existingDatabaseEntriesParticipantCrossRef: TableInfo =
            read(connection, "DatabaseEntriesParticipantCrossRef")
        if (!_infoDatabaseEntriesParticipantCrossRef.equals(_existingDatabaseEntriesParticipantCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseEntriesParticipantCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef).
              | Expected:
              |${_infoDatabaseEntriesParticipantCrossRef}
              | Found:
              |${_existingDatabaseEntriesParticipantCrossRef}
              """.trimMargin())
        }
        // id is declared last but carries key position 1. Positions follow the PRIMARY KEY clause,
        // not the order in which columns are declared.
        val _columnsDatabaseNotificationToken: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseNotificationToken.put("deviceId", TableInfo.Column("deviceId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseNotificationToken.put("deviceToken", TableInfo.Column("deviceToken", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseNotificationToken.put("appVersion", TableInfo.Column("appVersion", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseNotificationToken.put("status", TableInfo.Column("status", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseNotificationToken.put("capabilitiesVersion",
            TableInfo.Column("capabilitiesVersion", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseNotificationToken.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseNotificationToken: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDatabaseNotificationToken: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseNotificationToken: TableInfo = TableInfo("DatabaseNotificationToken",
            _columnsDatabaseNotificationToken, _foreignKeysDatabaseNotificationToken,
            _indicesDatabaseNotificationToken)
        val _existingDatabaseNotificationToken: TableInfo =
            read(connection, "DatabaseNotificationToken")
        if (!_infoDatabaseNotificationToken.equals(_existingDatabaseNotificationToken)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseNotificationToken(com.salesforce.android.smi.database.room.model.DatabaseNotificationToken).
              | Expected:
              |${_infoDatabaseNotificationToken}
              | Found:
              |${_existingDatabaseNotificationToken}
              """.trimMargin())
        }
        // isDirty's expected default is the text true as written in the statement. All three
        // indexes listed below are unique, matching the three CREATE UNIQUE INDEX statements.
        val _columnsDatabaseConversationEntry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseConversationEntry.put("senderDisplayName",
            TableInfo.Column("senderDisplayName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationEntry.put("conversationId",
            TableInfo.Column("conversationId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationEntry.put("identifier", TableInfo.Column("identifier", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationEntry.put("entryType", TableInfo.Column("entryType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationEntry.put("transcriptedTimestamp",
            TableInfo.Column("transcriptedTimestamp", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationEntry.put("timestamp", TableInfo.Column("timestamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationEntry.put("status", TableInfo.Column("status", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationEntry.put("entryId", TableInfo.Column("entryId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationEntry.put("isDirty", TableInfo.Column("isDirty", "INTEGER", true,
            0, "true", TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationEntry.put("errorMessage", TableInfo.Column("errorMessage",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseConversationEntry.put("errorCode", TableInfo.Column("errorCode", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseConversationEntry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The parent column is DatabaseConversation.identifier, while the child column is
        // conversationId; the names differ, so both lists must be given exactly.
        _foreignKeysDatabaseConversationEntry.add(TableInfo.ForeignKey("DatabaseConversation",
            "CASCADE", "CASCADE", listOf("conversationId"), listOf("identifier")))
        val _indicesDatabaseConversationEntry: MutableSet<TableInfo.Index> = mutableSetOf()
        // true here matches CREATE UNIQUE INDEX. A plain index with the same name and columns
        // would not be equal.
        _indicesDatabaseConversationEntry.add(TableInfo.Index("index_DatabaseConversationEntry_conversationId_transcriptedTimestamp",
            true, listOf("conversationId", "transcriptedTimestamp"), listOf("ASC", "ASC")))
        _indicesDatabaseConversationEntry.add(TableInfo.Index("index_DatabaseConversationEntry_conversationId_identifier",
            true, listOf("conversationId", "identifier"), listOf("ASC", "ASC")))
        _indicesDatabaseConversationEntry.add(TableInfo.Index("index_DatabaseConversationEntry_identifier",
            true, listOf("identifier"), listOf("ASC")))
        val _infoDatabaseConversationEntry: TableInfo = TableInfo("DatabaseConversationEntry",
            _columnsDatabaseConversationEntry, _foreignKeysDatabaseConversationEntry,
            _indicesDatabaseConversationEntry)
        val _existingDatabaseConversationEntry: TableInfo =
            read(connection, "DatabaseConversationEntry")
        if (!_infoDatabaseConversationEntry.equals(_existingDatabaseConversationEntry)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseConversationEntry(com.salesforce.android.smi.database.room.model.DatabaseConversationEntry).
              | Expected:
              |${_infoDatabaseConversationEntry}
              | Found:
              |${_existingDatabaseConversationEntry}
              """.trimMargin())
        }
        // identifier's expected default is '-1' with quotes, and wasRevised's is the text NULL,
        // matching DEFAULT NULL. A column with no DEFAULT clause is expected with a null default
        // instead.
        val _columnsDatabaseMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseMessage.put("entryId", TableInfo.Column("entryId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseMessage.put("messageType", TableInfo.Column("messageType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseMessage.put("formatType", TableInfo.Column("formatType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseMessage.put("text", TableInfo.Column("text", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseMessage.put("inReplyToMessageId",
            TableInfo.Column("inReplyToMessageId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseMessage.put("messageReason", TableInfo.Column("messageReason", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseMessage.put("identifier", TableInfo.Column("identifier", "TEXT", true, 0,
            "'-1'", TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseMessage.put("wasRevised", TableInfo.Column("wasRevised", "INTEGER", false, 0,
            "NULL", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseMessage.add(TableInfo.ForeignKey("DatabaseConversationEntry", "CASCADE",
            "CASCADE", listOf("entryId"), listOf("entryId")))
        val _indicesDatabaseMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseMessage.add(TableInfo.Index("index_DatabaseMessage_entryId_inReplyToMessageId",
            true, listOf("entryId", "inReplyToMessageId"), listOf("ASC", "ASC")))
        val _infoDatabaseMessage: TableInfo = TableInfo("DatabaseMessage", _columnsDatabaseMessage,
            _foreignKeysDatabaseMessage, _indicesDatabaseMessage)
        val _existingDatabaseMessage: TableInfo = read(connection, "DatabaseMessage")
        if (!_infoDatabaseMessage.equals(_existingDatabaseMessage)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseMessage(com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage).
              | Expected:
              |${_infoDatabaseMessage}
              | Found:
              |${_existingDatabaseMessage}
              """.trimMargin())
        }
        // unitId is expected as INTEGER, not null, key position 1. AUTOINCREMENT itself is not
        // part of the compared column description.
        val _columnsDatabaseEntries: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseEntries.put("entryId", TableInfo.Column("entryId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseEntries.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseEntries.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseEntries.put("unitId", TableInfo.Column("unitId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseEntries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseEntries.add(TableInfo.ForeignKey("DatabaseConversationEntry", "CASCADE",
            "CASCADE", listOf("entryId"), listOf("entryId")))
        val _indicesDatabaseEntries: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseEntries.add(TableInfo.Index("index_DatabaseEntries_entryId", false,
            listOf("entryId"), listOf("ASC")))
        val _infoDatabaseEntries: TableInfo = TableInfo("DatabaseEntries", _columnsDatabaseEntries,
            _foreignKeysDatabaseEntries, _indicesDatabaseEntries)
        val _existingDatabaseEntries: TableInfo = read(connection, "DatabaseEntries")
        if (!_infoDatabaseEntries.equals(_existingDatabaseEntries)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseEntries(com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries).
              | Expected:
              |${_infoDatabaseEntries}
              | Found:
              |${_existingDatabaseEntries}
              """.trimMargin())
        }
        // failureReason's expected default is two single quotes, the empty string literal as
        // written in the statement.
        val _columnsDatabaseRoutingResult: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseRoutingResult.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRoutingResult.put("recordId", TableInfo.Column("recordId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRoutingResult.put("failureType", TableInfo.Column("failureType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRoutingResult.put("routingType", TableInfo.Column("routingType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRoutingResult.put("failureReason", TableInfo.Column("failureReason", "TEXT",
            true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRoutingResult.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRoutingResult.put("isEWTRequested",
            TableInfo.Column("isEWTRequested", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRoutingResult.put("estimatedWaitTimeInSeconds",
            TableInfo.Column("estimatedWaitTimeInSeconds", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseRoutingResult: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseRoutingResult.add(TableInfo.ForeignKey("DatabaseConversationEntry",
            "CASCADE", "CASCADE", listOf("parentEntryId"), listOf("entryId")))
        val _indicesDatabaseRoutingResult: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseRoutingResult.add(TableInfo.Index("index_DatabaseRoutingResult_parentEntryId",
            false, listOf("parentEntryId"), listOf("ASC")))
        val _infoDatabaseRoutingResult: TableInfo = TableInfo("DatabaseRoutingResult",
            _columnsDatabaseRoutingResult, _foreignKeysDatabaseRoutingResult,
            _indicesDatabaseRoutingResult)
        val _existingDatabaseRoutingResult: TableInfo = read(connection, "DatabaseRoutingResult")
        if (!_infoDatabaseRoutingResult.equals(_existingDatabaseRoutingResult)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseRoutingResult(com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult).
              | Expected:
              |${_infoDatabaseRoutingResult}
              | Found:
              |${_existingDatabaseRoutingResult}
              """.trimMargin())
        }
        val _columnsDatabaseRoutingWorkResult: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseRoutingWorkResult.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRoutingWorkResult.put("workType", TableInfo.Column("workType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRoutingWorkResult.put("parentEntryId",
            TableInfo.Column("parentEntryId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseRoutingWorkResult: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseRoutingWorkResult.add(TableInfo.ForeignKey("DatabaseConversationEntry",
            "CASCADE", "CASCADE", listOf("parentEntryId"), listOf("entryId")))
        val _indicesDatabaseRoutingWorkResult: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseRoutingWorkResult.add(TableInfo.Index("index_DatabaseRoutingWorkResult_parentEntryId",
            false, listOf("parentEntryId"), listOf("ASC")))
        val _infoDatabaseRoutingWorkResult: TableInfo = TableInfo("DatabaseRoutingWorkResult",
            _columnsDatabaseRoutingWorkResult, _foreignKeysDatabaseRoutingWorkResult,
            _indicesDatabaseRoutingWorkResult)
        val _existingDatabaseRoutingWorkResult: TableInfo =
            read(connection, "DatabaseRoutingWorkResult")
        if (!_infoDatabaseRoutingWorkResult.equals(_existingDatabaseRoutingWorkResult)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseRoutingWorkResult(com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult).
              | Expected:
              |${_infoDatabaseRoutingWorkResult}
              | Found:
              |${_existingDatabaseRoutingWorkResult}
              """.trimMargin())
        }
        // optionValue is nullable with the text NULL as its expected default. parentId takes key
        // position 2 although it is declared last.
        val _columnsDatabaseOptionItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseOptionItem.put("optionId", TableInfo.Column("optionId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseOptionItem.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseOptionItem.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseOptionItem.put("sortId", TableInfo.Column("sortId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseOptionItem.put("optionValue", TableInfo.Column("optionValue", "TEXT", false,
            0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseOptionItem.put("parentId", TableInfo.Column("parentId", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseOptionItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDatabaseOptionItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseOptionItem: TableInfo = TableInfo("DatabaseOptionItem",
            _columnsDatabaseOptionItem, _foreignKeysDatabaseOptionItem,
            _indicesDatabaseOptionItem)
        val _existingDatabaseOptionItem: TableInfo = read(connection, "DatabaseOptionItem")
        if (!_infoDatabaseOptionItem.equals(_existingDatabaseOptionItem)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseOptionItem(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem).
              | Expected:
              |${_infoDatabaseOptionItem}
              | Found:
              |${_existingDatabaseOptionItem}
              """.trimMargin())
        }
        val _columnsDatabaseOptionItemCrossRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseOptionItemCrossRef.put("entryId", TableInfo.Column("entryId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseOptionItemCrossRef.put("optionId", TableInfo.Column("optionId", "TEXT", true,
            2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseOptionItemCrossRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDatabaseOptionItemCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseOptionItemCrossRef.add(TableInfo.Index("index_DatabaseOptionItemCrossRef_optionId",
            false, listOf("optionId"), listOf("ASC")))
        val _infoDatabaseOptionItemCrossRef: TableInfo = TableInfo("DatabaseOptionItemCrossRef",
            _columnsDatabaseOptionItemCrossRef, _foreignKeysDatabaseOptionItemCrossRef,
            _indicesDatabaseOptionItemCrossRef)
        val _existingDatabaseOptionItemCrossRef: TableInfo =
            read(connection, "DatabaseOptionItemCrossRef")
        if (!_infoDatabaseOptionItemCrossRef.equals(_existingDatabaseOptionItemCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseOptionItemCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef).
              | Expected:
              |${_infoDatabaseOptionItemCrossRef}
              | Found:
              |${_existingDatabaseOptionItemCrossRef}
              """.trimMargin())
        }
        // id and parentEntryId hold key positions 1 and 2. The foreign key points at
        // DatabaseMessage, not DatabaseConversationEntry.
        val _columnsDatabaseAttachment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseAttachment.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseAttachment.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseAttachment.put("mimeType", TableInfo.Column("mimeType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseAttachment.put("url", TableInfo.Column("url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseAttachment.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT",
            true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseAttachment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseAttachment.add(TableInfo.ForeignKey("DatabaseMessage", "CASCADE",
            "CASCADE", listOf("parentEntryId"), listOf("entryId")))
        val _indicesDatabaseAttachment: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseAttachment.add(TableInfo.Index("index_DatabaseAttachment_parentEntryId",
            false, listOf("parentEntryId"), listOf("ASC")))
        val _infoDatabaseAttachment: TableInfo = TableInfo("DatabaseAttachment",
            _columnsDatabaseAttachment, _foreignKeysDatabaseAttachment,
            _indicesDatabaseAttachment)
        val _existingDatabaseAttachment: TableInfo = read(connection, "DatabaseAttachment")
        if (!_infoDatabaseAttachment.equals(_existingDatabaseAttachment)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseAttachment(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment).
              | Expected:
              |${_infoDatabaseAttachment}
              | Found:
              |${_existingDatabaseAttachment}
              """.trimMargin())
        }
        // imageId is declared first but carries key position 2, and parentEntryId carries 1,
        // mirroring PRIMARY KEY(parentEntryId, imageId).
        val _columnsDatabaseRichLink: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseRichLink.put("imageId", TableInfo.Column("imageId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRichLink.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRichLink.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRichLink.put("assetUrl", TableInfo.Column("assetUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRichLink.put("mimeType", TableInfo.Column("mimeType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRichLink.put("description", TableInfo.Column("description", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRichLink.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRichLink.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseRichLink: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseRichLink.add(TableInfo.ForeignKey("DatabaseMessage", "CASCADE",
            "CASCADE", listOf("parentEntryId"), listOf("entryId")))
        val _indicesDatabaseRichLink: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseRichLink.add(TableInfo.Index("index_DatabaseRichLink_parentEntryId", false,
            listOf("parentEntryId"), listOf("ASC")))
        _indicesDatabaseRichLink.add(TableInfo.Index("index_DatabaseRichLink_parentEntryId_imageId",
            true, listOf("parentEntryId", "imageId"), listOf("ASC", "ASC")))
        val _infoDatabaseRichLink: TableInfo = TableInfo("DatabaseRichLink",
            _columnsDatabaseRichLink, _foreignKeysDatabaseRichLink, _indicesDatabaseRichLink)
        val _existingDatabaseRichLink: TableInfo = read(connection, "DatabaseRichLink")
        if (!_infoDatabaseRichLink.equals(_existingDatabaseRichLink)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseRichLink(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink).
              | Expected:
              |${_infoDatabaseRichLink}
              | Found:
              |${_existingDatabaseRichLink}
              """.trimMargin())
        }
        // id alone carries position 1 and parentEntryId carries 0. The unique (parentEntryId, id)
        // index is therefore listed separately rather than coming from the key.
        val _columnsDatabaseWebView: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseWebView.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseWebView.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseWebView.put("url", TableInfo.Column("url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseWebView.put("queryParams", TableInfo.Column("queryParams", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseWebView.put("pathParams", TableInfo.Column("pathParams", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseWebView.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseWebView.put("formattedUrl", TableInfo.Column("formattedUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseWebView: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseWebView.add(TableInfo.ForeignKey("DatabaseMessage", "CASCADE", "CASCADE",
            listOf("parentEntryId"), listOf("entryId")))
        val _indicesDatabaseWebView: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseWebView.add(TableInfo.Index("index_DatabaseWebView_parentEntryId", false,
            listOf("parentEntryId"), listOf("ASC")))
        _indicesDatabaseWebView.add(TableInfo.Index("index_DatabaseWebView_parentEntryId_id", true,
            listOf("parentEntryId", "id"), listOf("ASC", "ASC")))
        val _infoDatabaseWebView: TableInfo = TableInfo("DatabaseWebView", _columnsDatabaseWebView,
            _foreignKeysDatabaseWebView, _indicesDatabaseWebView)
        val _existingDatabaseWebView: TableInfo = read(connection, "DatabaseWebView")
        if (!_infoDatabaseWebView.equals(_existingDatabaseWebView)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseWebView(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView).
              | Expected:
              |${_infoDatabaseWebView}
              | Found:
              |${_existingDatabaseWebView}
              """.trimMargin())
        }
        // isHidden's expected default is the text false. The unique three-column index listed
        // below has to stay, since DatabaseChoiceListCrossRef's foreign key depends on it.
        val _columnsDatabasePreChatField: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabasePreChatField.put("name", TableInfo.Column("name", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabasePreChatField.put("order", TableInfo.Column("order", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabasePreChatField.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabasePreChatField.put("required", TableInfo.Column("required", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabasePreChatField.put("maxLength", TableInfo.Column("maxLength", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabasePreChatField.put("userInput", TableInfo.Column("userInput", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabasePreChatField.put("errorType", TableInfo.Column("errorType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabasePreChatField.put("isHidden", TableInfo.Column("isHidden", "INTEGER", true, 0,
            "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabasePreChatField.put("conversationId",
            TableInfo.Column("conversationId", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabasePreChatField.put("choiceListId", TableInfo.Column("choiceListId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabasePreChatField.put("display", TableInfo.Column("display", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabasePreChatField: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDatabasePreChatField: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabasePreChatField.add(TableInfo.Index("index_DatabasePreChatField_conversationId",
            false, listOf("conversationId"), listOf("ASC")))
        _indicesDatabasePreChatField.add(TableInfo.Index("index_DatabasePreChatField_name_conversationId_choiceListId",
            true, listOf("name", "conversationId", "choiceListId"), listOf("ASC", "ASC", "ASC")))
        val _infoDatabasePreChatField: TableInfo = TableInfo("DatabasePreChatField",
            _columnsDatabasePreChatField, _foreignKeysDatabasePreChatField,
            _indicesDatabasePreChatField)
        val _existingDatabasePreChatField: TableInfo = read(connection, "DatabasePreChatField")
        if (!_infoDatabasePreChatField.equals(_existingDatabasePreChatField)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabasePreChatField(com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField).
              | Expected:
              |${_infoDatabasePreChatField}
              | Found:
              |${_existingDatabasePreChatField}
              """.trimMargin())
        }
        // conversationId has key position 1 and choiceListValueId has position 2, matching PRIMARY
        // KEY(conversationId, choiceListValueId) even though the columns are declared in the other
        // order.
        val _columnsDatabaseChoiceListValue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseChoiceListValue.put("order", TableInfo.Column("order", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseChoiceListValue.put("choiceListValueName",
            TableInfo.Column("choiceListValueName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseChoiceListValue.put("choiceListValueId",
            TableInfo.Column("choiceListValueId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseChoiceListValue.put("isDefaultValue",
            TableInfo.Column("isDefaultValue", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseChoiceListValue.put("label", TableInfo.Column("label", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseChoiceListValue.put("choiceListId",
            TableInfo.Column("choiceListId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseChoiceListValue.put("conversationId",
            TableInfo.Column("conversationId", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseChoiceListValue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // A composite foreign key is one entry with two child and two parent columns in matching
        // order. Two single-column keys would not equal what SQLite reports for the file.
        _foreignKeysDatabaseChoiceListValue.add(TableInfo.ForeignKey("DatabaseChoiceListCrossRef",
            "CASCADE", "CASCADE", listOf("choiceListId", "conversationId"), listOf("choiceListId",
            "conversationId")))
        val _indicesDatabaseChoiceListValue: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseChoiceListValue.add(TableInfo.Index("index_DatabaseChoiceListValue_choiceListId_conversationId",
            false, listOf("choiceListId", "conversationId"), listOf("ASC", "ASC")))
        val _infoDatabaseChoiceListValue: TableInfo = TableInfo("DatabaseChoiceListValue",
            _columnsDatabaseChoiceListValue, _foreignKeysDatabaseChoiceListValue,
            _indicesDatabaseChoiceListValue)
        val _existingDatabaseChoiceListValue: TableInfo = read(connection, "DatabaseChoiceListValue")
        if (!_infoDatabaseChoiceListValue.equals(_existingDatabaseChoiceListValue)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseChoiceListValue(com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue).
              | Expected:
              |${_infoDatabaseChoiceListValue}
              | Found:
              |${_existingDatabaseChoiceListValue}
              """.trimMargin())
        }
        // choiceListId and conversationId hold key positions 1 and 2, and name is not in the key.
        // name still takes part in the three-column foreign key to DatabasePreChatField.
        val _columnsDatabaseChoiceListCrossRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseChoiceListCrossRef.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseChoiceListCrossRef.put("choiceListId",
            TableInfo.Column("choiceListId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseChoiceListCrossRef.put("conversationId",
            TableInfo.Column("conversationId", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseChoiceListCrossRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The child and parent column lists run in the same order as the unique index on
        // DatabasePreChatField, which is the index SQLite uses to resolve this key.
        _foreignKeysDatabaseChoiceListCrossRef.add(TableInfo.ForeignKey("DatabasePreChatField",
            "CASCADE", "CASCADE", listOf("name", "conversationId", "choiceListId"),
            listOf("name", "conversationId", "choiceListId")))
        val _indicesDatabaseChoiceListCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseChoiceListCrossRef.add(TableInfo.Index("index_DatabaseChoiceListCrossRef_conversationId",
            false, listOf("conversationId"), listOf("ASC")))
        _indicesDatabaseChoiceListCrossRef.add(TableInfo.Index("index_DatabaseChoiceListCrossRef_name_conversationId_choiceListId",
            true, listOf("name", "conversationId", "choiceListId"), listOf("ASC", "ASC", "ASC")))
        val _infoDatabaseChoiceListCrossRef: TableInfo =
            TableInfo("DatabaseChoiceListCrossRef", _columnsDatabaseChoiceListCrossRef,
            _foreignKeysDatabaseChoiceListCrossRef, _indicesDatabaseChoiceListCrossRef)
        val _existingDatabaseChoiceListCrossRef: TableInfo =
            read(connection, "DatabaseChoiceListCrossRef")
        if (!_infoDatabaseChoiceListCrossRef.equals(_existingDatabaseChoiceListCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseChoiceListCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef).
              | Expected:
              |${_infoDatabaseChoiceListCrossRef}
              | Found:
              |${_existingDatabaseChoiceListCrossRef}
              """.trimMargin())
        }
        // id is the key and parentEntryId cascades from DatabaseConversationEntry.entryId, as in
        // the routing result tables.
        val _columnsDatabaseUnknownEntry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseUnknownEntry.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseUnknownEntry.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseUnknownEntry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseUnknownEntry.add(TableInfo.ForeignKey("DatabaseConversationEntry",
            "CASCADE", "CASCADE", listOf("parentEntryId"), listOf("entryId")))
        val _indicesDatabaseUnknownEntry: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseUnknownEntry.add(TableInfo.Index("index_DatabaseUnknownEntry_parentEntryId",
            false, listOf("parentEntryId"), listOf("ASC")))
        val _infoDatabaseUnknownEntry: TableInfo = TableInfo("DatabaseUnknownEntry",
            _columnsDatabaseUnknownEntry, _foreignKeysDatabaseUnknownEntry,
            _indicesDatabaseUnknownEntry)
        val _existingDatabaseUnknownEntry: TableInfo = read(connection, "DatabaseUnknownEntry")
        if (!_infoDatabaseUnknownEntry.equals(_existingDatabaseUnknownEntry)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseUnknownEntry(com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry).
              | Expected:
              |${_infoDatabaseUnknownEntry}
              | Found:
              |${_existingDatabaseUnknownEntry}
              """.trimMargin())
        }
        // parentEntryId is the sole key column and also the foreign key to DatabaseMessage. No
        // index is listed because the key's own index covers it.
        val _columnsDatabaseFormInputs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseFormInputs.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseFormInputs.put("formTitle", TableInfo.Column("formTitle", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseFormInputs.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseFormInputs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseFormInputs.add(TableInfo.ForeignKey("DatabaseMessage", "CASCADE",
            "CASCADE", listOf("parentEntryId"), listOf("entryId")))
        val _indicesDatabaseFormInputs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseFormInputs: TableInfo = TableInfo("DatabaseFormInputs",
            _columnsDatabaseFormInputs, _foreignKeysDatabaseFormInputs,
            _indicesDatabaseFormInputs)
        val _existingDatabaseFormInputs: TableInfo = read(connection, "DatabaseFormInputs")
        if (!_infoDatabaseFormInputs.equals(_existingDatabaseFormInputs)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseFormInputs(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs).
              | Expected:
              |${_infoDatabaseFormInputs}
              | Found:
              |${_existingDatabaseFormInputs}
              """.trimMargin())
        }
        // id is the AUTOINCREMENT key, expected only as a not-null INTEGER at position 1.
        // parentEntryId carries 0 and has its own index.
        val _columnsDatabaseSingleInputSection: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseSingleInputSection.put("parentEntryId",
            TableInfo.Column("parentEntryId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseSingleInputSection.put("nextSectionInputId",
            TableInfo.Column("nextSectionInputId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseSingleInputSection.put("submitForm", TableInfo.Column("submitForm", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseSingleInputSection.put("sectionType", TableInfo.Column("sectionType", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseSingleInputSection.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseSingleInputSection: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseSingleInputSection.add(TableInfo.ForeignKey("DatabaseMessage", "CASCADE",
            "CASCADE", listOf("parentEntryId"), listOf("entryId")))
        val _indicesDatabaseSingleInputSection: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseSingleInputSection.add(TableInfo.Index("index_DatabaseSingleInputSection_parentEntryId",
            false, listOf("parentEntryId"), listOf("ASC")))
        val _infoDatabaseSingleInputSection: TableInfo = TableInfo("DatabaseSingleInputSection",
            _columnsDatabaseSingleInputSection, _foreignKeysDatabaseSingleInputSection,
            _indicesDatabaseSingleInputSection)
        val _existingDatabaseSingleInputSection: TableInfo =
            read(connection, "DatabaseSingleInputSection")
        if (!_infoDatabaseSingleInputSection.equals(_existingDatabaseSingleInputSection)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseSingleInputSection(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection).
              | Expected:
              |${_infoDatabaseSingleInputSection}
              | Found:
              |${_existingDatabaseSingleInputSection}
              """.trimMargin())
        }
        // id has position 1 and parentSectionId has position 2, matching PRIMARY KEY(id,
        // parentSectionId). The index on parentSectionId is listed as unique.
        val _columnsDatabaseSelectInput: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseSelectInput.put("parentSectionId", TableInfo.Column("parentSectionId",
            "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseSelectInput.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseSelectInput.put("label", TableInfo.Column("label", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseSelectInput.put("hintText", TableInfo.Column("hintText", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseSelectInput.put("required", TableInfo.Column("required", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseSelectInput.put("multipleSelection",
            TableInfo.Column("multipleSelection", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseSelectInput.put("selectedOptionIndex",
            TableInfo.Column("selectedOptionIndex", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseSelectInput.put("inputType", TableInfo.Column("inputType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseSelectInput: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseSelectInput.add(TableInfo.ForeignKey("DatabaseSingleInputSection",
            "CASCADE", "CASCADE", listOf("parentSectionId"), listOf("id")))
        val _indicesDatabaseSelectInput: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseSelectInput.add(TableInfo.Index("index_DatabaseSelectInput_parentSectionId",
            true, listOf("parentSectionId"), listOf("ASC")))
        val _infoDatabaseSelectInput: TableInfo = TableInfo("DatabaseSelectInput",
            _columnsDatabaseSelectInput, _foreignKeysDatabaseSelectInput,
            _indicesDatabaseSelectInput)
        val _existingDatabaseSelectInput: TableInfo = read(connection, "DatabaseSelectInput")
        if (!_infoDatabaseSelectInput.equals(_existingDatabaseSelectInput)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseSelectInput(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput).
              | Expected:
              |${_infoDatabaseSelectInput}
              | Found:
              |${_existingDatabaseSelectInput}
              """.trimMargin())
        }
        // Same key and foreign key shape as the select input, but its parentSectionId index is
        // listed as non-unique.
        val _columnsDatabaseDatePickerInput: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseDatePickerInput.put("parentSectionId",
            TableInfo.Column("parentSectionId", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseDatePickerInput.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseDatePickerInput.put("label", TableInfo.Column("label", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseDatePickerInput.put("hintText", TableInfo.Column("hintText", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseDatePickerInput.put("required", TableInfo.Column("required", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseDatePickerInput.put("dateFormat", TableInfo.Column("dateFormat", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseDatePickerInput.put("startDate", TableInfo.Column("startDate", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseDatePickerInput.put("minimumDate", TableInfo.Column("minimumDate", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseDatePickerInput.put("maximumDate", TableInfo.Column("maximumDate", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseDatePickerInput.put("inputType", TableInfo.Column("inputType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseDatePickerInput: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseDatePickerInput.add(TableInfo.ForeignKey("DatabaseSingleInputSection",
            "CASCADE", "CASCADE", listOf("parentSectionId"), listOf("id")))
        val _indicesDatabaseDatePickerInput: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseDatePickerInput.add(TableInfo.Index("index_DatabaseDatePickerInput_parentSectionId",
            false, listOf("parentSectionId"), listOf("ASC")))
        val _infoDatabaseDatePickerInput: TableInfo = TableInfo("DatabaseDatePickerInput",
            _columnsDatabaseDatePickerInput, _foreignKeysDatabaseDatePickerInput,
            _indicesDatabaseDatePickerInput)
        val _existingDatabaseDatePickerInput: TableInfo =
            read(connection, "DatabaseDatePickerInput")
        if (!_infoDatabaseDatePickerInput.equals(_existingDatabaseDatePickerInput)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseDatePickerInput(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput).
              | Expected:
              |${_infoDatabaseDatePickerInput}
              | Found:
              |${_existingDatabaseDatePickerInput}
              """.trimMargin())
        }
        // All the optional presentation columns are expected as nullable with no default. Only
        // inputType, id, label and parentSectionId are not null.
        val _columnsDatabaseTextInput: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseTextInput.put("parentSectionId", TableInfo.Column("parentSectionId",
            "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseTextInput.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseTextInput.put("label", TableInfo.Column("label", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseTextInput.put("hintText", TableInfo.Column("hintText", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseTextInput.put("required", TableInfo.Column("required", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseTextInput.put("textInputType", TableInfo.Column("textInputType", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseTextInput.put("placeholder", TableInfo.Column("placeholder", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseTextInput.put("prefixText", TableInfo.Column("prefixText", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseTextInput.put("maximumCharacterCount",
            TableInfo.Column("maximumCharacterCount", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseTextInput.put("textContentType", TableInfo.Column("textContentType", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseTextInput.put("keyboardType", TableInfo.Column("keyboardType", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseTextInput.put("inputType", TableInfo.Column("inputType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseTextInput: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseTextInput.add(TableInfo.ForeignKey("DatabaseSingleInputSection",
            "CASCADE", "CASCADE", listOf("parentSectionId"), listOf("id")))
        val _indicesDatabaseTextInput: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseTextInput.add(TableInfo.Index("index_DatabaseTextInput_parentSectionId",
            false, listOf("parentSectionId"), listOf("ASC")))
        val _infoDatabaseTextInput: TableInfo = TableInfo("DatabaseTextInput",
            _columnsDatabaseTextInput, _foreignKeysDatabaseTextInput, _indicesDatabaseTextInput)
        val _existingDatabaseTextInput: TableInfo = read(connection, "DatabaseTextInput")
        if (!_infoDatabaseTextInput.equals(_existingDatabaseTextInput)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseTextInput(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput).
              | Expected:
              |${_infoDatabaseTextInput}
              | Found:
              |${_existingDatabaseTextInput}
              """.trimMargin())
        }
        // The foreign key's parent column is DatabaseSelectInput.parentSectionId, which is valid
        // only because that column has a unique index.
        val _columnsDatabaseFormOptionItemCrossRef: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsDatabaseFormOptionItemCrossRef.put("parentSectionId",
            TableInfo.Column("parentSectionId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseFormOptionItemCrossRef.put("parentId", TableInfo.Column("parentId", "TEXT",
            true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseFormOptionItemCrossRef: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        _foreignKeysDatabaseFormOptionItemCrossRef.add(TableInfo.ForeignKey("DatabaseSelectInput",
            "CASCADE", "CASCADE", listOf("parentSectionId"), listOf("parentSectionId")))
        val _indicesDatabaseFormOptionItemCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseFormOptionItemCrossRef.add(TableInfo.Index("index_DatabaseFormOptionItemCrossRef_parentId",
            false, listOf("parentId"), listOf("ASC")))
        val _infoDatabaseFormOptionItemCrossRef: TableInfo =
            TableInfo("DatabaseFormOptionItemCrossRef", _columnsDatabaseFormOptionItemCrossRef,
            _foreignKeysDatabaseFormOptionItemCrossRef, _indicesDatabaseFormOptionItemCrossRef)
        val _existingDatabaseFormOptionItemCrossRef: TableInfo =
            read(connection, "DatabaseFormOptionItemCrossRef")
        if (!_infoDatabaseFormOptionItemCrossRef.equals(_existingDatabaseFormOptionItemCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseFormOptionItemCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef).
              | Expected:
              |${_infoDatabaseFormOptionItemCrossRef}
              | Found:
              |${_existingDatabaseFormOptionItemCrossRef}
              """.trimMargin())
        }
        // id references DatabaseInputValue.id, the AUTOINCREMENT key of that table, and optionId
        // has its own index.
        val _columnsDatabaseFormOptionItemSelectionCrossRef: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsDatabaseFormOptionItemSelectionCrossRef.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseFormOptionItemSelectionCrossRef.put("optionId",
            TableInfo.Column("optionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseFormOptionItemSelectionCrossRef: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        _foreignKeysDatabaseFormOptionItemSelectionCrossRef.add(TableInfo.ForeignKey("DatabaseInputValue",
            "CASCADE", "CASCADE", listOf("id"), listOf("id")))
        val _indicesDatabaseFormOptionItemSelectionCrossRef: MutableSet<TableInfo.Index> =
            mutableSetOf()
        _indicesDatabaseFormOptionItemSelectionCrossRef.add(TableInfo.Index("index_DatabaseFormOptionItemSelectionCrossRef_optionId",
            false, listOf("optionId"), listOf("ASC")))
        val _infoDatabaseFormOptionItemSelectionCrossRef: TableInfo =
            TableInfo("DatabaseFormOptionItemSelectionCrossRef",
            _columnsDatabaseFormOptionItemSelectionCrossRef,
            _foreignKeysDatabaseFormOptionItemSelectionCrossRef,
            _indicesDatabaseFormOptionItemSelectionCrossRef)
        val _existingDatabaseFormOptionItemSelectionCrossRef: TableInfo =
            read(connection, "DatabaseFormOptionItemSelectionCrossRef")
        if (!_infoDatabaseFormOptionItemSelectionCrossRef.equals(_existingDatabaseFormOptionItemSelectionCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseFormOptionItemSelectionCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef).
              | Expected:
              |${_infoDatabaseFormOptionItemSelectionCrossRef}
              | Found:
              |${_existingDatabaseFormOptionItemSelectionCrossRef}
              """.trimMargin())
        }
        // No index is listed, as parentEntryId is the single-column key.
        val _columnsDatabaseFormResponse: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseFormResponse.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseFormResponse.put("resultType", TableInfo.Column("resultType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseFormResponse.put("formTitle", TableInfo.Column("formTitle", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseFormResponse: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseFormResponse.add(TableInfo.ForeignKey("DatabaseMessage", "CASCADE",
            "CASCADE", listOf("parentEntryId"), listOf("entryId")))
        val _indicesDatabaseFormResponse: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseFormResponse: TableInfo = TableInfo("DatabaseFormResponse",
            _columnsDatabaseFormResponse, _foreignKeysDatabaseFormResponse,
            _indicesDatabaseFormResponse)
        val _existingDatabaseFormResponse: TableInfo = read(connection, "DatabaseFormResponse")
        if (!_infoDatabaseFormResponse.equals(_existingDatabaseFormResponse)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseFormResponse(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse).
              | Expected:
              |${_infoDatabaseFormResponse}
              | Found:
              |${_existingDatabaseFormResponse}
              """.trimMargin())
        }
        // A three-column key: parentEntryId 1, errorType 2, errorMessage 3, and errorCode 0
        // because it is outside the key and nullable.
        val _columnsDatabaseFormError: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseFormError.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseFormError.put("errorType", TableInfo.Column("errorType", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseFormError.put("errorMessage", TableInfo.Column("errorMessage", "TEXT", true, 3,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseFormError.put("errorCode", TableInfo.Column("errorCode", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseFormError: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseFormError.add(TableInfo.ForeignKey("DatabaseFormResponse", "CASCADE",
            "CASCADE", listOf("parentEntryId"), listOf("parentEntryId")))
        val _indicesDatabaseFormError: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseFormError: TableInfo = TableInfo("DatabaseFormError",
            _columnsDatabaseFormError, _foreignKeysDatabaseFormError, _indicesDatabaseFormError)
        val _existingDatabaseFormError: TableInfo = read(connection, "DatabaseFormError")
        if (!_infoDatabaseFormError.equals(_existingDatabaseFormError)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseFormError(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError).
              | Expected:
              |${_infoDatabaseFormError}
              | Found:
              |${_existingDatabaseFormError}
              """.trimMargin())
        }
        // parentEntryId and recordReferenceId take key positions 1 and 2. The foreign key points
        // at DatabaseFormResponse's key.
        val _columnsDatabaseRecordResult: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseRecordResult.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRecordResult.put("recordReferenceId",
            TableInfo.Column("recordReferenceId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRecordResult.put("isCreated", TableInfo.Column("isCreated", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseRecordResult.put("resultMessage", TableInfo.Column("resultMessage", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseRecordResult: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseRecordResult.add(TableInfo.ForeignKey("DatabaseFormResponse", "CASCADE",
            "CASCADE", listOf("parentEntryId"), listOf("parentEntryId")))
        val _indicesDatabaseRecordResult: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseRecordResult: TableInfo = TableInfo("DatabaseRecordResult",
            _columnsDatabaseRecordResult, _foreignKeysDatabaseRecordResult,
            _indicesDatabaseRecordResult)
        val _existingDatabaseRecordResult: TableInfo = read(connection, "DatabaseRecordResult")
        if (!_infoDatabaseRecordResult.equals(_existingDatabaseRecordResult)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseRecordResult(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult).
              | Expected:
              |${_infoDatabaseRecordResult}
              | Found:
              |${_existingDatabaseRecordResult}
              """.trimMargin())
        }
        // id is declared last and holds key position 1. parentEntryId is indexed for the cascade
        // from the response.
        val _columnsDatabaseInputValue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseInputValue.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseInputValue.put("inputValueType", TableInfo.Column("inputValueType", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseInputValue.put("inputValueId", TableInfo.Column("inputValueId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseInputValue.put("inputValueLabel", TableInfo.Column("inputValueLabel", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseInputValue.put("valueType", TableInfo.Column("valueType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseInputValue.put("value", TableInfo.Column("value", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseInputValue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseInputValue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseInputValue.add(TableInfo.ForeignKey("DatabaseFormResponse", "CASCADE",
            "CASCADE", listOf("parentEntryId"), listOf("parentEntryId")))
        val _indicesDatabaseInputValue: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseInputValue.add(TableInfo.Index("index_DatabaseInputValue_parentEntryId", false,
            listOf("parentEntryId"), listOf("ASC")))
        val _infoDatabaseInputValue: TableInfo = TableInfo("DatabaseInputValue",
            _columnsDatabaseInputValue, _foreignKeysDatabaseInputValue, _indicesDatabaseInputValue)
        val _existingDatabaseInputValue: TableInfo = read(connection, "DatabaseInputValue")
        if (!_infoDatabaseInputValue.equals(_existingDatabaseInputValue)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseInputValue(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue).
              | Expected:
              |${_infoDatabaseInputValue}
              | Found:
              |${_existingDatabaseInputValue}
              """.trimMargin())
        }
        // A one-column table whose only column is both the key and the foreign key to
        // DatabaseMessage.
        val _columnsDatabaseCarousel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseCarousel.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseCarousel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseCarousel.add(TableInfo.ForeignKey("DatabaseMessage", "CASCADE", "CASCADE",
            listOf("parentEntryId"), listOf("entryId")))
        val _indicesDatabaseCarousel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseCarousel: TableInfo = TableInfo("DatabaseCarousel", _columnsDatabaseCarousel,
            _foreignKeysDatabaseCarousel, _indicesDatabaseCarousel)
        val _existingDatabaseCarousel: TableInfo = read(connection, "DatabaseCarousel")
        if (!_infoDatabaseCarousel.equals(_existingDatabaseCarousel)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseCarousel(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel).
              | Expected:
              |${_infoDatabaseCarousel}
              | Found:
              |${_existingDatabaseCarousel}
              """.trimMargin())
        }
        // itemId is the AUTOINCREMENT key. The foreign key's parent is
        // DatabaseCarousel.parentEntryId, which is that table's key.
        val _columnsDatabaseItemWithInteractions: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsDatabaseItemWithInteractions.put("parentEntryId",
            TableInfo.Column("parentEntryId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseItemWithInteractions.put("title", TableInfo.Column("title", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseItemWithInteractions.put("subTitle", TableInfo.Column("subTitle", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseItemWithInteractions.put("imageId", TableInfo.Column("imageId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseItemWithInteractions.put("itemId", TableInfo.Column("itemId", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseItemWithInteractions: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        _foreignKeysDatabaseItemWithInteractions.add(TableInfo.ForeignKey("DatabaseCarousel",
            "CASCADE", "CASCADE", listOf("parentEntryId"), listOf("parentEntryId")))
        val _indicesDatabaseItemWithInteractions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseItemWithInteractions.add(TableInfo.Index("index_DatabaseItemWithInteractions_parentEntryId",
            false, listOf("parentEntryId"), listOf("ASC")))
        val _infoDatabaseItemWithInteractions: TableInfo =
            TableInfo("DatabaseItemWithInteractions", _columnsDatabaseItemWithInteractions,
            _foreignKeysDatabaseItemWithInteractions, _indicesDatabaseItemWithInteractions)
        val _existingDatabaseItemWithInteractions: TableInfo =
            read(connection, "DatabaseItemWithInteractions")
        if (!_infoDatabaseItemWithInteractions.equals(_existingDatabaseItemWithInteractions)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseItemWithInteractions(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions).
              | Expected:
              |${_infoDatabaseItemWithInteractions}
              | Found:
              |${_existingDatabaseItemWithInteractions}
              """.trimMargin())
        }
        // itemId and parentId take key positions 1 and 2. Only itemId has a foreign key.
        val _columnsDatabaseItemWithInteractionsCrossRef: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsDatabaseItemWithInteractionsCrossRef.put("itemId",
            TableInfo.Column("itemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseItemWithInteractionsCrossRef.put("parentId",
            TableInfo.Column("parentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseItemWithInteractionsCrossRef: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        _foreignKeysDatabaseItemWithInteractionsCrossRef.add(TableInfo.ForeignKey("DatabaseItemWithInteractions",
            "CASCADE", "CASCADE", listOf("itemId"), listOf("itemId")))
        val _indicesDatabaseItemWithInteractionsCrossRef: MutableSet<TableInfo.Index> =
            mutableSetOf()
        _indicesDatabaseItemWithInteractionsCrossRef.add(TableInfo.Index("index_DatabaseItemWithInteractionsCrossRef_parentId",
            false, listOf("parentId"), listOf("ASC")))
        val _infoDatabaseItemWithInteractionsCrossRef: TableInfo =
            TableInfo("DatabaseItemWithInteractionsCrossRef",
            _columnsDatabaseItemWithInteractionsCrossRef,
            _foreignKeysDatabaseItemWithInteractionsCrossRef,
            _indicesDatabaseItemWithInteractionsCrossRef)
        val _existingDatabaseItemWithInteractionsCrossRef: TableInfo =
            read(connection, "DatabaseItemWithInteractionsCrossRef")
        if (!_infoDatabaseItemWithInteractionsCrossRef.equals(_existingDatabaseItemWithInteractionsCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseItemWithInteractionsCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef).
              | Expected:
              |${_infoDatabaseItemWithInteractionsCrossRef}
              | Found:
              |${_existingDatabaseItemWithInteractionsCrossRef}
              """.trimMargin())
        }
        // targetMessageIdentifier is declared fourth but takes key position 1, and sequenceNumber
        // takes 2. batchNumber's default text is -1 without quotes because it is an integer, while
        // turnId's is '-1' with quotes because it is text.
        val _columnsDatabaseStreamingToken: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseStreamingToken.put("tokenType", TableInfo.Column("tokenType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseStreamingToken.put("sequenceNumber", TableInfo.Column("sequenceNumber",
            "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseStreamingToken.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseStreamingToken.put("targetMessageIdentifier",
            TableInfo.Column("targetMessageIdentifier", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseStreamingToken.put("batchNumber", TableInfo.Column("batchNumber", "INTEGER",
            true, 0, "-1", TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseStreamingToken.put("turnId", TableInfo.Column("turnId", "TEXT", true, 0,
            "'-1'", TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseStreamingToken.put("text", TableInfo.Column("text", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseStreamingToken.put("valid", TableInfo.Column("valid", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseStreamingToken.put("reason", TableInfo.Column("reason", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseStreamingToken: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The parent column is identifier rather than entryId, matching the REFERENCES clause,
        // which points at the unique identifier column.
        _foreignKeysDatabaseStreamingToken.add(TableInfo.ForeignKey("DatabaseConversationEntry",
            "CASCADE", "CASCADE", listOf("targetMessageIdentifier"), listOf("identifier")))
        val _indicesDatabaseStreamingToken: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseStreamingToken: TableInfo = TableInfo("DatabaseStreamingToken",
            _columnsDatabaseStreamingToken, _foreignKeysDatabaseStreamingToken,
            _indicesDatabaseStreamingToken)
        val _existingDatabaseStreamingToken: TableInfo = read(connection, "DatabaseStreamingToken")
        if (!_infoDatabaseStreamingToken.equals(_existingDatabaseStreamingToken)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseStreamingToken(com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken).
              | Expected:
              |${_infoDatabaseStreamingToken}
              | Found:
              |${_existingDatabaseStreamingToken}
              """.trimMargin())
        }
        // id is the AUTOINCREMENT key at position 1. parentEntryId carries 0 and is indexed.
        val _columnsDatabaseCitation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseCitation.put("parentEntryId", TableInfo.Column("parentEntryId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseCitation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseCitation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseCitation.add(TableInfo.ForeignKey("DatabaseMessage", "CASCADE", "CASCADE",
            listOf("parentEntryId"), listOf("entryId")))
        val _indicesDatabaseCitation: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseCitation.add(TableInfo.Index("index_DatabaseCitation_parentEntryId", false,
            listOf("parentEntryId"), listOf("ASC")))
        val _infoDatabaseCitation: TableInfo = TableInfo("DatabaseCitation", _columnsDatabaseCitation,
            _foreignKeysDatabaseCitation, _indicesDatabaseCitation)
        val _existingDatabaseCitation: TableInfo = read(connection, "DatabaseCitation")
        if (!_infoDatabaseCitation.equals(_existingDatabaseCitation)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseCitation(com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation).
              | Expected:
              |${_infoDatabaseCitation}
              | Found:
              |${_existingDatabaseCitation}
              """.trimMargin())
        }
        // parentId is both the sole key column and the foreign key to DatabaseCitation.id.
        val _columnsDatabaseCitedReference: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseCitedReference.put("parentId", TableInfo.Column("parentId", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseCitedReference.put("citedReferenceType",
            TableInfo.Column("citedReferenceType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseCitedReference.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseCitedReference.put("recordId", TableInfo.Column("recordId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseCitedReference.put("label", TableInfo.Column("label", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseCitedReference: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseCitedReference.add(TableInfo.ForeignKey("DatabaseCitation", "CASCADE",
            "CASCADE", listOf("parentId"), listOf("id")))
        val _indicesDatabaseCitedReference: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseCitedReference: TableInfo = TableInfo("DatabaseCitedReference",
            _columnsDatabaseCitedReference, _foreignKeysDatabaseCitedReference,
            _indicesDatabaseCitedReference)
        val _existingDatabaseCitedReference: TableInfo = read(connection, "DatabaseCitedReference")
        if (!_infoDatabaseCitedReference.equals(_existingDatabaseCitedReference)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseCitedReference(com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference).
              | Expected:
              |${_infoDatabaseCitedReference}
              | Found:
              |${_existingDatabaseCitedReference}
              """.trimMargin())
        }
        // Same shape as DatabaseCitedReference. Its parentId is what DatabaseCitedInlineMetadata
        // references.
        val _columnsDatabaseCitedDetails: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseCitedDetails.put("parentId", TableInfo.Column("parentId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseCitedDetails.put("citedDetailsType", TableInfo.Column("citedDetailsType",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseCitedDetails: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseCitedDetails.add(TableInfo.ForeignKey("DatabaseCitation", "CASCADE",
            "CASCADE", listOf("parentId"), listOf("id")))
        val _indicesDatabaseCitedDetails: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseCitedDetails: TableInfo = TableInfo("DatabaseCitedDetails",
            _columnsDatabaseCitedDetails, _foreignKeysDatabaseCitedDetails,
            _indicesDatabaseCitedDetails)
        val _existingDatabaseCitedDetails: TableInfo = read(connection, "DatabaseCitedDetails")
        if (!_infoDatabaseCitedDetails.equals(_existingDatabaseCitedDetails)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseCitedDetails(com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails).
              | Expected:
              |${_infoDatabaseCitedDetails}
              | Found:
              |${_existingDatabaseCitedDetails}
              """.trimMargin())
        }
        // parentId carries key position 0 here because id is the key. The foreign key's parent is
        // DatabaseCitedDetails.parentId.
        val _columnsDatabaseCitedInlineMetadata: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsDatabaseCitedInlineMetadata.put("parentId", TableInfo.Column("parentId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseCitedInlineMetadata.put("citedLocationOffset",
            TableInfo.Column("citedLocationOffset", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseCitedInlineMetadata.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseCitedInlineMetadata.put("claimStartOffset",
            TableInfo.Column("claimStartOffset", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseCitedInlineMetadata.put("claimEndOffset",
            TableInfo.Column("claimEndOffset", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseCitedInlineMetadata: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDatabaseCitedInlineMetadata.add(TableInfo.ForeignKey("DatabaseCitedDetails",
            "CASCADE", "CASCADE", listOf("parentId"), listOf("parentId")))
        val _indicesDatabaseCitedInlineMetadata: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDatabaseCitedInlineMetadata.add(TableInfo.Index("index_DatabaseCitedInlineMetadata_parentId",
            false, listOf("parentId"), listOf("ASC")))
        val _infoDatabaseCitedInlineMetadata: TableInfo = TableInfo("DatabaseCitedInlineMetadata",
            _columnsDatabaseCitedInlineMetadata, _foreignKeysDatabaseCitedInlineMetadata,
            _indicesDatabaseCitedInlineMetadata)
        val _existingDatabaseCitedInlineMetadata: TableInfo =
            read(connection, "DatabaseCitedInlineMetadata")
        if (!_infoDatabaseCitedInlineMetadata.equals(_existingDatabaseCitedInlineMetadata)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseCitedInlineMetadata(com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata).
              | Expected:
              |${_infoDatabaseCitedInlineMetadata}
              | Found:
              |${_existingDatabaseCitedInlineMetadata}
              """.trimMargin())
        }
        // Views are compared by name and by the full CREATE VIEW text SQLite stores. This string
        // must match the statement in createAllTables character for character, including line
        // breaks and indentation, so an edit to the view has to be made in both places.
        val _viewDatabaseActiveParticipant: ViewInfo =
            ViewInfo("DatabaseActiveParticipant", "CREATE VIEW `DatabaseActiveParticipant` AS SELECT conversationId, subject, operation, entryId, MAX(transcriptedTimestamp) as transcriptedTimestamp FROM DatabaseEntriesParticipantCrossRef\n\n        INNER JOIN(SELECT unitId as parentUnitId, operation, entryId FROM DatabaseEntries)\n            ON unitId = parentUnitId\n\n            INNER JOIN(SELECT conversationId, entryId as parentEntryId, transcriptedTimestamp, entryType FROM DatabaseConversationEntry)\n            ON entryId = parentEntryId AND entryType = 'ParticipantChanged'\n\n        GROUP BY conversationId, subject\n        HAVING operation = 'Add'\n        ORDER BY transcriptedTimestamp ASC")
        // Reads the stored statement of the view from the file. A missing or differently written
        // view does not equal the expected one.
        val _existingDatabaseActiveParticipant: ViewInfo =
            ViewInfo.read(connection, "DatabaseActiveParticipant")
        if (!_viewDatabaseActiveParticipant.equals(_existingDatabaseActiveParticipant)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseActiveParticipant(com.salesforce.android.smi.database.room.model.views.DatabaseActiveParticipant).
              | Expected:
              |${_viewDatabaseActiveParticipant}
              | Found:
              |${_existingDatabaseActiveParticipant}
              """.trimMargin())
        }
        // Same rule as the view above: this text duplicates the choices view statement in
        // createAllTables, and the two must stay identical.
        val _viewDatabaseChoicesResponse: ViewInfo =
            ViewInfo("DatabaseChoicesResponse", "CREATE VIEW `DatabaseChoicesResponse` AS SELECT DatabaseOptionItemCrossRef.entryId as entryId, DatabaseOptionItemCrossRef.optionId as optionId, originalEntryId FROM DatabaseOptionItemCrossRef\n        INNER JOIN(SELECT entryId as parentEntryId FROM DatabaseConversationEntry) ON entryId = parentEntryId\n            INNER JOIN(SELECT entryId as messageEntryId, inReplyToMessageId FROM DatabaseMessage) ON parentEntryId = messageEntryId\n\n                INNER JOIN(SELECT entryId as originalEntryId, identifier FROM DatabaseConversationEntry) ON inReplyToMessageId = identifier")
        val _existingDatabaseChoicesResponse: ViewInfo =
            ViewInfo.read(connection, "DatabaseChoicesResponse")
        if (!_viewDatabaseChoicesResponse.equals(_existingDatabaseChoicesResponse)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseChoicesResponse(com.salesforce.android.smi.database.room.model.views.DatabaseChoicesResponse).
              | Expected:
              |${_viewDatabaseChoicesResponse}
              | Found:
              |${_existingDatabaseChoicesResponse}
              """.trimMargin())
        }
        // The escaped double quotes around System and Message are part of the compared text and
        // must match the statement in createAllTables exactly.
        val _viewDatabaseUnreadMessageConversationEntries: ViewInfo =
            ViewInfo("DatabaseUnreadMessageConversationEntries", "CREATE VIEW `DatabaseUnreadMessageConversationEntries` AS SELECT ce.conversationId, ce.entryId FROM DatabaseConversationEntry as ce\n            INNER JOIN DatabaseConversationEntryParticipantCrossRef as cep ON cep.entryId = ce.entryId\n            INNER JOIN DatabaseParticipant as p ON p.subject = cep.subject AND p.isLocal = 0 AND p.role != \"System\"\n            INNER JOIN DatabaseConversation as c ON c.identifier =  ce.conversationId\n\n        WHERE ce.entryType = \"Message\" AND ce.transcriptedTimestamp > COALESCE(\n            (SELECT transcriptedTimestamp FROM DatabaseConversationEntry as cew WHERE cew.identifier = c.inboundHighWatermarkEntryId),-1)")
        val _existingDatabaseUnreadMessageConversationEntries: ViewInfo =
            ViewInfo.read(connection, "DatabaseUnreadMessageConversationEntries")
        if (!_viewDatabaseUnreadMessageConversationEntries.equals(_existingDatabaseUnreadMessageConversationEntries)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DatabaseUnreadMessageConversationEntries(com.salesforce.android.smi.database.room.model.views.DatabaseUnreadMessageConversationEntries).
              | Expected:
              |${_viewDatabaseUnreadMessageConversationEntries}
              | Found:
              |${_existingDatabaseUnreadMessageConversationEntries}
              """.trimMargin())
        }
        // Reached only when every table and view above has matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Builds the tracker that all DAOs share through this database. The table names given are the
   * ones observers can watch. The view map, keyed by lowercase view name, lists each view's base
   * tables so that a write to any of them also notifies observers of the view. Example: an insert
   * into DatabaseParticipant invalidates queries on the unread-message view, because that view
   * joins DatabaseParticipant.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Left empty because the schema has no FTS tables, so no table is backed by a separate content
    // table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The active-participant view reads DatabaseEntriesParticipantCrossRef, DatabaseEntries and
    // DatabaseConversationEntry, and a write to any of the three invalidates it.
    _viewTables.put("databaseactiveparticipant", setOf("DatabaseEntriesParticipantCrossRef",
        "DatabaseEntries", "DatabaseConversationEntry"))
    // DatabaseConversationEntry is joined twice in the choices view but appears once here, since
    // the set needs each base table only once.
    _viewTables.put("databasechoicesresponse", setOf("DatabaseOptionItemCrossRef",
        "DatabaseConversationEntry", "DatabaseMessage"))
    _viewTables.put("databaseunreadmessageconversationentries", setOf("DatabaseConversationEntry",
        "DatabaseConversationEntryParticipantCrossRef", "DatabaseParticipant",
        "DatabaseConversation"))
    // Lists every table createAllTables creates, in the same order. A table missing from this list
    // could not be observed, and writes to it would not invalidate anything.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseDeployment",
        "DatabaseParticipant", "DatabaseParticipantMenu", "DatabaseConversation",
        "DatabaseConversationParticipantCrossRef", "DatabaseConversationEntryParticipantCrossRef",
        "DatabaseEntriesParticipantCrossRef", "DatabaseNotificationToken",
        "DatabaseConversationEntry", "DatabaseMessage", "DatabaseEntries",
        "DatabaseRoutingResult", "DatabaseRoutingWorkResult", "DatabaseOptionItem",
        "DatabaseOptionItemCrossRef", "DatabaseAttachment", "DatabaseRichLink", "DatabaseWebView",
        "DatabasePreChatField", "DatabaseChoiceListValue", "DatabaseChoiceListCrossRef",
        "DatabaseUnknownEntry", "DatabaseFormInputs", "DatabaseSingleInputSection",
        "DatabaseSelectInput", "DatabaseDatePickerInput", "DatabaseTextInput",
        "DatabaseFormOptionItemCrossRef", "DatabaseFormOptionItemSelectionCrossRef",
        "DatabaseFormResponse", "DatabaseFormError", "DatabaseRecordResult", "DatabaseInputValue",
        "DatabaseCarousel", "DatabaseItemWithInteractions", "DatabaseItemWithInteractionsCrossRef",
        "DatabaseStreamingToken", "DatabaseCitation", "DatabaseCitedReference",
        "DatabaseCitedDetails", "DatabaseCitedInlineMetadata")
  }

  /**
   * Deletes every row of every listed table while keeping the schema and room_master_table. The
   * true flag tells Room the schema has foreign keys, so their checks are deferred to commit.
   * Because of that, the parent-first order of the list does not cause constraint errors, and
   * cascades remove child rows in any case. The views need no entry because they hold no rows of
   * their own.
   */
  public override fun clearAllTables() {
    super.performClear(true, "DatabaseDeployment", "DatabaseParticipant", "DatabaseParticipantMenu",
        "DatabaseConversation", "DatabaseConversationParticipantCrossRef",
        "DatabaseConversationEntryParticipantCrossRef", "DatabaseEntriesParticipantCrossRef",
        "DatabaseNotificationToken", "DatabaseConversationEntry", "DatabaseMessage",
        "DatabaseEntries", "DatabaseRoutingResult", "DatabaseRoutingWorkResult",
        "DatabaseOptionItem", "DatabaseOptionItemCrossRef", "DatabaseAttachment",
        "DatabaseRichLink", "DatabaseWebView", "DatabasePreChatField", "DatabaseChoiceListValue",
        "DatabaseChoiceListCrossRef", "DatabaseUnknownEntry", "DatabaseFormInputs",
        "DatabaseSingleInputSection", "DatabaseSelectInput", "DatabaseDatePickerInput",
        "DatabaseTextInput", "DatabaseFormOptionItemCrossRef", "DatabaseFormOptionItemSelectionCrossRef",
        "DatabaseFormResponse", "DatabaseFormError", "DatabaseRecordResult",
        "DatabaseInputValue", "DatabaseCarousel", "DatabaseItemWithInteractions",
        "DatabaseItemWithInteractionsCrossRef", "DatabaseStreamingToken", "DatabaseCitation",
        "DatabaseCitedReference", "DatabaseCitedDetails", "DatabaseCitedInlineMetadata")
  }

  /**
   * Maps each DAO interface to the type converter classes its generated implementation reports
   * through getRequiredConverters. Room uses this to match required converters against the
   * instances supplied to the builder when it sets up the database. The keys are the interfaces
   * returned by the accessors below, one entry per DAO field.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DeploymentDao::class, DeploymentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationTokenDao::class,
        NotificationTokenDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ParticipantDao::class, ParticipantDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ClientMenuDao::class, ClientMenuDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PreChatFieldDao::class, PreChatFieldDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChoiceListValueDao::class,
        ChoiceListValueDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConversationDao::class, ConversationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ActiveParticipantDao::class,
        ActiveParticipantDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConversationEntryDao::class,
        ConversationEntryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao::class, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EntriesDao::class, EntriesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutingResultDao::class, RoutingResultDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutingWorkResultDao::class,
        RoutingWorkResultDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StreamingTokenDao::class,
        StreamingTokenDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AttachmentDao::class, AttachmentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RichLinkDao::class, RichLinkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OptionItemDao::class, OptionItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CarouselDao::class, CarouselDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DatabaseItemWithInteractionsDao::class,
        DatabaseItemWithInteractionsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WebViewDao::class, WebViewDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UnknownEntryDao::class, UnknownEntryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormInputsDao::class, FormInputsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SingleInputSectionDao::class,
        SingleInputSectionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SelectInputDao::class, SelectInputDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DatePickerInputDao::class,
        DatePickerInputDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TextInputDao::class, TextInputDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormResponseDao::class, FormResponseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormErrorDao::class, FormErrorDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormRecordResultDao::class,
        FormRecordResultDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormInputValueDao::class,
        FormInputValueDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CitationDao::class, CitationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CitedReferenceDao::class,
        CitedReferenceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CitedDetailsDao::class, CitedDetailsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CitedInlineMetadataDao::class,
        CitedInlineMetadataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConversationParticipantCrossRefDao::class,
        ConversationParticipantCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConversationEntryParticipantCrossRefDao::class,
        ConversationEntryParticipantCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EntriesCrossRefDao::class, EntriesCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OptionItemCrossRefDao::class,
        OptionItemCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormOptionItemCrossRefDao::class,
        FormOptionItemCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormOptionItemSelectionCrossRefDao::class,
        FormOptionItemSelectionCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChoiceListCrossRefDao::class,
        ChoiceListCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InteractionOptionItemCrossRefDao::class,
        InteractionOptionItemCrossRefDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * An empty set means Room needs no AutoMigrationSpec instance from the builder for this
   * database.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Lists the automatic upgrade steps. The generated CoreDatabase_AutoMigration_*_Impl classes
   * (1→2, 3→4 … 6→7, 8→9 … 11→12, 14→15 … 17→18) are not in the tree and their SQL cannot be
   * derived from it, so none is listed: a stored version with no path through the migrations given
   * to the builder falls back to the builder's destructive migration.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor below returns its lazy field's value. The DAO is constructed on the first call,
   * and that same instance is returned on every later call from any thread.
   */
  public override fun deploymentDao(): DeploymentDao = _deploymentDao.value

  public override fun notificationTokenDao(): NotificationTokenDao = _notificationTokenDao.value

  public override fun participantDao(): ParticipantDao = _participantDao.value

  public override fun clientMenuDao(): ClientMenuDao = _clientMenuDao.value

  public override fun preChatFieldDao(): PreChatFieldDao = _preChatFieldDao.value

  /**
   * Returns the ChoiceListValueDao instance; the accessor name is shorter than the type it
   * returns.
   */
  public override fun choiceListDao(): ChoiceListValueDao = _choiceListValueDao.value

  public override fun conversationDao(): ConversationDao = _conversationDao.value

  public override fun activeParticipantDao(): ActiveParticipantDao = _activeParticipantDao.value

  public override fun conversationEntryDao(): ConversationEntryDao = _conversationEntryDao.value

  public override fun messageDao(): MessageDao = _messageDao.value

  public override fun entriesDao(): EntriesDao = _entriesDao.value

  /**
   * Returns the RoutingResultDao instance held in _routingResultDao.
   */
  public override fun routingDao(): RoutingResultDao = _routingResultDao.value

  /**
   * Returns the RoutingWorkResultDao instance held in _routingWorkResultDao.
   */
  public override fun routingWorkDao(): RoutingWorkResultDao = _routingWorkResultDao.value

  public override fun streamingTokenDao(): StreamingTokenDao = _streamingTokenDao.value

  public override fun attachmentDao(): AttachmentDao = _attachmentDao.value

  public override fun richLinkDao(): RichLinkDao = _richLinkDao.value

  public override fun optionItemDao(): OptionItemDao = _optionItemDao.value

  public override fun carouselDao(): CarouselDao = _carouselDao.value

  /**
   * Returns the DatabaseItemWithInteractionsDao instance held in _databaseItemWithInteractionsDao.
   */
  public override fun itemWithInteractionsDao(): DatabaseItemWithInteractionsDao =
      _databaseItemWithInteractionsDao.value

  public override fun webViewDao(): WebViewDao = _webViewDao.value

  public override fun unknownEntryDao(): UnknownEntryDao = _unknownEntryDao.value

  public override fun formInputsDao(): FormInputsDao = _formInputsDao.value

  public override fun singleInputSectionDao(): SingleInputSectionDao = _singleInputSectionDao.value

  public override fun selectInputDao(): SelectInputDao = _selectInputDao.value

  public override fun datePickerInputDao(): DatePickerInputDao = _datePickerInputDao.value

  public override fun textInputDao(): TextInputDao = _textInputDao.value

  public override fun formResponseDao(): FormResponseDao = _formResponseDao.value

  public override fun formErrorDao(): FormErrorDao = _formErrorDao.value

  public override fun formRecordResultDao(): FormRecordResultDao = _formRecordResultDao.value

  public override fun formInputValueDao(): FormInputValueDao = _formInputValueDao.value

  public override fun citationDao(): CitationDao = _citationDao.value

  public override fun citedReferenceDao(): CitedReferenceDao = _citedReferenceDao.value

  public override fun citedDetailsDao(): CitedDetailsDao = _citedDetailsDao.value

  public override fun citedInlineMetadataDao(): CitedInlineMetadataDao = _citedInlineMetadataDao.value

  public override fun conversationParticipantCrossRefDao(): ConversationParticipantCrossRefDao =
      _conversationParticipantCrossRefDao.value

  public override
      fun conversationEntryParticipantCrossRefDao(): ConversationEntryParticipantCrossRefDao =
      _conversationEntryParticipantCrossRefDao.value

  public override fun entriesCrossRefDao(): EntriesCrossRefDao = _entriesCrossRefDao.value

  public override fun optionItemCrossRefDao(): OptionItemCrossRefDao = _optionItemCrossRefDao.value

  public override fun formOptionItemCrossRefDao(): FormOptionItemCrossRefDao =
      _formOptionItemCrossRefDao.value

  /**
   * The accessor name orders its words differently from the FormOptionItemSelectionCrossRefDao
   * type it returns. It yields the single instance from _formOptionItemSelectionCrossRefDao.
   */
  public override fun formOptionItemCrossSelectionRefDao(): FormOptionItemSelectionCrossRefDao =
      _formOptionItemSelectionCrossRefDao.value

  public override fun choiceListCrossRefDao(): ChoiceListCrossRefDao = _choiceListCrossRefDao.value

  /**
   * Returns the InteractionOptionItemCrossRefDao instance, although the accessor is named after
   * item-with-interactions cross references.
   */
  public override fun itemWithInteractionsCrossRefDao(): InteractionOptionItemCrossRefDao =
      _interactionOptionItemCrossRefDao.value
}
