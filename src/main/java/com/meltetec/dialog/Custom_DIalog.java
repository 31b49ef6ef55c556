/*
 * Shows a modal message dialog built from the custom_dialog layout, with the caller's title and
 * message, sized to a fraction of the screen width and closed by its own button or by cancelling.
 */
package com.meltetec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meltetec.R;

public class Custom_DIalog {
    public static void showDefaultDialog(Context context, String title, String message) {

        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Only the width is used; the height comes from the content via WRAP_CONTENT.
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        final Dialog defaultDialog = new Dialog(context);
        defaultDialog.setContentView(R.layout.custom_dialog);
        TextView defaultDialogTextView = defaultDialog.findViewById(R.id.textViewDefaultDialog);
        Button defaultDialogButton = defaultDialog.findViewById(R.id.button_defaultDialog);
        defaultDialog.setTitle(title);
        defaultDialogTextView.setText(message);
        defaultDialog.setCancelable(true);
        defaultDialog.show();
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives
        // 1080*6/7 = 6480/7 = 925 pixels. The layout is applied after show() has displayed the
        // window.
        defaultDialog.getWindow().setLayout(screenWidth*6/7, ViewGroup.LayoutParams.WRAP_CONTENT);
        defaultDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultDialog.dismiss();
            }
        });
    }
}
