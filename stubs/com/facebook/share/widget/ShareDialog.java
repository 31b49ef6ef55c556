/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): instead of
 * Facebook's composer, showing the dialog keeps the content in `shared` (where a run or a test
 * sees it), logs it and says so in a toast.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    /** Everything shared on the stand-in's Facebook, oldest first. */
    public static final List<ShareContent> shared = new ArrayList<>();

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareContent content, Mode mode) {
        shared.add(content);
        Log.i("Facebook", "shared " + content);
        Toast.makeText(activity, "Shared on Facebook", Toast.LENGTH_SHORT).show();
    }

    public enum Mode {
        AUTOMATIC
    }
}
