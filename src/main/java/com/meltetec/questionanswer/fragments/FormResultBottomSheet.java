/*
 * Bottom sheet that shows a title, a message, two buttons and a list of found designs, and turns a
 * download tap into PDF downloads. The static factories and setters store the list, the sign-in
 * flag, the texts and the listeners, and onCreateView reads them, so they must be set before the
 * view is created. A download tap first reports the visit and then calls downloadPdf for the
 * design, while a second request fetches a BOQ path and also calls downloadPdf. downloadPdf queues
 * the file with the system DownloadManager, keeps the queue id in downloadReference and registers
 * a receiver that posts a notification when that id finishes.
 */
package com.meltetec.questionanswer.fragments;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.questionanswer.activities.DesignChooseFormActivity;
import com.meltetec.questionanswer.adapter.DesignFoundRVAdapter;
import com.meltetec.questionanswer.helper_class.LinePagerIndicatorDecorationQuestion;
import com.meltetec.questionanswer.server_requests.NotifyServerAboutVisitor;
import com.meltetec.questionanswer.server_response.BoqResponse;
import com.meltetec.questionanswer.server_response.Datum;
import com.meltetec.questionanswer.utils.ProgressDialogUtils;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;
import com.meltetec.utils.PhoneUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FormResultBottomSheet extends BottomSheetDialogFragment {


    private static final String TAG = "filedownload";
    private DownloadManager downloadManager;
    /**
     * Id of the most recent enqueue. Each call to downloadPdf overwrites it, and every registered
     * receiver compares against the current value at broadcast time, so only the latest download's
     * completion matches.
     */
    private long downloadReference;
    private TextView tvTitle, tvMessage;
    private Button btnPos, btnNeg;
    /**
     * Created in uploadDownloadDesign and dismissed there or in downloadPdf. The BOQ response also
     * reaches downloadPdf, which depends on this already being set by the design path.
     */
    private ProgressDialog progressDialog;

    /**
     * Chooses the list layout in onCreateView and is passed to the adapter; it stays false for
     * sheets built by getInstance.
     */
    private boolean ISSIGNEDIN = false;

    OnClickListener onClickListener;

    /**
     * Starts as an empty list, so a sheet built without setValue gives the adapter no designs.
     */
    private List<Datum> datumList = new ArrayList<>();


    private RecyclerView rvDesign;

    public static FormResultBottomSheet getInstance() {
        return new FormResultBottomSheet();
    }

    private SelectedDesignListener selectedDesignListener;

    public void setSelectedDesignListener(SelectedDesignListener selectedDesignListener) {
        this.selectedDesignListener = selectedDesignListener;
    }

    /**
     * Builds a sheet for a design list; the sign-in flag here decides between the vertical list
     * and the horizontal paging layout.
     */
    public static FormResultBottomSheet getDesignFoundInstance(List<Datum> datumList, boolean isSignedIn) {
        FormResultBottomSheet formResultBottomSheet = new FormResultBottomSheet();
        formResultBottomSheet.setValue(datumList);
        formResultBottomSheet.setISSIGNEDIN(isSignedIn);
        return formResultBottomSheet;
    }

    public void setISSIGNEDIN(boolean ISSIGNEDIN) {
        this.ISSIGNEDIN = ISSIGNEDIN;
    }

    private String title, message;
    private String buttonName;

    public void setValue(List<Datum> datumList) {
        this.datumList = datumList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setOnCLickListener(OnClickListener onCLickListener) {
        this.onClickListener = onCLickListener;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    /**
     * Binds the views and applies the stored values once, so calling setTitle, setMessage or
     * setButtonName after the view exists does not change the shown text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_form_result_bottom_sheet, container, false);

        btnPos = view.findViewById(R.id.btn_bottom_sheet_postitive);
        btnNeg = view.findViewById(R.id.btn_bottom_sheet_negative);
        tvTitle = view.findViewById(R.id.tv_bottom_sheet_title);
        tvMessage = view.findViewById(R.id.tv_bottom_sheet_message);
        rvDesign = view.findViewById(R.id.rv_design_download);

        // Fetched here because downloadPdf enqueues through it, so downloadPdf only works after
        // onCreateView has run.
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        // A download tap sends two requests: one for the design PDF after the visit is reported,
        // and one for the BOQ PDF of the same code and the chosen TSC.
        rvDesign.setAdapter(new DesignFoundRVAdapter(view.getContext(), ISSIGNEDIN, datumList, new DesignFoundRVAdapter.DesignFoundListener() {
            @Override
            public void downloadDesign(Datum datum, String tscName) {
                uploadDownloadDesign(view, datum);
                uploadBOQ(datum.getCode(), tscName);
            }

            @Override
            public void chooselibrary(Datum datum) {
                // selectedDesignListener is used without a check, so setSelectedDesignListener
                // must be called before a design is chosen.
                selectedDesignListener.onSelectDesign(datum);
            }
        }));
        // Signed-in users get a plain vertical list. Otherwise the items sit in a horizontal row
        // that snaps to the nearest item, with a line indicator drawn as a decoration.
        if (ISSIGNEDIN) {
            rvDesign.setLayoutManager(new LinearLayoutManager(view.getContext()));
        } else {
            new LinearSnapHelper().attachToRecyclerView(rvDesign);
            rvDesign.addItemDecoration(new LinePagerIndicatorDecorationQuestion());
            rvDesign.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        btnPos.setText(buttonName);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvMessage.setMinLines(1);

        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onClickListener is called without a null check, so setOnCLickListener must run
                // before either button is tapped.
                onClickListener.onOkClicked();
            }
        });
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onDismissClicked();
            }
        });
        return view;
    }

    /**
     * Asks the upload API for the BOQ of this design code and TSC on an IO thread, then on the
     * main thread downloads the returned path as boq.pdf. Errors are only printed, so a failed
     * request starts no download and shows the user nothing.
     */
    private void uploadBOQ(String code, String tscName) {
        ApiClient.getUploadClient().create(ApiInterface.class)
                .boq(code, tscName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BoqResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BoqResponse boqResponse) {
                        downloadPdf(boqResponse.getPath(), "boq");
                    }
                });

    }

    /**
     * Shows a Processing dialog and reports the device id, the design id and the location held in
     * DesignChooseFormActivity to the server. Only on success does it download the design's drive
     * link, named after its code, and start DesignChooseFormActivity; on error it just closes the
     * dialog and shows a toast.
     */
    private void uploadDownloadDesign(View view, Datum datum) {
        String id = datum.getId();
        progressDialog = new ProgressDialogUtils().getProgressDialog(view.getContext(), "Processing");
        progressDialog.show();
        String deviceId = PhoneUtils.getIMEI();
        Log.i("Shree", "Id is: " + id);
        NotifyServerAboutVisitor notifyServerAboutVisitor = new NotifyServerAboutVisitor();
        // The coordinates are sent as text from Double.toString; for example, 27.7 is sent as
        // "27.7".
        notifyServerAboutVisitor.download(deviceId, id, Double.toString(DesignChooseFormActivity.latToUpload), Double.toString(DesignChooseFormActivity.longToUpload), new NotifyServerAboutVisitor.NotifyServerListener() {
            @Override
            public void onComplete() {
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Download has started.", Toast.LENGTH_SHORT).show();
                downloadPdf(datum.getDriveLink(), datum.getCode());
                DesignChooseFormActivity.start(getContext());
            }

            @Override
            public void onError() {
                progressDialog.dismiss();
                Toast.makeText(view.getContext(), "Download failed!!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceive() {

            }
        });
    }

    /**
     * Queues urlLink with the system DownloadManager and saves it as the title plus .pdf in the
     * public Downloads directory, then registers a receiver for completion broadcasts. For the
     * title "boq", the file is Downloads/boq.pdf.
     */
    public void downloadPdf(String urlLink, String title) {
        Uri Download_Uri = Uri.parse(urlLink);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

        //Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //Set whether this download may proceed over a roaming connection.
        request.setAllowedOverRoaming(false);
        //Set the title of this download, to be displayed in notifications (if enabled).
        request.setTitle(title + ".pdf");
        request.setMimeType("application/pdf");
        //Set a description of this download, to be displayed in notifications (if enabled)
        request.setDescription("Downloading File");

        //Set the local destination for the downloaded file to the public Downloads directory
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title + ".pdf");

        //Set whether this download should be scanned by the Media Scanner
        request.allowScanningByMediaScanner();

        //Set the visibility of the notification when the download is running.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        //Enqueue a new download and return the ID assigned to the download. This ID is unique across the system until the download is removed
        downloadReference = downloadManager.enqueue(request);
        // Closes the dialog opened in uploadDownloadDesign. On the design path, onComplete has
        // already dismissed it, so this is a second dismiss.
        progressDialog.dismiss();
        BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                //Checking if the received broadcast is for our enqueued download by matching download id

                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                // Completion broadcasts arrive for every finished system download, so the extra id
                // is compared with the stored queue id before a notification is posted.
                if (id == downloadReference) {
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getContext())
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setContentText("Download complete." + title + ".pdf");
                    NotificationManager notificationManager = (NotificationManager)
                            getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // The notification id is fixed at 455, so each completion notice replaces the
                    // one before it.
                    notificationManager.notify(455, notificationBuilder.build());
                }
            }
        };
        // One receiver is added on each downloadPdf call, so a single design tap registers two,
        // one for the design and one for the BOQ.
        getContext().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Host callbacks for the negative and the positive button.
     */
    public interface OnClickListener {
        void onDismissClicked();

        void onOkClicked();
    }

    /**
     * Host callback for when the adapter reports chooselibrary for a design.
     */
    public interface SelectedDesignListener {
        void onSelectDesign(Datum datum);
    }

}
