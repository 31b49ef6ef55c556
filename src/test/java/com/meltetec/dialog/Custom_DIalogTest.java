/*
 * Checks Custom_DIalog.showDefaultDialog on a launched, offline app: the message must be the first
 * screen line, since AppHost lists showing dialogs before the activity and indents each text by
 * two spaces, and tapping the platform's OK label must close the dialog.
 */
package com.meltetec.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Custom_DIalogTest {

    @Test
    public void showsTheMessageItIsGivenUntilOk() {
        AppHost host = new AppHost(true);
        host.setOnline(false);
        host.launch();

        Custom_DIalog.showDefaultDialog(host.top(), "Help", "Your request was sent.");
        host.settle();
        assertTrue(host.screenText().startsWith("  Your request was sent.\n"));

        host.tap(host.app.getString(android.R.string.ok));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
