/*
 * Groups accepted MIME type strings under file categories. Each constant lists the exact strings
 * for its category, and the companion either flattens them all or finds the category for a single
 * string.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

internal enum class SupportedFileType(val value: List<String>) {
    CSV(
        listOf(
            "text/csv",
            "application/csv",
            "application/x-csv",
            "text/comma-separated-values",
            "text/x-comma-separated-values"
        )
    ),
    TEXT(listOf("text/plain")),
    EXCEL(
        listOf(
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        )
    ),
    WORD(
        listOf(
            "application/msword",
            "application/doc",
            "application/ms-doc",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        )
    ),
    XML(
        listOf(
            "application/xml",
            "text/xml"
        )
    ),
    PDF(
        listOf(
            "application/pdf",
            "application/x-pdf"
        )
    );

    companion object {
        /**
         * Holds every MIME string from every category, in declaration order, in one array.
         */
        val flatMapValues = values().flatMap { it.value }.toTypedArray()

        /**
         * Matching is exact and case-sensitive, so "text/xml" yields XML and "TEXT/XML" yields
         * null. The first category listing the string wins.
         */
        fun fromValue(value: String) = SupportedFileType.values().find { it.value.contains(value) }
    }
}
