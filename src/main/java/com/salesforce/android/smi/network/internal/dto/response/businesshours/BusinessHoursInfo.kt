package com.salesforce.android.smi.network.internal.dto.response.businesshours

/**
 * The periods in which agents answer; times are milliseconds since the epoch.
 */
data class BusinessHoursInfo(
    val businessHours: List<BusinessHour> = emptyList(),
) {
    data class BusinessHour(val startTime: Long, val endTime: Long)

    /** True when [timestamp] falls in one of the periods (start included, end excluded), or when there are none. */
    fun isWithinBusinessHours(timestamp: Long): Boolean =
        businessHours.isEmpty() || businessHours.any { timestamp >= it.startTime && timestamp < it.endTime }
}
