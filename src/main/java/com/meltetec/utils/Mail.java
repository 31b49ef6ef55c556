package com.meltetec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Writes an e-mail to a contact: hands the address to the mail app.
 */
public class Mail {

    private final Context context;

    public Mail(Context context) {
        this.context = context;
    }

    /**
     * A text that is no address (such as "not available") mails nothing.
     */
    public void sendEmail(String address) {
        if (!address.contains("@")) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
