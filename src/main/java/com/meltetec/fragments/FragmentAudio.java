/*
 * Builds a list screen of audio tracks taken from the app's raw resources and opens a detail
 * screen for the tapped one. When the view is created, a preference flag is read first. Each raw
 * resource is then probed through reflection for its duration, and one model per track is filled
 * with a shared display name, a formatted length and the same fixed transcript. The list goes to a
 * RecyclerView, whose touch listener turns a confirmed single tap into an intent carrying the name
 * and transcript. A separate private routine queries the device media store for audio and only
 * prints what it finds.
 */
package com.meltetec.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.activities.AudioDetailActivity;
import com.meltetec.adapter.AudioAdapter;
import com.meltetec.model.AudioModel;
import com.belraren.BaseFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class FragmentAudio extends BaseFragment {

    /**
     * Log tag used by the debug lines in getAllAudioResource.
     */
    private static String TAG = "FragmentAudio";

    private RecyclerView mRecyclerView;
    /**
     * Set in setupRecycleView only, so it stays null when no tracks were found.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Gets the no-audio message text when the list is null or empty; otherwise it is hidden with
     * GONE so it takes no space above the list.
     */
    TextView noMessage;
    /**
     * Default shared preferences of the hosting activity; only the boolean under "SET_ENGLISH_ON"
     * is read from it, defaulting to true when the key is absent.
     */
    private SharedPreferences wmbPreference;
    // true shows the Nepali audio name, false the English one
    private boolean setData;
    MediaPlayer _player;
    /**
     * Starts empty but is replaced by the list getAllAudioResource builds, and by null if that
     * method fails; the tap handler indexes into it by adapter position.
     */
    ArrayList<AudioModel> audioList = new ArrayList<>();

    /**
     * Fixed multi-line text, with lines split by newline characters, set as the description of
     * every model and forwarded to the detail screen under "AudioDesc".
     */
    private String AUDIO_TRANSCRIPT = "\u0915\u0947 \u0924\u092a\u093e\u0908 \u0938\u0930\u0915\u093e\u0930\u0940 \u0905\u0928\u0941\u0926\u093e\u0928 \u092c\u093e\u091f \u092d\u0942\u0915\u092e\u094d\u092a \u092a\u094d\u0930\u0924\u093f\u0930\u094b\u0927\u0940 \u0918\u0930 \u092c\u0928\u093e\u0909\u0902\u0926\u0948 \u0939\u0941\u0928\u0941\u0939\u0941\u0928\u094d\u091b ? \u092f\u0926\u093f \u0939\u0941\u0928\u0941\u0939\u0941\u0928\u094d\u091b \u092d\u0928\u0947 \u0905\u0928\u0941\u0926\u093e\u0928 \u092a\u094d\u0930\u093e\u092a\u094d\u0924 \u0917\u0930\u094d\u0928 \u092e\u0941\u0916\u094d\u092f \u0968 \u0915\u0941\u0930\u093e\u0939\u0930\u0941\u0932\u093e\u0908 \u0927\u094d\u092f\u093e\u0928 \u0926\u093f\u0928\u0941\u092a\u0930\u094d\u0928\u0947 \u0939\u0941\u0928\u094d\u091b \u0964\n" +
            "\u0918\u0930\u0915\u094b \u091c\u0917 \u0939\u093e\u0932\u094d\u0928\u0947 \u0915\u093e\u092e\n" +
            "\u091d\u094d\u092f\u093e\u0932 \u0922\u094b\u0915\u093e \u0938\u0939\u093f\u0924 \u0917\u093e\u0930\u094b \u0932\u0917\u093e\u0909\u0928\u0947 \u0915\u093e\u092e\n\n" +
            "\u0967. \u0918\u0930 \u0915\u094b \u091c\u0917 \u0939\u093e\u0932\u094d\u0926\u093e \u0927\u094d\u092f\u093e\u0928\u0926\u093f\u0928\u0941 \u092a\u0930\u094d\u0928\u0947 \u0915\u0941\u0930\u093e\u0939\u0930\u0941\n" +
            "\u0918\u0930 \u092c\u0928\u093e\u0909\u0928\u0947 \u0920\u093e\u0909\u0901 \u092a\u0939\u093f\u0930\u094b \u0928\u091c\u093e\u0928\u0947, \u092e\u093e\u0925\u093f\u092c\u093e\u091f \u0922\u0941\u0902\u0917\u093e \u0928\u091d\u0930\u094d\u0928\u0947, \u092a\u0941\u0930\u0941\u0935\u093e \u092e\u093e\u091f\u094b \u0928\u092d\u090f\u0915\u094b, \u092c\u093e\u0922\u0940 \u0928\u0906\u0909\u0928\u0947 \u0930 \u091c\u092e\u093f\u0928\u092e\u093e \u091a\u093f\u0930\u093e \u0928\u092b\u093e\u091f\u0947\u0915\u094b \u0939\u0941\u0928\u0941 \u092a\u0930\u094d\u091b\u0964\n" +
            " \u0918\u0930\u0915\u094b \u0915\u094b\u0920\u093e\u0915\u094b \u0938\u093e\u0907\u091c \u0967\u096a\u096b \u0935\u0930\u094d\u0917 \u092b\u093f\u091f \u0930 \u0915\u094b\u0920\u093e\u0915\u094b \u0932\u092e\u094d\u092c\u093e\u0908 \u0967\u096a \u092b\u093f\u091f \u096f \u0907\u0928\u094d\u091a \u092d\u0928\u094d\u0926\u093e \u092c\u0922\u0940 \u0939\u0941\u0928 \u0939\u0941\u0901\u0926\u0948\u0928\u0964\n" +
            "\u091c\u0917\u0915\u094b \u091a\u094c\u0921\u093e\u0908 \u0930 \u0917\u0939\u093f\u0930\u093e\u0908 \u0967 \u0924\u0932\u0947 \u0918\u0930 \u092d\u090f \u0915\u092e\u094d\u0924\u093f\u092e\u093e \u0968 \u092b\u093f\u091f \u096e \u0907\u0928\u094d\u091a \u0930 \u0968 \u0924\u0932\u0947 \u0918\u0930 \u092d\u090f \u0915\u092e\u094d\u0924\u093f\u092e\u093e \u0969 \u092b\u093f\u091f \u0917\u0939\u093f\u0930\u093e\u0907 \u0930 \u0968 \u092b\u093f\u091f \u096e \u0908\u0928\u094d\u091a \u091a\u094c\u0921\u093e\u0908 \u0939\u0941\u0928\u0941 \u092a\u0930\u094d\u091b \u0964\n" +
            " \u091c\u0917\u0915\u094b \u0917\u093e\u0930\u094b \u0932\u0917\u093e\u0909\u0901\u0926\u093e \u092d\u0930\u0938\u0915 \u091a\u094c\u0902\u0921\u093e \u0922\u0941\u0902\u0917\u093e (\u0967.\u096b \u092b\u093f\u091f\u0915\u094b ) \u092a\u094d\u0930\u092f\u094b\u0917 \u0917\u0930\u094c \u0938\u093e\u0925\u0948 \u0968 \u0935\u091f\u093e \u0920\u0941\u0932\u093e \u0922\u0941\u0902\u0917\u093e\u0915\u093e \u092c\u093f\u091a\u092e\u093e \u092e\u093e\u0924\u094d\u0930 \u0938\u093e\u0928\u094b \u0922\u0941\u0902\u0917\u093e \u0930\u093e\u0916\u094c\u0902 \u0964\n" +
            "\u091c\u0917\u0915\u094b \u0917\u093e\u0930\u094b \u091c\u092e\u093f\u0928\u092d\u0928\u094d\u0926\u093e \u0915\u092e\u094d\u0924\u093f\u092e\u093e \u0967 \u092b\u093f\u091f \u096c \u0907\u0928\u094d\u091a \u092e\u093e\u0925\u093f \u0932\u0917\u093f \u092d\u0930\u0938\u0915 \u0922\u0932\u093e\u0928 \u0917\u0930\u094d\u0928\u0947  \u092f\u0926\u093f \u0938\u094b \u0928\u092d\u090f \u0969.\u096b \u0907\u0928\u094d\u091a \u0915\u093e \u0968 \u0935\u091f\u093e \u0915\u093e\u0920\u0932\u0947 \u0917\u093e\u0930\u094b \u0932\u093e\u0908 \u0928\u0915\u094d\u0936\u093e\u092e\u093e \u0926\u0947\u0916\u093e\u090f \u091c\u0938\u094d\u0924\u0948 \u092c\u0928\u094d\u0927\u0928\u0932\u0947 \u092c\u093e\u0901\u0927\u094c\u0902 \u092f\u0926\u093f \u092c\u0928\u094d\u0927\u0928 \u0928\u092c\u093e\u0901\u0927\u0947\u092e\u093e \u0926\u094b\u0938\u094d\u0930\u094b \u0915\u093f\u0938\u094d\u0924\u093e \u092c\u093e\u092a\u0924\u0915\u094b \u0930\u0915\u092e \u092a\u094d\u0930\u093e\u092a\u094d\u0924 \u0939\u0941\u0928\u0947 \u091b\u0948\u0928 \u0964\n" +
            "\u092f\u0938\u0930\u0940 \u092e\u093e\u0925\u093f \u092d\u0928\u0947\u0905\u0928\u0941\u0938\u093e\u0930 \u0917\u0930\u0947\u092e\u093e \u0924\u092a\u093e\u0908\u0915\u094b \u0918\u0930\u0915\u094b \u091c\u0917 \u092d\u0942\u0915\u092e\u094d\u092a \u092a\u094d\u0930\u0924\u093f\u0930\u094b\u0927\u0940 \u092d\u092f\u094b \u092d\u0928\u0947\u0930 \u0922\u0941\u0915\u094d\u0915 \u0939\u0941\u0928 \u0938\u0915\u093f\u0928\u094d\u091b \u0964\n" +
            "\u0926\u094b\u0938\u094d\u0930\u094b \u0915\u093f\u0938\u094d\u0924\u093e\u0915\u094b \u0938\u093f\u092b\u093e\u0930\u093f\u0938 \u0928\u092a\u093e\u0909\u0928\u0947 \u0918\u0930\u0927\u0928\u0940\u0932\u0947 \u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0917\u0930\u0947\u0915\u094b \u091c\u0917 \u0938\u091a\u094d\u092f\u093e\u0909\u0928 \u092a\u094d\u0930\u093e\u0927\u093f\u0915\u0930\u0923\u0932\u0947 \u0938\u0939\u093f \u0938\u092e\u093e\u0927\u093e\u0928 \u0928\u091c\u093f\u0915\u0948\u0915\u094b \u0928\u0917\u0930\u092a\u093e\u0932\u093f\u0915\u093e \u0935\u093e \u0917\u093e\u0909\u0901\u092a\u093e\u0932\u093f\u0915\u093e\u092e\u093e \u092a\u0920\u093e\u0908 \u0938\u0915\u0947\u0915\u094b \u091b\u0964 \u0924\u094d\u092f\u0939\u093e \u0915\u093e\u0930\u094d\u092f\u0930\u0924 \u0907\u0928\u094d\u091c\u093f\u0928\u093f\u092f\u0930 \u0938\u0902\u0917 \u0905\u092c\u093f\u0932\u092e\u094d\u092c \u0938\u092e\u094d\u092a\u0930\u094d\u0915 \u0917\u0930\u0940 \u0924\u094d\u092f\u0938\u0915\u094b \u0938\u092e\u093e\u0927\u093e\u0928 \u0917\u0930\u0940 \u0926\u094b\u0938\u094d\u0930\u094b \u0915\u093f\u0938\u094d\u0924\u093e \u0932\u093f\u0928\u0941\u0939\u094b\u0938\u094d \u0964\n" +
            "\u091c\u0917\u0915\u094b \u0915\u093e\u092e \u0938\u0915\u0940 \u091d\u094d\u092f\u093e\u0932 \u0922\u094b\u0915\u093e \u0938\u0939\u093f\u0924 \u0917\u093e\u0930\u094b \u0932\u0917\u093e\u0909\u0926\u093e \u0927\u094d\u092f\u093e\u0928 \u0926\u093f\u0928\u0941 \u092a\u0930\u094d\u0928\u0947 \u0915\u0941\u0930\u093e\u0939\u0930\u0941 \u0964\n" +
            "\u0917\u093e\u0930\u094b\u0915\u094b \u091a\u094c\u0921\u093e\u0908 \u0915\u092e\u094d\u0924\u093f\u092e\u093e \u0967 \u092b\u093f\u091f \u0968 \u0907\u0928\u094d\u091a \u0926\u0947\u0916\u093f \u0967 \u092b\u093f\u091f \u096c \u0907\u0928\u094d\u091a \u0938\u092e\u094d\u092e \u092c\u0928\u093e\u0909\u0928\u0941 \u092a\u0930\u094d\u091b\u0964\n" +
            "\u0917\u093e\u0930\u094b \u0932\u0917\u093e\u0909\u0901\u0926\u093e \u092d\u0930\u0938\u0915 \u0920\u0941\u0932\u094b \u0930 \u092e\u093f\u0932\u0947\u0915\u094b \u0922\u0941\u0902\u0917\u093e \u092a\u094d\u0930\u092f\u094b\u0917 \u0917\u0930\u094d\u0928\u0941\u092a\u0930\u094d\u091b \u0926\u0941\u0908 \u0920\u0941\u0932\u094b\u0922\u0941\u0902\u0917\u093e\u0915\u094b \u092c\u093f\u091a\u092e\u093e \u092e\u093e\u0924\u094d\u0930 \u0938\u093e\u0928\u094b \u0922\u0941\u0902\u0917\u093e \u0930\u093e\u0916\u094d\u0928\u0941\u092a\u0930\u094d\u091b \u0964\u091a\u0941\u0932\u0940 \u0917\u093e\u0930\u094b \u092c\u0928\u093e\u0909\u0901\u0926\u093e \u091c\u0938\u094d\u0924\u093e\u092a\u093e\u0924\u093e \u0935\u093e \u0915\u093e\u0920\u0915\u093e \u0939\u0932\u0941\u0915\u093e \u0938\u093e\u092e\u093e\u0917\u094d\u0930\u093f \u092a\u094d\u0930\u092f\u094b\u0917 \u0917\u0930\u094c\u0901 , \u0922\u0941\u0902\u0917\u093e \u0907\u0901\u091f\u093e \u091c\u0938\u094d\u0924\u093e \u0917\u0930\u0941\u0919\u094d\u0917\u094b \u0938\u093e\u092e\u093e\u0917\u094d\u0930\u0940 \u092a\u094d\u0930\u092f\u094b\u0917 \u0917\u0930\u094d\u0928\u0941\u0939\u0941\u0926\u0948\u0928\u0964\n" +
            "\u091d\u094d\u092f\u093e\u0932 \u0922\u094b\u0915\u093e \u0938\u0941\u0930 \u092c\u093e\u091f \u0930 \u0917\u093e\u0930\u094b\u0915\u094b \u091c\u094b\u0930\u094d\u0928\u093f \u092c\u093e\u091f \u092d\u093f\u0924\u094d\u0930 \u092a\u091f\u094d\u091f\u093f \u0915\u092e\u094d\u0924\u093f\u092e\u093e \u0968 \u092b\u093f\u091f \u091f\u093e\u0922\u093e \u0930\u093e\u0916\u094d\u0928\u0941 \u092a\u0930\u094d\u0926\u091b\u0964\n" +
            "\u0939\u0930\u0947\u0915 \u0938\u0941\u0930 \u0924\u0925\u093e \u091c\u094b\u0930\u094d\u0928\u093f\u092e\u093e \u092d\u0930\u0938\u0915 \u092b\u0932\u093e\u092e\u0947 \u0921\u0928\u094d\u0921\u0940 \u0935\u093e \u0938\u094b \u0928\u092d\u090f \u0915\u093e\u0920\u0915\u094b \u0920\u093e\u0921\u094b \u0938\u092c\u0932\u093f\u0915\u0930\u0923 \u092a\u094d\u0930\u092f\u094b\u0917 \u0917\u0930\u094d\u0928\u0941\u092a\u0930\u094d\u0926\u091b\u0964\n" +
            "\n" +
            "\n" +
            "\u091d\u094d\u092f\u093e\u0932\u0915\u094b \u092e\u0941\u0928\u093f , \u091d\u094d\u092f\u093e\u0932\u0915\u094b \u092e\u093e\u0925\u093f \u0930 \u092c\u0941\u0907\u0902\u0917\u0932\u092e\u093e \u0938\u092e\u094d\u092c\u092d \u092d\u090f\u0938\u092e\u094d\u092e \u0938\u093f\u092e\u0947\u0928\u094d\u091f \u0922\u0932\u093e\u0928\u0915\u094b \u0930 \u0938\u094b \u0928\u092d\u090f \u0969/.\u096b \u0907\u0928\u094d\u091a\u0915\u094b \u0968 \u0935\u091f\u093e \u0915\u093e\u0920\u0932\u0947 \u0917\u093e\u0930\u094d\u0939\u094b\u0932\u093e\u0908 \u092c\u093e\u0901\u0927\u094d\u0928\u0941\u092a\u0930\u094d\u091b\u0964\n" +
            "\u0920\u093e\u0921\u094b \u0938\u092c\u0932\u0940\u0915\u0930\u0923 \u0930 \u0917\u093e\u0930\u094d\u0939\u094b\u092e\u093e \u092c\u0928\u094d\u0927\u0928 \u0928\u092d\u090f \u0924\u0947\u0938\u094d\u0930\u094b \u0915\u093f\u0938\u094d\u0924\u093e \u092d\u0941\u0915\u094d\u0924\u093e\u0928\u0940 \u0939\u0941\u0928\u0947 \u091b\u0948\u0928 \u0964\n" +
            "\n" +
            "\u0924\u0947\u0938\u094d\u0930\u094b \u0915\u093f\u0938\u094d\u0924\u093e\u0915\u094b \u0938\u093f\u092b\u093e\u0930\u093f\u0938 \u0928\u092a\u093e\u0909\u0928\u0947 \u0918\u0930\u0927\u0928\u0940\u0932\u0947 \u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0917\u0930\u0947\u0915\u094b \u0917\u093e\u0930\u094b \u0938\u091a\u094d\u092f\u093e\u0909\u0928 \u092a\u094d\u0930\u093e\u0927\u093f\u0915\u0930\u0923\u0932\u0947 \u0938\u0939\u093f \u0938\u092e\u093e\u0927\u093e\u0928  \u0928\u091c\u093f\u0915\u0948\u0915\u094b \u0928\u0917\u0930\u092a\u093e\u0932\u093f\u0915\u093e \u0935\u093e \u0917\u093e\u0909\u0901\u092a\u093e\u0932\u093f\u0915\u093e\u092e\u093e \u092a\u0920\u093e\u0908\u0938\u0915\u0947\u0915\u094b \u091b \u0964 \u0924\u094d\u092f\u0939\u093e \u0915\u093e\u0930\u094d\u092f\u0930\u0924 \u0907\u0928\u094d\u091c\u093f\u0928\u093f\u092f\u0930 \u0938\u0901\u0917 \u0905\u092c\u093f\u0932\u092e\u094d\u092c \u0938\u092e\u094d\u092a\u0930\u094d\u0915 \u0917\u0930\u0940 \u0924\u094d\u092f\u0938\u0915\u094b \u0938\u092e\u093e\u0927\u093e\u0928 \u0917\u0930\u0940 \u0924\u0947\u0938\u094d\u0930\u094b \u0915\u093f\u0938\u094d\u0924\u093e \u0932\u093f\u0928\u0941\u0939\u094b\u0938\u094d \u0964\n";


    /**
     * Display name used for every track and for the "AudioName" extra when setData is true.
     */
    private String audioNepaliName = "अनुदान पाउने तरिका";

    /**
     * Display name used for every track and for the "AudioName" extra when setData is false.
     */
    private String audioEngName = "Procedure For Government Subsidy";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment machinery adds the view to the
        // container itself.
        View v = inflater.inflate(R.layout.audio_fragment_list, container, false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.audioList);
        noMessage = v.findViewById(R.id.textView6);

        // The flag must be read before getAllAudioResource runs, because that method picks the
        // model name from setData; reading it afterwards would build the list from the default
        // value false.
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);

        // The result is null when any step of the resource scan throws, and empty when R.raw has
        // fewer than three declared fields.
        audioList = getAllAudioResource();
        // Null and empty are treated alike, so a failed scan shows the same message as a scan that
        // found nothing.
        if (audioList == null || audioList.isEmpty()) {
            noMessage.setText(R.string.frag_audio_no_audio_msg);
        } else {
            noMessage.setVisibility(View.GONE);
            // Only reached with at least one model, so the adapter and touch listener are never
            // set up for an empty list.
            setupRecycleView();
        }

        return v;
    }

    /**
     * Wires a vertical list to the adapter and installs a touch listener that starts
     * AudioDetailActivity for a tapped row.
     */
    private void setupRecycleView() {
        // False because row heights are not declared fixed for this list.
        mRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter receives the same audioList object that the tap handler reads by position,
        // so row positions line up with list indexes.
        mAdapter = new AudioAdapter(audioList, getContext());
        mRecyclerView.setAdapter(mAdapter);
        // for  recycler view to detect onTouch Event we used GestureDetector having onSingleTapUp listener.
        // which identifies each tap as singleTap
        final GestureDetector mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            // Returning true makes mGestureDetector.onTouchEvent report true only for the up event
            // that completes a tap. Down and move events report false, so they pass through to the
            // RecyclerView and scrolling still works.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });


        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                // Find the child view that was touched (perform a hit test)
                // index of view is used to identify the touched item in the Recycle view.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // Both conditions are needed: a touch in empty space below the last row has no
                // child, and a drag or long press over a row is not a single tap.
                if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    // Adapter position of the touched row, used directly as an index into
                    // audioList.
                    int index = recyclerView.getChildPosition(child);

                    // Values travel as Bundle extras under the keys "AudioName" and "AudioDesc",
                    // which the detail screen must read back with the same keys.
                    Intent intent = new Intent(getContext(), AudioDetailActivity.class);
                    Bundle b = new Bundle();
                    // Picks the same name that getAllAudioResource gave the models, because both
                    // read setData.
                    if (setData) { // if true loads Nepali
                        b.putSerializable("AudioName", audioNepaliName);
                    } else { // if false loads English
                        b.putSerializable("AudioName", audioEngName);
                    }
                    // Every model carries AUDIO_TRANSCRIPT as its description, so every row
                    // currently sends the same text.
                    String desc = audioList.get(index).getDescr();
                    b.putSerializable("AudioDesc", desc);
                    intent.putExtras(b);
                    startActivity(intent);
                    // Returning true intercepts the gesture, so the tap is consumed here and not
                    // delivered to the row's own views.
                    return true;
                }
                // False leaves the event with the RecyclerView, which keeps scrolling and flinging
                // working for all non-tap touches.
                return false;
            }

            // Never called with events for a tap, because interception returns true only on the
            // final up event of the gesture.
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            // Empty, so requests from child views to stop interception have no effect on this
            // listener.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }


    /**
     * Builds one AudioModel per raw resource by reading each file's duration through
     * MediaMetadataRetriever. All models share one name and one description; only the length
     * differs. Any exception drops the partial result and returns null.
     */
    public ArrayList<AudioModel> getAllAudioResource() {
        try {
            // a fresh list, so a view made again from the back stack lists each track once
            audioList = new ArrayList<>();
            // Reflection over the generated R.raw class yields one static field per raw resource,
            // and each field name is the resource's entry name.
            Field[] fields = R.raw.class.getDeclaredFields();
            // Index 0 and the last index of the declared fields are never read, so with fewer than
            // three fields in R.raw the loop adds nothing and the method returns an empty list.
            for (int i = 1; i < fields.length - 1; i++) { // skips the first and the last declared field
                Field f = fields[i];
                AudioModel model = new AudioModel();
                // Used only to turn the field name into a path string; no file on disk is opened
                // here.
                File audFile = new File(f.getName());

                // A relative File's absolute path is resolved against the process working
                // directory, and that text is appended directly after "/raw". The URI is only
                // valid if that path reads as a separator followed by the resource name.
                Uri path = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw" + audFile.getAbsolutePath());
                Log.d(TAG, "Audio uri: " + path.toString());
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // Throws if the URI does not resolve to a readable resource, which sends the whole
                // method to the catch block.
                retriever.setDataSource(getContext(), path);
                // Duration in milliseconds as text. A null or non-numeric value makes parseInt
                // throw, and the whole scan then returns null.
                int createdInt = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                Log.d(TAG, "Audio duration: " + createdInt);
                Log.d(TAG, "Audio Name: " + audFile.getName());
                // Integer division truncates each unit, and the modulo keeps each within its clock
                // range. For 125000 ms: hours 0, minutes 2, seconds 5. For 90000000 ms (25 hours)
                // the hour part wraps to 1.
                int hours = (createdInt / (1000 * 60 * 60)) % 24;
                int minutes = (createdInt / (1000 * 60)) % 60;
                int seconds = (createdInt / 1000) % 60;
                // Parts are not zero-padded, so 125000 ms becomes "0:2:5", not "00:02:05".
                String audioLength = hours + ":" + minutes + ":" + seconds;
                // The name does not depend on the resource; every model in one scan gets the same
                // value.
                if (setData) { // if true loads Nepali
                    model.setName(audioNepaliName);
                } else { // if false loads English
                    model.setName(audioEngName);
                }
                model.setAudioLength(audioLength);
                // Every model gets the same transcript, whichever resource it was read from.
                model.setDescr(AUDIO_TRANSCRIPT);
                // Models are added in the order the fields are returned by getDeclaredFields.
                audioList.add(model);
            }
            Log.d(TAG, " I am at the end of method");
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null, not the models added so far; onCreateView then shows the no-audio
            // message.
            return null;
        }
        // This list object has also been stored in the audioList field by the assignment at the
        // top of the try block.
        return audioList;
    }

    /**
     * Queries every audio row in the device's external media store, sorted by _ID, and prints a
     * few columns of each row to standard output. It returns nothing and changes no fragment
     * state.
     */
    private void getAllAudioSDCARD() {

        Cursor cursor = null;
        try {
            Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // A null projection returns all columns, and null selection values select every row.
            String[] projection = null;
            String selectionClause = null;
            String[] selectionArgs = null;
            String sortOrder = MediaStore.Audio.Media._ID;
            cursor = getContext().getContentResolver().query(audioUri, projection, selectionClause,
                    selectionArgs, sortOrder);
            // If the query returns a null cursor, this call throws a NullPointerException, which
            // the catch block prints.
            System.out.println("Cursor count is " + cursor.getCount());

            // The empty branch makes zero rows a no-op; the loop below would also run zero times
            // in that case.
            if (cursor.getCount() == 0) {
            } else {
                while (cursor.moveToNext()) {
                    // This value is read from the DATE_ADDED column, not from _ID.
                    long audioId = cursor.getLong(
                            cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
                    String duration = cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    String audioName = cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    String audioDescr = cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    // DATE_ADDED is read again, as an int widened to a double, and printed after
                    // "time".
                    double dateTaken = cursor.getInt(
                            cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
                    System.out.println("Name:" + audioName);
                    System.out.println("data " + audioDescr);
                    System.out.println("time " + dateTaken);
                    System.out.println("time " + duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on any exception, so the cursor is closed whenever the query
            // returned one.
            if (cursor != null)
                cursor.close();
        }
    }

}
