/*
 * Shows the detail page for one Model_number object taken from the fragment arguments: its title,
 * a banner image and a description. A saved preference picks one of two fixed strings for the
 * button label. Tapping the table card looks up the model's table image by name, hands its
 * resource id to PopupImageHelperForModel, and opens a full-screen, title-less
 * TablePoPUpActivityForModel dialog.
 */
package com.meltetec.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.meltetec.R;
import com.meltetec.activities.TablePoPUpActivityForModel;
import com.meltetec.model.Model_number;
import com.meltetec.model.PopupImageHelperForModel;

public class ModelDetailFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Packs both strings into the arguments bundle under ARG_PARAM1 and ARG_PARAM2, which onCreate
     * reads back into mParam1 and mParam2.
     */
    public static ModelDetailFragment newInstance(String param1, String param2) {
        ModelDetailFragment fragment = new ModelDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ModelDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor and no bundle
        // is set, so both fields stay null in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dudbc_model_detail, container, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Falls back to true when the key has never been written. The flag only chooses which of
        // the two fixed label strings the button shows.
        boolean setEnglishOn = prefs.getBoolean("SET_ENGLISH_ON", true);
        TextView boq = (TextView)view.findViewById(R.id.click_for_manpower_and_material);
        if(setEnglishOn){
            boq.setText("निर्माण सामग्री र जनशक्ती बारे हेर्न यहाँ थिच्नुहोस् । ");
        }else{
            boq.setText("Click here to see the BOQ (Manpower and Materials)"+"");
        }
        // The bundle must hold a serialized Model_number under the key "model". Without it, model
        // is null and the first getPhoto call below throws.
        final Model_number model = (Model_number) getArguments().getSerializable("model");

        TextView tv_mode_title = (TextView) view.findViewById(R.id.tv_mode_title);
        ImageView model_banner_image = (ImageView) view.findViewById(R.id.model_banner_image);
        TextView model_description = (TextView) view.findViewById(R.id.model_description);

        // getIdentifier looks up a drawable by name and returns 0 when no drawable has that name.
        // getDrawable(0) then throws Resources.NotFoundException, so the photo value must match a
        // drawable's file name.
        int resID = getActivity().getResources().getIdentifier(model.getPhoto(), "drawable", getActivity().getPackageName());

        Drawable draw = getActivity().getResources().getDrawable(resID);
        tv_mode_title.setText(model.getModel_type());
        model_banner_image.setBackgroundDrawable(draw);
        model_description.setText(model.getDescription());

        CardView card_boq = (CardView) view.findViewById(R.id.card_table);
        card_boq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The table image name is looked up when the card is tapped, not when the view is
                // built. So a name with no matching drawable yields 0 only at that point.
                int resID2 = getActivity().getResources().getIdentifier(model.getTable(), "drawable", getActivity().getPackageName());
                // The resource id is stored through the static setter before the dialog is
                // constructed.
                PopupImageHelperForModel.setImage(resID2);
                TablePoPUpActivityForModel table_popup_mdialog = new TablePoPUpActivityForModel(getActivity(), android.R.style.Theme_Light);
                table_popup_mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Copying the dialog window's current attributes keeps every other setting and
                // changes only width and height. They are applied before show(), so the dialog
                // opens filling the screen.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(table_popup_mdialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                table_popup_mdialog.getWindow().setAttributes(layoutParams);
                table_popup_mdialog.show();
            }
        });

        return view;
    }

    /**
     * Callback interface for communicating interactions in this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
