/*
 * Supplies two parallel option lists, TSC names and their display names. Each list is headed by
 * the default_option string and filled from a JSON array cached in the default shared preferences.
 * When a cache key is empty, a getter starts TscNameNetwork and rereads at once. Because that
 * fetch runs asynchronously, the fetched entries usually appear only on a later call or a new
 * instance. The fetch saves both arrays in the same order, so with the shared first entry, index i
 * of one list matches index i of the other. sharedPreferences and context are static, so every
 * constructor call and save() replaces them for all instances.
 */
package com.meltetec.questionanswer.helper_class;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meltetec.R;
import com.meltetec.questionanswer.server_response.TscName;
import com.meltetec.receiver.SurakshitGhar;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observer;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TscNameProvider {

    /**
     * Set by each constructor and replaced in save() by preferences from
     * SurakshitGhar.getInstance().
     */
    private static SharedPreferences sharedPreferences;
    /**
     * These hold snapshots read in the constructor. Each getter refreshes only its own snapshot,
     * so a fetch started by getTSCName leaves jsonTSCDisplay empty, and getTSCDisplay fetches
     * again.
     */
    private String jsonTSCName;
    private String jsonTSCDisplay;
    private static String TSCNAMELIST = "tsc_name_list";
    private static String TSCDISPLAYLIST = "tsc_display_list";
    /**
     * Used only to read the default_option string, and it is whichever context was passed to the
     * latest constructor.
     */
    private static Context context;

    public TscNameProvider(Context ctx) {
        context = ctx;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // A missing key gives "", which is the signal to fetch.
        jsonTSCName = sharedPreferences.getString(TSCNAMELIST, "");
        jsonTSCDisplay = sharedPreferences.getString(TSCDISPLAYLIST, "");
    }


    public List<String> getTSCName(){
        List<String> tscNameList = new ArrayList<>();
        tscNameList.add(context.getResources().getString(R.string.default_option));
        // On a first run the key is missing, the fetch starts, and the reread usually still gives
        // "". Gson returns null for that empty input, so the list holds only the default option.
        if (jsonTSCName.equals("")) {
            TscNameNetwork();
            jsonTSCName = sharedPreferences.getString(TSCNAMELIST, "");
        }
        // the network fetch is asynchronous, so nothing may be cached yet
        String[] names = new Gson().fromJson(jsonTSCName, String[].class);
        if (names != null) {
            tscNameList.addAll(Arrays.asList(names));
        }
        return tscNameList;

    }

    public List<String> getTSCDisplay(){
        List<String> tscDisplayList = new ArrayList<>();
        tscDisplayList.add(context.getResources().getString(R.string.default_option));
        if (jsonTSCDisplay.equals("")) {
            TscNameNetwork();
            jsonTSCDisplay = sharedPreferences.getString(TSCDISPLAYLIST, "");
        }
        // the network fetch is asynchronous, so nothing may be cached yet
        String[] displayNames = new Gson().fromJson(jsonTSCDisplay, String[].class);
        if (displayNames != null) {
            tscDisplayList.addAll(Arrays.asList(displayNames));
        }
        return tscDisplayList;
    }

    /**
     * Type 0 writes the names key and type 1 the display key; any other value writes nothing.
     */
    private static void save(String json, int type) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SurakshitGhar.getInstance());

        switch (type) {
            case 0:
                sharedPreferences.edit().putString(TSCNAMELIST, json).commit();
                break;

            case 1:
                sharedPreferences.edit().putString(TSCDISPLAYLIST, json).commit();
                break;
        }
    }

    /**
     * Fetches the server's list, splits it into single TscName items, and gathers names and
     * display names in arrival order. Nothing is saved until completion. On error both caches stay
     * as they were, so an empty key triggers another fetch on the next getter call.
     */
    public void TscNameNetwork(){
        final List<String> tscNames = new ArrayList<>();
        final List<String> tscDisplay = new ArrayList<>();

        ApiClient.getUploadClient()
                .create(ApiInterface.class)
                .getTscNames("http://support.sample-host.example/api/tscs")
                .subscribeOn(Schedulers.io())
                .flatMapIterable(new Func1<List<TscName>, Iterable<TscName>>() {
                    @Override
                    public Iterable<TscName> call(List<TscName> tscNames1) {
                        return tscNames1;
                    }
                })
                .subscribe(new Observer<TscName>() {
                    @Override
                    public void onCompleted() {
                        // For example, entries "bidur" and "kaule" give ["bidur","kaule"] here and
                        // ["Bidur, Nuwakot","Kaule, Nuwakot"] for the display key.
                        String tscNamesstring = new Gson().toJson(tscNames);

                        save(tscNamesstring, 0);

                        String tscdisplaystring = new Gson().toJson(tscDisplay);

                        save(tscdisplaystring, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(TscName tscName) {
                        // Adding to both lists in the same step keeps them the same length and
                        // order.
                        tscNames.add(tscName.getName());
                        tscDisplay.add(generateDisplayName(tscName.getName()));
                    }
                });


    }

    /**
     * Matching is exact and case-sensitive, so "manthali" misses the "Manthali" case and becomes
     * plain "Manthali" with no district.
     */
    public String generateDisplayName(String tscName){
        String tscDisplay;
        switch (tscName) {
            case "thulogaun":
                tscDisplay = "Thulogaun, Rasuwa";
                break;
            case "dadagaun":
                tscDisplay = "Dadagaun, Rasuwa";
                break;
            case "kaule":
                tscDisplay = "Kaule, Nuwakot";
                break;
            case "bhalche":
                tscDisplay = "Bhalche, Nuwakot";
                break;
            case "bidur":
                tscDisplay = "Bidur, Nuwakot";
                break;
            case "banepa":
                tscDisplay = "Banepa, Kavre";
                break;
            case "paanchkhal":
                tscDisplay = "Paanchkhal, Kavre";
                break;
            case "namobuddha":
                tscDisplay = "Namobuddha, Kavre";
                break;
            case "kamlamai":
                tscDisplay = "Kamlamai, Sindhuli";
                break;
            case "Manthali":
                tscDisplay = "Manthali, Ramechhap ";
                break;
            case "jiri":
                tscDisplay = "Jiri, Dolakha";
                break;
            case "Bhimeshwor":
                tscDisplay = "Bhimeshwor, Dolakha";
                break;
            case "gogane":
                tscDisplay = "Gogane, Makwanpur";
                break;
            case "palungtar":
                tscDisplay = "Palungtar, Gorkha";
                break;
            case "gorkha":
                tscDisplay = "Gorkha Municipality, Gorkha";
                break;
            case "sangachowk":
                tscDisplay = "Sangachowk, Sindhupalchowk";
                break;
            default:
                // Any other name has its first letter upper-cased, so "tokha" gives "Tokha". The
                // name must be non-empty for charAt(0).
                tscDisplay = String.valueOf(tscName.charAt(0)).toUpperCase() + tscName.substring(1);
                break;
        }
        return tscDisplay;
    }
}
