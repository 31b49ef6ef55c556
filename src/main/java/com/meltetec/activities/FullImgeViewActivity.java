/*
 * Displays one image full screen with pinch zoom. onCreate builds a toolbar with a white back
 * arrow and a custom title view. It then loads the image named by the IMAGE string extra through
 * Glide, or a bundled drawable when the extra is absent. Finally it passes the ImageView to
 * usingSimpleImage, which attaches ImageAttacher zoom handling and its listeners.
 */
package com.meltetec.activities;

import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.imagezoom.ImageAttacher;
import com.belraren.BaseActivity;

public class FullImgeViewActivity extends BaseActivity {
    ImageView ivFullImage;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_full_image_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarsTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because the heading text is shown in the layout's own
        // toolbar_title view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Drawable arrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        arrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        toolbarsTitle.setText(R.string.full_image);

        ivFullImage = (ImageView) findViewById(R.id.iv_full_image);

        String image = getIntent().getStringExtra("IMAGE");

        // Glide loads asynchronously, so the zoom attacher below is set up before the image
        // arrives. Using the application context means the request is not tied to this activity's
        // lifecycle.
        if (image != null){
            // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on
            // disk for later loads.
            Glide.with(getApplicationContext())
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivFullImage);
        } else{
            ivFullImage.setImageResource(R.drawable.ic_news_feed);
        }
        usingSimpleImage(ivFullImage);
    }

    public void usingSimpleImage(ImageView imageView) {
        ImageAttacher mAttacher = new ImageAttacher(imageView);
        // MAX_ZOOM and MIN_ZOOM are static, so these limits apply to every ImageAttacher in the
        // process, not only this one.
        ImageAttacher.MAX_ZOOM = 2.0f; // Double the current Size
        ImageAttacher.MIN_ZOOM = 0.5f; // Half the current Size
        ImageAttacher.OnMatrixChangedListener matrixChangedListener = new MatrixChangeListener();
        mAttacher.setOnMatrixChangeListener(matrixChangedListener);
        mAttacher.setOnPhotoTapListener(new PhotoTapListener());

    }

    private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
        }
    }

    private class  MatrixChangeListener implements ImageAttacher.OnMatrixChangedListener {

        @Override
        public void onMatrixChanged(RectF rect) {
        }
    }
}
