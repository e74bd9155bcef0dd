/*
 * Attachment kinds: images, PDFs, and Unknown for the rest.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment

enum class AttachmentType {
    Image,
    Pdf,
    Unknown,
}
