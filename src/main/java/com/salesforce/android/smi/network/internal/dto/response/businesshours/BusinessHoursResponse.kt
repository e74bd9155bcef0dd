package com.salesforce.android.smi.network.internal.dto.response.businesshours

/**
 * Business hours as the server sends them.
 */
data class BusinessHoursResponse(
    val businessHoursInfo: BusinessHoursInfo? = null,
)
