/*
 * Shows a document in a WebView. The address comes from the "PDF_URL" extra, which the instalment
 * screens set. A WebViewClient shows the progress bar when a page starts loading and hides it when
 * loading finishes.
 */
package com.meltetec.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;

/**
 * Shows the document whose address comes in the "PDF_URL" extra in a WebView, with a progress bar
 * while the page loads.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Fields rather than locals so that the client's callbacks can reach the progress bar.
     */
    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // getTitle gives the activity's own label, so every document opens under the same title.
        getSupportActionBar().setTitle(getTitle());

        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Runs for every page start, redirects included, so the bar shows again each time and
            // is hidden only when a page finishes.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // The extras must hold "PDF_URL"; if there are no extras at all, getExtras returns null
        // and this line throws.
        webView.loadUrl(getIntent().getExtras().getString("PDF_URL"));
    }
}
