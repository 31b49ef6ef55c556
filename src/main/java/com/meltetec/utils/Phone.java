package com.meltetec.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

/**
 * Rings a contact number: calls it when the app may place calls, else opens the dialler with it.
 */
public class Phone {

    private final Context context;

    public Phone(Context context) {
        this.context = context;
    }

    /**
     * Nepali digits are read as their Latin twins; a text with no digit in it (such as "not
     * available") rings nothing.
     */
    public void ringNumber(String number) {
        StringBuilder digits = new StringBuilder();
        for (char c : number.toCharArray()) {
            if (c >= '०' && c <= '९') {
                digits.append((char) ('0' + (c - '०')));
            } else if ((c >= '0' && c <= '9') || (c == '+' && digits.length() == 0)) {
                digits.append(c);
            }
        }
        if (digits.length() == 0) {
            return;
        }
        boolean mayCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(mayCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + digits));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
