/*
 * Holds one state string that JavaScript can read synchronously and native code can update. Each
 * update emits an androidMainActivityState event with a state field while at least one listener is
 * registered. createInstance stores the newest module in the companion so that native callers can
 * reach it through getInstance and call changeState.
 */
package com.vallelix.modules

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule

class AppStateModule(private var reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private var listenerCount = 0

    /**
     * getState returns this value until changeState first replaces it.
     */
    private var currentState: String = "resume"


    override fun getName(): String {
        return "AppStateAndroid"
    }


    @ReactMethod
    fun addListener(eventName: String) {
        listenerCount++
    }

    @ReactMethod
    fun removeListeners(count: Int) {
        listenerCount -= count
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getState(): String {
        return currentState
    }

    companion object {
        private var instance: AppStateModule? = null

        @Synchronized
        fun createInstance(reactApplicationContext: ReactApplicationContext): AppStateModule {
            val module = AppStateModule(reactApplicationContext)
            instance = module
            return module
        }

        @Synchronized
        fun getInstance(): AppStateModule? {
            return instance
        }
    }

    fun changeState(state: String) {
        currentState = state
        if (listenerCount > 0) {
            val map = Arguments.createMap()
            map.putString("state", state)
            // A failed emit is printed and dropped, but currentState is already updated, so
            // getState still returns the new value.
            try {
                reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit("androidMainActivityState", map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
