package com.salesforce.android.smi.network.data.model

import android.content.Context
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import java.util.UUID

/**
 * This installation of the app: [deviceUUID] is made once and kept in the app's preferences,
 * [deviceApplicationId] is the app's package name.
 */
class Device private constructor(context: Context) {
    val deviceApplicationId: String = context.packageName

    val deviceUUID: String = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).let { preferences ->
        preferences.getString(KEY_UUID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_UUID, it).apply()
        }
    }

    /** The id this device registers under. */
    val deviceId: String
        get() = deviceUUID

    companion object : SingletonHolder<Device, Context>({ Device(it.applicationContext) }) {
        private const val PREFERENCES = "com.salesforce.android.smi.device"
        private const val KEY_UUID = "deviceUUID"
    }
}
