/*
 * Stand-in for the floating-text-button library (not served here): a plain view, which is all
 * the dashboard's code needs of it.
 */
package ru.dimorinny.floatingtextbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FloatingTextButton extends FrameLayout {

    public FloatingTextButton(Context context) {
        super(context);
    }

    public FloatingTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
