package com.vallelix

import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.StandInCatalystInstance
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val host = StandInCatalystInstance.start(app)
        host.nativeModules.forEach { println("module ${it.name} (${it.javaClass.name})") }
    }
}
