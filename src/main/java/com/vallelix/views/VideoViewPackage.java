/*
 * Supplies React Native with the two video view managers and no native modules. Each call to
 * createViewManagers builds fresh manager instances.
 */
package com.vallelix.views;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the face-detecting video views: RTCVideoView and RTCCompactVideoView.
 */
public class VideoViewPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // New managers are made on every call, so each prop setter is bound to its own manager.
        // The JS names are "RTCVideoView" and "RTCCompactVideoView".
        return Arrays.<ViewManager>asList(new RTCVideoViewManager(), new RTCCompactVideoViewManager());
    }
}
