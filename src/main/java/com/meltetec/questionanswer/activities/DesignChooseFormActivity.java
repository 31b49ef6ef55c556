/*
 * Builds the house design questionnaire one spinner at a time: onCreate shows question 1, each
 * non-default answer below the last adds the next question from QUESTIONS, and a changed answer
 * first removes the later ones. getAnswers walks the shown questions through IdHandler into a
 * Datum, which showResult counts and lists against LibraryDatabaseHelper to fill
 * FormResultBottomSheet. Meanwhile syncLibrary, when online, pages designs from the server into
 * the same database behind a progress dialog, and a one-shot GPS listener sets the static
 * coordinates.
 */
package com.meltetec.questionanswer.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltetec.R;
import com.meltetec.model.UrlClass;
import com.meltetec.questionanswer.adapter.SpinnerWithPictureAdapter;
import com.meltetec.questionanswer.data.SpinnerWithPictureData;
import com.meltetec.questionanswer.database.LibraryDatabaseHelper;
import com.meltetec.questionanswer.fragments.FormResultBottomSheet;
import com.meltetec.questionanswer.helper_class.IdHandler;
import com.meltetec.questionanswer.helper_class.LoggedInSPClass;
import com.meltetec.questionanswer.helper_class.TscNameProvider;
import com.meltetec.questionanswer.server_response.Datum;
import com.meltetec.questionanswer.server_response.LibraryResponse;
import com.meltetec.questionanswer.server_response.ServerDataResponse;
import com.meltetec.questionanswer.utils.ProgressDialogUtils;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;
import com.meltetec.utils.Connectivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The house design form: questions about the house wanted, each shown once the one before it is
 * answered, then a search of the design library (brought up to date from the server as the form
 * opens) whose matches FormResultBottomSheet offers for download.
 */
public class DesignChooseFormActivity extends PageActivity {

    /** Where the visitor is, sent when a design is downloaded; 0 until a location fix comes. */
    public static double latToUpload;
    /**
     * Static, so both values outlive this screen and keep the last fix taken, or 0, for the next
     * opening within the same process.
     */
    public static double longToUpload;

    /**
     * The questions in order, question id = index + 1: its text, its answers and (or 0) a picture
     * for each answer. Room length and breadth answer the size bands a, b and c.
     */
    private static final int[][] QUESTIONS = {
            {R.string.form_question_technology, R.array.form_answers_technology, 0},
            {R.string.form_question_band, R.array.form_answers_band, 0},
            {R.string.form_question_pillars, R.array.form_answers_pillars, 0},
            {R.string.form_question_attic, R.array.form_answers_yes_no, 0},
            {R.string.form_question_rooms, R.array.form_answers_one_to_six, 0},
            {R.string.form_question_porch, R.array.form_answers_yes_no, 0},
            {R.string.form_question_corridor, R.array.form_answers_yes_no, 0},
            {R.string.form_question_room_length, R.array.form_answers_room_size, 0},
            {R.string.form_question_room_width, R.array.form_answers_room_size, 0},
            {R.string.form_question_doors, R.array.form_answers_one_to_six, 0},
            {R.string.form_question_windows, R.array.form_answers_one_to_ten, 0},
            {R.string.form_question_roof, R.array.form_answers_roof, R.array.form_pictures_roof},
    };
    /**
     * Rows per library page: a page of exactly this many means more may follow, while a shorter
     * one ends the paging.
     */
    private static final int LIBRARY_PAGE = 75;

    /**
     * Records the ids of the questions on screen; answered() asks it which later ids to remove,
     * and getAnswers() walks its ids.
     */
    private final IdHandler idHandler = new IdHandler();
    private ViewGroup questions;
    private View search;
    private LibraryDatabaseHelper database;
    private ProgressDialog progressDialog;
    private LocationManager locationManager;

