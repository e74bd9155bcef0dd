/*
 * Pushes a consent map of category names to strings onto AppsFlyer, Adjust and Branch when their
 * classes can be loaded, using reflection so none of these SDKs is a compile-time dependency. Each
 * set function first repeats its presence check. It then reads the categories it needs as booleans
 * that are true only for the value "granted", and looks up and invokes the SDK's consent methods
 * by name. applyAllConsents runs the three in a fixed order and reports one result per SDK found.
 * Any reflection or SDK error is caught inside each set function, logged by type and turned into
 * false, so callers never see an exception from these calls.
 */
package net.norrorel.cm_sdk_android_v3

import android.content.Context
import android.util.Log
import androidx.annotation.Keep

/**
 * Manages consent synchronization with third-party SDKs (AppsFlyer, Adjust, Branch).
 * Uses reflection to integrate with optional SDKs.
 */
@Keep
class ThirdPartyConsentManager {

    /**
     * Helpers that pass the CMP consent on to the third-party SDKs.
     */
    companion object {
        /**
         * Log tag shared by every message in this class.
         */
        private const val TAG = "ThirdPartyConsentManager"

        /**
         * Check if AppsFlyer SDK is available in the classpath.
         */
        fun isAppsFlyerPresent(): Boolean {
            // Both classes must load; an SDK that has AppsFlyerLib but lacks AppsFlyerConsent
            // counts as absent, so setAppsFlyerConsent and applyAllConsents skip it.
            return try {
                Class.forName("com.appsflyer.AppsFlyerLib")
                // Verify consent APIs exist
                Class.forName("com.appsflyer.AppsFlyerConsent")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }

        /**
         * Check if Adjust SDK is available in the classpath.
         */
        fun isAdjustPresent(): Boolean {
            // Only the main class is probed here; whether the consent API exists is checked later
            // inside setAdjustConsent.
            return try {
                Class.forName("com.adjust.sdk.Adjust")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }

        /**
         * Check if Branch SDK is available in the classpath.
         */
        fun isBranchPresent(): Boolean {
            // Only ClassNotFoundException is caught, so other errors raised while loading the
            // class reach the caller.
            return try {
                Class.forName("io.branch.referral.Branch")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }

        /**
         * Set AppsFlyer consent based on CMP categories.
         *
         * Mapping:
         * - ad_storage and ad_personalization → AppsFlyerConsent.forGDPRUser(adStorage, adPersonalization)
         */
        fun setAppsFlyerConsent(context: Context, consentSettings: Map<String, String>): Boolean {
            // Returns false without logging when the SDK is absent, the same value a failed call
            // yields, so callers cannot tell the two apart from the result alone.
            if (!isAppsFlyerPresent()) {
                return false
            }

            return try {
                val appsFlyerClass = Class.forName("com.appsflyer.AppsFlyerLib")
                // getDeclaredMethod finds only methods declared on AppsFlyerLib itself, not
                // inherited ones, and getInstance is invoked with a null receiver as a static
                // method.
                val getInstanceMethod = appsFlyerClass.getDeclaredMethod("getInstance")
                val instance = getInstanceMethod.invoke(null)

                // Verify AppsFlyer is initialized
                try {
                    // The initialization check is advisory: an uninitialized SDK only logs a
                    // warning, a null or non-Boolean result logs nothing, and any failure here is
                    // swallowed so the consent is still sent.
                    val isInitMethod = appsFlyerClass.getDeclaredMethod("isInit")
                    if (isInitMethod.invoke(instance) as? Boolean == false) {
                        Log.w(TAG, "AppsFlyer SDK is present but not initialized by the app yet")
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "Could not check AppsFlyer initialization status, proceeding anyway")
                }

                // Load AppsFlyerConsent for GDPR helper API (2-arg with boolean params)
                val appsFlyerConsentClass = Class.forName("com.appsflyer.AppsFlyerConsent")
                // Only the exact string "granted" counts; a missing key, "denied" or a different
                // letter case all become false.
                val adStorage = consentSettings["ad_storage"] == "granted"
                val adPersonalization = consentSettings["ad_personalization"] == "granted"

                val forGdprUserMethod = appsFlyerConsentClass.getDeclaredMethod("forGDPRUser", Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
                // Example: ad_storage granted and ad_personalization missing gives
                // forGDPRUser(true, false); with neither granted the call is forGDPRUser(false,
                // false).
                val appsFlyerConsent: Any = if (adStorage || adPersonalization) forGdprUserMethod.invoke(null, adStorage, adPersonalization) else forGdprUserMethod.invoke(null, false, false)

                // Use the instance method setConsentData
                val setConsentDataMethod = appsFlyerClass.getDeclaredMethod("setConsentData", appsFlyerConsentClass)

                // The consent object is applied to the singleton instance; if the SDK throws here,
                // its error arrives wrapped in InvocationTargetException and is logged below.
                setConsentDataMethod.invoke(instance, appsFlyerConsent)

                Log.i(TAG, "Successfully set AppsFlyer consent via reflection (adStorage: $adStorage, adPersonalization: $adPersonalization)")
                true
            } catch (e: Exception) {
                // Log specific reflection errors for debugging
                when (e) {
                    is java.lang.ClassNotFoundException -> {
                        Log.w(TAG, "AppsFlyer SDK classes not found")
                    }
                    is java.lang.NoSuchMethodException -> {
                        Log.w(TAG, "AppsFlyer SDK method not found - possibly incompatible version")
                    }
                    is IllegalAccessException -> {
                        Log.w(TAG, "Unable to access AppsFlyer methods")
                    }
                    is java.lang.reflect.InvocationTargetException -> {
                        // targetException holds the exception the SDK method itself threw, so its
                        // message says more than the wrapper's.
                        Log.w(TAG, "Error invoking AppsFlyer method: ${e.targetException?.message}")
                    }
                    else -> {
                        Log.w(TAG, "Unexpected error setting AppsFlyer consent: ${e.message}")
                    }
                }
                // Every failure path, whatever its type, ends here with false after one warning.
                false
            }
        }

        /**
         * Set Adjust consent based on CMP categories.
         *
         * Mapping:
         * - ad_storage → setGdprAdStorageConsent
         * - analytics_storage → setGdprAnalyticsConsent
         * - ad_personalization → setGdprAdPersonalizationConsent
         */
        fun setAdjustConsent(context: Context, consentSettings: Map<String, String>): Boolean {
            if (!isAdjustPresent()) {
                return false
            }

            return try {
                val adjustClass = Class.forName("com.adjust.sdk.Adjust")
                // Three categories are read here; ad_user_data is not used for Adjust.
                val adStorage = consentSettings["ad_storage"] == "granted"
                val analyticsStorage = consentSettings["analytics_storage"] == "granted"
                val adPersonalization = consentSettings["ad_personalization"] == "granted"

                // Fails if the SDK has no privacy consent API
                Class.forName("com.adjust.sdk.Adjust\$PrivacyConsent")

                // Use the SDK's GDPR consent setters
                val booleanType = Boolean::class.javaPrimitiveType!!

                // Each setter receives the boolean unchanged, in the order ad personalization,
                // analytics, ad storage; if a later call throws, the earlier ones have already
                // taken effect in the SDK.
                if (adPersonalization) {
                    adjustClass.getDeclaredMethod("setGdprAdPersonalizationConsent", booleanType).invoke(null, true)
                } else {
                    adjustClass.getDeclaredMethod("setGdprAdPersonalizationConsent", booleanType).invoke(null, false)
                }

                if (analyticsStorage) {
                    adjustClass.getDeclaredMethod("setGdprAnalyticsConsent", booleanType).invoke(null, true)
                } else {
                    adjustClass.getDeclaredMethod("setGdprAnalyticsConsent", booleanType).invoke(null, false)
                }

                if (adStorage) {
                    adjustClass.getDeclaredMethod("setGdprAdStorageConsent", booleanType).invoke(null, true)
                } else {
                    adjustClass.getDeclaredMethod("setGdprAdStorageConsent", booleanType).invoke(null, false)
                }

                // Reached only after all three setters returned normally.
                Log.i(TAG, "Successfully set Adjust consent via reflection (adStorage: $adStorage, analyticsStorage: $analyticsStorage, adPersonalization: $adPersonalization)")
                true
            } catch (e: Exception) {
                // Log specific reflection errors for debugging
                when (e) {
                    is java.lang.ClassNotFoundException -> {
                        Log.w(TAG, "Adjust SDK classes not found")
                    }
                    is java.lang.NoSuchMethodException -> {
                        Log.w(TAG, "Adjust SDK method not found - possibly incompatible version")
                    }
                    is IllegalAccessException -> {
                        Log.w(TAG, "Unable to access Adjust methods")
                    }
                    is java.lang.reflect.InvocationTargetException -> {
                        Log.w(TAG, "Error invoking Adjust method: ${e.targetException?.message}")
                    }
                    else -> {
                        Log.w(TAG, "Unexpected error setting Adjust consent: ${e.message}")
                    }
                }
                // Unlike the presence check above, an SDK lacking the PrivacyConsent class lands
                // here and logs "Adjust SDK classes not found".
                false
            }
        }

        /**
         * Set Branch consent based on CMP categories.
         *
         * Mapping:
         * - ad_storage or analytics_storage → BranchUserData.setTrackingDisabled()
         * - ad_storage or ad_user_data → BranchUserData.setDMAConsentStatus()
         */
        fun setBranchConsent(context: Context, consentSettings: Map<String, String>): Boolean {
            if (!isBranchPresent()) {
                return false
            }

            return try {
                val branchClass = Class.forName("io.branch.referral.Branch")
                // Branch uses BranchUserData class for consent
                val branchUserDataClass = Class.forName("io.branch.referral.util.BranchUserData")
                // Branch reads ad_storage, analytics_storage and ad_user_data; ad_personalization
                // has no effect on it.
                val adStorage = consentSettings["ad_storage"] == "granted"
                val analyticsStorage = consentSettings["analytics_storage"] == "granted"
                val adUserData = consentSettings["ad_user_data"] == "granted"

                val getInstanceMethod = branchClass.getDeclaredMethod("getInstance")
                val instance = getInstanceMethod.invoke(null)

                // getUserData is called on the instance returned by getInstance; both methods must
                // be declared directly on Branch for the lookup to succeed.
                val getUserDataMethod = branchClass.getDeclaredMethod("getUserData")
                val userData = getUserDataMethod.invoke(instance)

                val booleanType = Boolean::class.javaPrimitiveType!!

                // Set GDPR consent (if either ad_storage or analytics_storage granted, enable tracking)
                if (adStorage || analyticsStorage) {
                    // Tracking is disabled only when neither ad_storage nor analytics_storage is
                    // granted; for example analytics granted and ad storage denied still passes
                    // false, leaving tracking on.
                    val setTrackingDisabledMethod = branchUserDataClass.getDeclaredMethod("setTrackingDisabled", booleanType)
                    setTrackingDisabledMethod.invoke(userData, false)
                } else {
                    val setTrackingDisabledMethod = branchUserDataClass.getDeclaredMethod("setTrackingDisabled", booleanType)
                    setTrackingDisabledMethod.invoke(userData, true)
                }

                // Set GDPR flag
                val setIsGDPRMethod = branchUserDataClass.getDeclaredMethod("setIsGDPR", booleanType)
                // The GDPR flag is set to true on every call, whatever the consent values.
                setIsGDPRMethod.invoke(userData, true)

                // DMA consent: combines ad_storage and ad_user_data
                val setDMAConsentMethod = branchUserDataClass.getDeclaredMethod("setDMAConsentStatus", booleanType)
                // Example: ad_storage denied but ad_user_data granted gives DMA consent true; it
                // is false only when both are not granted.
                setDMAConsentMethod.invoke(userData, adStorage || adUserData)

                // The log text repeats the two decisions above so the applied state can be read
                // from the log.
                Log.i(TAG, "Successfully set Branch consent via reflection (tracking${if (adStorage || analyticsStorage) " enabled" else " disabled"}, DMA consent ${if (adStorage || adUserData) "granted" else "denied"})")
                true
            } catch (e: Exception) {
                // Log specific reflection errors for debugging
                when (e) {
                    is java.lang.ClassNotFoundException -> {
                        Log.w(TAG, "Branch SDK classes not found")
                    }
                    is java.lang.NoSuchMethodException -> {
                        Log.w(TAG, "Branch SDK method not found - possibly incompatible version")
                    }
                    is IllegalAccessException -> {
                        Log.w(TAG, "Unable to access Branch methods")
                    }
                    is java.lang.reflect.InvocationTargetException -> {
                        Log.w(TAG, "Error invoking Branch method: ${e.targetException?.message}")
                    }
                    else -> {
                        Log.w(TAG, "Unexpected error setting Branch consent: ${e.message}")
                    }
                }
                false
            }
        }

        /**
         * Apply consent to all available third-party SDKs.
         */
        fun applyAllConsents(context: Context, consentSettings: Map<String, String>): Map<String, Boolean> {
            // Keys are added only for SDKs that pass their presence check, so an app with none of
            // them gets an empty map; a false value means present but failed.
            val results = mutableMapOf<String, Boolean>()

            // Each set function catches its own exceptions, so a failure in one SDK does not stop
            // the following ones; the presence check is repeated inside each.
            if (isAppsFlyerPresent()) {
                results["AppsFlyer"] = setAppsFlyerConsent(context, consentSettings)
            }

            if (isAdjustPresent()) {
                results["Adjust"] = setAdjustConsent(context, consentSettings)
            }

            if (isBranchPresent()) {
                results["Branch"] = setBranchConsent(context, consentSettings)
            }

            return results
        }
    }
}
