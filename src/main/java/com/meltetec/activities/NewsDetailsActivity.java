/*
 * Shows one news item whose title, description, date and image address arrive as intent extras,
 * and puts the title on the collapsing toolbar. Tapping the picture opens FullImgeViewActivity
 * with the same image address.
 */
package com.meltetec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NewsDetailsActivity extends AppCompatActivity {
    public static final String TAG = "News Feed Activity";
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_feed_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow acts like the back button, returning to whichever screen opened
        // this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Getting ID of views
        TextView title = (TextView) findViewById(R.id.news_title);
        TextView desc = (TextView) findViewById(R.id.news_desc);
        TextView date = (TextView) findViewById(R.id.news_date);
        ImageView imageView = (ImageView) findViewById(R.id.backdrop);
        // Getting data from intent
        Intent intent = getIntent();
        String _news_title = intent.getStringExtra("news_title");
        String _news_desc = intent.getStringExtra("news_desc");
        String _news_date = intent.getStringExtra("news_date");
        final String news_image = intent.getStringExtra("news_image");
        Log.e(TAG, "News_Image_Path: " + news_image);
        // Setting data to views
        if (news_image != null) {

            Glide.with(getApplicationContext()).
                    load(news_image).
                    thumbnail(0.5f).
                    override(256, 256).
                    into(imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_news_feed);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent imageView = new Intent(NewsDetailsActivity.this,FullImgeViewActivity.class);
                // The address is passed under "IMAGE" even when it is null, which is the case
                // where the placeholder drawable is showing.
                imageView.putExtra("IMAGE", news_image);
                startActivity(imageView);
            }
        });
        title.setText(_news_title);
        desc.setText(_news_desc);
        // Missing extras are set as null text. The date line still shows its "Date: " prefix,
        // followed by "null".
        date.setText("Date: " + _news_date);
        // Setting collaping toolbar with news title and text color
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The news title is also set on the collapsing toolbar. Its expanded and collapsed title
        // colours are both set to white so the title stays readable over the backdrop.
        collapsingToolbarLayout.setTitle(_news_title);
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(android.R.color.white));
    }
}
