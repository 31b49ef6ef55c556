/*
 * Checks the found-design card adapter on its own, with two centres stored in the default
 * preferences and two cards bound. A centre is chosen only on the first card. A download tap on
 * the second card shows the choose-a-centre toast. A tap on the first reports its design with the
 * chosen centre's name.
 */
package com.meltetec.questionanswer.adapter;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.meltetec.R;
import com.meltetec.host.AppHost;
import com.meltetec.questionanswer.server_response.Datum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DesignFoundRVAdapterTest {

    private final AppHost host = new AppHost(true);

    private static Datum design(String code) {
        Datum datum = new Datum();
        datum.setCode(code);
        return datum;
    }

    @Test
    public void onlyTheCardWhoseTscIsChosenDownloadsAndWithThatTsc() {
        // Names and display labels are parallel JSON arrays, and the assertion below shows spinner
        // position 2 maps to the second name, kaule, so one entry comes before the names.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
                .putString("tsc_name_list", "[\"thulogaun\",\"kaule\"]")
                .putString("tsc_display_list", "[\"Thulogaun, Rasuwa\",\"Kaule, Nuwakot\"]").commit();
        final List<String> downloads = new ArrayList<>();
        // The adapter and the parent both get a context carrying the app theme.
        ContextThemeWrapper context = new ContextThemeWrapper(host.app, R.style.AppTheme);
        DesignFoundRVAdapter adapter = new DesignFoundRVAdapter(context, false, Arrays.asList(design("A"), design("B")),
                new DesignFoundRVAdapter.DesignFoundListener() {
                    @Override
                    public void downloadDesign(Datum datum, String tscName) {
                        downloads.add(datum.getCode() + " " + tscName);
                    }

                    @Override
                    public void chooselibrary(Datum datum) {
                    }
                });
        FrameLayout parent = new FrameLayout(context);
        DesignFoundRVAdapter.DesignFoundVH first = adapter.onCreateViewHolder(parent, 0);
        DesignFoundRVAdapter.DesignFoundVH second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);

        Spinner spinner = first.getTscSpinner();
        spinner.setSelection(2);
        // The selection listener is called directly with position 2, so the first card records its
        // choice at once.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2);
        // The second card has no centre chosen, so its download only toasts.
        second.getDownload().performClick();
        assertEquals(host.app.getString(R.string.tsc_name_description), ShadowToast.getTextOfLatestToast());
        first.getDownload().performClick();
        // Exactly one download was reported: design A with the second centre's name.
        assertEquals("[A kaule]", downloads.toString());
    }
}
