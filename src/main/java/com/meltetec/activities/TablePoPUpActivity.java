/*
 * A dialog that fills the screen with a zoomable image, whose resource id comes from
 * PopupImageHelperForKeyMessage.getImage(); a cancel icon dismisses it.
 */
package com.meltetec.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meltetec.R;
import com.meltetec.adapter.TouchImageView;
import com.meltetec.model.PopupImageHelperForKeyMessage;

public class TablePoPUpActivity extends Dialog implements android.view.View.OnClickListener {
    TouchImageView keyMessage;
    ImageView cancel;

    public TablePoPUpActivity(Context context, int theme) {
        super(context, theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_po_pup);
        // Set after setContentView so the window stretches to full width and height instead of the
        // theme's dialog size.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.keyMessage=(TouchImageView)this.findViewById(R.id.surface);
        cancel = (ImageView) this.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        // The id is read in onCreate, which a Dialog runs on its first show, so the helper must
        // hold the wanted id before show() is called.
        keyMessage.setImageResource(PopupImageHelperForKeyMessage.getImage());

    }

    @Override
    public void onClick(View view) {
        dismiss();

    }

}
