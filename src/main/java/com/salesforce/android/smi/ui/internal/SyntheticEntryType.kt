/*
 * Enumerates two entry kinds: a pre-chat receipt and a date-break header.
 */
package com.salesforce.android.smi.ui.internal

public enum class SyntheticEntryType {
    PreChatReceipt,
    DateBreakHeader
}
