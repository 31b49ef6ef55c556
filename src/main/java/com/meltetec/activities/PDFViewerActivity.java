/*
 * Displays one PDF, read from the app's assets, a file on disk or a URI, in a PDFView under a
 * toolbar titled with the file name. Callers launch it through start, which stores the path and a
 * source tag in the intent. onCreate binds the views, checks the extras, picks the matching loader
 * and then sets up the toolbar. Each loader registers this activity for load and page-change
 * callbacks, and both handlers are empty.
 */
package com.meltetec.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.belraren.BaseActivity;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class PDFViewerActivity extends BaseActivity implements OnLoadCompleteListener, OnPageChangeListener {
    PDFView pdfView;
    TextView tvToolbarText;
    Toolbar toolbar;

    /**
     * loadFrom must be "ASSET", "DISK" or "URI" for onCreate to load anything.
     */
    public static void start(Context context, String filePath, String loadFrom) {
        Intent intent = new Intent(context, PDFViewerActivity.class);
        intent.putExtra("PATH", filePath);
        intent.putExtra("loadFrom", loadFrom);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pdf_viewer);
        this.bindUI();
        // A missing bundle or an empty path shows a toast and finishes. The else branches keep the
        // rest of onCreate from running after finish.
        if (this.getIntent().getExtras() == null) {
            Toast.makeText(this, "Failed to start pdf viewer", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            String path = this.getIntent().getExtras().getString("PATH", "");
            String loadFrom = this.getIntent().getExtras().getString("loadFrom", "");
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(this, "Failed to start pdf viewer", Toast.LENGTH_SHORT).show();
                this.finish();
            } else {
                // An unknown loadFrom matches no case, so nothing is loaded.
                switch (loadFrom) {
                    case "ASSET":
                        this.setupPDFViewer(path);
                        break;
                    case "DISK":
                        this.setupPDFDISK(path);
                        break;
                    case "URI":
                        this.setupPDFUri(path);
                }

                // Runs for any loadFrom. getName drops the directory part and replace removes
                // ".pdf" (case-sensitive), so "docs/guide.pdf" gives the title "guide".
                setupToolbar(FilenameUtils.getName(path).replace(".pdf", "") );


            }
        }
    }

    private void setupPDFDISK(String path) {
        pdfView.fromFile(new File(path))
                .onLoad(this)
                .onPageChange(this)
                .load();

    }


    private void setupPDFViewer(String path) {
        // The path is resolved inside the app's assets, not on the file system.
        pdfView.fromAsset(path).onLoad(this).onPageChange(this).load();
    }


    public void setupPDFUri(String path) {
        // The path is parsed as a URI string, so it must already be a full URI such as a content
        // or file URI.
        pdfView.fromUri(Uri.parse(path)).onLoad(this).onPageChange(this).load();

    }

    /**
     * Must run before the loaders and setupToolbar, which use these fields.
     */
    private void bindUI() {
        pdfView = (PDFView) this.findViewById(R.id.pdfView);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        tvToolbarText = (TextView) this.findViewById(R.id.toolbar_title);

    }

    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarText.setText(title);

    }

    /**
     * Receives the page count once the document has loaded; it is ignored.
     */
    public void loadComplete(int pages) {

    }

    public void onPageChanged(int page, int pageCount) {

    }
}
