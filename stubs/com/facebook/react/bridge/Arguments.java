// Stand-in (stubs/) for the React Native host: react-android's Arguments builds native maps and
// arrays in libreactnativejni, which cannot load on the JVM. This class comes first on the class
// path and hands out the plain Java map and array that react-android ships.
package com.facebook.react.bridge;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
