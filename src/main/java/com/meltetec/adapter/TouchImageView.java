package com.meltetec.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.imagezoom.ImageAttacher;

/**
 * An ImageView for layouts whose image can be pinched to zoom and dragged, as the large BOQ tables
 * need; the zooming is ImageAttacher's.
 */
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ImageAttacher(this);
    }
}
