/*
 * Declares Retrofit suspend GET calls to the embedded service v1 API, one for remote configuration
 * and one for business hours, both keyed by org id and config name.
 */
package com.salesforce.android.smi.remote.internal.api.config

import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursResponse
import com.salesforce.android.smi.remote.internal.dto.response.remoteconfig.RemoteConfigurationResponse
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.Locale

/**
 * Interface for remote configuration API
 */
internal interface RemoteConfigApi {
    /**
     * The language default is read from the device locale on each call, for example "en-US";
     * Retrofit omits a null overrideLanguage from the query string.
     */
    @GET("$EMBEDDED_SERVICE_ENDPOINT/v1/$CONFIG_ENDPOINT")
    suspend fun getRemoteConfiguration(
        @Query("esConfigName") esConfigName: String,
        @Query("orgId") orgId: String,
        @Query("language") language: String = Locale.getDefault().toLanguageTag(),
        @Query("overrideLanguage") overrideLanguage: String? = null
    ): RemoteConfigurationResponse

    /**
     * Fetch business hours for the given configuration from the EmbeddedService API
     *
     * @param orgId orgid
     * @param esConfigName embedded service config name
     *
     */
    @GET("$EMBEDDED_SERVICE_ENDPOINT/v1/$BUSINESS_HOURS_ENDPOINT")
    suspend fun getBusinessHours(
        @Query("orgId") orgId: String,
        @Query("esConfigName") esConfigName: String,
    ): BusinessHoursResponse

    /**
     * These must stay compile-time constants to be used in the annotation paths, which resolve to
     * paths such as "embeddedservice/v1/businesshours" relative to the Retrofit base URL.
     */
    companion object {
        const val EMBEDDED_SERVICE_ENDPOINT = "embeddedservice"
        const val CONFIG_ENDPOINT = "embedded-service-config"
        const val BUSINESS_HOURS_ENDPOINT = "businesshours"
    }
}