    /**
     * Takes a single fix: the first location sets both coordinates and unregisters the listener,
     * so later fixes are ignored.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latToUpload = location.getLatitude();
            longToUpload = location.getLongitude();
            locationManager.removeUpdates(this);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, DesignChooseFormActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPage(R.layout.activity_design_choose_form, R.string.form_title);
        questions = findViewById(R.id.ll_questions);
        search = findViewById(R.id.btn_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResult();
            }
        });
        database = LibraryDatabaseHelper.getDatabaseHelper();
        // The instance is not kept; showResult later reads the login state through the static
        // LoggedInSPClass.doesLoginInfoExists().
        new LoggedInSPClass(getApplicationContext());
        // Only the first question is shown at the start; each further one appears from answered().
        addQuestion(1);
        locate();
        syncLibrary();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the location permission was missing, since locate() then never fetches the
        // manager; removing here also stops updates if no fix arrived before leaving.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void locate() {
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Minimum time and distance of 0 ask for every GPS update, which lasts only until the
            // first fix or onDestroy.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        }
    }

    /** Shows question id under the others, with the default option chosen. */
    private void addQuestion(final int id) {
        // Ids run from 1 to 12 at index id - 1; answered() never asks past the last, since it
        // checks id < QUESTIONS.length.
        int[] question = QUESTIONS[id - 1];
        View view = getLayoutInflater().inflate(R.layout.item_form_question, questions, false);
        // The Integer id becomes the tag that findViewWithTag matches by equals, which is how
        // selected(), answered() and getAnswers() find this row.
        view.setTag(id);
        ((TextView) view.findViewById(R.id.tv_question)).setText(question[0]);
        List<SpinnerWithPictureData> answers = new ArrayList<>();
        // Position 0 is the default, so the answer names[i] sits at position i + 1, and position 0
        // means not answered.
        answers.add(new SpinnerWithPictureData(getString(R.string.default_option)));
        String[] names = getResources().getStringArray(question[1]);
        // Only a question with a picture array, the roof here, gets images; getResourceId(i, 0)
        // gives 0 for any answer past the end of that array.
        TypedArray pictures = question[2] == 0 ? null : getResources().obtainTypedArray(question[2]);
        for (int i = 0; i < names.length; i++) {
            answers.add(pictures == null ? new SpinnerWithPictureData(names[i]) : new SpinnerWithPictureData(names[i], pictures.getResourceId(i, 0)));
        }
        if (pictures != null) {
            pictures.recycle();
        }
        Spinner spinner = view.findViewById(R.id.spinner_answer);
        spinner.setPrompt(getString(question[0]));
        spinner.setAdapter(new SpinnerWithPictureAdapter(this, answers));
        // A selection at position 0, such as the spinner's first callback, adds no next question.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long rowId) {
                answered(id, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        questions.addView(view);
        idHandler.addId(id);
    }

    /**
     * A changed answer drops the questions after it (they followed the old answer); an answer
     * brings the next question. The search needs at least the technology.
     */
    private void answered(int id, int position) {
        // Example: changing question 3 while 1 to 6 are shown removes the later rows before a
        // non-default answer adds question 4 again; removal comes first so the new row never sits
        // beside an old view with the same tag.
        for (Integer later : idHandler.getToRemoveId(id + 1)) {
            questions.removeView(questions.findViewWithTag(later));
        }
        // Example: any real answer to question 12 adds nothing, since 12 is not below
        // QUESTIONS.length.
        if (position > 0 && id < QUESTIONS.length) {
            addQuestion(id + 1);
        }
        // Rechecked on every selection, so resetting the technology to the default disables the
        // search again.
        search.setEnabled(selected(1) > 0);
    }

    private int selected(int id) {
        // The spinner position, with the default at 0; the question's row must be on screen, or
        // findViewWithTag gives null.
        return ((Spinner) questions.findViewWithTag(id).findViewById(R.id.spinner_answer)).getSelectedItemPosition();
    }

    /** The answers given, as the library's search reads them; a question not answered is "". */
    private Datum getAnswers() {
        Datum answers = new Datum();
        for (int id : idHandler.getAllIds()) {
            int position = selected(id);
            if (position == 0) {
                continue;
            }
            String answer = (String) ((Spinner) questions.findViewWithTag(id).findViewById(R.id.spinner_answer)).getSelectedItem();
            // Size letter from the position: 1 gives a, 2 gives b, 3 gives c; it is worked out for
            // every question but stored only for room length and breadth.
            String size = String.valueOf((char) ('a' + position - 1));
            // All other questions store the text of the selected item.
            switch (id) {
                case 1:
                    answers.setTechnology(answer);
                    break;
                case 2:
                    answers.setBand(answer);
                    break;
                case 3:
                    answers.setPillarsNo(answer);
                    break;
                case 4:
                    answers.setAttic(answer);
                    break;
                case 5:
                    answers.setRoomsNo(answer);
                    break;
                case 6:
                    answers.setPorch(answer);
                    break;
                case 7:
                    answers.setCorridor(answer);
                    break;
                case 8:
                    answers.setRoomLength(size);
                    break;
                case 9:
                    answers.setRoomWidth(size);
                    break;
                case 10:
                    answers.setFrontDoor(answer);
                    break;
                case 11:
                    answers.setFrontWindow(answer);
                    break;
                case 12:
                    answers.setRoof(answer);
                    break;
            }
        }
        return answers;
    }

    /** The matching designs to download, or the message that none matches. */
    private void showResult() {
        Datum answers = getAnswers();
        final FormResultBottomSheet sheet;
        // The count decides which sheet to show; the list is then read with the same Datum and the
        // same flag.
        if (database.getNumberLibrary(answers, false) > 0) {
            sheet = FormResultBottomSheet.getDesignFoundInstance(database.getMatchingDesignList(answers, false), LoggedInSPClass.doesLoginInfoExists());
            sheet.setTitle(getString(R.string.form_designs_found));
            sheet.setMessage(getString(R.string.form_designs_found_message));
        } else {
            sheet = FormResultBottomSheet.getInstance();
            sheet.setTitle(getString(R.string.form_no_design));
            sheet.setMessage(getString(R.string.form_no_design_message));
        }
        // Both sheets share this button and listener: onDismissClicked closes the sheet and
        // finishes the form, while onOkClicked closes only the sheet, leaving the answers on
        // screen to change.
        sheet.setButtonName(getString(R.string.form_change_answers));
        sheet.setOnCLickListener(new FormResultBottomSheet.OnClickListener() {
            @Override
            public void onDismissClicked() {
                sheet.dismiss();
                finish();
            }

            @Override
            public void onOkClicked() {
                sheet.dismiss();
            }
        });
        sheet.show(getSupportFragmentManager(), "form_result");
    }

    /**
     * Online, brings the design table up to the server's: when the server's count differs, fetches
     * the designs after the last one stored, a page at a time, and stores each. The TSC names the
     * result cards offer come along.
     */
    private void syncLibrary() {
        // Offline, no dialog is shown and the search uses whatever the database already holds.
        if (!Connectivity.isConnected(this)) {
            return;
        }
        new TscNameProvider(this).TscNameNetwork();
        // The dialog is dismissed on each ending path: equal counts, any error, or the last page
        // stored.
        progressDialog = new ProgressDialogUtils().getProgressDialog(this, getString(R.string.form_updating_library));
        progressDialog.show();
        final ApiInterface api = ApiClient.getLibraryDownloadClient().create(ApiInterface.class);
        // Results are handled on the main thread, where the dialog is dismissed and the rows are
        // written.
        api.getCurrentData(UrlClass.DATA_CHECK_URL)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SyncStep<ServerDataResponse>() {
                    @Override
                    public void onNext(ServerDataResponse serverData) {
                        // Only the counts are compared: server 300 against 150 stored starts a
                        // download, while equal counts end the sync with nothing fetched.
                        if (serverData.getCount() != database.getLibraryCount()) {
                            downloadLibrary(api, serverData.getCount());
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /** A step of the sync: a failure ends the sync, keeping what is stored. */
    private abstract class SyncStep<T> implements Observer<T> {
        /**
         * Nothing to do on completion; each step's onNext already decides whether to go on or
         * dismiss the dialog.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Rows stored from earlier pages stay, and the next opening of the form runs the sync
            // again.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    private void downloadLibrary(final ApiInterface api, final int serverCount) {
        // An empty table gives null here, and the request then starts from last_id 0.
        String lastId = database.getLastId();
        api.getLibraryResponse(UrlClass.TSC_LIBRARY_URL + "&last_id=" + (lastId == null ? "0" : lastId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SyncStep<LibraryResponse>() {
                    @Override
                    public void onNext(LibraryResponse library) {
                        // Each design of the page is stored before the count check below, so that
                        // check includes them.
                        for (Datum design : library.getData()) {
                            database.addForm(design);
                        }
                        // Example: server 200, none stored: two pages of 75 leave 150 stored,
                        // which is below 200, so a third request returns 50, short of 75, and the
                        // sync ends.
                        if (library.getData().size() == LIBRARY_PAGE && database.getLibraryCount() < serverCount) {
                            downloadLibrary(api, serverCount);
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
    }
}
