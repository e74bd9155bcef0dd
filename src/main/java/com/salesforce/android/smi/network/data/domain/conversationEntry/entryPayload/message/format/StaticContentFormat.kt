/*
 * Models message content that is shown as it is: text with optional citations, attachments with
 * optional text, a link preview, or a web page. Each subclass fixes its formatType, and the
 * companion maps an exact name to a type, or to null otherwise. The web view format builds its
 * MutableTemplatedWebView from its base address, its parameters and a formatted Uri at
 * construction. That Uri and the view are transient fields.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import android.net.Uri
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameter
import com.salesforce.android.smi.network.data.domain.webview.MutableTemplatedWebView
import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView
import com.squareup.moshi.JsonClass

/**
 * Content that is shown as it is: text, files, a link preview or a web page.
 */
sealed interface StaticContentFormat : MessageFormat {
    override val formatType: StaticContentFormatType

    enum class StaticContentFormatType : MessageFormat.FormatType {
        Text,
        Attachments,
        RichLink,
        WebView,
        ;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<StaticContentFormatType> {
            override fun enumValueOfOrNull(name: String): StaticContentFormatType? =
                entries.firstOrNull { it.name == name }
        }
    }

    /**
     * citationContent defaults to null, which stands for text without citations.
     */
    @JsonClass(generateAdapter = true)
    class TextFormat(
        val text: String,
        val citationContent: CitationContent? = null,
    ) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.Text
    }

    /**
     * The text may be null, and the message then carries only the attachments.
     */
    @JsonClass(generateAdapter = true)
    class AttachmentsFormat(
        val text: String?,
        val attachments: List<FileAsset>,
    ) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.Attachments
    }

    /**
     * The image is optional, while the link's url and title come from linkItem.
     */
    @JsonClass(generateAdapter = true)
    class RichLinkFormat(
        val image: FileAsset.ImageAsset.RichLinkImage? = null,
        val linkItem: LinkItem,
        val text: String?,
    ) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.RichLink
    }

    /**
     * A web page at [baseUrl] with [parameters]; [templatedWebView] builds its final address.
     */
    class WebViewFormat(
        val baseUrl: String,
        val title: TitleItem,
        val parameters: List<SurveyParameter>? = null,
        @Transient val formattedUri: Uri? = null,
    ) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.WebView

        /**
         * Built once, at construction; null parameters are passed as an empty list, so the view
         * always receives a list.
         */
        @Transient
        val templatedWebView: TemplatedWebView = MutableTemplatedWebView(baseUrl, parameters.orEmpty(), formattedUri)
    }
}
