/*
 * Exposes a React Native module, reached from JavaScript as ApplicationCache. Its clearAll call
 * walks the app's cache directory depth first, deletes the files it finds, and then settles the
 * caller's promise.
 */
package com.vallelix.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

public class ApplicationCacheModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public ApplicationCacheModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Recurses into each child of a directory and deletes every plain file it reaches. A directory
     * whose listing comes back null is deleted directly.
     */
    private void deleteDirectory(File directory) {
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files == null) {
                directory.delete();
                return;
            }
            for (File file : files) {
                this.deleteDirectory(file);
            }
        } else
            directory.delete();
    }

    @ReactMethod
    public void clearAll(Promise promise) {
        try {
            File cacheDir = this.reactContext.getCacheDir();
            deleteDirectory(cacheDir);

            promise.resolve(null);
        } catch (Exception e) {
            e.printStackTrace();

            // Rejects with the code clear_failure and the exception message only if something
            // throws. Otherwise the promise resolves with null.
            promise.reject("clear_failure", e.getMessage());
        }
    }

    @Override
    public String getName() {
        return "ApplicationCache";
    }
}
