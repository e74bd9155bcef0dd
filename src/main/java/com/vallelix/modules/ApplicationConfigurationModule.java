/*
 * Publishes a map of app, device and locale facts to JavaScript under the module name AppConfig,
 * building it again on each getConstants call. Values come from string resources, Build fields,
 * the secure Android ID, a CPU core count read from sysfs, and the locales bundled in the app's
 * resources. The start time is handed in through the constructor, so the package that creates this
 * module decides what it holds.
 */
package com.vallelix.modules;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import com.vallelix.R;

public class ApplicationConfigurationModule extends ReactContextBaseJavaModule {

    /**
     * These are the keys of the exported map. JavaScript reads values by these exact strings, so
     * renaming one breaks its callers.
     */
    private static final String GOOGLE_CONFIG_CLIENT_ID_PARAMETER_NAME = "client-id";
    private static final String GOOGLE_CONFIG_CONSTANT_NAME = "google";
    private static final String APP_START_TIME_NAME = "app-start-time";
    private static final String APPLICATION_ID_CONSTANT_NAME = "app-id";
    private static final String MODULE_NAME = "AppConfig";
    private static final String PRODUCT_NAME_CONSTANT_NAME = "product-name";
    private static final String APPLICATION_VERSION_CONSTANT_NAME = "app-version";
    private static final String APPLICATION_VERSION_CODE_CONSTANT_NAME = "app-version-code";
    private static final String CURRENT_DEVICE_CONSTANT_NAME = "current-device";
    private static final String CURRENT_DEVICE_BRAND_CONSTANT_NAME = "current-device-brand";
    private static final String CURRENT_DEVICE_MODEL_CONSTANT_NAME = "current-device-model";
    private static final String CPU_CORES_CONSTANT_NAME = "cpu-cores";
    private static final String HTTP_ENGINE_CONSTANT_NAME = "http-engine";
    private static final String DEVELOPER_MODE_ENABLED_CONSTANT_NAME = "developer-mode-enabled";
    private static final String FINGERPRINT_CONSTANT_NAME = "fingerprint";
    private static final String SUPPORTED_LOCALIZATIONS = "supported-localizations";
    private long appStartTime;

    /**
     * The constructor is package-private, so a class in this package builds the module and
     * supplies the start time.
     */
    ApplicationConfigurationModule(
            ReactApplicationContext reactContext, long appStartTime
    ) {
        super(reactContext);
        this.appStartTime = appStartTime;
    }

    /**
     * Counts the entries under /sys/devices/system/cpu named cpu followed by digits, and returns
     * the larger of that count and the runtime's available processors. If the directory can't be
     * listed, listFiles returns null and reading its length throws. The catch then falls back to
     * the runtime count alone.
     */
    private int getCpuCores() {
        class CpuCoreFilter implements FileFilter {

            @Override
            public boolean accept(File pathname) {
                // Pattern.matches needs the whole name to fit, so cpu0 and cpu12 count while
                // cpufreq and cpuidle do not.
                if(Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuCoreFilter());

            return Math.max(files.length, Runtime.getRuntime().availableProcessors());
        } catch(Exception e) {
            return Runtime.getRuntime().availableProcessors();
        }
    }

    /**
     * Returns the default value of R.string.language first. Then, for each locale the asset
     * manager reports, it adds the same string resolved under a configuration with only that
     * locale changed. Values equal to the default are left out, so a locale without its own
     * translation adds nothing.
     */
    private List<String> getSupportedLocalizations() {
        Context context = this.getReactApplicationContext();
        String defaultLanguage = this.getReactApplicationContext().getString(R.string.language);
        ArrayList supportedLocalizations = new ArrayList();

        supportedLocalizations.add(defaultLanguage);

        String[] assetLocales = context.getAssets().getLocales();
        // Copies the current configuration so that switching its locale does not alter the app's
        // own. The copy is reused, and its locale is overwritten on each pass.
        Configuration config = new Configuration(context.getResources().getConfiguration());

        for (String assetLocale : assetLocales) {
            config.setLocale(Locale.forLanguageTag(assetLocale));

            Context contextOfLocale = context.createConfigurationContext(config);
            String localizedString = contextOfLocale.getString(R.string.language);

            if(!defaultLanguage.equals(localizedString)) {
                supportedLocalizations.add(localizedString);
            }
        }

        return supportedLocalizations;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();

        Map<String, Object> google = new HashMap<>();
        google.put(GOOGLE_CONFIG_CLIENT_ID_PARAMETER_NAME, this.getReactApplicationContext().getString(R.string.google_client_id));
        constants.put(GOOGLE_CONFIG_CONSTANT_NAME, google);

        constants.put(APPLICATION_ID_CONSTANT_NAME, this.getReactApplicationContext().getPackageName());
        constants.put(PRODUCT_NAME_CONSTANT_NAME, this.getReactApplicationContext().getString(R.string.product_name));
        constants.put(APPLICATION_VERSION_CONSTANT_NAME, "8.621.0");
        constants.put(APPLICATION_VERSION_CODE_CONSTANT_NAME, Integer.toString(150005));
        // Produces text such as Android/<release>; <manufacturer> <model>, with the three Build
        // values filled in.
        constants.put(CURRENT_DEVICE_CONSTANT_NAME, String.format("Android/%s; %s %s", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL));
        constants.put(CURRENT_DEVICE_BRAND_CONSTANT_NAME, Build.BRAND);
        constants.put(CURRENT_DEVICE_MODEL_CONSTANT_NAME, Build.MODEL);
        constants.put(CPU_CORES_CONSTANT_NAME, getCpuCores());
        constants.put(HTTP_ENGINE_CONSTANT_NAME, String.format("okhttp/%s", "4.12.0"));
        constants.put(DEVELOPER_MODE_ENABLED_CONSTANT_NAME, false);
        constants.put(FINGERPRINT_CONSTANT_NAME, Settings.Secure.getString(this.getReactApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        constants.put(SUPPORTED_LOCALIZATIONS, getSupportedLocalizations());
        constants.put(APP_START_TIME_NAME, appStartTime);

        return constants;
    }
}
