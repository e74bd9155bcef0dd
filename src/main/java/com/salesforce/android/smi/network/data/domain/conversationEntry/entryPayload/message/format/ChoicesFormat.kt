/*
 * Models messages that offer options: buttons, quick replies, or a carousel of cards. Each format
 * fixes its formatType when it is constructed. The enum's companion finds a constant by its exact
 * name and returns null for any other name. A carousel keeps no option list of its own and gathers
 * one from its cards instead.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonClass

/**
 * Options for the end user to pick from.
 */
sealed interface ChoicesFormat : MessageFormat {
    override val formatType: ChoicesFormatType
    val optionItems: List<OptionItem>

    enum class ChoicesFormatType : MessageFormat.FormatType {
        Buttons,
        QuickReplies,
        Carousel,
        ;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<ChoicesFormatType> {
            /**
             * Matches case-sensitively, so "Carousel" yields Carousel and "carousel" yields null.
             */
            override fun enumValueOfOrNull(name: String): ChoicesFormatType? =
                entries.firstOrNull { it.name == name }
        }
    }

    /** Options shown as buttons below [text]. */
    class DisplayableOptionsFormat(
        override val optionItems: List<OptionItem.TypedOptionItem>,
        val text: String?,
    ) : ChoicesFormat {
        /**
         * DisplayableOptionsFormat reports Buttons, not a constant named after itself.
         */
        override val formatType: ChoicesFormatType = ChoicesFormatType.Buttons
    }

    /** Options offered as replies to [text]; they go away once one is picked. */
    @JsonClass(generateAdapter = true)
    class QuickRepliesFormat(
        override val optionItems: List<OptionItem.TypedOptionItem>,
        val text: String,
    ) : ChoicesFormat {
        override val formatType: ChoicesFormatType = ChoicesFormatType.QuickReplies
    }

    /** Cards, each with a title, an image and its own options. */
    class CarouselFormat(
        val items: List<TitleItem.TitleItemWithInteractions>,
        val images: List<FileAsset.ImageAsset.CarouselImage> = emptyList(),
    ) : ChoicesFormat {
        override val formatType: ChoicesFormatType = ChoicesFormatType.Carousel

        /**
         * Rebuilt on each read: two cards with 2 and 3 options give a list of 5, with the first
         * card's options first.
         */
        override val optionItems: List<OptionItem>
            get() = items.flatMap { it.interactionItems }
    }
}
