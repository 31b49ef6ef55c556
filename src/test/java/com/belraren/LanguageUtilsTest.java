/*
 * Checks that LanguageUtils.isNepaliSelected reads the SET_ENGLISH_ON flag in the default shared
 * preferences. On a fresh install it reports Nepali and the flag reads true, and writing false
 * switches it to English.
 */
package com.belraren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilsTest {

    @Test
    public void aFreshInstallIsNepaliAndTheStoredFlagTrueMeansNepali() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

        assertTrue(LanguageUtils.isNepaliSelected());
        assertTrue(preferences.getBoolean("SET_ENGLISH_ON", false));

        // commit writes synchronously, so the next call already reads false.
        preferences.edit().putBoolean("SET_ENGLISH_ON", false).commit();
        assertFalse(LanguageUtils.isNepaliSelected());
    }
}
