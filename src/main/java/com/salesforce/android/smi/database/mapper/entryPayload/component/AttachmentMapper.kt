/*
 * Converts message attachments and rich links between Room rows and FileAsset domain objects. On
 * reading, the stored mime type alone picks the asset subtype, and each asset gets a local File
 * only when FileUtil reports a regular file for its id and mime type. On writing, rows keep just
 * the id, name, mime type and URL, linked to their entry through parentEntryId. A rich link is
 * flattened into one row that merges its image with its link's title and URL, and the message text
 * is supplied again when the link is rebuilt.
 */
package com.salesforce.android.smi.database.mapper.entryPayload.component

import com.salesforce.android.smi.common.internal.util.FileUtil
import com.salesforce.android.smi.database.mapper.mapList
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import java.io.File

/**
 * Each asset becomes one row tied to the same entryId.
 */
internal fun mapToDatabaseAttachmentList(entryId: String, input: List<FileAsset>): List<DatabaseAttachment> =
    input.mapList { asset -> mapToDatabaseAttachment(entryId, asset) }

/**
 * The DatabaseAttachment constructor is called with positional arguments, so asset.id fills both
 * of the first two parameters and entryId comes last. Its parameter order is the reverse of the
 * overload above.
 */
internal fun mapToDatabaseAttachmentList(
    content: List<FileAsset.ImageAsset.CarouselImage>,
    entryId: String
): List<DatabaseAttachment> =
    content.map { asset -> DatabaseAttachment(asset.id, asset.id, asset.mimeType, asset.url, entryId) }

/**
 * Always builds a CarouselImage, whatever the stored mime type, unlike mapToAttachment.
 */
internal fun mapToCarouselImage(input: DatabaseAttachment) =
    FileAsset.ImageAsset.CarouselImage(
        id = input.id,
        messageId = input.parentEntryId,
        url = input.url,
        name = input.name,
        mimeType = input.mimeType,
        file = localCopy(input.id, input.mimeType)
    )

internal fun mapToAttachment(input: DatabaseAttachment): FileAsset {
    // For example, a row whose mimeType equals the PNG constant's value becomes an ImageAsset. Any
    // unmatched type becomes an UnknownAsset with the same fields, so no stored data is lost.
    val type = mapToAttachmentType(input.mimeType)
    // This when expression has no else branch, so it must cover every AttachmentType. A new type
    // fails to compile until it gets a branch here.
    return when (type) {
        AttachmentType.Image -> FileAsset.ImageAsset(
            id = input.id,
            messageId = input.parentEntryId,
            url = input.url,
            name = input.name,
            mimeType = input.mimeType,
            file = localCopy(input.id, input.mimeType)
        )
        AttachmentType.Pdf -> FileAsset.PdfAsset(
            id = input.id,
            messageId = input.parentEntryId,
            url = input.url,
            name = input.name,
            mimeType = input.mimeType,
            file = localCopy(input.id, input.mimeType)
        )
        AttachmentType.Unknown -> FileAsset.UnknownAsset(
            id = input.id,
            messageId = input.parentEntryId,
            url = input.url,
            name = input.name,
            mimeType = input.mimeType,
            file = localCopy(input.id, input.mimeType)
        )
    }
}

/** The copy of an attachment on this device, null until it has been kept or downloaded. */
private fun localCopy(id: String, mimeType: String): File? = FileUtil.attachmentFile(id, mimeType)?.takeIf { it.isFile }

/**
 * Matching is by exact string equality. A mime type that differs in letter case, or carries extra
 * parameters, falls through to Unknown.
 */
internal fun mapToAttachmentType(mimeType: String): AttachmentType {
    return when (mimeType) {
        FileAsset.ImageAsset.ImageMimeType.PNG.value,
        FileAsset.ImageAsset.ImageMimeType.GIF.value,
        FileAsset.ImageAsset.ImageMimeType.BMP.value,
        FileAsset.ImageAsset.ImageMimeType.JPG.value,
        FileAsset.ImageAsset.ImageMimeType.TIFF.value,
        FileAsset.ImageAsset.ImageMimeType.JPEG.value -> AttachmentType.Image
        FileAsset.PdfAsset.PdfMimeType.PDF.value -> AttachmentType.Pdf
        else -> AttachmentType.Unknown
    }
}

/**
 * The asset's subclass is not stored. It is recovered from mimeType on reading, so an ImageAsset
 * saved with a mime type outside the image list comes back as an UnknownAsset.
 */
internal fun mapToDatabaseAttachment(entryId: String, input: FileAsset): DatabaseAttachment {
    return DatabaseAttachment(
        id = input.id,
        name = input.name,
        mimeType = input.mimeType,
        url = input.url,
        parentEntryId = entryId
    )
}

/**
 * The title and URL come from the link, and every other column comes from the image. A null image
 * URL is stored through orEmpty, so it is not null in the row.
 */
internal fun mapToDatabaseRichLink(
    entryId: String,
    image: FileAsset.ImageAsset.RichLinkImage,
    linkItem: LinkItem
) =
    DatabaseRichLink(
        imageId = image.id,
        title = linkItem.titleItem.title,
        url = linkItem.url,
        assetUrl = image.url.orEmpty(),
        description = image.description,
        mimeType = image.mimeType,
        name = image.name,
        parentEntryId = entryId
    )

/**
 * The text is not kept in the row, so the caller must pass it back in. The title is always rebuilt
 * as a TitleLinkItem, whichever TitleItem kind was saved, and an image URL that was null when
 * saved does not come back as null.
 */
internal fun mapToRichLink(input: DatabaseRichLink, text: String) =
    StaticContentFormat.RichLinkFormat(
        image = FileAsset.ImageAsset.RichLinkImage(
            id = input.imageId,
            messageId = input.parentEntryId,
            url = input.assetUrl,
            name = input.name,
            mimeType = input.mimeType,
            description = input.description,
            file = localCopy(input.imageId, input.mimeType)
        ),
        linkItem = LinkItem(
            url = input.url,
            titleItem = TitleItem.TitleLinkItem(title = input.title)
        ),
        text
    )
