/*
 * Refreshes the app's local database from a set of web endpoints and reports progress, errors and
 * completion to a ResultReceiver passed in the start intent. onHandleIntent builds a fresh
 * BooVariable flag per request, with this service as listener, and then starts every request
 * without waiting on any. Each callback either replaces its stored rows and sets its flag, or
 * sends an error result and sets failure. The gethash answer decides which mason contact URLs are
 * fetched, by comparing server hashes with stored ones, and resizes the progress total. onChange
 * turns every flag change into a progress step, and once all data flags are true and every queued
 * mason URL has answered, it sends the finished result and cancels the tracked requests. The
 * device's FCM token is uploaded until the server replies "201", after which a shared-preferences
 * flag skips the upload.
 */
package com.meltetec.services;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meltetec.clpiu_eng_contacts.CLPIU_ENG_BASE_URL_MODEL;
import com.meltetec.clpiu_eng_contacts.CLPIU_Eng_Model;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.hrrp_contacts.HRRP_BASE_URL_MODEL;
import com.meltetec.hrrp_contacts.HRRP_Model;
import com.meltetec.model.ClpuiContactRootModel;
import com.meltetec.model.District;
import com.meltetec.model.DistrictOffcesContactRootModel;
import com.meltetec.model.DistrictOfficesModel;
import com.meltetec.model.DistrictRoot;
import com.meltetec.model.DubdcOfficeContactRoot;
import com.meltetec.model.EngContactModel;
import com.meltetec.model.EngContactRootModel;
import com.meltetec.model.FAQ;
import com.meltetec.model.FAQRoot;
import com.meltetec.model.Hash;
import com.meltetec.model.HashRoot;
import com.meltetec.model.MasonModel;
import com.meltetec.model.NRAContactRoot;
import com.meltetec.model.NewsAndEventsModel;
import com.meltetec.model.NewsFeedRootModel;
import com.meltetec.model.Questions;
import com.meltetec.model.Token;
import com.meltetec.model.VideoDetail;
import com.meltetec.model.VideoDetailsRoot;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;
import com.meltetec.rest.BooVariable;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Implements BooVariable.ChangeListener so that every request flag can call back onChange. The
 * per-run state lives in instance fields that initVariables resets, except the static progress
 * total.
 */
public class DownloadService extends IntentService implements BooVariable.ChangeListener {

    private final String TAG = "DownloadService";


    /**
     * Result codes passed to ResultReceiver.send. Running is sent at start and on each progress
     * step, and finished is sent once at completion. Error is sent by each failed request, so a
     * single run can send several error results.
     */
    public static final int DOWNLOAD_STATUS_RUNNING = 0;
    public static final int DOWNLOAD_STATUS_FINISHED = 1;
    public static final int DOWNLOAD_STATUS_ERROR = 2;

    /**
     * Bundle keys. Progress holds the onChange count, and the running message holds the text given
     * to notifyDownloadRunning.
     */
    public static final String DOWNLOAD_PROGRESS = "Progress";
    public static final String DOWNLOAD_RUNNING_MESSAGE = "Running";

    /**
     * Envelope code that most endpoints here return on success; any other code is handled like a
     * failed request. The HRRP and CLPIU engineer calls instead check a status of 200 inside the
     * body.
     */
    private final int RESPONSE_SUCESS = 1;

    /**
     * Every Rx request added here is unsubscribed by unsubcribeAll at completion. The two Retrofit
     * enqueue calls and the district offices request are not in this list.
     */
    private final ArrayList<Subscription> subscriptions = new ArrayList<>();

    private DatabaseHelper database;
    /**
     * One Bundle is reused for the running, finished and error sends, so each send also carries
     * every key put into it earlier in the run, such as the total and the progress.
     */
    private Bundle notifyBundle;
    /**
     * Counts onChange calls, whichever flag caused them, and is sent as the progress value.
     */
    private int totalTimeOnChangeCalled = 0;

    /**
     * Holds the server hash list from the gethash answer; it is assigned and read only inside that
     * answer.
     */
    private List<Hash> hashlist;
    /**
     * Progress total: one per flag until gethash answers, then updateTotalAPIs sets it for this
     * run.
     */
    public static int TOTAL_NUMBER_OF_APIs = 14;
    /**
     * Counts mason URL answers so far, data and errors alike; onChange compares it with the size
     * of MasonListToDownload. A null list from the server returns before it is counted.
     */
    private int totalTimeGetMasonContactCalled = 0;


    /**
     * Status strings in the token upload reply. "201" records the token as delivered, while "409"
     * is only logged, so a later run uploads again.
     */
    private final String RECORD_SUCESSFULLY_INSERTED = "201";
    private final String DUPLICATE_RECORD = "409";

    /**
     * Holds hash entries whose hash is not stored locally; getMasonContacts fetches each entry's
     * URL. It is filled only when gethash answers and stays empty until then.
     */
    private ArrayList<Hash> MasonListToDownload;
    /**
     * Comes from the start intent's "receiver" extra; every running, progress, error and finished
     * result goes to it.
     */
    private ResultReceiver receiver;
    private String fcmToken;
    /**
     * Bundle key for the expected number of flag changes, which is TOTAL_NUMBER_OF_APIs at the
     * moment of the send.
     */
    private final static String DOWNLOAD_TOTAL = "Total";


    /**
     * The name passed to IntentService names its worker thread.
     */
    public DownloadService() {
        super(DownloadService.class.getName());
    }

