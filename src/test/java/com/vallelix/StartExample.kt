package com.vallelix

import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.StandInCatalystInstance
import com.vallelix.modules.AppStateModule
import com.vallelix.modules.ApplicationCacheModule
import com.vallelix.modules.ApplicationConfigurationModule
import com.vallelix.modules.DefaultPreferenceModule
import com.vallelix.modules.InAppMessagingEventsModule
import inappmessaging.MessageDisplayCallbacks
import inappmessaging.MessageDisplayManager
import model.CampaignMetadata
import model.Message
import model.MessageAction
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The README's start: does the React Native host's part and shows each module of com.vallelix.modules answering. */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    private fun promise(call: String) = PromiseImpl(
        Callback { println("  $call resolved ${it.toList()}") },
        Callback { println("  $call rejected ${it.toList()}") },
    )

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val host = StandInCatalystInstance.start(app)
        println("MainApplication started; modules: ${host.nativeModules.joinToString { it.name }}")

        val appState = host.module(AppStateModule::class.java)
        println("AppStateAndroid.getState() = ${appState.getState()}")
        appState.addListener("androidMainActivityState")
        appState.changeState("pause")
        println("  emitted androidMainActivityState ${host.emitted("androidMainActivityState")}; getState() = ${appState.getState()}")

        File(app.cacheDir, "images").mkdirs()
        File(app.cacheDir, "images/a.png").writeText("x")
        println("ApplicationCache.clearAll() with ${app.cacheDir.walk().count { it.isFile }} cached file(s)")
        host.module(ApplicationCacheModule::class.java).clearAll(promise("clearAll"))
        println("  cached files left: ${app.cacheDir.walk().count { it.isFile }}")

        println("AppConfig.getConstants():")
        host.module(ApplicationConfigurationModule::class.java).constants!!.forEach { (k, v) -> println("  $k = $v") }

        val defaults = host.module(DefaultPreferenceModule::class.java)
        println("UserDefaults:")
        defaults.set("token", "abc", promise("set(token, abc)"))
        defaults.setToCustomStore("session", "user", "42", promise("setToCustomStore(session, user, 42)"))
        defaults.get("token", promise("get(token)"))
        defaults.getAll(promise("getAll()"))
        defaults.getFromCustomStore("session", "user", promise("getFromCustomStore(session, user)"))
        defaults.clear("token", promise("clear(token)"))
        defaults.get("token", promise("get(token)"))

        val inApp = host.module(InAppMessagingEventsModule::class.java)
        inApp.addListener("messageClicked")
        val message = Message(CampaignMetadata("campaign-1", "Spring sale"))
        val display = MessageDisplayManager.getInstance()
        display.impressionDetected(message)
        display.messageClicked(message, MessageAction())
        display.displayErrorEncountered(message, MessageDisplayCallbacks.ErrorReason.IMAGE_FETCH_ERROR)
        display.messageDismissed(message)
        println("InAppMessagingEvents:")
        listOf("impressionDetected", "messageClicked", "errorDisplayed", "messageDismissed")
            .forEach { println("  emitted $it ${host.emitted(it)}") }
    }
}
