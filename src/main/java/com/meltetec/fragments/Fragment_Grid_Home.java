/*
 * Shows a home screen as a two-column grid of eleven tiles and opens a different activity for each
 * tapped tile. onCreateView reads a language flag from default shared preferences;
 * onActivityCreated, which runs after it, builds the RecyclerView, fills the tile list in that
 * language and installs a touch listener that turns a single tap into a position passed to
 * callFragment. callFragment maps the position to an activity and sets the action bar title,
 * except the last tile, which first goes through the runtime camera-permission flow and resumes in
 * onRequestPermissionsResult. While the fragment is resumed, a local broadcast receiver listens
 * for HOME_REFRESH and calls refresh.
 */
package com.meltetec.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.MainActivity;
import com.meltetec.R;
import com.meltetec.activities.Ask_For_HelpActivity;
import com.meltetec.activities.Contacts_Category_Activity;
import com.meltetec.activities.DUDBC_Catalogue_Activity;
import com.meltetec.activities.FAQActivity;
import com.meltetec.activities.GovernmentSubsidy_Activity;
import com.meltetec.activities.MyProjectsActivity;
import com.meltetec.activities.VideoOfflineActivity;
import com.meltetec.activities.WorkSiteSafetySwipeActivity;
import com.meltetec.adapter.GridSpacingItemDecoration;
import com.meltetec.adapter.Grid_Adapter;
import com.meltetec.camera.squarecamera.squarecamera.CameraActivity;
import com.meltetec.model.Grid_Model;
import com.meltetec.pdf_dowloads.JicaPdfActivity;
import com.meltetec.questionanswer.activities.DescriptionActivity;
import com.meltetec.questionanswer.activities.retrofit_activities.RetrofitActivity;

import java.util.ArrayList;
import java.util.List;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

/**
 * The host activity must be a MainActivity, because onResume and callFragment cast getActivity()
 * to it to reach its support action bar.
 */
