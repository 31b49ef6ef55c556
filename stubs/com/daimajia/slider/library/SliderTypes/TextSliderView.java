/*
 * Stand-in for the daimajia image slider's text slide (the library needs support-v4 22, which is
 * not served here); the app gives it an image only.
 */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;

public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }
}
