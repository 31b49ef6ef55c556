/*
 * Shows a list of videos in a RecyclerView and opens the chosen one in a player. When the device
 * reports an internet connection, a background task posts to a web service, parses its JSON "data"
 * array into models and, on the main thread, swaps them into the shared static list. Without a
 * connection it lists the .mp4 files of a folder on external storage instead. onCreateView clears
 * the list, reads the language preference, asks for permissions and starts the load, then attaches
 * the touch listener and an adapter over the same list, which the loaders later replace with fresh
 * adapters.
 */
package com.meltetec.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltetec.R;
import com.meltetec.activities.VideoViewActivity;
import com.meltetec.activities.YouTubeActivity;
import com.meltetec.adapter.VideoList_Adapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.VideoList_Model;
import com.meltetec.receiver.ConnectonDetector;
import com.belraren.BaseFragment;
import com.belraren.NepaliTextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Video_Fragment_Offline extends BaseFragment {

    RecyclerView recyclerViewVideo;
    /**
     * Shared by every instance and by each adapter built here. Loaders fill it on the main thread
     * and the touch listener indexes it by adapter position, so its order must match what the
     * RecyclerView shows.
     */
    public static List<VideoList_Model> videoList = new ArrayList<>();
    DatabaseHelper databaseHelper;
    private Cursor videocursor;
    LinearLayoutManager linearLayoutManager;
    VideoList_Adapter videoListAdapter;
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    private int MULTIPLE_PERMISSION_CODE = 22;
    TextView noMessage;
    ImageView imageView;
    ProgressDialog PD;
    private SwipeRefreshLayout swipeContainer;

    /**
     * Read from the "SET_ENGLISH_ON" preference, true when the key is missing; when true the
     * empty-state message is the Nepali text, otherwise the English one.
     */
    private boolean setData;
    private static Video_Fragment_Offline videoFrag;

    /**
     * Returns the cached instance, creating it on the first call, so every later call gets the
     * same fragment object.
     */
    public static Video_Fragment_Offline getInstance() {

        if (videoFrag != null) {
            return videoFrag;
        } else {
            videoFrag = new Video_Fragment_Offline();
            return videoFrag;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_, container, false);
        noMessage = (NepaliTextView) view.findViewById(R.id.textView6);
        imageView = (ImageView) view.findViewById(R.id.imageView5);
        recyclerViewVideo = (RecyclerView) view.findViewById(R.id.recycler_videoList);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewVideo.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewVideo.setLayoutManager(layoutManager);

        // Cleared here as well as in createList, so nothing from an earlier view of this shared
        // list reaches the new adapter.
        videoList.clear();
        // Must be read before createList, because getDownloadedData picks the empty-state language
        // from it.
        setData = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("SET_ENGLISH_ON", true);
        // The permission request completes asynchronously, so the file listing started next runs
        // with whatever permission is already granted.
        permissionCheckManual();
        createList();

        //creating new gesture detector
        final GestureDetector mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

        });

        recyclerViewVideo.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                // Null when the touch lands on empty space below the last row, which ends the
                // check without opening anything.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    // Used directly as an index into videoList, so this relies on the adapter
                    // showing the list in the same order.
                    int currentPosition = recyclerView.getChildPosition(child);

                    // A server video, which has a key, opens in the YouTube player. A file of the
                    // video folder, listed offline without a key, goes to the local player by its
                    // path, whatever the connection is by the time of the tap.
                    if (videoList.get(currentPosition).getVideo_key() != null) {
                        Intent in = new Intent(getActivity(), YouTubeActivity.class);
                        in.putExtra("VideoID", videoList.get(currentPosition).getId());
                        in.putExtra("VideoTitle_en", videoList.get(currentPosition).getTitle_en());
                        in.putExtra("VideoTitle_np", videoList.get(currentPosition).getTitle_np());
                        in.putExtra("VideoUrl", videoList.get(currentPosition).getVideo_url());
                        in.putExtra("VideoDesc_En", videoList.get(currentPosition).getDescription_en());
                        in.putExtra("VideoDesc_Np", videoList.get(currentPosition).getDescription_np());
                        in.putExtra("Video_key", videoList.get(currentPosition).getVideo_key());
                        startActivity(in);
                    } else {
                        Intent in = new Intent(getActivity(), VideoViewActivity.class);
                        in.putExtra("VideoID", videoList.get(currentPosition).getId());
                        in.putExtra("VideoTitle_en", videoList.get(currentPosition).getTitle_en());
                        in.putExtra("VideoTitle_np", videoList.get(currentPosition).getTitle_np());
                        in.putExtra("VideoUrl", videoList.get(currentPosition).getVideo_url());
                        in.putExtra("VideoDesc_En", videoList.get(currentPosition).getDescription_en());
                        in.putExtra("VideoDesc_Np", videoList.get(currentPosition).getDescription_np());
                        startActivity(in);
                    }

                    // Returning true intercepts the gesture so the row itself does not also
                    // receive it.
                    return true;
                }

                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
        // Built over the shared list; an online load later replaces it in fillTable once the
        // server data arrive.
        videoListAdapter = new VideoList_Adapter(getActivity(), videoList);
        recyclerViewVideo.setAdapter(videoListAdapter);

        return view;
    }

    public void permissionCheckManual() {
        try {
            if (!isPermissionAllowed()) {
                requestMultiplePermission();
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.getMessage();
        }
    }

    /**
     * Called from onCreateView on the main thread, where runOnUiThread runs the block at once, so
     * the files are listed before the adapter is attached below.
     */
    public void getDownloadedData() {
        // the list and the empty-state views change on the main thread only
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Surakshitghar");
                Log.d("GifHeaderParser", "PathOfVideo: " + folder.toString());
                // listFiles gives null when the folder does not exist or cannot be read, and the
                // length check below then throws the NullPointerException handled further down.
                File[] fileNames = folder.listFiles();

                try {
                    for (int i = 0; i < fileNames.length; i++) {

                        // Matches ".mp4" anywhere in the path, so "clip.mp4.part" is listed while
                        // "clip.MP4" is not.
                        if (fileNames[i].getAbsolutePath().contains(".mp4")) {
                            VideoList_Model vl = new VideoList_Model();
                            vl.setTitle_en(fileNames[i].getName());
                            vl.setTitle_np(fileNames[i].getName());
                            Log.d("GifHeaderParser", "FileName: " + fileNames[i].getName());
                            // Stored as the byte count in text, for example "1048576" for a 1 MiB
                            // file.
                            vl.setVideo_length(String.valueOf(fileNames[i].length()));
                            // The URL field holds the local path, passed on as "VideoUrl". No
                            // video key is set, so a tap on this entry goes to the local player.
                            vl.setVideo_url(fileNames[i].getAbsolutePath());
                            Log.d("GifHeaderParser", "AbsoPath: " + fileNames[i].getAbsolutePath());
                            videoList.add(vl);
                        }
                    }
                    // On this path the empty-state views keep their current visibility; they are
                    // set only in the catch block.
                    videoListAdapter = new VideoList_Adapter(getActivity(), videoList);
                    recyclerViewVideo.setAdapter(videoListAdapter);
                } catch (NullPointerException ex) {
                    // the video folder does not exist
                    ex.getMessage();
                    Log.d("GifHeaderParser", "VSiZE: " + videoList.size());
                    // true selects the Nepali message, false the English one; a non-empty list
                    // hides both views either way.
                    if (setData) {
                        if (videoList.isEmpty()) {
                            noMessage.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.VISIBLE);
                            noMessage.setText("भिडियो उपलब्ध छैन ।");
                        } else {
                            imageView.setVisibility(View.GONE);
                            noMessage.setVisibility(View.GONE);
                        }
                    } else {
                        if (videoList.isEmpty()) {
                            noMessage.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.VISIBLE);
                            noMessage.setText("No videos available");
                        } else {
                            imageView.setVisibility(View.GONE);
                            noMessage.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });

    }

    /**
     * Both preference values take the same path: a service load when connected, otherwise the
     * local file list plus a toast.
     */
    private void createList() {
        videoList.clear();
        ConnectonDetector cd = new ConnectonDetector(getContext());
        if (setData) {
            if (cd.isConnectedToInternet()) {
                new VodeoListService().execute();
            } else {
                getDownloadedData();
                Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }

        } else {
            if (cd.isConnectedToInternet()) {
                new VodeoListService().execute();
            } else {
                getDownloadedData();
                Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Attaches a new adapter over the shared list each time instead of updating the old one.
     */
    public void fillTable() {
        videoListAdapter = new VideoList_Adapter(getActivity(), videoList);
        recyclerViewVideo.setAdapter(videoListAdapter);
        videoListAdapter.notifyDataSetChanged();


    }


    /**
     * Checks only read access to storage; the other requested permissions do not affect the
     * result.
     */
    private boolean isPermissionAllowed() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestMultiplePermission() {

        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Asks for storage, phone and internet access in one request under
        // MULTIPLE_PERMISSION_CODE.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.INTERNET}, MULTIPLE_PERMISSION_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MULTIPLE_PERMISSION_CODE && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    /**
     * Runs the request and parsing in doInBackground and touches the shared list only in
     * onPostExecute, on the main thread. The execute arguments are ignored.
     */
    public class VodeoListService extends AsyncTask<String, Void, String> {
        JSONArray data = null;
        // parsed off the main thread, handed to videoList on it
        List<VideoList_Model> loaded = new ArrayList<>();

        @Override
        protected String doInBackground(String... urls) {
            // POST returns an empty string on a non-200 reply or any failure, and parsing it below
            // then throws, ending the task with that exception's message.
            String response = POST("https://api.example/ws/getvideos");
            try {
                JSONObject c = new JSONObject(response);
                // Throws when the reply has no "data" key or its value is not an array, so no
                // entries are loaded.
                data = c.getJSONArray("data");
                Log.e("Video_DATA", "" + data.toString());

                for (int i = 0; i < data.length(); i++) {
                    JSONObject result = data.getJSONObject(i);
                    VideoList_Model videolist = new VideoList_Model();
                    // getString throws on a missing key, which stops the loop; entries added
                    // before it stay in loaded and are still shown.
                    videolist.setId(result.getString("id"));
                    videolist.setTitle_en(result.getString("title"));
                    videolist.setTitle_np(result.getString("title_np"));
                    videolist.setDescription_en(result.getString("description"));
                    videolist.setDescription_np(result.getString("description_np"));
                    videolist.setVideo_url(result.getString("video_url"));
                    videolist.setThumb(result.getString("thumb"));
                    // A JSON null comes back as the text "null", so an entry parsed here always
                    // has a non-null key, and a tap opens it in the YouTube player.
                    videolist.setVideo_key(result.getString("video_key"));
                    loaded.add(videolist);

                    Log.e("GifHeaderParser", "VTITLE: " + videolist.getTitle_en());
                    Log.e("GifHeaderParser", "VDES: " + videolist.getDescription_en());
                    Log.e("GifHeaderParser", "VURL: " + videolist.getVideo_url());
                }


            } catch (Exception e) {
                // The message counts as a non-null result, so onPostExecute still shows whatever
                // was parsed; a null message leaves the list untouched.
                return e.getLocalizedMessage();
            }
            return response.toString();
        }

        /**
         * The table is refilled for any non-null result, including an error message, so whatever
         * entries were parsed are shown. They replace the list, so a load started for an earlier
         * view of this fragment leaves no second copy.
         */
        @Override
        protected void onPostExecute(String response) {
            if (response != null) {
                videoList.clear();
                videoList.addAll(loaded);
                fillTable();
            }
        }

        /**
         * Sends an empty POST body and returns the reply text only for HTTP 200, or an empty
         * string otherwise; a timeout or other failure is logged and also gives an empty string.
         */
        public String POST(String myUrl) {
            String result = "";
            try {
                URL url = new URL(myUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both limits are 15 seconds, so a slow server ends the load in an exception
                // instead of blocking the task indefinitely.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setDoInput(true);
                // Enabling output makes HttpURLConnection send the request as POST.
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // Nothing is written, so closing the streams sends a request with an empty body.
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    // readLine drops line breaks, so the lines are joined directly; this is
                    // harmless for JSON, which allows whitespace between tokens.
                    while ((line = br.readLine()) != null) {
                        result += line;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }


}
