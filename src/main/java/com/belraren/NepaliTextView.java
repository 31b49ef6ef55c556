/*
 * Text view that ignores the typeface it is given and instead picks one from
 * LanguageUtils.isNepaliSelected. For Nepali it uses the bundled Kalimati font from the app's
 * assets; otherwise it uses Typeface.DEFAULT. Both setTypeface overloads route through
 * decideLangToSet. Line spacing is also forced to a fixed value whatever the caller asks for.
 */
package com.belraren;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class NepaliTextView extends AppCompatTextView {

    /**
     * The path is relative to the app's assets folder, as Typeface.createFromAsset expects.
     */
    private final String FONT_NEP = "fonts/Kalimati.ttf";

    private int defStyle;

    private Context context;

    private AttributeSet attrs;

    public NepaliTextView(Context context) {
        super(context);
        this.context = context;
    }

    public NepaliTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
    }

    public NepaliTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.defStyle = defStyleAttr;
    }

    @Override
    public void setTypeface(Typeface typeface, int style) {
        // The passed typeface is discarded; only style reaches the Nepali branch.
        decideLangToSet(typeface, style);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        decideLangToSet(typeface);
    }

    // Always uses 5dp extra spacing, ignoring the requested values
    @Override
    public void setLineSpacing(float add, float mult) {
        // applyDimension converts 5dp to pixels for the screen density; for example, at density
        // 2.0 that is 10px, with the multiplier kept at 1.0.
        super.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, getResources().getDisplayMetrics()),
                1.0F);
    }


    private void decideLangToSet(Typeface typeface) {
        if (LanguageUtils.isNepaliSelected()) {
            // A new Typeface is loaded from the asset on every call.
            super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), FONT_NEP));
        } else {
            super.setTypeface(Typeface.DEFAULT);
        }
    }

    private void decideLangToSet(Typeface typeface, int style) {
        if (LanguageUtils.isNepaliSelected()) {
            super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), FONT_NEP), style);
        } else {
            // In this branch the style is not passed on, unlike in the Nepali branch.
            super.setTypeface(Typeface.DEFAULT);
        }

    }

}