    /**
     * Only starts the work. The Rx requests run on io threads and deliver their callbacks on the
     * main thread, so results arrive independently of this worker thread. initVariables must run
     * first because every callback uses the flags, the queue and the database. The token receiver
     * is registered only after all requests have been started.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(TAG, "Download Service Started!");

        initVariables();
        startDownloadService(intent);
        registerFCMTokenReceiver();

    }


    /**
     * Builds a new flag for each request and a new mason queue for this run, and registers this
     * service as listener on every flag, including the token delivery flag. The database helper
     * opened here is closed in onDestroy.
     */
    private void initVariables() {
        notifyBundle = new Bundle();
        database = new DatabaseHelper(getApplicationContext());
        MasonListToDownload = new ArrayList<>();

        isEngDistrictSucess = new BooVariable();
        isManDistrictSucess = new BooVariable();
        isEngContactSucess = new BooVariable();
        isMasonContactSucess = new BooVariable();
        isGetNewsFeedSucess = new BooVariable();
        isGetVideosSuccess = new BooVariable();
        isGetHashSucess = new BooVariable();
        isGetDistrictContactSucess = new BooVariable();
        isFCMandIDDeliverSucess = new BooVariable();
        isDUDBCContactSucess = new BooVariable();
        isCLPUIContactSucess = new BooVariable();
        isNRAContactSucess = new BooVariable();
        isFAQSucess = new BooVariable();
        isgetHRRPSucess = new BooVariable();
        isCLPUIEngSucess = new BooVariable();

        isEngDistrictSucess.setListener(this);
        isgetHRRPSucess.setListener(this);
        isManDistrictSucess.setListener(this);
        isEngContactSucess.setListener(this);
        isMasonContactSucess.setListener(this);
        isGetNewsFeedSucess.setListener(this);
        isGetVideosSuccess.setListener(this);
        isGetHashSucess.setListener(this);
        isGetDistrictContactSucess.setListener(this);
        isFCMandIDDeliverSucess.setListener(this);
        isDUDBCContactSucess.setListener(this);
        isCLPUIContactSucess.setListener(this);
        isNRAContactSucess.setListener(this);
        isFAQSucess.setListener(this);
        isCLPUIEngSucess.setListener(this);
    }

    /**
     * Despite its name, this only logs and sends an error result. No request is cancelled, and the
     * other requests keep running and writing their tables.
     */
    private void stopDownloadService() {

        Log.i(TAG, "Download Service Stopping!");
        notifyDownloadError();

    }

    /**
     * Reads the receiver first because notifyDownloadRunning and every callback send to it. The
     * requests are started one after another without waiting, so they run side by side and can
     * answer in any order. Only the mason contact requests depend on another request, since
     * getHash starts them from its answer.
     */
    private void startDownloadService(Intent intent) {
        receiver = intent.getParcelableExtra("receiver");
        notifyDownloadRunning("Trying to start Download");
        getEngContactDetails();
        getMasonDistricts();
        getNews();
        getVideoDetails();
        getAllDistrictOfficesListObservable();
        getDUBDCContacts();
        getCLPUIContacts();
        DeliverTokenIfNotDeliver();
        getHash();
        getFromRetrofitHRRPAPI();
        getEngDistricts();
        getNRAContacts();
        getFAQList();
        getCLPUIEng();

    }

