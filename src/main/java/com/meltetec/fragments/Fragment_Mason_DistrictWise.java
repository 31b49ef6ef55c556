/*
 * Shows a district's masons in a list that the user narrows by VDC and ward through two spinners.
 * Once the activity is created, createList clears the shared resultCur, shows a blocking dialog
 * and starts Mason_ListService. That task posts an empty request to the district URL from the
 * fragment arguments, then flattens the VDC, ward and mason JSON into resultCur while filling the
 * VDC name lists and the ward number arrays. On completion the dialog closes and, if any VDC was
 * read, the spinners get adapters with this fragment as listener. Each selection calls
 * filterRecyclerView, which rebuilds filteredList from resultCur and puts a new Mason_Adapter on
 * the RecyclerView.
 */
package com.meltetec.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.Mason_Adapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.Mason_List;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for both spinners; onItemSelected tells them apart by the spinner's view
 * id.
 */
public class Fragment_Mason_DistrictWise extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them;
     * createList empties it before each fetch and parsing appends to it.
     */
    public static List<Mason_List> resultCur = new ArrayList<Mason_List>();
    /**
     * Rows currently shown; filterRecyclerView clears and refills this same list, while fillTable
     * replaces it with a fresh copy.
     */
    public static List<Mason_List> filteredList = new ArrayList<Mason_List>();
    private SharedPreferences wmbPreference;
    DatabaseHelper databaseHelper;
    ProgressDialog mProgressDlg;
    /**
     * Nine default ward labels, index-aligned with ward_no_nepali. Parsing overwrites slot j with
     * the j-th ward's number of each VDC record, so afterwards they hold the numbers from the last
     * record that had a ward at that index.
     */
    String[] ward_no={"01", "02", "03", "04", "05", "06", "07", "08", "09"};
    String[] ward_no_nepali={"०१","०२","०३","०४","०५","०६","०७","०८","०९"};
    /**
     * Parallel lists: the same index gives one VDC's English and Nepali name, in the order the
     * server sent them.
     */
    public List<String> vdcList=new ArrayList<String>();
    public List<String> vdcListNepali=new ArrayList<String>();;
    Spinner spinnerVdcList,spinnerWardNoList;
    /**
     * Copy of the SET_ENGLISH_ON preference; when true the spinners show the Nepali lists. It
     * stays false until addListenerOnSpinnerItemSelection or parseJson reads the preference.
     */
    private boolean setData;
    /**
     * Substring that a mason's vdcName must contain to pass the ward filter; static like the
     * result lists.
     */
    public static String selectedVdc;
Mason_Adapter ca;
LinearLayoutManager linearLayoutManager;
RecyclerView recyclerView;
Toolbar toolbar;
String districtName;
String districtUrl;
    int position;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Needed for the framework to call the options-menu callbacks below.
       setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       View v = inflater.inflate( R.layout.recycler_view_findmason, container, false);
        spinnerVdcList=(Spinner)v.findViewById(R.id.spinner_Vdc) ;
        spinnerWardNoList=(Spinner)v.findViewById(R.id.spinner_WardNo) ;
        databaseHelper=new DatabaseHelper(getActivity());
        // getArguments must be non-null here: the creator has to pass a bundle with DistrictName,
        // DistrictUrl (the endpoint Mason_ListService posts to) and position.
        districtName=getArguments().getString("DistrictName");
        districtUrl=getArguments().getString("DistrictUrl");
        position=getArguments().getInt("position");
        return v;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Searched from the activity window, so these ids may sit in the activity layout or in
        // this fragment's view, which is attached by now.
        toolbar=(Toolbar)getActivity().findViewById(R.id.toolbar);
        recyclerView=(RecyclerView)getActivity().findViewById(R.id.NewsList);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
       // Fetching starts only after the RecyclerView has its layout manager, since filtering later
       // sets adapters on it.
       createList();

    }
