package com.meltetec.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.meltetec.R;
import com.meltetec.utils.BackArrowToolbar;

/**
 * Shows the document whose address comes in the "PDF_URL" extra in a WebView, with a progress bar
 * while the page loads.
 */
public class WebViewActivity extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;

    /**
     * Opens the document at pdfUrl here, passing it under the "PDF_URL" key.
     */
    public static void start(Context context, String pdfUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("PDF_URL", pdfUrl);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Makes each of the activity's text rows open its own document: rows[i] opens urls[i].
     */
    public static void openOnTap(final Activity activity, int[] rows, String[] urls) {
        for (int i = 0; i < rows.length; i++) {
            final String pdfUrl = urls[i];
            activity.findViewById(rows[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    start(activity, pdfUrl);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        BackArrowToolbar.setUp(this, getTitle());

        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getExtras().getString("PDF_URL"));
    }
}
