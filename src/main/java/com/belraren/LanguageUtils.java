/*
 * Switches the app between Nepali and the "eng" locale, records the choice as one boolean in
 * default shared preferences, and restarts activities so screens pick up the locale. The
 * constructor stores its Context in a static field that every method reads, including the static
 * isNepaliSelected. So an instance must be built before any call. loadSelectedLang reapplies the
 * stored choice without starting anything.
 */
package com.belraren;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meltetec.MainActivity;
import com.meltetec.receiver.SurakshitGhar;

import java.util.Locale;

public class LanguageUtils {

    /**
     * Shared by all instances, so the most recently constructed instance's context is the one used
     * everywhere.
     */
    private static Context context;

    public LanguageUtils(Context context) {
        LanguageUtils.context = context;
    }

    /**
     * Applies the locale, saves it, then opens MainActivity as a fresh task.
     */
    public void switchToNep() {
        LocaleUtils.setLocale(new Locale("ne"));
        setNpInPref();
        toDashBoard();
    }

    public void switchToEng() {
        LocaleUtils.setLocale(new Locale("eng"));
        setEngInPref();
        toDashBoard();
    }

    /**
     * Same as switchToNep(), but starts the caller's intent through SurakshitGhar.getInstance()
     * rather than the stored context.
     */
    public void switchToNep(Intent intent) {
        LocaleUtils.setLocale(new Locale("ne"));
        setNpInPref();
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they finish the existing
        // task, so no older activity stays on screen with the previous locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        SurakshitGhar.getInstance().startActivity(intent);
    }

    public void switchToEng(Intent intent) {
        LocaleUtils.setLocale(new Locale("eng"));
        setEngInPref();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        SurakshitGhar.getInstance().startActivity(intent);
    }

    // The stored flag is true when Nepali is selected, despite the key's name
    private void setEngInPref() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("SET_ENGLISH_ON", false).apply();
    }

    /**
     * Writes true, which isNepaliSelected reads as Nepali.
     */
    private void setNpInPref() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("SET_ENGLISH_ON", true).apply();
    }

    private void toDashBoard() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Writes back the value it just read, so a missing key ends up stored explicitly as true.
     */
    public void loadSelectedLang() {
        if (isNepaliSelected()) {
            LocaleUtils.setLocale(new Locale("ne"));
            setNpInPref();
        } else {
            LocaleUtils.setLocale(new Locale("eng"));
            setEngInPref();
        }
    }

    public static boolean isNepaliSelected() {
        // Defaults to true, so with no saved choice Nepali is reported as selected. This reads the
        // static context, so a LanguageUtils must already have been constructed.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SET_ENGLISH_ON", true);
    }

}
