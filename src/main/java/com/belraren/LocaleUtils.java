package com.belraren;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import com.meltetec.receiver.SurakshitGhar;

import java.util.Locale;

/**
 * Holds the language the user chose and applies it to the application's and each activity's
 * resources. Nothing changes until setLocale has been called, which applies it to the running
 * application's resources at once.
 */
public class LocaleUtils {

    private static Locale sLocale;

    public static void setLocale(Locale locale) {
        sLocale = locale;
        if (sLocale != null) {
            Locale.setDefault(sLocale);
            Application app = SurakshitGhar.getInstance();
            if (app != null) {
                updateConfig(app, app.getResources().getConfiguration());
            }
        }
    }

    /**
     * Called from an activity's constructor, before its base context is attached, so it may only
     * hand over an override configuration.
     */
    public static void updateConfig(ContextThemeWrapper wrapper) {
        if (sLocale != null) {
            Configuration configuration = new Configuration();
            configuration.setLocale(sLocale);
            wrapper.applyOverrideConfiguration(configuration);
        }
    }

    public static void updateConfig(Application app, Configuration configuration) {
        if (sLocale != null) {
            Configuration config = new Configuration(configuration);
            config.setLocale(sLocale);
            Resources res = app.getBaseContext().getResources();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
