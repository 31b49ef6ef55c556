/*
 * Uses the same layout and close behaviour as the key-message dialog, but takes the image id from
 * PopupImageHelperForModel.getImage() and leaves the window size to the theme passed in.
 */
package com.meltetec.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.meltetec.R;
import com.meltetec.adapter.TouchImageView;
import com.meltetec.model.PopupImageHelperForModel;

public class TablePoPUpActivityForModel extends Dialog implements android.view.View.OnClickListener {
    ImageView  cancel;
    Context context;

    public TablePoPUpActivityForModel(Context context, int theme) {
        super(context, theme);
        this.context=context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_po_pup);
        cancel = (ImageView) this.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        TouchImageView popUpImage = this.findViewById(R.id.surface);
        // The id is read when onCreate runs on the first show, so it must be set in the helper
        // before show() is called.
        popUpImage.setImageResource(PopupImageHelperForModel.getImage());
    }

    @Override
    public void onClick(View view) {
        dismiss();

    }

}
