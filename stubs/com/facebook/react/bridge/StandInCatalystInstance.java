// Stand-in (stubs/) for the React Native host: the JS engine and its native bridge
// (CatalystInstanceImpl, libreactnativejni) cannot run on the JVM. This takes the bridge's place
// in a ReactContext: it hands out the native modules that the host registered, and each JS module
// that native code asks for (the device-event emitter, RCTEventEmitter, ...) records its calls so
// that the host can read what was sent to JavaScript. Calls that would reach the JS engine do nothing.
package com.facebook.react.bridge;

import android.app.Application;
import android.content.res.AssetManager;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;
import com.facebook.react.internal.turbomodule.core.interfaces.TurboModuleRegistry;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.NativeMethodCallInvokerHolder;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInCatalystInstance implements CatalystInstance {

    /** Every call made on a JS module: the module's simple name, the method's name, then its arguments. */
    public final List<List<Object>> jsCalls = new CopyOnWriteArrayList<>();

    private final List<NativeModule> nativeModules = new CopyOnWriteArrayList<>();

    /** The view managers of the same packages, as the UI manager holds them. */
    public final List<ViewManager> viewManagers = new CopyOnWriteArrayList<>();

    /** The context start() made, on which views are created. */
    public ReactApplicationContext context;

    private final ReactQueueConfiguration queues = ReactQueueConfigurationImpl.create(
            ReactQueueConfigurationSpec.createDefault(), e -> {
                throw new RuntimeException(e);
            });

    private boolean destroyed;

    /**
     * Does the host's part of a start: a ReactApplicationContext for the app, initialized with a
     * stand-in bridge, and the native modules of every package that the app's ReactNativeHost
     * lists, created and initialized as React Native does, with their view managers and the display
     * metrics the UI manager sets up. React Native's own packages
     * (MainReactPackage) are left out: their modules need the real runtime.
     */
    public static StandInCatalystInstance start(Application app) throws ReflectiveOperationException {
        ReactApplicationContext context = new ReactApplicationContext(app);
        StandInCatalystInstance host = attachTo(context);
        host.context = context;
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        for (Object reactPackage : (List<?>) getPackages.invoke(((ReactApplication) app).getReactNativeHost())) {
            if (reactPackage.getClass().getName().startsWith("com.facebook.react.")) continue;
            host.nativeModules.addAll(((ReactPackage) reactPackage).createNativeModules(context));
            host.viewManagers.addAll(((ReactPackage) reactPackage).createViewManagers(context));
        }
        DisplayMetricsHolder.initDisplayMetricsIfNotInitialized(app);
        for (NativeModule module : host.nativeModules) module.initialize();
        return host;
    }

    /** Makes a stand-in bridge and initializes the context with it, as the host does once JS is loaded. */
    public static StandInCatalystInstance attachTo(ReactContext context) {
        StandInCatalystInstance host = new StandInCatalystInstance();
        context.initializeWithInstance(host);
        return host;
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T module(Class<T> moduleClass) {
        return (T) findModule(moduleClass);
    }

    /** The payload of each device event emitted under this name, oldest first. */
    public List<Object> emitted(String eventName) {
        List<Object> payloads = new ArrayList<>();
        for (List<Object> call : jsCalls) {
            if (call.get(1).equals("emit") && call.get(2).equals(eventName)) payloads.add(call.get(3));
        }
        return payloads;
    }

    /** The registered module of this class, or of this JS name. */
    private NativeModule findModule(Object classOrName) {
        for (NativeModule module : nativeModules) {
            if (classOrName instanceof Class ? ((Class<?>) classOrName).isInstance(module) : module.getName().equals(classOrName)) return module;
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        return (T) Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            List<Object> call = new ArrayList<>(Arrays.asList(moduleInterface.getSimpleName(), method.getName()));
            if (args != null) call.addAll(Arrays.asList(args));
            jsCalls.add(call);
            return null;
        });
    }

    @Override
    public <T extends NativeModule> boolean hasNativeModule(Class<T> moduleClass) {
        return findModule(moduleClass) != null;
    }

    @Override
    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return module(moduleClass);
    }

    @Override
    public NativeModule getNativeModule(String moduleName) {
        return findModule(moduleName);
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return nativeModules;
    }

    @Override
    public ReactQueueConfiguration getReactQueueConfiguration() {
        return queues;
    }

    @Override
    public void destroy() {
        destroyed = true;
        for (NativeModule module : nativeModules) module.invalidate();
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override public void runJSBundle() {}
    @Override public boolean hasRunJSBundle() { return true; }
    @Override public String getSourceURL() { return null; }
    @Override public void invokeCallback(int callbackID, NativeArrayInterface arguments) {}
    @Override public void callFunction(String module, String method, NativeArray arguments) {}
    @Override public void initialize() {}
    @Override public JSIModule getJSIModule(JSIModuleType moduleType) { return null; }
    @Override public void extendNativeModules(NativeModuleRegistry modules) {}
    @Override public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {}
    @Override public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {}
    @Override public void registerSegment(int segmentId, String path) {}
    @Override public void setGlobalVariable(String propName, String jsonValue) {}
    @Override public JavaScriptContextHolder getJavaScriptContextHolder() { return null; }
    @Override public RuntimeExecutor getRuntimeExecutor() { return null; }
    @Override public RuntimeScheduler getRuntimeScheduler() { return null; }
    @Override public <T extends JSIModule> void addJSIModules(List<JSIModuleSpec<T>> modules) {}
    @Override public CallInvokerHolder getJSCallInvokerHolder() { return null; }
    @Override public NativeMethodCallInvokerHolder getNativeMethodCallInvokerHolder() { return null; }
    @Override public void setTurboModuleManager(JSIModule manager) {}
    @Override public void setTurboModuleRegistry(TurboModuleRegistry registry) {}
    @Override public void setFabricUIManager(UIManager manager) {}
    @Override public UIManager getFabricUIManager() { return null; }
    @Override public void handleMemoryPressure(int level) {}
    @Override public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {}
    @Override public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {}
    @Override public void loadSplitBundleFromFile(String fileName, String sourceURL) {}
    @Override public void setSourceURLs(String deviceURL, String fileName) {}
}
