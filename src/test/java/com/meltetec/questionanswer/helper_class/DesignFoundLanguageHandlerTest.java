/*
 * Checks that DesignFoundLanguageHandler shows a design's technology, roof, size and count in
 * Nepali, with Devanagari digits, when no preference is stored, and in English once SET_ENGLISH_ON
 * is stored as false.
 */
package com.meltetec.questionanswer.helper_class;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesignFoundLanguageHandlerTest {

    private final AppHost host = new AppHost(true);

    private static String shown(DesignFoundLanguageHandler handler) {
        return handler.getHouseType("bmc") + " | " + handler.getRoofType("metal truss") + " | "
                + handler.getLengthBreadth("12.5") + " | " + handler.getCount("3");
    }

    @Test
    public void aDesignsTechnologyRoofAndSizesShowInTheLanguageChosen() {
        assertEquals("सिमेन्टको जोडाइमा इट्टाको गारो | फलामको त्रस | १२.५ | ३", shown(new DesignFoundLanguageHandler()));

        // commit writes synchronously, so the handler built after it sees the stored false.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("SET_ENGLISH_ON", false).commit();
        assertEquals("Brick Masonry in cement mortar | Metal Truss | 12.5 | 3", shown(new DesignFoundLanguageHandler()));
    }
}
