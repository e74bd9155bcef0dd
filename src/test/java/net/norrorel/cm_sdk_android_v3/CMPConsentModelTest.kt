/*
 * Tests for CMPConsentModel.parse on one payload that has mixed-type ids, null entries, odd
 * consent-mode keys and an unknown field, and on invalid JSON. Each test checks the lists and maps
 * derived from the parse and the UserConsentStatus built from it.
 */
package net.norrorel.cm_sdk_android_v3

import net.norrorel.cm_sdk_android_v3.CMPConsentModel.Companion.toUserConsentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CMPConsentModelTest {
    private val payload = """{
        "cmpString":"Q01QLXN0cmluZw","consentstring":"CP123","addtlConsent":"1~2","regulationKey":"gdpr","tcfversion":null,
        "purposesList":[{"id":"c1","name":"Storage"},{"id":52,"name":"Ads"}],
        "vendorsList":[{"id":755,"name":"Ad vendor","purposes":["c1",null],"systemid":"755"},{"id":"s26","name":"Analytics","purposes":[],"systemid":"s26"}],
        "purposeConsents":{"c1":true},"vendorConsents":{"755":true,"s26":false},
        "metadata":[{"name":"version","value":3.9},{"name":"tag","value":null},{"name":"code","value":"007"}],
        "consentmode":{"analytics_storage":"granted","AdStorage":"GRANTED","ad_user_data":"denied","adpersonalization":"yes","unknown":"granted"},
        "extra":{"ignored":true}}"""

    @Test
    fun parsesConsentPayload() {
        val model = CMPConsentModel.parse(payload)!!
        // The numeric id 52 becomes the string "52". Only c1 has purpose consent, so the disabled
        // purposes are all purposes minus c1, which is ["52"].
        assertEquals(listOf("c1", "52"), model.allPurposesIDs)
        assertEquals(listOf("52"), model.disabledPurposesIDs)
        assertEquals(listOf("755"), model.enabledVendorsIDs)
        assertEquals(listOf("s26"), model.disabledVendorsIDs)
        // The null entry in purposes ["c1", null] is dropped.
        assertEquals(listOf("c1"), model.vendorsList!![0].purposes)
        assertEquals(null, model.tcfVersion)
        // The metadata values map as follows: 3.9 becomes IntValue(3), null becomes an empty
        // StringValue, and "007" stays a string rather than a number.
        assertEquals(listOf(MetadataValue.IntValue(3), MetadataValue.StringValue(""), MetadataValue.StringValue("007")), model.metadata!!.map { it.value })
        // Both "AdStorage" and "GRANTED" are accepted despite their case. The value "yes" counts
        // as DENIED, and the "unknown" key is left out.
        assertEquals(
            mapOf(
                ConsentType.ANALYTICS_STORAGE to ConsentModeStatus.GRANTED, ConsentType.AD_STORAGE to ConsentModeStatus.GRANTED,
                ConsentType.AD_USER_DATA to ConsentModeStatus.DENIED, ConsentType.AD_PERSONALIZATION to ConsentModeStatus.DENIED,
            ),
            model.consentMode,
        )
        // "C1" must match the purpose c1.
        assertTrue(model.hasPurposeConsent("C1"))
        assertFalse(model.hasVendorConsent("s26"))
        assertEquals(
            UserConsentStatus(
                UserChoiceStatus.CHOICE_EXISTS,
                mapOf("755" to ConsentStatus.GRANTED, "s26" to ConsentStatus.DENIED),
                mapOf("c1" to ConsentStatus.GRANTED, "52" to ConsentStatus.DENIED),
                "CP123", "1~2", "gdpr",
            ),
            model.toUserConsentStatus(),
        )
    }

    @Test
    fun invalidJsonGivesAnEmptyModelWithoutChoice() {
        // Malformed JSON gives a default model, not null.
        val model = CMPConsentModel.parse("{not json")!!
        assertEquals(CMPConsentModel(), model)
        assertEquals(UserChoiceStatus.CHOICE_DOESNT_EXIST, model.toUserConsentStatus().status)
        // A purpose with no stored choice reports CHOICE_DOESNT_EXIST, not DENIED.
        assertEquals(ConsentStatus.CHOICE_DOESNT_EXIST, model.getStatusForPurpose("c1"))
    }
}