public class Fragment_Grid_Home extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code given to requestPermissions and matched in onRequestPermissionsResult; results
     * under any other code are passed to the superclass.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 12312;
    /**
     * Request code for the camera activity started by launch; its result comes back to this
     * fragment under this code.
     */
    private static final int REQUEST_CAMERA = 138;

    private String mParam1, mParam2;
    Grid_Adapter mAdapter;
    RecyclerView mRecyclerView;
    MyReceiver receiver;

    public static int heighth, width;

    List<Grid_Model> itemlist;

    /**
     * Values for translationY, in pixels: 500 pushes a button 500 px below its resting place and 0
     * returns it there.
     */
    private static final float TRANSLATION_HIDE = 500f;
    private static final float TRANSLATION_SHOW = 0f;

    /**
     * Set in onCreateView from the SET_ENGLISH_ON preference, default true; true selects the first
     * label set in prepareAlbums, the home_nep title in onResume and titleNP in callFragment.
     */
    private boolean setData;
    private SharedPreferences wmbPreference;

    /**
     * Duration in milliseconds shared by both hide and show.
     */
    private static final Long HIDE_DURATION = 250L;

    /**
     * Holds the most recently started animator from hide or show.
     */
    private ViewPropertyAnimatorCompat animation = null;

    /**
     * Puts both parameters in the arguments bundle, which the framework keeps when it recreates
     * the fragment, so onCreate can read them back.
     */
    public static Fragment_Grid_Home newInstance(String param1, String param2) {
        Fragment_Grid_Home fragment = new Fragment_Grid_Home();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_Grid_Home() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor, in which case
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment__grid__home, container, false);
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Read here rather than in onActivityCreated because prepareAlbums, called from there,
        // needs the flag and runs after this method.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);

        return view;
    }

    /**
     * Only logs; reached through MyReceiver whenever a HOME_REFRESH broadcast arrives while the
     * fragment is resumed.
     */
    public void refresh() {
        Log.i("Refresh", "YES");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so a receiver is registered only between
        // resume and pause.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is made on each resume and the one registered last is what onPause
        // unregisters, so at most one is registered at a time.
        this.receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("HOME_REFRESH"));

        // Repeated on every resume so the home title comes back after callFragment changed it
        // before opening another screen.
        if (setData) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.home_nep);
        } else {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.home);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looks the list up through the activity's view tree, so a RecyclerView with id NewsList
        // must be reachable from the activity by this point.
        mRecyclerView = (RecyclerView) getActivity().findViewById(R.id.NewsList);
        itemlist = new ArrayList<>();
        mAdapter = new Grid_Adapter(getActivity(), itemlist);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // Gives position 10 both columns; with the eleven tiles added by prepareAlbums, positions
        // 0 to 9 fill five rows of two and position 10 spans the last row alone.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                switch (position) {
                    case 10:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        // Two columns with a gap of 1 dp converted to pixels; the true argument is passed through
        // to GridSpacingItemDecoration.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(1), true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // Fills itemlist after the adapter is attached, which is why prepareAlbums ends with
        // notifyDataSetChanged.
        prepareAlbums();


        // onSingleTapUp returning true makes onTouchEvent report true only on the up event that
        // ends a single tap, so scrolls and long presses open nothing.
        final GestureDetector mGestureDetector = new GestureDetector(getActivity(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });

        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                // A tap on empty space has no child under it and is not intercepted; a tap on a
                // tile is consumed and its adapter position goes to callFragment.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mGestureDetector.onTouchEvent(e)) {
                    int childPos = recyclerView.getChildPosition(child);


                    callFragment(childPos);
                    return true;

                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {


            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });


    }

    /**
     * Slides the button 500 px down over 250 ms using translationY; show reverses this to 0 with
     * the same duration.
     */
    private void hide(FloatingTextButton btn) {

        this.animation = ViewCompat.animate(btn)
                .translationY(TRANSLATION_HIDE)
                .setDuration(HIDE_DURATION);

        animation.start();
    }

    private void show(FloatingTextButton btn) {

        this.animation = ViewCompat.animate(btn)
                .translationY(TRANSLATION_SHOW)
                .setDuration(HIDE_DURATION);

        animation.start();
    }

    private void prepareAlbums() {
        // Thirteen drawables indexed by position; the tiles below pick covers by index, so a
        // reordered array changes which icon each tile shows.
        int[] covers = new int[]{
                R.drawable.ic_dudbc,
                R.drawable.ic_donate,
                R.drawable.ic_practices,
                R.drawable.ic_safety,
                R.drawable.ic_dudbc,
                R.drawable.ic_contacts_img,
                R.drawable.ic_ask_for_help,
                R.drawable.grid_faq,
                R.drawable.ic_eng_topi,
                R.drawable.ic_stat_onesignal_default,
                R.drawable.grid_camera_icon,
                R.drawable.tsc_form,
                R.drawable.before_and_after_2b
        };
        // Both branches add the same eleven tiles in the same order and with the same covers; only
        // the labels differ, so the positions handled by callFragment mean the same tile in either
        // language.
        if (setData) {
            Grid_Model model = new Grid_Model("डिजाइन सहायता फारम", covers[11]);
            itemlist.add(model);

            model = new Grid_Model("प्रबलीकरण", covers[12]);
            itemlist.add(model);

            model = new Grid_Model("डिजाइन नामसूची", covers[0]);
            itemlist.add(model);

            model = new Grid_Model("सरकारी अनुदान", covers[1]);
            itemlist.add(model);

            model = new Grid_Model("निर्माणस्थलको सुरक्षा", covers[3]);
            itemlist.add(model);

            model = new Grid_Model("सम्पर्क विवरण", covers[5]);
            itemlist.add(model);

            model = new Grid_Model("प्राविधिक सहायता", covers[6]);
            itemlist.add(model);

            model = new Grid_Model(getString(R.string.toolbar_title_faq), covers[7]);
            itemlist.add(model);

            model = new Grid_Model(getString(R.string.toolbar_title_my_proj), covers[8]);
            itemlist.add(model);

            model = new Grid_Model("निर्माण आचरण", covers[9]);
            itemlist.add(model);

            model = new Grid_Model("पुनर्निर्माणमा तपाईको साथ", covers[10]);
            itemlist.add(model);
            mAdapter.notifyDataSetChanged();
        } else {
            Grid_Model model = new Grid_Model("House Design Form", covers[11]);
            itemlist.add(model);

            model = new Grid_Model("Retrofit", covers[12]);
            itemlist.add(model);

            model = new Grid_Model("Catalogue", covers[0]);
            itemlist.add(model);

            model = new Grid_Model("Subsidy", covers[1]);
            itemlist.add(model);

            model = new Grid_Model("Site Safety", covers[3]);
            itemlist.add(model);

            model = new Grid_Model("Contacts", covers[5]);
            itemlist.add(model);

            model = new Grid_Model("Ask for Help", covers[6]);
            itemlist.add(model);

            model = new Grid_Model("FAQ", covers[7]);
            itemlist.add(model);

            model = new Grid_Model(getString(R.string.toolbar_title_my_proj), covers[8]);
            itemlist.add(model);

            model = new Grid_Model("Construction Practices", covers[9]);
            itemlist.add(model);

            model = new Grid_Model("My Solidarity With Reconstruction", covers[10]);
            itemlist.add(model);
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Converts density-independent pixels to physical pixels and rounds; for example dp 1 on a
     * display with density 2.0 gives 2.0, rounded to 2.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private void callFragment(int pos) {

        getActivity().getSupportFragmentManager();

        String titleNP = null;
        String titleEN = null;
        // Positions follow the order of prepareAlbums: 0 is the design form tile, 1 retrofit, 2
        // catalogue and so on to 10, the camera tile; any other position opens nothing.
        switch (pos) {
            case 0:
                startActivity(new Intent(getActivity(), DescriptionActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), RetrofitActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), DUDBC_Catalogue_Activity.class));
                titleNP = getResources().getString(R.string.dudbc_catalogue_np);
                titleEN = "Catalogue";
                break;
            case 3:
                startActivity(new Intent(getActivity(), GovernmentSubsidy_Activity.class));
                titleNP = getResources().getString(R.string.donation_np);
                titleEN = "Government Subsidy";
                break;
            case 4:
                startActivity(new Intent(getActivity(), WorkSiteSafetySwipeActivity.class));
                titleNP = getResources().getString(R.string.worksite_safety_np);
                titleEN = "Work Site Safety";
                break;
            case 5:
                startActivity(new Intent(getActivity(), Contacts_Category_Activity.class));
                titleNP = getResources().getString(R.string.find_masion_np);
                titleEN = "Contacts";
                break;
            case 6:
                startActivity(new Intent(getActivity(), Ask_For_HelpActivity.class));
                titleNP = getResources().getString(R.string.ask_for_help_np);
                titleEN = "Ask for help";
                break;
            case 7:
                startActivity(new Intent(getActivity(), FAQActivity.class));
                titleNP = getResources().getString(R.string.toolbar_title_faq);
                titleEN = "FAQ";
                break;
            case 8:
                startActivity(new Intent(getActivity(), MyProjectsActivity.class));
                titleNP = getResources().getString(R.string.toolbar_title_my_proj);
                titleEN = "My Projects";
                break;
            case 9:
                startActivity(new Intent(getActivity(), JicaPdfActivity.class));
                titleNP = getString(R.string.toolbar_title_jica);
                titleEN = getString(R.string.toolbar_title_jica);
                break;
            case 10:
                // Does not start the camera directly; requestForCameraPermission launches it now
                // if the permission is held, otherwise after the user grants it.
                requestForCameraPermission();
                break;
        }

        // Runs after startActivity in every case, setting the title chosen above; for positions 0,
        // 1 and 10 both titles are still null when this runs.
        if (setData) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(titleNP);
        } else {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(titleEN);
        }
    }

    private void openVideoFrag() {
        Intent intent = new Intent(getActivity(), VideoOfflineActivity.class);
        startActivity(intent);
    }


    public void requestForCameraPermission() {
        // Three outcomes: permission held starts the camera; the system suggests a rationale and
        // the dialog is shown first; otherwise the system prompt is requested at once.
        boolean isGranted = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            // Holds the rationale result for the camera permission, which is what decides between
            // dialog and direct request.
            boolean isReadStorageGranted = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA);
            if (isReadStorageGranted)
                showPermissionRationaleDialog("Allow access to camera?", Manifest.permission.CAMERA);
            else
                requestForPermission(Manifest.permission.CAMERA);

        } else {
            launch();
        }
    }

    /**
     * Only the Ok button continues to the system permission request; Cancel just closes the dialog
     * and the camera is not opened.
     */
    private void showPermissionRationaleDialog(String message, final String permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestForPermission(permission);
            }
        });
        alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    private void requestForPermission(String permission) {
        final String[] permissions = new String[]{permission};
        // Uses the fragment's own requestPermissions, so the answer is delivered to this
        // fragment's onRequestPermissionsResult with REQUEST_CAMERA_PERMISSION.
        requestPermissions(permissions, REQUEST_CAMERA_PERMISSION);
    }


    private void launch() {
        Intent launcherIntent = new Intent(getActivity(), CameraActivity.class);
        // Started for a result so the camera activity's outcome returns to this fragment with
        // REQUEST_CAMERA.
        startActivityForResult(launcherIntent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Toast.makeText(getActivity(), requestCode + " " + grantResults.length, Toast.LENGTH_SHORT).show();
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                boolean isReadGranted = false;
                int length = grantResults.length;

                // The camera opens only when exactly one result came back and it is a grant; an
                // empty array, as when the request is interrupted, or a denial leaves the camera
                // closed with no message.
                if (length == 1 && grantResults[length - 1] == PackageManager.PERMISSION_GRANTED) {
                    isReadGranted = true;
                }
                if (isReadGranted) {
                    launch();
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Bound to this fragment instance so its onReceive can call refresh directly; registered only
     * for the HOME_REFRESH action.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }

}
