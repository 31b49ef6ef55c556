/*
 * Fragment base class whose onResume only defers to the framework.
 */
package com.belraren;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {



    @Override
    public void onResume() {
        super.onResume();
    }


}
