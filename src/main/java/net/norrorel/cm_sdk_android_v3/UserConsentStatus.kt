/*
 * Holds a user's consent: the overall choice, per-vendor and per-purpose ConsentStatus maps keyed
 * by string, and the consent strings.
 */
package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep

@Keep
data class UserConsentStatus(
    val status: UserChoiceStatus,
    val vendors: Map<String, ConsentStatus>,
    val purposes: Map<String, ConsentStatus>,
    val consentString: String,
    val addtlConsent: String,
    val regulationKey: String,
)
