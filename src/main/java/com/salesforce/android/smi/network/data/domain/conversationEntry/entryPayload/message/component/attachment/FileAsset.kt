/*
 * Describes files in a conversation as a sealed hierarchy: images (with carousel and rich-link
 * subtypes), PDFs and everything else. Every constructor parameter has a default, so an asset can
 * be built from any subset of its fields. file is @Transient, so a serializer skips it and a
 * parsed asset has a null file until a local copy is set.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment

import java.io.File

/**
 * A file sent in a conversation. [url] is where it can be downloaded, [file] a copy on this device
 * (never part of the JSON).
 */
sealed class FileAsset {
    /**
     * id and name default to empty strings in every subclass.
     */
    abstract val id: String
    /**
     * messageId and url are nullable, so an asset may lack either one.
     */
    abstract val messageId: String?
    abstract val url: String?
    abstract val name: String
    /**
     * This is a plain String. Nothing here ties it to the ImageMimeType or PdfMimeType values.
     */
    abstract val mimeType: String
    abstract val file: File?

    open class ImageAsset(
        override val id: String = "",
        override val messageId: String? = null,
        override val url: String? = null,
        override val name: String = "",
        override val mimeType: String = "",
        @Transient override val file: File? = null,
    ) : FileAsset() {
        /** An image of a carousel card. */
        class CarouselImage(
            id: String = "",
            messageId: String? = null,
            url: String? = null,
            name: String = "",
            mimeType: String = "",
            file: File? = null,
        ) : ImageAsset(id, messageId, url, name, mimeType, file)

        /** The preview image of a rich link. */
        class RichLinkImage(
            id: String = "",
            messageId: String? = null,
            url: String? = null,
            name: String = "",
            mimeType: String = "",
            val description: String? = null,
            file: File? = null,
        ) : ImageAsset(id, messageId, url, name, mimeType, file)

        // Lists image MIME strings. Compare mimeType against value, not against the enum name; JPG
        // and JPEG, for example, are separate entries.
        enum class ImageMimeType(val value: String) {
            PNG("image/png"),
            GIF("image/gif"),
            BMP("image/bmp"),
            JPG("image/jpg"),
            TIFF("image/tiff"),
            JPEG("image/jpeg"),
        }
    }

    /**
     * The only asset whose mimeType default is not empty: it defaults to application/pdf through
     * PdfMimeType.PDF.
     */
    class PdfAsset(
        override val id: String = "",
        override val messageId: String? = null,
        override val url: String? = null,
        override val name: String = "",
        override val mimeType: String = PdfMimeType.PDF.value,
        @Transient override val file: File? = null,
    ) : FileAsset() {
        /**
         * Has a single entry, used as the PdfAsset default.
         */
        enum class PdfMimeType(val value: String) {
            PDF("application/pdf"),
        }
    }

    /** A file of any other type. */
    class UnknownAsset(
        override val id: String = "",
        override val messageId: String? = null,
        override val url: String? = null,
        override val name: String = "",
        override val mimeType: String = "",
        @Transient override val file: File? = null,
    ) : FileAsset()
}
