/*
 * A spinner selection listener. Each selection creates a new Fragment_Mason_DistrictWise and
 * stores it, whatever position or id was picked. onNothingSelected has no effect.
 */
package com.meltetec.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltetec.fragments.Fragment_Mason_DistrictWise;

public class MyOnItemSelectedListenerVdc implements AdapterView.OnItemSelectedListener {

            TextView tvInp, tvRes, tvA, tvB, tvC, tvD;
            String tvAlbl, tvBlbl, tvClbl, tvDlbl;
            int val;
            /**
             * Overwritten with a new instance on each selection.
             */
            Fragment_Mason_DistrictWise fragment_mason_districtWise;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fragment_mason_districtWise = new Fragment_Mason_DistrictWise();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }
