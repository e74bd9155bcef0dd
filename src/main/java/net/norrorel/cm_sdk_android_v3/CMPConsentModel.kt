/*
 * Holds one consent record decoded from JSON. Serial names map the JSON keys onto the properties,
 * and every field is nullable with a null default, so a missing key still decodes. The derived ID
 * lists combine the vendor and purpose lists with the consent maps. The status lookups turn an ID
 * into granted, denied or no-choice. The companion parses JSON leniently and flattens a model into
 * a UserConsentStatus by looking up each listed vendor and purpose.
 */
package net.norrorel.cm_sdk_android_v3

import android.util.Log
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@Keep
data class CMPConsentModel(
    @SerialName("cmpString")
    val cmpStringBase64Encoded: String? = null,

    @SerialName("addtlConsent")
    val googleAdditionalConsent: String? = null,

    @SerialName("consentstring")
    val consentString: String? = null,

    val gdprApplies: Boolean? = null,

    val googleVendorConsents: Map<String, Boolean>? = null,

    val hasGlobalScope: Boolean? = null,

    val publisherCC: String? = null,

    val regulation: Int? = null,

    val regulationKey: String? = null,

    @SerialName("tcfcompliant")
    val tcfCompliant: Boolean? = null,

    @SerialName("tcfversion")
    val tcfVersion: Int? = null,

    val lastButtonEvent: Int? = null,

    @SerialName("tcfcaversion")
    val tcfcaVersion: Int? = null,

    @SerialName("gppversions")
    val gppVersions: List<String>? = null,

    @SerialName("uspstring")
    val uspString: String? = null,

    val vendorsList: List<Vendor>? = null,

    val purposesList: List<Purpose>? = null,

    val purposeLI: Map<String, Boolean>? = null,

    val vendorLI: Map<String, Boolean>? = null,

    val vendorConsents: Map<String, Boolean>? = null,

    val purposeConsents: Map<String, Boolean>? = null,

    val metadata: List<CmpMetadata>? = null,

    val userChoiceExists: Boolean? = null,

    val purModeActive: Boolean? = null,

    val purModeLoggedIn: Boolean? = null,

    val purModeLogic: Int? = null,

    val consentExists: Boolean? = null,

    @Serializable(with = ConsentModeMapSerializer::class)
    @SerialName("consentmode")
    val consentMode: Map<ConsentType, ConsentModeStatus>? = null,

    val gppdata: GPPData? = null,
) {
    /** Get all purposes IDs */
    val allPurposesIDs: List<String>
        get() = purposesList?.map { it.id.asString() } ?: emptyList()

    /** Get all vendors IDs */
    val allVendorsIDs: List<String>
        get() = vendorsList?.map { it.id.asString() } ?: emptyList()

    /** Get enabled purposes IDs */
    val enabledPurposesIDs: List<String>
        get() = purposeConsents?.filterValues { it }?.keys?.toList() ?: emptyList()

    /** Get enabled vendors IDs */
    val enabledVendorsIDs: List<String>
        get() = vendorConsents?.filterValues { it }?.keys?.toList() ?: emptyList()

    /** Get disabled purposes IDs */
    val disabledPurposesIDs: List<String>
        get() = (allPurposesIDs.toSet() - enabledPurposesIDs.toSet()).toList()

    /** Get disabled vendors IDs */
    val disabledVendorsIDs: List<String>
        get() = (allVendorsIDs.toSet() - enabledVendorsIDs.toSet()).toList()

    /** Check if user gave consent to a purpose */
    fun hasPurposeConsent(id: String): Boolean = getStatusForPurpose(id).toBoolean()

    /** Check if user gave consent to a vendor */
    fun hasVendorConsent(id: String): Boolean = getStatusForVendor(id).toBoolean()

    /** Export CMP related info */
    fun exportCMPInfo(): String = cmpStringBase64Encoded ?: ""

    /** Check if the user made a choice */
    fun hasUserChoice(): Boolean = !consentString.isNullOrEmpty()

    // The ID is lowercased before lookup, so it matches only lowercase map keys. For example, with
    // purposeConsents {"s1": true}, the ID "S1" gives GRANTED and "c2" gives DENIED. A null map
    // gives CHOICE_DOESNT_EXIST.
    internal fun getStatusForPurpose(id: String): ConsentStatus {
        val key = id.lowercase()
        val consents = purposeConsents ?: return ConsentStatus.CHOICE_DOESNT_EXIST
        // A map lookup returns Boolean?, so the comparison with true counts both an absent key and
        // false as DENIED.
        return if (consents[key] == true) {
            ConsentStatus.GRANTED
        } else {
            ConsentStatus.DENIED
        }
    }

    // Works the same way as the purpose lookup, but reads vendorConsents.
    internal fun getStatusForVendor(id: String): ConsentStatus {
        val key = id.lowercase()
        val consents = vendorConsents ?: return ConsentStatus.CHOICE_DOESNT_EXIST
        return if (consents[key] == true) {
            ConsentStatus.GRANTED
        } else {
            ConsentStatus.DENIED
        }
    }

    companion object {
        /**
         * With these settings, unknown keys are skipped, non-strict JSON such as unquoted strings
         * is accepted, and a null or unknown enum value for a non-nullable property with a default
         * falls back to that default.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
        }

        fun parse(jsonString: String): CMPConsentModel? {
            return try {
                // Decoding as a nullable type means a JSON literal null returns null instead of
                // throwing.
                json.decodeFromString<CMPConsentModel?>(jsonString)
            } catch (e: Exception) {
                Log.e("CMPConsentModel", "Error parsing JSON: ${e.message}", e)
                // Any decoding error gives an empty model. Its lists are then empty and every
                // status lookup gives CHOICE_DOESNT_EXIST.
                CMPConsentModel()
            }
        }

        /**
         * The choice status depends only on a non-empty consentString, not on userChoiceExists.
         * Statuses are built only for IDs in vendorsList and purposesList, so consent-map entries
         * without a listed ID are left out.
         */
        fun CMPConsentModel.toUserConsentStatus(): UserConsentStatus {
            val choice = if (hasUserChoice()) UserChoiceStatus.CHOICE_EXISTS else UserChoiceStatus.CHOICE_DOESNT_EXIST
            val vendorStatus = allVendorsIDs.associateWith { getStatusForVendor(it) }
            val purposeStatus = allPurposesIDs.associateWith { getStatusForPurpose(it) }
            // Null strings become empty strings here.
            return UserConsentStatus(choice, vendorStatus, purposeStatus, consentString.orEmpty(), googleAdditionalConsent.orEmpty(), regulationKey.orEmpty())
        }
    }
}
