/*
 * Names the outcome of validating one form field; None means the field passed.
 */
package com.salesforce.android.smi.network.data.domain.prechat

enum class PreChatErrorType {
    None,
    RequiredField,
    MaxLength,
    EmailFormat,
    PhoneFormat,
    NumberFormat,
    RequiresTermsAccepted,
}
