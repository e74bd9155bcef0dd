/*
 * Hosts the React Native root component "vallelix" and passes the activity's pause and resume on
 * to native modules that tell JS about them.
 */
package com.vallelix

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.vallelix.modules.AppStateModule
import com.vallelix.modules.InAppMessagingEventsModule

class MainActivity : ReactActivity() {

    override fun getMainComponentName(): String = "vallelix"

    /**
     * fabricEnabled comes from the default new-architecture entry point, so the renderer follows
     * the build setting.
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate =
        DefaultReactActivityDelegate(this, mainComponentName, fabricEnabled)

    /** Tells JS through AppStateAndroid that the activity is in front, and re-registers the in-app message listeners. */
    override fun onResume() {
        super.onResume()
        // Both module lookups use safe calls, so nothing is sent while the module instance does
        // not exist.
        AppStateModule.getInstance()?.changeState("resume")
        InAppMessagingEventsModule.getInstance()?.startListeningIfHasListeners()
    }

    override fun onPause() {
        super.onPause()
        AppStateModule.getInstance()?.changeState("pause")
    }
}
