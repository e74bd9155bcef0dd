package com.salesforce.android.smi.database.room.model.entryPayload.message

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.database.room.model.views.DatabaseChoicesResponse

/**
 * A message with its format's rows: options are the choices it offers, choices the options a
 * choices response selected (through the DatabaseChoicesResponse view).
 */
internal data class DatabaseMessageWithRelated(
    @Embedded
    val message: DatabaseMessage,
    @Relation(parentColumn = "entryId", entityColumn = "parentEntryId")
    val attachments: List<DatabaseAttachment>,
    @Relation(parentColumn = "entryId", entityColumn = "parentId")
    val options: List<DatabaseOptionItem>,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "optionId",
        associateBy = Junction(DatabaseChoicesResponse::class, parentColumn = "entryId", entityColumn = "optionId"),
    )
    val choices: List<DatabaseOptionItem>,
    @Relation(entity = DatabaseCarousel::class, parentColumn = "entryId", entityColumn = "parentEntryId")
    val carousel: DatabaseCarouselWithRelated?,
    @Relation(parentColumn = "entryId", entityColumn = "parentEntryId")
    val richLink: DatabaseRichLink?,
    @Relation(parentColumn = "entryId", entityColumn = "parentEntryId")
    val webView: DatabaseWebView?,
    @Relation(entity = DatabaseFormInputs::class, parentColumn = "entryId", entityColumn = "parentEntryId")
    val formInputs: DatabaseFormInputsWithRelated?,
    @Relation(entity = DatabaseFormResponse::class, parentColumn = "entryId", entityColumn = "parentEntryId")
    val formResponse: DatabaseFormResponseWithRelated?,
    @Relation(entity = DatabaseCitation::class, parentColumn = "entryId", entityColumn = "parentEntryId")
    val citations: List<DatabaseCitationWithRelated>,
)
