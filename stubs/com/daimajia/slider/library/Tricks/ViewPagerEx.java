/*
 * Stand-in for the daimajia image slider's pager (the library needs support-v4 22, which is not
 * served here): androidx's ViewPager, under the name and with the listener type the app uses.
 */
package com.daimajia.slider.library.Tricks;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerEx extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ViewPagerEx(Context context) {
        super(context);
    }
}
