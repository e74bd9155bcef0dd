/*
 * Describes one pre-chat form field as the deployment configures it, on top of FormField.
 */
package com.salesforce.android.smi.network.data.domain.prechat

interface PreChatField : FormField {
    val name: String
    val order: Int
    val labels: PreChatLabels
    val type: PreChatFieldType
    val required: Boolean
    val maxLength: Int
}
