/*
 * Gives JavaScript, under the name UserDefaults, string key-value storage backed by
 * SharedPreferences. The calls without a store name use a private preferences file called
 * react-native, while the CustomStore calls open a file named by the caller. Each write goes
 * through a new editor and is committed synchronously before the promise resolves with null.
 */
package com.vallelix.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

public class DefaultPreferenceModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    private final String preferencesName = "react-native";

    public DefaultPreferenceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * The no-argument getEditor and getPreferences always target the react-native file. The
     * overloads that take storeName target the named file instead.
     */
    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        return this.getReactApplicationContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor(String storeName) {
        return getPreferences(storeName).edit();
    }

    private SharedPreferences getPreferences(String storeName) {
        return this.getReactApplicationContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    @ReactMethod
    public void clear(String key, Promise promise) {
        // The key is removed and committed even when it is absent, and the promise resolves either
        // way.
        getEditor().remove(key).commit();

        promise.resolve(null);
    }

    @ReactMethod
    public void clearAll(Promise promise) {
        SharedPreferences.Editor editor = getEditor();

        // Queues the removal of each key currently present, then commits them together in one
        // write.
        for (Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
            editor.remove(entry.getKey());
        }

        editor.commit();

        promise.resolve(null);
    }

    @ReactMethod
    public void clearFromCustomStore(String storeName, String key, Promise promise) {
        getEditor(storeName).remove(key).commit();

        promise.resolve(null);
    }

    @ReactMethod
    public void get(String key, Promise promise) {
        // Resolves null when the key is absent, so JavaScript can tell a missing key from an empty
        // string.
        promise.resolve(getPreferences().getString(key, null));
    }

    @ReactMethod
    public void getAll(Promise promise) {
        WritableMap map = Arguments.createMap();

        for (Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
            // Every value is turned into text with toString, so a non-string entry written by
            // other code arrives as its string form.
            map.putString(entry.getKey(), entry.getValue().toString());
        }

        promise.resolve(map);
    }

    @ReactMethod
    public void getFromCustomStore(String storeName, String key, Promise promise) {
        promise.resolve(getPreferences(storeName).getString(key, null));
    }

    @Override
    public String getName() {
        return "UserDefaults";
    }

    @ReactMethod
    public void set(String key, String value, Promise promise) {
        getEditor().putString(key, value).commit();

        promise.resolve(null);
    }

    @ReactMethod
    public void setToCustomStore(String storeName, String key, String value, Promise promise) {
        getEditor(storeName).putString(key, value).commit();

        promise.resolve(null);
    }
}
