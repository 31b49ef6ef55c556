/*
 * Shows the PDFs saved in a jica_pdf folder under external storage. When that folder has no PDFs
 * and the device is online, it downloads seven numbered PDFs one after another.
 * getDownloadedJicaPdf scans the folder on a worker thread. It then either fills the shared static
 * pdfList shown by the RecyclerView or starts retrofit_Jica_PDF at pdfNoGlobal. Each download is
 * copied to a file named from pdfNames on its own thread and posts progress to the UI; at 100
 * percent it starts the next number, and after number 7 the folder is scanned again. Tapping a row
 * opens that file through a FileProvider URI in a viewer the user picks.
 */
package com.meltetec.pdf_dowloads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.receiver.ConnectonDetector;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belraren.BaseActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JicaPdfActivity extends BaseActivity {

    public static String TAG = "Jica Pdf";
    /**
     * 1-based number put into the download request. After each completed file the chain increments
     * it, stops advancing once it reaches 7, and the refresh menu item resets it to 1.
     */
    public int pdfNoGlobal = 1;
    /**
     * Both counters are always incremented and reset together, so this stays one below
     * pdfNoGlobal: download number 1 is saved under pdfNames[0].
     */
    public int arrayPdfNo = 0; // used to access file name from Array

    /**
     * Activity reference used for the FileProvider lookup and for the offline Toast.
     */
    Context context = this;
    Pdf_Adapter pdfAdapter;

    /**
     * Row holding the current and total size texts; it is made visible only when a download is
     * started.
     */
    public LinearLayout linearSize;

    public ProgressBar mProgressBar;
    public TextView mProgressTextCurrent;
    public TextView mProgressTextTotal;
    public ImageView imagePdf;
    public TextView tvNoMessage;
    public TextView tvStatusTitle;
    public boolean allDownloadComplete = false;

    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerViewPdf;

    /**
     * Both folder fields are set by createFolderIfNotCreated; jicaPdfFolder must be set before a
     * download opens its output file.
     */
    File surakshitgharFolder;
    File jicaPdfFolder;

    /**
     * Seven names, indexed 0 to 6, one for each download number 1 to 7. Each name plus .pdf
     * becomes the saved file name, and after a rescan that file name is the title shown in the
     * list.
     */
    public static String[] pdfNames = {"BMC Poster Background Draft Logo", "Brick With Cement RC Band Logo",
            "Brick With Mud RC and Wooden Band Logo", "SMC 202 Construction Sequence With Logo",
            "SMC 202 Minimum Requirement", "SMM 203 Construction Sequence Logo",
            "SMM 203 Minimum Requirement Logo"};

    /**
     * Static, so it outlives a single activity instance. The adapter holds this same list object,
     * which is why every reload clears it first and why changes need a notify or a new adapter
     * before they show.
     */
    public static List<PdfPojo> pdfList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jica_all_pdf_activity);
        // setToolbar also looks up recyclerViewPdf and the progress views, so it has to run before
        // the RecyclerView is configured below.
        setToolbar();
        linearLayoutManager = new LinearLayoutManager(JicaPdfActivity.this);
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip a full
        // relayout when items change.
        recyclerViewPdf.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(JicaPdfActivity.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewPdf.setLayoutManager(llm);

        // The adapter wraps pdfList by reference, so the clear on the next line also empties what
        // it shows.
        pdfAdapter = new Pdf_Adapter(getApplicationContext(), pdfList);
        recyclerViewPdf.setAdapter(pdfAdapter);
        // Drops entries that an earlier instance left in the static list before the folder is
        // scanned again.
        pdfList.clear();
        // Creates the folders and sets the folder fields before the scan or any download uses
        // them.
        createFolderIfNotCreated();
        getDownloadedJicaPdf();

        // Reports true only on a single tap-up, so the intercept below opens a file on taps and
        // lets scrolls and flings through.
        final GestureDetector mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        recyclerViewPdf.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                // Finds the row under the touch point; touches on empty space give null and are
                // not intercepted.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    // The row position indexes pdfList directly, because the adapter shows that
                    // list in order.
                    int position = recyclerView.getChildPosition(child);


                    String FilePath = pdfList.get(position).getFdfPath();
                    File file = new File(FilePath);
                    // The authority string must match a provider declared in the app manifest.
                    // getUriForFile throws IllegalArgumentException if the file lies outside that
                    // provider's configured paths.
                    Uri path = FileProvider.getUriForFile(context, "com.example.android.fileprovider", file);

                    Log.d(TAG, "PDFonTouch: " + path);
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(path, "application/pdf");
                    // The read-permission flag lets the chosen viewer open the content URI.
                    // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Wrapping the intent in a chooser makes the user pick among the installed PDF
                    // viewers each time.
                    Intent intent = Intent.createChooser(pdfIntent, "Open File");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {

                        // No installed app can handle the intent, so a dialog offers to open a
                        // store details page for an app.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(JicaPdfActivity.this);
                        alertDialog.setTitle(R.string.dialog_pdf_application_title);
                        alertDialog.setMessage(R.string.dialog_pdf_desc);
                        alertDialog.setPositiveButton(R.string.dialog_pdf_okay, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("market://details?id=com.adobe.reader"));
                                startActivity(i);

                            }
                        });

                        // A null listener means the negative button just dismisses the dialog.
                        alertDialog.setNegativeButton(R.string.dialog_pdf_no, null);

                        AlertDialog dialog = alertDialog.create();
                        dialog.show();

                    }

                    // Returning true claims the gesture for this listener, whose onTouchEvent does
                    // nothing.
                    return true;
                }

                // Events that are not taps fall through to normal RecyclerView scrolling.
                return false;

            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }


        });
    }

    /**
     * Requests one PDF by number and copies it to storage; for example, pdfNo 2 asks the server
     * for 2.pdf. Finishing each file is what triggers the request for the next number.
     */
    private void retrofit_Jica_PDF(int pdfNo) {

        // A new ApiInterface is created on each call from the client returned by
        // ApiClient.getAPIClient().
        ApiInterface apiClient = ApiClient.getAPIClient().create(ApiInterface.class);
        Log.d(TAG, "retrofit_Jica_PDF: " + "http://downloads.example/files/pdf/" + pdfNo + ".pdf");
        Call<ResponseBody> call = apiClient.downloadJicaPdf("http://downloads.example/files/pdf/" + pdfNo + ".pdf");
        // enqueue runs the request off the main thread, and on Android Retrofit delivers
        // onResponse and onFailure back on the main thread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    Log.d(TAG, "server contacted and has file");
                    // The copy runs on its own thread so the file writes and stream reads stay off
                    // the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                byte data[] = new byte[4096];
                                long fileSize = response.body().contentLength();
                                long total = 0;
                                int count;
                                InputStream inputStream = new BufferedInputStream(response.body().byteStream(), 8192);
                                // Recreates the folders in case they were removed after onCreate,
                                // and sets jicaPdfFolder for the output path below.
                                createFolderIfNotCreated();
                                // The file name comes from the current arrayPdfNo: index 0 gives
                                // "BMC Poster Background Draft Logo.pdf". FileOutputStream
                                // overwrites any existing file with that name.
                                OutputStream outputStream = new FileOutputStream(new File(jicaPdfFolder, pdfNames[arrayPdfNo] + ".pdf"));

                                // writing file to SDcard
                                while ((count = inputStream.read(data)) != -1) {
                                    total += count;
                                    // Sizes are in MB rounded to whole numbers. A 5,400,000-byte
                                    // file is about 5.15 MB and is shown as 5.0, because
                                    // Math.round returns a long that is stored back into a double.
                                    double totalFileSize = (fileSize / Math.pow(1024, 2));
                                    totalFileSize = Math.round(totalFileSize);
                                    double currentFileSize = (total / Math.pow(1024, 2));
                                    currentFileSize = Math.round(currentFileSize);
                                    // Final copies are needed because the UI Runnable captures
                                    // these values while total keeps changing.
                                    final long finalTotal = total;
                                    final long finalFileSize = fileSize;

                                    final double finalTotalFileSize = totalFileSize;
                                    final double finalCurrentFileSize = currentFileSize;

                                    // One update is posted for each chunk read (up to 4096 bytes),
                                    // so UI updates queue at the rate of the reads.
                                    JicaPdfActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Integer percent of bytes read: 2,621,440 of
                                            // 5,242,880 bytes gives 50. It reaches 100 only when
                                            // total equals the reported content length.
                                            int progress = (int) ((finalTotal * 100) / finalFileSize);

                                            mProgressBar.setProgress(progress);
                                            if (progress == 100) {
                                                // Once the percent reaches 100, the next number is
                                                // requested from the UI thread. At number 7 nothing
                                                // more is requested, so files 1 through 7 are
                                                // fetched in order.
                                                if (pdfNoGlobal != 7) {
                                                    pdfNoGlobal++;
                                                    arrayPdfNo++;
                                                    retrofit_Jica_PDF(pdfNoGlobal);
                                                }

                                                tvStatusTitle.setText("All PDF file download complete");

                                            } else {
                                                tvStatusTitle.setText("PDF downloading...");
                                                mProgressTextTotal.setText(String.valueOf(finalTotalFileSize));
                                                mProgressTextCurrent.setText(String.valueOf(finalCurrentFileSize));

                                            }

                                        }
                                    });
                                    outputStream.write(data, 0, count);
                                }

                                outputStream.flush();
                                outputStream.close();
                                inputStream.close();
                                // Checks this call's own pdfNo rather than the shared counter, so
                                // only the thread writing file 7 starts the rescan that lists the
                                // downloaded files.
                                if (pdfNo == 7) {
                                    JicaPdfActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clears the shared list on the UI thread before the
                                            // scan adds the folder contents again.
                                            pdfList.clear();
                                            getDownloadedJicaPdf();
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                // Failures only print a stack trace. No status text or view
                                // changes, and nothing here requests a further number.
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } else {
                    // A non-success HTTP status is only logged. No progress callback runs, so the
                    // chain of requests ends at this number.
                    Log.d(TAG, "server contact failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged; the counters stay where they are until the
                // refresh menu item resets them.
                Log.e(TAG, "error");
            }
        });

    }

    /**
     * Builds both folder paths under the external storage root and creates whichever folders are
     * missing. It also sets the two folder fields that the download path relies on.
     */
    private void createFolderIfNotCreated() {
        surakshitgharFolder = new File(Environment.getExternalStorageDirectory(), File.separator + "Surakshitghar");
        jicaPdfFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Surakshitghar", File.separator + "jica_pdf");

        // When the parent folder is missing, the parent and then jica_pdf are created; otherwise
        // only jica_pdf is checked.
        if (!surakshitgharFolder.exists()) {

            try {
                // mkdirs creates any missing parent folders and returns false if the folder could
                // not be made or already exists; a false result is only printed.
                boolean result = surakshitgharFolder.mkdirs();

                if (result) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!jicaPdfFolder.exists()) {

                try {

                    boolean result = jicaPdfFolder.mkdirs();

                    if (result) {
                        System.out.println("Directory created");
                    } else {
                        System.out.println("Directory is not created");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (!jicaPdfFolder.exists()) {

            try {

                boolean result = jicaPdfFolder.mkdirs();

                if (result) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sets up the action bar with a white title and a back arrow tinted white using SRC_ATOP. It
     * then looks up every view this activity uses, so it must run right after setContentView.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_arrow);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setTitle(getString(R.string.toolbar_title_jica));

        mProgressBar = findViewById(R.id.progress);
        // The maximum of 100 matches the 0–100 percent computed for each chunk.
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        mProgressTextTotal = findViewById(R.id.total_size_of_file);
        tvNoMessage = findViewById(R.id.tv_no_pdf);
        tvStatusTitle = findViewById(R.id.download_status_title);
        linearSize = findViewById(R.id.size_update);
        mProgressTextCurrent = findViewById(R.id.current_size);
        recyclerViewPdf = findViewById(R.id.recyclerview_pdf);
        imagePdf = findViewById(R.id.image_pdf);
    }

    /**
     * Scans the folder on a worker thread and passes the result to the UI thread. If PDFs are
     * found they fill pdfList. If none are found, it starts the download chain when online, or
     * shows the empty message and a Toast when offline.
     */
    public void getDownloadedJicaPdf() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare(); //Prepares a message queue for the child thread

                // Same path as jicaPdfFolder, built again here from the storage root.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Surakshitghar" + File.separator + "jica_pdf");
                Log.d(TAG, "PathOfPDF: " + file.toString());

                // listFiles returns null when the folder is missing or unreadable. fList.length
                // then throws NullPointerException, which the catch below swallows, and no views
                // change.
                File[] fList = file.listFiles();
                // The files are gathered here and handed to the shown list on the UI thread.
                final List<PdfPojo> found = new ArrayList<>();

                try {
                    for (int i = 0; i < fList.length; i++) {

                        Log.d(TAG, "tryVitra: ");

                        String filePath = fList[i].getAbsolutePath();
                        // Matches ".pdf" anywhere in the path, not only at the end, so a name such
                        // as "x.pdf.part" is listed as well.
                        if (filePath.contains(".pdf")) {
                            PdfPojo pojo = new PdfPojo();
                            pojo.setPdfName(fList[i].getName());
                            Log.d(TAG, "PDF Name: " + fList[i].getName());
                            // Size is stored in bytes; the adapter converts it to MB when it binds
                            // the row.
                            pojo.setPdfSize(fList[i].length());
                            pojo.setFdfPath(fList[i].getAbsolutePath());
                            Log.d(TAG, "AbsoPath: " + fList[i].getAbsolutePath());

                            //add items to ArrayList
                            found.add(pojo);
                        }


                    }

                    Log.d(TAG, "VSiZE: " + found.size());
                    // An empty folder is treated as a first run and leads to downloading when a
                    // connection is available.
                    if (found.isEmpty()) {

                        // Connectivity is checked on this worker thread, before any request
                        // starts.
                        if (new ConnectonDetector(JicaPdfActivity.this).isConnectedToInternet()) {

                            JicaPdfActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG, "Pdf NoLoop: " + pdfNoGlobal);
                                    // Starts at the current pdfNoGlobal, which is 1 after launch
                                    // or after refresh.
                                    retrofit_Jica_PDF(pdfNoGlobal);
                                    tvNoMessage.setVisibility(View.GONE);
                                    imagePdf.setVisibility(View.GONE);
                                    mProgressBar.setVisibility(View.VISIBLE);

                                    linearSize.setVisibility(View.VISIBLE);
                                    tvNoMessage.setText(R.string.title_pdf_not_available);
                                }
                            });

                        } else {
                            JicaPdfActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Offline with no files: shows the empty-state text and image
                                    // and hides every download progress view.
                                    tvNoMessage.setVisibility(View.VISIBLE);
                                    imagePdf.setVisibility(View.VISIBLE);
                                    mProgressBar.setVisibility(View.GONE);
                                    linearSize.setVisibility(View.GONE);
                                    tvStatusTitle.setVisibility(View.GONE);
                                    tvNoMessage.setText(R.string.title_pdf_not_available);

                                    Toast.makeText(context, getString(R.string.dialog_internet) + "\n"
                                            + getString(R.string.dialog_internet_desc), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } else {

                        JicaPdfActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvNoMessage.setVisibility(View.GONE);
                                imagePdf.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.GONE);
                                linearSize.setVisibility(View.GONE);
                                tvStatusTitle.setVisibility(View.GONE);

                                // The list is changed only on the UI thread, so the RecyclerView
                                // never sees it change from another thread.
                                pdfList.addAll(found);
                                // A new adapter on the same list replaces the one set in onCreate,
                                // and notifyDataSetChanged redraws every row.
                                pdfAdapter = new Pdf_Adapter(getApplicationContext(), pdfList);
                                recyclerViewPdf.setAdapter(pdfAdapter);
                                pdfAdapter.notifyDataSetChanged();
                            }
                        });


                    }

                } catch (NullPointerException e) {

                    e.getMessage();

                }
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The inflated menu supplies the menu_refresh item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_tsc_form_after_login, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen name to Firebase Analytics each time the activity comes to the
        // front.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "JICA PDF", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh sets both counters back to the first number and name, clears the list and
        // rescans. Downloads start again only if the folder holds no PDFs.
        if (item.getItemId() == R.id.menu_refresh) {
            pdfNoGlobal = 1;
            arrayPdfNo = 0;
            pdfList.clear();
            getDownloadedJicaPdf();
        }

        // The super call still runs for every item, including refresh, so the up button and other
        // items keep their default handling.
        return super.onOptionsItemSelected(item);
    }
}
