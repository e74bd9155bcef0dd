/*
 * Registers one SalesforceChatModule with React Native and contributes no view managers. Each call
 * builds a new module for the context passed in.
 */
package com.vallelix.modules

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class SalesforceChatPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        mutableListOf(SalesforceChatModule(reactContext))

    /**
     * An empty list, because the package adds no native views.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<out View?, out ReactShadowNode<*>?>?> =
        ArrayList()
}
