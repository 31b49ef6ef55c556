/*
 * Stand-in for the daimajia image slider's slide (the library needs support-v4 22, which is not
 * served here): one slide showing a drawable.
 */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    private final Context context;
    private final Bundle bundle = new Bundle();
    private int imageRes;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(int res) {
        imageRes = res;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** The slide's view, made each time the slider shows it. */
    public View getView() {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(imageRes);
        return image;
    }
}
