package com.meltetec;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.belraren.BaseActivity;
import com.meltetec.fragments.Fragment_Grid_Home;

/**
 * The dashboard: a toolbar whose title the fragments set, and the fragment container.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new Fragment_Grid_Home())
                    .commit();
        }
    }
}
