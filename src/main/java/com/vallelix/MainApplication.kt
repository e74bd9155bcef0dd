/*
 * Sets up the React Native host with the app's native packages. On creation it loads native
 * libraries and starts watching the voice-call volume. ApplicationConfigurationPackage receives
 * the start time captured when the application object is built. volumeObserver is filled in
 * onCreate and read by other code through the companion.
 */
package com.vallelix

import android.app.Application
import android.media.AudioManager
import audio.AudioVolumeObserver
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.oney.WebRTCModule.WebRTCModulePackage
import com.vallelix.modules.AppStatePackage
import com.vallelix.modules.ApplicationCachePackage
import com.vallelix.modules.ApplicationConfigurationPackage
import com.vallelix.modules.DefaultPreferencePackage
import com.vallelix.modules.EmailPackage
import com.vallelix.modules.InAppMessagingEventsPackage
import com.vallelix.modules.WebRTCVolumePackage
import com.vallelix.views.VideoViewPackage
import com.vallelix.modules.SalesforceChatPackage

class MainApplication : Application(), ReactApplication {

    /** Taken when the process creates the application; AppConfig reports it as app-start-time. */
    private val appStartTime = System.currentTimeMillis()

    override val reactNativeHost: ReactNativeHost = object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> = listOf(
            MainReactPackage(),
            AppStatePackage(),
            ApplicationCachePackage(),
            ApplicationConfigurationPackage(appStartTime),
            DefaultPreferencePackage(),
            EmailPackage(),
            InAppMessagingEventsPackage(),
            WebRTCModulePackage(),
            WebRTCVolumePackage(),
            VideoViewPackage(),
            SalesforceChatPackage(),
        )

        override fun getJSMainModuleName(): String = "index"

        // Developer support, such as loading the bundle from the packager, is on only in debug
        // builds.
        override fun getUseDeveloperSupport(): Boolean = BuildConfig.DEBUG
    }

    override fun onCreate() {
        super.onCreate()
        // SoLoader must be set up before React Native loads its native libraries. The false
        // argument turns native exopackage off.
        SoLoader.init(this, false)
        // volumeObserver is lateinit, so reading it before this line throws
        // UninitializedPropertyAccessException.
        volumeObserver = AudioVolumeObserver(this, AudioManager.STREAM_VOICE_CALL)
    }

    companion object {
        /** The volume of the stream calls play on; WebRTCVolumeModule follows it. */
        lateinit var volumeObserver: AudioVolumeObserver
            private set
    }
}
