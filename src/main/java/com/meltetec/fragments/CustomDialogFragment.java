/*
 * Shows one image full screen in a dialog. The image address comes from the "images" argument,
 * Glide loads it into the preview view, and a progress bar stays visible until the load succeeds
 * or fails. onCreate applies the full-screen style before the dialog is built. The caller must set
 * the arguments, since newInstance attaches none.
 */
package com.meltetec.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.meltetec.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CustomDialogFragment extends DialogFragment {

    private String TAG = CustomDialogFragment.class.getSimpleName();
    private String selectedImageUrl;
    /**
     * Read from the "position" argument and only logged; getInt yields 0 when the key is absent.
     */
    private int selectedPosition = 0;

    // Empty constructor
    public CustomDialogFragment(){}

    // Method to instantiate fragment dialog
    public static CustomDialogFragment newInstance() {
        CustomDialogFragment dialog = new CustomDialogFragment();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the activity's inflater service rather than the one passed in, and uses
        // container only for layout parameters, without attaching.
        LayoutInflater cakeInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = cakeInflater.inflate(R.layout.image_fullscreen_preview, container, false);

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);

        selectedImageUrl = getArguments().getString("images");

        selectedPosition = getArguments().getInt("position");

        Log.e(TAG, "position: " + selectedPosition);

        ImageView imageView = (ImageView) view.findViewById(R.id.image_preview);

        // Shows a half-size thumbnail first, then fades to the full image, and caches both the
        // source and the resized versions on disk.
        Glide.with(getActivity())
                .load(selectedImageUrl)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener( new RequestListener<String, GlideDrawable>() {
                               @Override
                               public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                   // don't forget to hide the progress from Request specific listener
                                   progressBar.setVisibility(View.GONE);
                                   // Returning false leaves Glide's own failure handling in place,
                                   // so it can still set an error drawable on the view.
                                   return false;
                               }

                               @Override
                               public boolean onResourceReady(GlideDrawable drawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                   progressBar.setVisibility(View.GONE);
                                   // Returning false lets Glide put the drawable into imageView
                                   // itself, with the cross-fade.
                                   return false;
                               }
                           }
                )
                .into(imageView);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
}
