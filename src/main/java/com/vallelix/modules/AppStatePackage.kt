/*
 * Registers the state module with React Native and supplies no view managers. Creation goes
 * through createInstance so the companion keeps the newest module.
 */
package com.vallelix.modules

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class AppStatePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // Each call builds a new module and replaces the stored instance.
        return listOf(AppStateModule.createInstance(reactContext)).toMutableList()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<out View?, out ReactShadowNode<*>?>?> {
        return ArrayList()
    }
}
