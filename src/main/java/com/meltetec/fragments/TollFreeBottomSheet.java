/*
 * Builds a bottom sheet with four toll-free rows, split into two service groups with two numbers
 * each. Each row shows a string-resource title and a number constant. Each row is bound to a
 * handler that dials the same constant. onCreateView creates the Phone helper first, then attaches
 * the listeners and fills the text, so the helper exists before any tap arrives. On API 23 and up,
 * dialing goes through a CALL_PHONE runtime permission check; on older versions it dials directly.
 */
package com.meltetec.fragments;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.meltetec.R;
import com.meltetec.utils.Phone;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TollFreeBottomSheet extends BottomSheetDialogFragment {
    private Phone phone;
    private boolean setData;
    /**
     * Each constant is both shown in setText and passed to ringNumber by its handler, so the
     * displayed and the dialed number are the same string. Editing one constant changes both.
     */
    private final String BC_TOLL_FREE_NTC="1660 01 00000";
    private final String BC_TOLL_FREE_NCELL="9800000000";
    private final String NRA_TOLL_FREE_NTC="1660 01 72000 ";
    private final String NRA_TOLL_FREE_NCELL="9801572111";
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "offline_data" ;
    public static TollFreeBottomSheet getInstance(){
        return new TollFreeBottomSheet();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_custom_bottom_sheet, container,false);
        // The helper is kept in a field because the click handlers attached next call it later. It
        // must be assigned before setBottmSheetListeners runs.
        phone = new Phone(getActivity());
        setBottmSheetListeners(view);
        setText(view);
        return view;
    }

    private void setText(View view) {
        TextView bcNumberTitle = view.findViewById(R.id.title_bc_free_no);
        TextView tvTollFreeNumberNtcTitle = view.findViewById(R.id.tv_toll_free_number_ntc_title);
        TextView tvTollFreeNumberNtc = view.findViewById(R.id.tv_toll_free_number_ntc);
        TextView tvTollFreeNumberNcellTitle = view.findViewById(R.id.tv_toll_free_number_ncell_title);
        TextView tvTollFreeNumberNcell = view.findViewById(R.id.tv_toll_free_number_ncell);

        //nra free call
        TextView nraNumberTitle = view.findViewById(R.id.title_nra_free_no);
        TextView tvTollFreeNumberNtcTitleNra = view.findViewById(R.id.tv_toll_free_number_ntc_title_nra);
        TextView tvTollFreeNumberNtcNra = view.findViewById(R.id.tv_toll_free_number_ntc_nra);
        TextView tvTollFreeNumberNcellTitleNra = view.findViewById(R.id.tv_toll_free_number_ncell_title_nra);
        TextView tvTollFreeNumberNcellNra = view.findViewById(R.id.tv_toll_free_number_ncell_nra);

        // Titles come from string resources, while the numbers come from the constants above. Both
        // service groups reuse the same two operator name strings.
        bcNumberTitle.setText(R.string.title_toll_free_bc);
        tvTollFreeNumberNtcTitle.setText(getString(R.string.name_toll_free_nepal_telecom));
        tvTollFreeNumberNcellTitle.setText(getString(R.string.name_toll_free_ncell));
        tvTollFreeNumberNtc.setText(BC_TOLL_FREE_NTC);
        tvTollFreeNumberNcell.setText(BC_TOLL_FREE_NCELL);

        //nra free call
        nraNumberTitle.setText(R.string.title_nra_free_no);
        tvTollFreeNumberNtcTitleNra.setText(getString(R.string.name_toll_free_nepal_telecom));
        tvTollFreeNumberNcellTitleNra.setText(getString(R.string.name_toll_free_ncell));
        tvTollFreeNumberNtcNra.setText(NRA_TOLL_FREE_NTC);
        tvTollFreeNumberNcellNra.setText(NRA_TOLL_FREE_NCELL);
    }

    /**
     * The four row ids pair one-to-one with the four handlers. A row whose id is missing from the
     * layout makes findViewById return null, and setOnClickListener then throws.
     */
    private void setBottmSheetListeners(View view) {
        RelativeLayout nepalTelecomToll = view.findViewById(R.id.relative_layout_toll_ntc);
        nepalTelecomToll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //ring_to_toll_free_ntc
                handleCallNTCBC();
            }
        });

        RelativeLayout nCellToll = view.findViewById(R.id.relative_layout_toll_ncell);
        nCellToll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //ring_to_toll_free_ncell
                handleCallNCELLBC();
            }
        });

        RelativeLayout nepalTelecomTollNra = view.findViewById(R.id.relative_layout_toll_ntc_nra);
        nepalTelecomTollNra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //ring_to_toll_free_ntc
                handleCallNTCNRA();
            }
        });

        RelativeLayout nCellTollNra = view.findViewById(R.id.relative_layout_toll_ncell_nra);
        nCellTollNra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //ring_to_toll_free_ncell
                handleCallNCELLNRA();
            }
        });
    }

    /**
     * When CALL_PHONE is denied, this asks for it with request code 9849 and does not dial in that
     * branch. The grant result goes to the host activity's permission callback. When the
     * permission is already granted, the number is dialed at once.
     */
    private void checkPermissionAndRing(String number){
        if (ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(),
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 9849);
        }else {
            phone.ringNumber(number);
        }
    }

    /**
     * Runtime permissions start at API 23 (M). Below that, CALL_PHONE is granted at install, so
     * the handler dials without checking. The other three handlers follow the same pattern with
     * their own constant.
     */
    private void handleCallNTCBC() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionAndRing(BC_TOLL_FREE_NTC);
        }else {
            phone.ringNumber(BC_TOLL_FREE_NTC);
        }
    }
    /**
     * Same split as handleCallNTCBC, applied to the second number of the first group.
     */
    private void handleCallNCELLBC() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionAndRing(BC_TOLL_FREE_NCELL);
        }else {
            phone.ringNumber(BC_TOLL_FREE_NCELL);
        }
    }
    /**
     * Same split, applied to the first number of the second group. That constant ends with a
     * trailing space, which is both displayed and passed to ringNumber.
     */
    private void handleCallNTCNRA() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionAndRing(NRA_TOLL_FREE_NTC);
        }else {
            phone.ringNumber(NRA_TOLL_FREE_NTC);
        }
    }
    /**
     * Same split, applied to the second number of the second group.
     */
    private void handleCallNCELLNRA() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionAndRing(NRA_TOLL_FREE_NCELL);
        }else {
            phone.ringNumber(NRA_TOLL_FREE_NCELL);
        }
    }
}
