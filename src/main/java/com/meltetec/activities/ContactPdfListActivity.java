package com.meltetec.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.meltetec.questionanswer.helper_class.PDFTools;
import com.meltetec.questionanswer.server_requests.RetrofitRequests;
import com.meltetec.questionanswer.server_response.PdfResponse;
import com.meltetec.utils.Connectivity;
import com.belraren.BaseActivity;

import java.io.File;

import rx.Observer;

/**
 * Lists the contact PDF of one kind, the engineers' ("contact_pdf") or the district offices'
 * ("contact_pdf_offices"), under that name. A tap opens the copy kept in the app's Downloads
 * folder; without one the server is asked where the PDF is, and PDFTools downloads it there.
 */
public class ContactPdfListActivity extends BaseActivity {

    private String pdfName;

    public static void start(Context context, String pdfName) {
        Intent intent = new Intent(context, ContactPdfListActivity.class);
        intent.putExtra("PDF_NAME", pdfName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_pdf_list);
        pdfName = getIntent().getStringExtra("PDF_NAME");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(pdfName.equals("contact_pdf") ? R.string.title_enginner_contact : R.string.title_office_contact);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.contact_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocalOrDownloadRemotePdf();
            }
        });
    }

    /**
     * The row shows the size of the copy kept, after a download too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        File file = localCopy();
        ((TextView) findViewById(R.id.pdf_title)).setText(file.getName());
        ((TextView) findViewById(R.id.pdf_size)).setText(String.valueOf(file.length() / 1024.0 / 1024));
    }

    private File localCopy() {
        return new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), pdfName + ".pdf");
    }

    /**
     * A saved copy opens offline without a request; the server is asked only when there is none
     * and a network is up.
     */
    private void openLocalOrDownloadRemotePdf() {
        File file = localCopy();
        if (file.exists()) {
            PDFViewerActivity.start(this, file.getAbsolutePath(), "DISK");
        } else if (Connectivity.isConnected(getApplicationContext())) {
            new RetrofitRequests().getPdf(pdfName).subscribe(new Observer<PdfResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(PdfResponse pdfResponse) {
                    PDFTools.showPDFUrl(ContactPdfListActivity.this, pdfResponse.getPath(), pdfName);
                }
            });
        } else {
            Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
        }
    }
}
