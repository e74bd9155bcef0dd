package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep

/**
 * Google consent mode types, keyed in JSON as analytics_storage, ad_storage, ad_user_data and
 * ad_personalization.
 */
@Keep
enum class ConsentType { ANALYTICS_STORAGE, AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }
