package com.meltetec.utils;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;

/**
 * The toolbar of the subsidy and work-site safety screens: the layout's R.id.toolbar as the action
 * bar, a white title, and a back arrow that does what the back key does.
 */
public class BackArrowToolbar {

    public static void setUp(final AppCompatActivity activity, CharSequence title) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(activity.getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(activity.getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        activity.getSupportActionBar().setTitle(title);
    }
}
