/*
 * Gives React Native a native module whose only behaviour is its bridge name. No methods are
 * exposed to JavaScript.
 */
package com.vallelix.modules;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Native module registered by EmailPackage under the name "Email".
 */
public class EmailModule extends ReactContextBaseJavaModule {

    public EmailModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript finds the module under this string, so changing it renames the module there.
        return "Email";
    }
}