/**
 * Must run after parsing has filled vdcList, vdcListNepali and the ward arrays, since the adapters
 * are built from those lists.
 */
public void addListenerOnSpinnerItemSelection() {
    wmbPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
    setData= wmbPreference.getBoolean("SET_ENGLISH_ON", true);
    ArrayAdapter<String> dataAdapter;
    // With SET_ENGLISH_ON true, which is also the default when unset, the Nepali VDC names and
    // ward numerals are displayed; positions still line up with the English lists that
    // onItemSelected reads.
    if(setData){
        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,vdcListNepali);

    }else{
        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,vdcList);

    }
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerVdcList.setAdapter(dataAdapter);
    ArrayAdapter<String> dataAdapter2;
    if(setData){
        dataAdapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,ward_no_nepali);

    }else{
        dataAdapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,ward_no);

    }
    dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerWardNoList.setAdapter(dataAdapter2);
    spinnerWardNoList.setOnItemSelectedListener(this);
    spinnerVdcList.setOnItemSelectedListener(this);
}
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // With no selection every loaded mason is shown, through fillTable rather than the filter.
        fillTable();
    }
    /**
     * An empty ward text lists every mason regardless of selectedVdc. Otherwise both tests are
     * String.contains substring tests, not equality: with selectedVdc "ab" and text "01", a mason
     * in VDC "abc" ward "01" passes, and so would one in ward "101".
     */
    private void filterRecyclerView(String text)
    {
        filteredList.clear();
        if (text.length() == 0) {
            filteredList.addAll(resultCur);
        }
        else {
            for (Mason_List mason_list : resultCur) {
                if ((mason_list.vdcName.contains(selectedVdc))&&mason_list.ward_no.contains(text)) {
                    filteredList.add(mason_list);
                }
            }
        }
        // A new adapter is created on each filter run instead of notifying the existing one.
        fillTableAfter();
    }
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

    }

    @Override
    public void onDetach() {

        super.onDetach();

    }
    /**
     * Fetches and parses off the UI thread, then sets up the spinners on it. It writes the
     * fragment's VDC lists, ward arrays and the static resultCur directly; the String result is
     * only the data array text or an exception message.
     */
    public class Mason_ListService extends AsyncTask<String, Void,String> {

        JSONArray data=null;
        @Override
        protected String doInBackground(String ...destination) {
      String serverResponse;
            // POST returns the literal "empty" on any failure, which is not JSON, so the
            // JSONObject constructor below throws and the catch returns that exception's message.
            serverResponse = this.POST(districtUrl);

            Log.e("DATABASE", "inserted into " + 0);
            // parse string to json
            List<Mason_List> mason_lists = new ArrayList<Mason_List>();
            try {

                // Cleared before parsing, so a failure before the first record leaves them empty
                // and onPostExecute skips the spinner setup; a failure midway keeps the VDCs read
                // so far and the masons already appended.
                vdcList.clear();
                vdcListNepali.clear();
                JSONObject object = new JSONObject(serverResponse);
                data = object.getJSONArray("data");


                for (int i = 0; i < data.length(); i++) {

                    JSONObject rec = data.getJSONObject(i);
                    String vdc=rec.getString("vdc_name");
                    String vdcNameNepali=rec.getString("vdc_name_np");
                        vdcList.add(vdc);
                    vdcListNepali.add(vdcNameNepali);
                    JSONArray wardList=rec.getJSONArray("ward");
                    Log.e("MASON",wardList.toString());
                    for (int j = 0; j < wardList.length(); j++) {

                        JSONObject obj = wardList.getJSONObject(j);

                        ward_no[j]=obj.getString("number");
                        ward_no_nepali[j]=obj.getString("number_np");
                        // lat and lon are read but discarded; getString still throws if either key
                        // is missing, which aborts the whole parse.
                        obj.getString("lat");
                        obj.getString("lon");
                        String ward_no_eng=obj.getString("number");
                        obj.getString("number_np");
                        JSONArray mason_list=obj.getJSONArray("mason");
                        Log.e("MASON2",mason_list.toString());
                        for (int m = 0; m < mason_list.length(); m++) {

                             // obj is reused for the mason record; the ward's values were already
                             // copied into ward_no_eng and the ward arrays.
                             obj = mason_list.getJSONObject(m);
                            Mason_List mason=new Mason_List();

                            mason.vdcName=vdc;
                            mason.name=obj.getString("name");
                            mason.name_np=obj.getString("name_np");
                            mason.experience=obj.getString("experience");
                            mason.experience_np=obj.getString("experience_np");
                            mason.ward_no=ward_no_eng;
                            // Taken from the array slot just written for this ward, so it equals
                            // this ward's number_np.
                            mason.ward_no_np=ward_no_nepali[j];
                            mason.contact=obj.getString("contact");
                            mason.contact_np=obj.getString("contact_np");
                            mason.photo_Url=obj.getString("photo");
                            Log.e("photo",obj.getString("photo"));
                            resultCur.add(mason);
                        }
                    }

                }


            } catch (Exception e) {
                return e.getLocalizedMessage();
            }
            // Only reached once data was assigned; the text matters only to the check in
            // onPostExecute.
            return data.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog is dismissed first so it closes even when nothing was parsed.
            mProgressDlg.dismiss();
            if (s != "[]") {
                // The first VDC becomes the starting filter: its English name when setData is
                // true, otherwise its Nepali name.
                if(setData) {
                    if (!vdcList.isEmpty()) {
                        selectedVdc = vdcList.get(0);
                        // Spinner setup happens here, on the UI thread, once vdcList is complete.
                        addListenerOnSpinnerItemSelection();
                    }
                }else{
                    if (!vdcList.isEmpty()){
                        selectedVdc=vdcListNepali.get(0);
                        addListenerOnSpinnerItemSelection();
                    }
                }
            }
        }
        /**
         * setDoOutput(true) makes HttpURLConnection send a POST; the body is empty, sent by
         * opening and closing the output stream. A 200 response is read line by line and joined
         * without newline characters; any other status, an exception or a blank body yields
         * "empty". Both timeouts are 15000 ms.
         */
        public String POST(String url) {
            String result = "";
            try {

                URL server = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) server.openConnection();
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(15000);
                connection.setDoInput(true);
                connection.setDoOutput(true);


                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    while ((line=br.readLine()) != null) {
                        result += line;
                    }
                }
                else {
                    result = "empty";
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
            if(result.trim().isEmpty()){
                result = "empty";
            }
            return result;
        }
    }  // async task

    /**
     * The parsed masons are appended to resultCur, hence the clear. The district's VDC, ward and
     * mason data is kept nowhere on the device (the mason district table holds district names
     * only), so it is fetched each time. The dialog cannot be cancelled and stays until
     * onPostExecute. The two branches differ only in the message language.
     */
    private void createList() {
        resultCur.clear();
        if(setData) {
            mProgressDlg = new ProgressDialog(getActivity());
            mProgressDlg.setMessage("कृपया पर्खनुहोस्...");
            mProgressDlg.setIndeterminate(false);
            mProgressDlg.setCancelable(false);
            mProgressDlg.show();
            Mason_ListService news = new Mason_ListService();
            news.execute();
        }
        else{
            mProgressDlg = new ProgressDialog(getActivity());
            mProgressDlg.setMessage("Loading please Wait...");
            mProgressDlg.setIndeterminate(false);
            mProgressDlg.setCancelable(false);
            mProgressDlg.show();
            Mason_ListService news = new Mason_ListService();
            news.execute();
        }
    }
    /**
     * The position parameter shadows the position field read from the arguments. Choosing a VDC
     * resets the filter to the first ward: picking the third VDC sets selectedVdc to
     * vdcList.get(2), filters with ward_no[0], normally "01", and moves the ward spinner back to
     * index 0.
     */
    @Override
    public void onItemSelected(AdapterView<?> spinner, View container,
                               int position, long id) {
    switch(spinner.getId()){
        case R.id.spinner_WardNo:
            // The English number is used even when the spinner shows Nepali numerals, since the
            // filter matches mason.ward_no.
            String text = ""+ward_no[position];
            filterRecyclerView(text);
            break;
        case R.id.spinner_Vdc:
        selectedVdc = vdcList.get(position);
            String text2 = ""+ward_no[0];
            filterRecyclerView(text2);
            spinnerWardNoList.setSelection(0);
            break;
        default:
            break;
            }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }
    private void fillTableAfter() {
        ca = new Mason_Adapter(filteredList, getActivity());
        recyclerView.setAdapter(ca);

    }
    public void fillTable() {
       // copy so that later filtering does not clear resultCur
       filteredList=new ArrayList<Mason_List>(resultCur);
        ca = new Mason_Adapter(filteredList, getActivity());
        recyclerView.setAdapter(ca);

    }
    /**
     * Parses the same response layout as the background task, synchronously on the caller's
     * thread. It does not clear resultCur, so masons are appended to whatever is already there.
     * The preference read, the choice of selectedVdc and the spinner setup sit inside the VDC
     * loop, so they repeat for every record and the last pass sees all VDCs; here setData true
     * selects the Nepali name, the reverse of onPostExecute.
     */
    public void parseJson(String val) {
        int i;

        vdcList.clear();
        vdcListNepali.clear();
        List<Mason_List> mason_lists = new ArrayList<Mason_List>();
        try {
            JSONObject object = new JSONObject(val);
            JSONArray data = object.getJSONArray("data");
            for (i = 0; i < data.length(); i++) {

                JSONObject rec = data.getJSONObject(i);
                String vdc=rec.getString("vdc_name");
                String vdcNameNepali=rec.getString("vdc_name_np");

                vdcList.add(vdc);
                vdcListNepali.add(vdcNameNepali);
                JSONArray wardList=rec.getJSONArray("ward");
                Log.e("MASON",wardList.toString());
                for (int k = 0; k < wardList.length(); k++) {

                    JSONObject obj = wardList.getJSONObject(k);
                    ward_no[k]=obj.getString("number");
                    ward_no_nepali[k]=obj.getString("number_np");
                    obj.getString("lat");
                    obj.getString("lon");
                    String ward_no_eng=obj.getString("number");
                    // Unlike doInBackground, the Nepali ward number is kept in a local for each
                    // ward.
                    String ward_no_nep=obj.getString("number_np");
                    JSONArray mason_list=obj.getJSONArray("mason");
                    Log.e("MASON2",mason_list.toString());
                    for (int m = 0; m < mason_list.length(); m++) {

                         obj = mason_list.getJSONObject(m);
                        Mason_List mason=new Mason_List();

                        mason.vdcName=vdc;
                        mason.name=obj.getString("name");
                        mason.name_np=obj.getString("name_np");
                        mason.experience=obj.getString("experience");
                        mason.experience_np=obj.getString("experience_np");
                        mason.ward_no=ward_no_eng;
                        mason.ward_no_np=ward_no_nep;
                        mason.contact=obj.getString("contact");
                        mason.contact_np=obj.getString("contact_np");
                        mason.photo_Url=obj.getString("photo");
                        Log.e("photo",obj.getString("photo"));
                        resultCur.add(mason);
                    }
                }

                wmbPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
                setData= wmbPreference.getBoolean("SET_ENGLISH_ON", true);
                if(setData){
                selectedVdc=vdcListNepali.get(0);
                }else{
                    selectedVdc=vdcList.get(0);
                }
                addListenerOnSpinnerItemSelection();
            }

        } catch (Exception e) {
            // Errors are only logged; records parsed before the failure stay in the lists.
            e.printStackTrace();
        }
    }
}
