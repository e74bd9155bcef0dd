/*
 * Creates the AppConfig module for React Native and passes along the start time given when the
 * package was built. Every module instance it creates therefore reports the same value.
 */
package com.vallelix.modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationConfigurationPackage implements ReactPackage {

    private long appStartTime;

    public ApplicationConfigurationPackage(long appStartTime) {
        this.appStartTime = appStartTime;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();

        // Returns a mutable list holding the one module; the package provides no view managers.
        modules.add(new ApplicationConfigurationModule(reactContext, appStartTime));

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
