/*
 * Holds the text shown for a pre-chat field; where it is not sent, it defaults to the field name.
 */
package com.salesforce.android.smi.network.data.domain.prechat

data class PreChatLabels(val display: String)
