/*
 * Shows a remote PDF in one of two ways. If some installed activity can view application/pdf, the
 * file is downloaded with DownloadManager into the app's external Downloads directory and opened
 * in PDFViewerActivity. Otherwise the user is asked whether to open the URL through the Google
 * Drive viewer in a browser. On the download path, a file already saved under fileName plus ".pdf"
 * is reused. If there is none, GetFileInfo reads a file name from the response headers and the
 * download is enqueued. A completion receiver then opens the result. The progress dialog is shared
 * with that receiver and tells it whether it still has work to do.
 */
package com.meltetec.questionanswer.helper_class;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.meltetec.R;
import com.meltetec.activities.PDFViewerActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class PDFTools {
    private static final String TAG="PDFTools";
    private static final String GOOGLE_DRIVE_PDF_READER_PREFIX = "http://drive.google.com/viewer?url=";
    private static final String HTML_MIME_TYPE = "text/html";
    private static final String PDF_MIME_TYPE = "application/pdf";

    /**
     * Chooses the path once per call from isPDFSupported. The Drive fallback needs only the URL,
     * so fileName is dropped there.
     */
    public static void showPDFUrl(Context context, String url,String fileName) {
        if (isPDFSupported(context)) {
            downloadAndOpenPDF(context, url,fileName);
        } else {
            askToOpenPDFThroughGoogleDrive(context,  url);
        }
    }
    /**
     * Must be called on the main thread, since it shows a ProgressDialog and starts an AsyncTask.
     */
    public static void downloadAndOpenPDF(final Context context, String url, String fileName) {
        // The place where the downloaded PDF file will be put
        ProgressDialog progress = ProgressDialog.show(context, context.getString(R.string.msg_downloading),
                context.getString(R.string.msg_pdf_download), true);
        // Downloads are kept in the app-specific external Downloads directory under fileName plus
        // ".pdf", so an existing file is opened from disk with no network request.
        File tempFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName + ".pdf");
        Log.e(TAG,"File Path:"+tempFile);
        if (tempFile.exists()) {
            // The dialog is dismissed before returning, so the cached path never leaves it on
            // screen.
            progress.dismiss();
            PDFViewerActivity.start(context, tempFile.getAbsolutePath(),"DISK");
            return;
        }
        //collect file name form url
        // The header request runs in the background, and the download starts once it answers. A
        // failed request gives null, and the name the file is looked for under is kept.
        new GetFileInfo() {
            // Runs on the main thread after doInBackground, which received url as its first
            // argument and fileName as its second.
            @Override
            protected void onPostExecute(String response) {
                //set the pdf name
                final String savedName = response != null ? response : tempFile.getName();
                // Broadcast receiver to handle dowload complete
                DownloadManager.Request pdfDowloadRequest = new DownloadManager.Request(Uri.parse(url));
                // The destination is relative to the same getExternalFilesDir(DIRECTORY_DOWNLOADS)
                // directory that the cache check and the viewer path use.
                pdfDowloadRequest.setDestinationInExternalFilesDir(context,Environment.DIRECTORY_DOWNLOADS,savedName);
                final DownloadManager dm = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                context.registerReceiver(new BroadcastReceiver() {
                    public void onReceive(Context ctxt, Intent intent) {
                        // Once this receiver has dismissed the dialog, later completion broadcasts
                        // are ignored. If the dialog is dismissed some other way, the receiver
                        // returns without unregistering.
                        if (!progress.isShowing()) {
                            return;
                        }
                        // Unregistering before the work means at most one completion is handled
                        // per registration.
                        ctxt.unregisterReceiver(this);
                        progress.dismiss();
                        // If the extra is missing, -1 matches no download, so moveToFirst() is
                        // false and nothing opens.
                        long downloadId = intent.getLongExtra(
                                DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(downloadId));
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor
                                    .getColumnIndex(DownloadManager.COLUMN_STATUS);
                            int status = cursor.getInt(columnIndex);
                            // Success shows a toast and opens the downloaded file.
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                Toast.makeText(ctxt,ctxt.getString(R.string.msg_download_completed), Toast.LENGTH_SHORT).show();
                                PDFViewerActivity.start(context, new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), savedName).getAbsolutePath(), "DISK");
                            }
                        }
                        // The cursor is closed whether or not a row was found.
                        cursor.close();
                    }
                }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                // The download is enqueued only after the receiver is registered, so its
                // completion broadcast cannot arrive before there is a listener.
                dm.enqueue(pdfDowloadRequest);
            }
        }.execute(url, fileName);
    }
    public static void askToOpenPDFThroughGoogleDrive(final Context context, final String pdfUrl) {
        // The negative button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("Yp")
                .setMessage("Yp")
                .setNegativeButton("Yp", null)
                .setPositiveButton("Yp", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPDFThroughGoogleDrive(context, pdfUrl);
                    }
                })
                .show();
    }
    public static void openPDFThroughGoogleDrive(Context context, String pdfUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // pdfUrl is appended to the viewer prefix, and the text/html type makes a browser handle
        // it rather than a PDF app.
        intent.setDataAndType(Uri.parse(GOOGLE_DRIVE_PDF_READER_PREFIX + pdfUrl),HTML_MIME_TYPE);
        // If no activity matches the intent, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }
    public static final void openPDF(Context context,Uri localUri) {
        Intent pdfOpener = new Intent(Intent.ACTION_VIEW);
        // Hands the local Uri to whichever app handles application/pdf.
        pdfOpener.setDataAndType(localUri,PDF_MIME_TYPE);
        context.startActivity(pdfOpener);
    }
    public static boolean isPDFSupported(Context context) {
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        // The probe file need not exist, because only the scheme and MIME type are matched against
        // installed activities.
        testIntent.setDataAndType(Uri.fromFile(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),"test.pdf")), PDF_MIME_TYPE);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // True as soon as at least one activity can take the default VIEW action for a PDF.
        return list.size() > 0;
    }
    /**
     * Takes {url, fallback base name} and returns the file name to save under, or null when the
     * URL is malformed or the connection fails.
     */
    static class GetFileInfo extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... sUrl) {
            HttpURLConnection connection = null;
            String calculatedFileName=null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                connection.setInstanceFollowRedirects(false);
                // For example, attachment; filename="docs/report.pdf" splits to "docs/report.pdf",
                // loses its quotes, and becomes report.pdf through lastPathSegment.
                if (connection.getHeaderField("Content-Disposition") != null)
                    calculatedFileName = lastPathSegment(connection.getHeaderField("Content-Disposition").split("filename=")[1].replace("filename=", "").replace("\"", "").trim());
                // Also taken when lastPathSegment rejected the header name, so fileName "ch1"
                // gives "ch1.pdf".
                if (calculatedFileName == null) {
                    calculatedFileName= sUrl[1] + ".pdf";
                }
                return calculatedFileName;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
             }
            return null;
        }

        private static String lastPathSegment(String name) {
            // Cuts after the last separator of either kind. "a\b/c.pdf" gives max(3, 1) + 1 = 4,
            // leaving "c.pdf", and a name with neither separator gives max(-1, -1) + 1 = 0,
            // keeping the whole string.
            String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1).trim();
            // An empty name, "." or ".." gives null, so the caller falls back to the base name
            // plus ".pdf".
            if (base.isEmpty() || base.equals(".") || base.equals("..")) {
                return null;
            }
            return base;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The anonymous subclass in downloadAndOpenPDF overrides this hook to start the download.
         */
        @Override
        protected void onPostExecute(String calculatedFileName) {
            super.onPostExecute(calculatedFileName);
        }
    }
}