    /**
     * Uploads the current instance ID and FCM token unless the "hasUniqueIDDelivered" preference
     * is true. The preference defaults to false, so a first run always uploads. If getToken
     * returns null, org.json's put removes the key, and the JSON then has no "token" entry.
     */
    private void DeliverTokenIfNotDeliver() {
        Boolean isTokenDeliNot = hasTokenDelivered(getApplicationContext().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE));
        if (isTokenDeliNot == false) {
            Log.d(TAG, " Token was not deliveted in the first time, now sending it");
            String uniqueId = FirebaseInstanceId.getInstance().getId();
            String token = FirebaseInstanceId.getInstance().getToken();
            String jsonToken = generateJSONToken(token, uniqueId);
            deliverFCMandID(jsonToken);
        }
    }


    /**
     * Stores the message and the current total in notifyBundle, where later sends pick them up.
     * This send itself carries an empty bundle.
     */
    private void notifyDownloadRunning(String message) {
        notifyBundle.putString(DOWNLOAD_RUNNING_MESSAGE, message);
        notifyBundle.putInt(DOWNLOAD_TOTAL, TOTAL_NUMBER_OF_APIs);
        if (receiver == null) {
            Log.e(TAG, " Error: Result Receiver is null ");
        }
        receiver.send(DOWNLOAD_STATUS_RUNNING, Bundle.EMPTY);

    }

    /**
     * Fetches the server's list of mason URL hashes. On code 1 the hash flag is set and
     * matchLocalAndRemoteHash queues and starts the mason downloads. A null body returns without
     * touching any flag. Any other code, or an error, sends an error result and sets failure, and
     * in that case no mason URL is queued this run.
     */
    private void getHash() {

        Subscription mSubscription = ApiClient.getClient()
                .create(ApiInterface.class)
                .getHash("http://api.backend.example/ws/gethash")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HashRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        isGetHashSucess.setFailure();
                        isGetHashSucess.setListener(null);
                        notifyDownloadError();
                    }

                    @Override
                    public void onNext(HashRoot mHashRoot) {

                        if (mHashRoot == null) return;
                        int code = mHashRoot.getCode();
                        Log.i(TAG, "http://api.backend.example/ws/gethash : " + code + " " + mHashRoot.getData().size());

                        if (code != RESPONSE_SUCESS) {
                            stopDownloadService();
                            isGetHashSucess.setFailure();
                            isGetHashSucess.setListener(null);
                            return;
                        }

                        // The hash flag is set before the mason queue is filled. Completion still
                        // needs the mason flag, which only notifyMasonlistIsSynced or a mason
                        // answer sets, so onChange cannot finish the run at this point.
                        isGetHashSucess.setSucess();
                        isGetHashSucess.setListener(null);


                        hashlist = mHashRoot.getData();
                        matchLocalAndRemoteHash(hashlist);


                    }
                });

        subscriptions.add(mSubscription);

    }


    /**
     * Queues every server entry whose hash is not stored, sets the mason flag if nothing is
     * queued, starts one request per queued URL, resizes the progress total and rewrites the
     * stored hashes. Example: five server hashes with three already stored queue two URLs, start
     * two requests and set the total to 15. This runs on the main thread inside getHash's onNext,
     * and mason answers are delivered on that same thread. So no mason answer can store its hash
     * before removeAndSaveHash clears the table.
     */
    private void matchLocalAndRemoteHash(List<Hash> hashlist) {

        for (Hash remoteHash : hashlist) {
            boolean exist = database.doesHashExist(remoteHash.getHash());
            populateUrlsThatNeedSync(exist, remoteHash);
        }

        notifyMasonlistIsSynced();

        startMasonListDownload();

        updateTotalAPIs();

        removeAndSaveHash(hashlist);

    }

    /**
     * With nothing queued, no mason request will ever set the mason flag, so it is set here. The
     * answer count then matches the queue size in onChange, since both are 0.
     */
    private void notifyMasonlistIsSynced() {
        if (MasonListToDownload.size() == 0) {
            isMasonContactSucess.setSucess();
        }
    }

    /**
     * Only hashes missing from the database are queued; the list behind a stored hash is not
     * fetched again.
     */
    private void populateUrlsThatNeedSync(boolean exist, Hash remoteHash) {
        if (!exist) {
            MasonListToDownload.add(remoteHash);
        }
    }

    /**
     * The total is a static field, so the value written here stays for later runs of the service
     * in the same process until this method runs again.
     */
    private void updateTotalAPIs() {
        // The 13 other flags, plus one per mason URL that needs fetching, or one for the mason flag
        // notifyMasonlistIsSynced sets when none does. Example: three unmatched hashes give 16.
        TOTAL_NUMBER_OF_APIs = 13 + Math.max(MasonListToDownload.size(), 1);
    }


    /**
     * The whole stored set is replaced with the server's list, so hashes the server no longer
     * sends are removed. A queued hash is stored by getMasonContacts once its list has arrived.
     */
    private void removeAndSaveHash(List<Hash> hashlist) {
        database.dropHashTable();
        for (Hash remoteHash : hashlist) {
            // contains finds queued entries even if Hash uses identity equality, because the queue
            // holds the very objects taken from this list.
            if (!MasonListToDownload.contains(remoteHash)) database.insertHash(remoteHash);
        }
    }

    /**
     * Starts one request per queued entry. The requests run side by side, and each answer adds one
     * to totalTimeGetMasonContactCalled.
     */
    private void startMasonListDownload() {
        for (Hash masonList : MasonListToDownload) {
            getMasonContacts(masonList);
            Log.i(TAG, " Trying to start download for " + masonList.getUrl());
        }
    }


    /**
     * Replaces the whole video table with the server's list on code 1. The flag is set before the
     * rows are written. A null body returns without setting the flag, and errors or other codes
     * keep the stored rows.
     */
    private void getVideoDetails() {
        Subscription mSubscription = ApiClient.getClient()
                .create(ApiInterface.class)
                .getVideoDetails("http://api.backend.example/ws/getvideos")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoDetailsRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        isGetVideosSuccess.setFailure();
                        isGetVideosSuccess.setListener(null);
                        notifyDownloadError();

                    }

                    @Override
                    public void onNext(VideoDetailsRoot mVideoDetailsRoot) {

                        if (mVideoDetailsRoot == null) return;
                        int code = mVideoDetailsRoot.getCode();
                        Log.i(TAG, "http://api.backend.example/ws/getvideos:" + code);

                        if (code != RESPONSE_SUCESS) {
                            stopDownloadService();
                            isGetVideosSuccess.setFailure();
                            isGetVideosSuccess.setListener(null);
                            return;
                        }

                        isGetVideosSuccess.setSucess();
                        isGetVideosSuccess.setListener(null);

                        List<VideoDetail> data = mVideoDetailsRoot.getData();


                        // The table is dropped and then refilled, so an empty server list leaves
                        // it empty.
                        deleteVideoDetails();
                        saveVideoDetails(data);


                    }
                });


        subscriptions.add(mSubscription);
    }

    private void deleteVideoDetails() {
        database.dropVideoTable();
    }

    /**
     * Copies six fields of each video into one row; an empty list inserts nothing.
     */
    private void saveVideoDetails(List<VideoDetail> data) {
        for (VideoDetail eachvideoRoot : data) {
            String title = eachvideoRoot.getTitle();
            String titleNP = eachvideoRoot.getTitleNp();
            String descriptionEn = eachvideoRoot.getDescription();
            String descriptionNp = eachvideoRoot.getDescriptionNp();
            String videoURL = eachvideoRoot.getVideoUrl();
            String thumb = eachvideoRoot.getThumb();

            database.insertVideoIntoDatabase(title,titleNP, descriptionEn, descriptionNp, videoURL, thumb);

        }
    }

    /**
     * Replaces the mason district table with the getmasonsdistrict list. The code arrives as a
     * string and is parsed before it is compared with 1. Errors and other codes keep the stored
     * rows.
     */
    private void getMasonDistricts() {
        Subscription mSubscription = ApiClient
                .getClient()
                .create(ApiInterface.class)
                .getDistricts("http://api.backend.example/ws/getmasonsdistrict")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DistrictRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.i(TAG, "http://api.backend.example/ws/getmasonsdistrict:" + e);
                        stopDownloadService();
                        isManDistrictSucess.setFailure();
                        isManDistrictSucess.setListener(null);

                    }

                    @Override
                    public void onNext(DistrictRoot mDistrictRoot) {
                        if (mDistrictRoot == null) return;
                        int code = Integer.parseInt(mDistrictRoot.getCode());
                        Log.i(TAG, "http://api.backend.example/ws/getmasonsdistrict:" + code);
                        if (code != RESPONSE_SUCESS) {
                            stopDownloadService();
                            isManDistrictSucess.setFailure();
                            isManDistrictSucess.setListener(null);
                            return;
                        }
                        Log.i("Alex DON", mDistrictRoot.getDistrictList().size() + "");
                        isManDistrictSucess.setSucess();
                        isManDistrictSucess.setListener(null);

                        ArrayList<District> districtList = mDistrictRoot.getDistrictList();


                        deleteMasonDistricts();
                        saveMasonDistricts(districtList);


                    }
                });
        subscriptions.add(mSubscription);
    }

    /**
     * Replaces the NRA office rows with the list on code 1 and only then sets the flag, so the
     * flag follows the write. Errors and other codes keep the stored rows.
     */
    private void getNRAContacts() {
        Subscription mSubscription = ApiClient.getClient()
                .create(ApiInterface.class)
                .getNRAContact("http://api.backend.example/ws/getnraoffices")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NRAContactRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopDownloadService();
                        isNRAContactSucess.setFailure();
                        isNRAContactSucess.setListener(null);

                        Log.i(TAG, "http://api.backend.example/ws/getnraoffices - error - " + e);

                    }

                    @Override
                    public void onNext(NRAContactRoot mNRAContactRoot) {
                        if (mNRAContactRoot == null) return;
                        int code = mNRAContactRoot.getCode();
                        Log.i(TAG, "http://api.backend.example/ws/getnraoffices:" + code);
                        if (code != RESPONSE_SUCESS) {
                            stopDownloadService();
                            isNRAContactSucess.setFailure();
                            isNRAContactSucess.setListener(null);
                            return;
                        }


                        database.dropNRAContact();
                        database.insertNRAContact(mNRAContactRoot.getData());

                        isNRAContactSucess.setSucess();
                        isNRAContactSucess.setListener(null);


                    }
                });


        subscriptions.add(mSubscription);

    }

    /**
     * Replaces the CLPIU office table on code 1. Unlike the video and news requests, the table is
     * rewritten before the flag is set.
     */
    private void getCLPUIContacts() {
        Subscription mSubscription = ApiClient.getClient()
                .create(ApiInterface.class)
                .getCLPUContacts("http://api.backend.example/ws/getclpiuoffices")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClpuiContactRootModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        stopDownloadService();
                        isCLPUIContactSucess.setFailure();
                        isCLPUIContactSucess.setListener(null);

                        Log.i(TAG, "http://api.backend.example/ws/getclpiuoffices - error - " + e);

                    }

                    @Override
                    public void onNext(ClpuiContactRootModel mClpuiContactRootModel) {
                        if (mClpuiContactRootModel == null) return;

                        int code = mClpuiContactRootModel.getCode();
                        Log.i(TAG, "http://api.backend.example/ws/getclpiuoffices:" + code);
                        if (code != RESPONSE_SUCESS) {
                            stopDownloadService();
                            isCLPUIContactSucess.setFailure();
                            isCLPUIContactSucess.setListener(null);
                            return;
                        }


                        ArrayList<com.meltetec.model.ClpuiContact> list = mClpuiContactRootModel.getData();
                        database.dropCLPUIOfficeTable();
                        database.insertCLPUIOffice(list);

                        isCLPUIContactSucess.setSucess();
                        isCLPUIContactSucess.setListener(null);


                    }
                });


        subscriptions.add(mSubscription);

    }

    /**
     * Follows the same pattern as getCLPUIContacts for the DUDBC offices: drop, insert, then set
     * the flag. Errors and codes other than 1 leave the stored rows in place.
     */
    private void getDUBDCContacts() {
        Subscription mSubscription = ApiClient.getClient()
                .create(ApiInterface.class)
                .getDUBDCContacts("http://api.backend.example/ws/getdudbcoffices")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DubdcOfficeContactRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopDownloadService();
                        isDUDBCContactSucess.setFailure();
                        isDUDBCContactSucess.setListener(null);

                        Log.i(TAG, "http://api.backend.example/ws/getdudbcoffices - error - " + e);

                    }

                    @Override
                    public void onNext(DubdcOfficeContactRoot mDubdcOfficeContactRoot) {
                        if (mDubdcOfficeContactRoot == null) return;
                        int code = mDubdcOfficeContactRoot.getCode();
                        Log.i(TAG, "http://api.backend.example/ws/getdudbcoffices:" + code);
                        if (code != RESPONSE_SUCESS) {
                            stopDownloadService();
                            isDUDBCContactSucess.setFailure();
                            isDUDBCContactSucess.setListener(null);
                            return;
                        }


                        ArrayList<com.meltetec.model.DubdcOfficeContact> list = mDubdcOfficeContactRoot.getData();
                        database.dropDUBDCOfficeTable();
                        database.insertDUBDCOffice(list);

                        isDUDBCContactSucess.setSucess();
                        isDUDBCContactSucess.setListener(null);


                    }
                });


        subscriptions.add(mSubscription);

    }

    /**
     * Uses a Retrofit Call with enqueue instead of an Rx subscription, so it is not in
     * subscriptions and unsubcribeAll cannot cancel it. Success is judged by the status field in
     * the body, not by the HTTP response code.
     */
    public void getFromRetrofitHRRPAPI(){

        ApiClient.getClient()
                .create(ApiInterface.class)
                .getHRRP_ContactsList("http://api.backend.example/ws/gethrrpcontacts")
                .enqueue(new Callback<HRRP_BASE_URL_MODEL>() {
                    @Override
                    public void onResponse(Call<HRRP_BASE_URL_MODEL> call, Response<HRRP_BASE_URL_MODEL> response) {

                        // A missing body or a non-200 status sends an error result and marks
                        // failure, and the stored HRRP rows are kept.
                        int status = response.body() == null ? 0 : response.body().getStatus();
                        if(status != 200) {
                            stopDownloadService();
                            isgetHRRPSucess.setFailure();
                            isgetHRRPSucess.setListener(null);
                        }
                        else{

                            // The table is dropped and the flag is set before the rows from the
                            // body are inserted.
                            database.dropHRRP();
                            isgetHRRPSucess.setSucess();
                            isgetHRRPSucess.setListener(null);



                        // Each contact is stored with its English and Nepali name, district,
                        // position and contact.
                        for(HRRP_Model data:response.body().getData())
                        {
                            String name_en = data.getName_en();
                            String district_en = data.getDistrict_en();
                            String position_en = data.getPosition_en();
                            String contact_en = data.getContact_en();

                            String name_np = data.getName_np();
                            String district_np = data.getDistrict_np();
                            String position_np = data.getPosition_np();
                            String contact_np = data.getContact_np();

                            database.insertHRRP_Table(name_en,district_en,position_en,contact_en,name_np,district_np,position_np,contact_np);

                        }
                        }

                    }

                    // On a network or parsing failure, this sets failure and sends an error
                    // result, and the stored HRRP rows are kept.
                    @Override
                    public void onFailure(Call<HRRP_BASE_URL_MODEL> call, Throwable t) {
                        Log.e("Alex",t.toString());
                        isgetHRRPSucess.setFailure();
                        isgetHRRPSucess.setListener(null);
                        stopDownloadService();
                    }
                });
    }
    /**
     * Fetches engineer contacts. retry(1) subscribes once more after an error, so onError runs
     * only when both attempts fail. On code 1 the contact table is replaced, and only then is the
     * flag set.
     */
    private void getEngContactDetails() {

        Subscription mSubscription = ApiClient
                .getClient()
                .create(ApiInterface.class)
                .getAllEngContactsObservable("http://api.backend.example/ws/eng_contact")
                .retry(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EngContactRootModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopDownloadService();
                        isEngContactSucess.setFailure();
                        isEngContactSucess.setListener(null);




                        Log.i(TAG, "http://api.backend.example/ws/eng_contact:" + e);

                    }

                    @Override
                    public void onNext(EngContactRootModel mEngContactRootModel) {
                        if (mEngContactRootModel == null) return;
                        // The code arrives as a string and is parsed; only "1" passes the check
                        // below.
                        int code = Integer.parseInt(mEngContactRootModel.getCode());
                        Log.i(TAG, "http://api.backend.example/ws/eng_contact:" + code);
                        if (code != RESPONSE_SUCESS) {
                            stopDownloadService();
                            isEngContactSucess.setFailure();
                            isEngContactSucess.setListener(null);
                            return;
                        }
                        List<EngContactModel> enggList = mEngContactRootModel.getEngContactModelList();

                        deleteEngContactDetails();
                        saveEngContacts(enggList);
                        isEngContactSucess.setSucess();
                        isEngContactSucess.setListener(null);


                    }


                });
        subscriptions.add(mSubscription);

    }

    /**
     * Does the same as getMasonDistricts for the engineer district table, but here the flag is set
     * after the rows are saved.
     */
    private void getEngDistricts() {
        Subscription mSubscription = ApiClient
                .getClient()
                .create(ApiInterface.class)
                .getDistricts("http://api.backend.example/ws/getengdistrict")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DistrictRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        isEngDistrictSucess.setFailure();
                        isEngDistrictSucess.setListener(null);

                        Log.i(TAG, "http://api.backend.example/ws/getengdistrict:" + e);
                        stopDownloadService();
                    }

                    @Override
                    public void onNext(DistrictRoot mDistrictRoot) {
                        if (mDistrictRoot == null) return;
                        int code = Integer.parseInt(mDistrictRoot.getCode());
                        Log.i(TAG, "http://api.backend.example/ws/getengdistrict:" + code);
                        if (code != RESPONSE_SUCESS) {
                            stopDownloadService();
                            isEngDistrictSucess.setFailure();
                            isEngDistrictSucess.setListener(null);
                            return;
                        }

                        ArrayList<District> districtList = mDistrictRoot.getDistrictList();

                        deleteEngDistricts();
                        saveEngDistricts(districtList);
                        isEngDistrictSucess.setSucess();
                        isEngDistrictSucess.setListener(null);


                    }
                });
        subscriptions.add(mSubscription);
    }


    /**
     * Stores one row per district, passing the Nepali name before the English one.
     */
    private void saveEngDistricts(ArrayList<District> districtList) {
        for (District eachDistric : districtList) {
            String nameEnglish = eachDistric.getEnDistrictName();
            String nameNepali = eachDistric.getNpDistrictName();

            database.insertEngineerDistrictIntoDatabase(nameNepali, nameEnglish);

        }
    }

    /**
     * Writes eight fields per contact, with the Nepali value before the English value in each
     * pair. The last argument is always null here.
     */
    private void saveEngContacts(List<EngContactModel> engContactList) {
        for (EngContactModel eachContact : engContactList) {
            String engNameNep = eachContact.getEngNameNep();
            String engNameEng = eachContact.getEngNameEng();
            String engVdcMuniNep = eachContact.getEngVdcMuniNep();
            String engVdcMuniEng = eachContact.getEngVdcMuniEng();
            String engDistrictNep = eachContact.getEngDistrictNep();
            String engDistrictEng = eachContact.getEngDistrictEng();
            String engContactNep = eachContact.getEngContactNep();
            String engContactEng = eachContact.getEngContactEng();

            database.insertContactIntoDatabase(engNameNep, engNameEng, engVdcMuniNep, engVdcMuniEng, engDistrictNep, engDistrictEng, engContactNep, engContactEng, null);
        }
    }

    /**
     * Fetches one mason list by URL, retrying once on error. Unlike most flags, the mason flag
     * keeps this service as listener, because it is set once per queued URL.
     */
    private void getMasonContacts(final Hash masonList) {
        final String url = masonList.getUrl();
        Subscription mSubscription = ApiClient
                .getClient()
                .create(ApiInterface.class)
                .getAllMasonsListObservable(url)
                .retry(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<MasonModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The count is raised here too, so a failed URL still counts as answered. Its
                    // hash is not stored, so the next run queues the URL again.
                    @Override
                    public void onError(Throwable e) {
                        stopDownloadService();
                        totalTimeGetMasonContactCalled = totalTimeGetMasonContactCalled + 1;
                        Log.e(TAG, url + ":" + e);
                        isMasonContactSucess.setFailure();
                    }

                    @Override
                    public void onNext(ArrayList<MasonModel> mMasonList) {
                        if (mMasonList == null) return;
                        int size = mMasonList.size();

                        totalTimeGetMasonContactCalled = totalTimeGetMasonContactCalled + 1;

                        // If the app stops before this answer arrives, the hash stays missing and
                        // the URL is queued again on the next run.
                        database.insertHash(masonList);
                        // An empty list counts as answered and sets the flag but changes no
                        // stored rows, so that district keeps its previous masons.
                        isMasonContactSucess.setSucess();
                        if (size > 0) {


                            Log.i(TAG, url + ":" + mMasonList.size());
                            // Only the district named by the first entry is cleared before every
                            // entry is inserted. Example: 40 masons whose first row names district
                            // X delete X's old masons and write all 40.
                            deleteMasonContactDetails(mMasonList.get(0).getDistrictNp());
                            saveMasonContacts(mMasonList);
                            Log.e(TAG, url + " Size of Mason Objects :" + mMasonList.size());
                        }


                    }
                });
        subscriptions.add(mSubscription);

    }


    /**
     * Replaces the district office table on code 1 and then sets the flag. Its subscription is not
     * added to subscriptions, so unsubcribeAll does not reach it.
     */
    private void getAllDistrictOfficesListObservable() {
        Subscription mSubscription = ApiClient
                .getClient()
                .create(ApiInterface.class)
                .getAllDistrictOfficesListObservable("http://api.backend.example/ws/getcontacts")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DistrictOffcesContactRootModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        isGetDistrictContactSucess.setFailure();
                        isGetDistrictContactSucess.setListener(null);
                        stopDownloadService();
                    }

                    @Override
                    public void onNext(DistrictOffcesContactRootModel mDistrictOffcesContactRootModel) {
                        if (mDistrictOffcesContactRootModel == null) return;
                        int code = Integer.parseInt(mDistrictOffcesContactRootModel.getCode());
                        Log.i(TAG, "http://api.backend.example/ws/getcontacts:" + code);
                        if (code != RESPONSE_SUCESS) {
                            stopDownloadService();
                            isGetDistrictContactSucess.setFailure();
                            isGetDistrictContactSucess.setListener(null);
                            return;
                        }
                        List<DistrictOfficesModel> districtOffcesList = mDistrictOffcesContactRootModel.getDistrictOfficesModelList();
                        deleteDistrictContacts();
                        savedDistrictContacts(districtOffcesList);

                        isGetDistrictContactSucess.setSucess();
                        isGetDistrictContactSucess.setListener(null);

                    }


                });


    }


    /**
     * Replaces the news table on code 1. The flag is set before the rows are written, and an empty
     * list leaves the table empty.
     */
    private void getNews() {
        Subscription mSubscription = ApiClient
                .getClient()
                .create(ApiInterface.class)
                .getAllNewsFeedListObservable("http://api.backend.example/ws/getnews")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewsFeedRootModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopDownloadService();
                        isGetNewsFeedSucess.setFailure();
                        isGetNewsFeedSucess.setListener(null);


                    }

                    @Override
                    public void onNext(NewsFeedRootModel mNewsFeedRootModel) {
                        if (mNewsFeedRootModel == null) return;
                        int code = Integer.parseInt(mNewsFeedRootModel.getCode());
                        Log.i(TAG, "http://api.backend.example/ws/getnews:" + code);
                        if (code != RESPONSE_SUCESS) {
                            stopDownloadService();
                            isGetNewsFeedSucess.setFailure();
                            isGetNewsFeedSucess.setListener(null);
                            return;
                        }

                        isGetNewsFeedSucess.setSucess();
                        isGetNewsFeedSucess.setListener(null);

                        List<NewsAndEventsModel> newsList = mNewsFeedRootModel.getNewsAndEventsModelList();
                        deleteNews();
                        saveNews(newsList);

                    }


                });


        subscriptions.add(mSubscription);

    }


    /**
     * Hands the whole list to the database in one call, while the other savers insert row by row.
     */
    private void saveMasonContacts(ArrayList<MasonModel> mMasonList) {
        database.insertMasonsIntoDatabase(mMasonList);
    }


    private void saveMasonDistricts(ArrayList<District> districtList) {
        for (District eachDistric : districtList) {
            String nameEnglish = eachDistric.getEnDistrictName();
            String nameNepali = eachDistric.getNpDistrictName();
            database.insertMasonDistrictIntoDatabase(nameNepali, nameEnglish);

        }
    }

    /**
     * Reads false until saveTokenDeliveredCompleted writes true after a "201" reply; a missing key
     * also reads as false.
     */
    private boolean hasTokenDelivered(SharedPreferences prefs) {
        return (prefs.getBoolean("hasUniqueIDDelivered", false));
    }


    /**
     * Each news item becomes one row holding the English and Nepali title, description, date and
     * time, plus a thumbnail URL.
     */
    private void saveNews(List<NewsAndEventsModel> newsList) {
        for (NewsAndEventsModel eachNews : newsList) {
            String titleEn = eachNews.getNews_title_en();
            String titleNP = eachNews.getNews_title_np();
            String descriptionEn = eachNews.getNews_desc_en();
            String descriptionNp = eachNews.getNews_desc_np();
            // The server's date is "<date> HH:mm:ss"; the time is stored on its own, as the news list splits it
            String date_en = eachNews.getNews_date_en() == null ? null : eachNews.getNews_date_en().split(" ")[0];
            // The Nepali date is stored as the server sends it, without splitting.
            String date_np = eachNews.getNews_date_np();
            String time_en = eachNews.getNews_time_en();
            String time_np = eachNews.getNews_time_np();
            String url = eachNews.getmThumbnail();

            database.insertNewsFeedIntoDatabase(titleEn, titleNP, descriptionEn, descriptionNp, date_en, date_np,
                    time_en, time_np, url);

        }
    }


    private void deleteMasonDistricts() {
        database.dropMasonDistrictTable();
    }

    private void deleteEngDistricts() {
        database.dropEngineerDistrictTable();
    }


    private void deleteEngContactDetails() {
        database.dropContactTable();
    }

    /**
     * Deletes only the masons whose Nepali district name matches, leaving every other district's
     * rows.
     */
    private void deleteMasonContactDetails(String district_np) {
        database.dropMasonFromDistrict(district_np);
    }
    private void deleteNews() {
        database.dropNewsFeedTable();
    }

    private void deleteDistrictContacts() {
        database.dropDistrictOfficeTable();
    }

    private void deleteFAQTable() {
        database.dropFAQTable();
    }


    /**
     * Stores only the Nepali fields of each office, and passes an empty string as the last
     * argument.
     */
    private void savedDistrictContacts(List<DistrictOfficesModel> districtOffcesList) {
        for (DistrictOfficesModel eachOfficeModel : districtOffcesList) {
            String district_np = eachOfficeModel.getDistrictNp();
            String postNp = eachOfficeModel.getPostNp();
            String officeHeadNp = eachOfficeModel.getOfficeHeadNp();
            String fullNameNp = eachOfficeModel.getFullNameNp();
            String mobileNoNp = eachOfficeModel.getMobileNoNp();
            String telephoneNoNp = eachOfficeModel.getTelephoneNoNp();
            String faxNoNp = eachOfficeModel.getFaxNoNp();
            database.insertDistrictOfficesIntoDatabase(district_np, postNp, officeHeadNp, fullNameNp,
                    mobileNoNp, telephoneNoNp, faxNoNp, "");

        }

    }


    /**
     * One flag per request, recreated by initVariables on every run. isFCMandIDDeliverSucess gets
     * a listener there, but no shown code sets it.
     */
    private BooVariable isEngDistrictSucess;
    private BooVariable isManDistrictSucess;
    private BooVariable isEngContactSucess;
    private BooVariable isMasonContactSucess;
    private BooVariable isGetNewsFeedSucess;
    private BooVariable isGetVideosSuccess;
    private BooVariable isGetHashSucess;
    private BooVariable isGetDistrictContactSucess;
    private BooVariable isFCMandIDDeliverSucess;
    private BooVariable isDUDBCContactSucess;
    private BooVariable isCLPUIContactSucess;
    private BooVariable isNRAContactSucess;
    private BooVariable isFAQSucess;
    private BooVariable isgetHRRPSucess;
    private BooVariable isCLPUIEngSucess;


    /**
     * Sent only from onChange when every condition holds. The bundle still carries the total and
     * the progress put earlier.
     */
    private void notifyDownloadCompleted() {
        notifyBundle.putString("result", "");
        Timber.d("Notify Download Completed");
        receiver.send(DOWNLOAD_STATUS_FINISHED, notifyBundle);
    }

    /**
     * Called by each failing request, so a run with two failures sends two error results. Nothing
     * else in the run is stopped.
     */
    private void notifyDownloadError() {
        notifyBundle.putString(Intent.EXTRA_TEXT, "Download Error");
        receiver.send(DOWNLOAD_STATUS_ERROR, notifyBundle);
    }


    /**
     * Runs when a flag this service listens to changes. The progress step is sent before the
     * completion check, so the last progress value reaches the receiver ahead of the finished
     * result.
     */
    @Override
    public void onChange() {
        updateProgressBar();
        int size = MasonListToDownload.size();
        // Completion needs these fourteen flags to be true and every queued mason URL to have
        // answered, with data, an empty list or an error. With three URLs queued,
        // totalTimeGetMasonContactCalled must reach 3. The token delivery flag is not part of this
        // check.
        if (
                isgetHRRPSucess.getValue() == true &&
                isEngContactSucess.getValue()==true &&
                isGetDistrictContactSucess.getValue() == true &&
                isGetNewsFeedSucess.getValue() == true &&
                isGetVideosSuccess.getValue() == true &&
                isGetHashSucess.getValue() == true &&
                isMasonContactSucess.getValue() == true &&
                isDUDBCContactSucess.getValue() == true &&
                isCLPUIContactSucess.getValue() == true &&
                isManDistrictSucess.getValue() == true &&
                isEngDistrictSucess.getValue() == true &&
                isNRAContactSucess.getValue() == true &&
                isFAQSucess.getValue() == true &&
                isCLPUIEngSucess.getValue() == true &&
                size == totalTimeGetMasonContactCalled) {


            // Unregistering first keeps later token broadcasts from starting new uploads once the
            // run is over. Then the finished result is sent and every tracked subscription is
            // cancelled.
            unregisterFCMTokenReceriver();
            notifyDownloadCompleted();
            unsubcribeAll();
        }

    }

    /**
     * Cancels every tracked Rx request, including a token upload still in flight. Unsubscribing a
     * request that has already finished has no effect.
     */
    private void unsubcribeAll() {
        for (Subscription subscription:subscriptions){
            subscription.unsubscribe();
        }
    }

    /**
     * Example: with three mason URLs queued the total becomes 16, and the tenth flag change sends
     * progress 10 of 16.
     */
    private void updateProgressBar() {
        totalTimeOnChangeCalled++;
        notifyBundle.putInt(DOWNLOAD_TOTAL, TOTAL_NUMBER_OF_APIs);
        notifyBundle.putInt(DOWNLOAD_PROGRESS, totalTimeOnChangeCalled);
        receiver.send((DOWNLOAD_STATUS_RUNNING), notifyBundle);
        Log.d(TAG, "Download Progress " + totalTimeOnChangeCalled + " out of " + TOTAL_NUMBER_OF_APIs);

    }

    /**
     * Listens for local broadcasts with the action "tokenReceiver". A broadcast with a non-null
     * "token" extra uploads that token with this device's instance ID, without checking the
     * delivered preference.
     */
    BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String FCMToken = intent.getStringExtra("token");
            String tag = "tokenReceiver";
            Log.d(tag, "Received broadcast from firebase");
            if (FCMToken != null) {
                String instanceId  = FirebaseInstanceId.getInstance().getId();
                Log.d(tag, "FCM " + FCMToken + " \t  uniqueId  \t  instanceId " + instanceId);

                String jsonToken = generateJSONToken(FCMToken, instanceId);
                deliverFCMandID(jsonToken);

            }
        }

        // Builds the same JSON as the outer generateJSONToken, with "device_id" and "token" keys.
        private String generateJSONToken(String fcmToken, String iNSTANCEID) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_id", iNSTANCEID);
                jsonObject.put("token", fcmToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }


    };

    /**
     * Registered after the requests start, and unregistered only in onChange at completion.
     */
    private void registerFCMTokenReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver,
                new IntentFilter("tokenReceiver"));
    }

    private void unregisterFCMTokenReceriver(){

        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
    }

    /**
     * Sends the JSON as a text/plain body through getAPIClient, a different client from the one
     * the data requests use. Only a "201" status records delivery. "409" is logged, and other
     * statuses and errors are ignored. None of these outcomes affects completion.
     */
    private void deliverFCMandID(String token) {
        Log.i("tokenReceiver", "Sending " + token);

        RequestBody tk = RequestBody.create(MediaType.parse("text/plain"), token);
        ApiInterface apiInheface1 = ApiClient.getAPIClient().create(ApiInterface.class);
        ApiClient.getAPIClient().baseUrl();

        Subscription mSubscription = apiInheface1.sendToken(tk)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Token>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String tag = "tokenReceiver";
                        Log.e(tag, " onError " + e);


                    }

                    @Override
                    public void onNext(Token token) {
                        String tag = "tokenReceiver";
                        if (token == null) return;
                        Log.i(tag, "Token reply " + token.getStatus());

                        switch (token.getStatus()) {
                            case DUPLICATE_RECORD:
                                Log.e(tag, "Duplicate entry while sending unique id");

                                break;
                            case RECORD_SUCESSFULLY_INSERTED:
                                saveTokenDeliveredCompleted();
                                break;


                        }
                    }
                });

        subscriptions.add(mSubscription);

    }


    /**
     * Builds an object with "device_id" set to UniqueID and "token" set to fcmTokem. A null value
     * drops its key, and a JSONException is only printed, so whatever was built so far is still
     * returned.
     */
    private String generateJSONToken(String fcmTokem, String UniqueID) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", UniqueID);
            jsonObject.put("token", fcmTokem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();


    }

    /**
     * apply writes to disk asynchronously, but later reads through the same SharedPreferences see
     * true at once, so this run and later runs skip the upload.
     */
    private void saveTokenDeliveredCompleted() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("myAppPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("hasUniqueIDDelivered", true);
        editor.apply();

    }


    /**
     * Uses a Retrofit enqueue call like getFromRetrofitHRRPAPI. A status of 200 in the body sets
     * the flag, drops the CLPIU engineer table and inserts every entry. Anything else, including a
     * missing body, sends an error result and keeps the stored rows. This flag keeps its listener.
     */
    public void getCLPUIEng() {

        ApiClient.getClient()
                .create(ApiInterface.class)
                .getCLPIU_Eng_ContactsList("http://api.backend.example/ws/getclpiueng")
                .enqueue(new Callback<CLPIU_ENG_BASE_URL_MODEL>() {
                    @Override
                    public void onResponse(Call<CLPIU_ENG_BASE_URL_MODEL> call, Response<CLPIU_ENG_BASE_URL_MODEL> response) {
                        int status = response.body() == null ? 0 : response.body().getStatus();
                        if (status != 200) {

                            stopDownloadService();
                            isCLPUIEngSucess.setFailure();

                        } else {

                            isCLPUIEngSucess.setSucess();

                            database.dropCLPUIEng();

                            for (CLPIU_Eng_Model data : response.body().getData()) {
                                String clpui_eng_name_en = data.getClpui_eng_name_en();
                                String clpui_eng_district_en = data.getClpui_eng_district_en();
                                String clpui_eng_phone_en = data.getClpui_eng_phone_en();
                                String clpui_eng_post_en = data.getClpui_eng_post_en();

                                String clpui_eng_name_np = data.getClpui_eng_name_np();
                                String clpui_eng_district_np = data.getClpui_eng_district_np();
                                String clpui_eng_phone_np = data.getClpui_eng_phone_np();
                                String clpui_eng_post_np = data.getClpui_eng_post_np();

                                database.insertCLPIU_Table(clpui_eng_name_en, clpui_eng_district_en, clpui_eng_phone_en, clpui_eng_post_en,
                                        clpui_eng_name_np, clpui_eng_district_np, clpui_eng_phone_np, clpui_eng_post_np);

                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<CLPIU_ENG_BASE_URL_MODEL> call, Throwable t) {
                        Log.e("Alex", t.toString());
                        isCLPUIEngSucess.setFailure();
                        stopDownloadService();
                    }
                });
    }

    /**
     * Closes the helper opened in initVariables before the base class finishes destroying the
     * service.
     */
    @Override
    public void onDestroy() {
        database.close();
        super.onDestroy();
    }


    /**
     * Replaces the FAQ table with one row per category, packing that category's questions into a
     * JSON text under the "questions" key. The flag is set before the rows are written. A code
     * other than 1, or an error, keeps the stored rows.
     */
    private void getFAQList() {

        Subscription mSubscription = ApiClient.getClient()
                .create(ApiInterface.class)
                .getFAQLists("http://api.backend.example/ws/getfaq")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopDownloadService();
                        isFAQSucess.setFailure();


                        Log.i(TAG, "http://api.backend.example/ws/getfaq - error - " + e);

                    }

                    @Override
                    public void onNext(FAQRoot mFAQRoot) {
                        if (mFAQRoot == null) return;
                        int code = mFAQRoot.getCode();
                        Log.i(TAG, "http://api.backend.example/ws/getfaq:" + code);
                        if (code != RESPONSE_SUCESS) {
                            stopDownloadService();
                            isFAQSucess.setFailure();
                            return;
                        }

                        isFAQSucess.setSucess();


                        deleteFAQTable();


                        // This new list is replaced by the server's list on the next line.
                        List<FAQ> faqsList = new ArrayList<>();

                        faqsList = mFAQRoot.getData();


                        for(FAQ itsFAQ:faqsList){


                            String category = itsFAQ.getCategory();
                            String categoryNp = itsFAQ.getCategory_np();
                            String icon = itsFAQ.getIcon();
                            List<Questions> questionsList = itsFAQ.getQuestions();


                            Log.d("DownloadService", "questionsList: " + questionsList.size());

                            JSONObject rootObject=new JSONObject();
                            List<String> mQuestionsList = new ArrayList<>();

                            try {
                                // One JSONObject is reused for all questions. No field carries
                                // over from the previous question, because each key is rewritten,
                                // or removed when its value is null, before each toString.
                                JSONObject mQuestionsObject=new JSONObject();
                                for(Questions questions:questionsList){

                                    String question = questions.getQuestion();
                                    String answer = questions.getAnswer();
                                    String questionNp = questions.getQuestion_np();
                                    String answerNp = questions.getAnswer_np();


                                    mQuestionsObject.put("question", question);
                                    mQuestionsObject.put("answer", answer);
                                    mQuestionsObject.put("question_np",questionNp);
                                    mQuestionsObject.put("answer_np",answerNp);

                                    // Each question is added as its JSON text, a string, not as a
                                    // nested object.
                                    mQuestionsList.add(mQuestionsObject.toString());
                                }
                                rootObject.put("questions", mQuestionsList);
                            } catch (JSONException e1) {
                                // A JSONException is only printed, and the row is still inserted
                                // with whatever the root object held.
                                e1.printStackTrace();
                            }
                            String questionsListInJSON = rootObject.toString();

                            // Example: a category with three questions yields one row whose
                            // "questions" entry holds three question texts.
                            database.insertFAQTable(category,categoryNp,icon,questionsListInJSON);


                        }

                    }
                });

        subscriptions.add(mSubscription);
    }


}
