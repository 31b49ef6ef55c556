/*
 * Lists FAQ categories loaded from the local database and opens a detail screen with a category's
 * questions when its row is tapped. onCreateView sets up the list. createList then fetches rows
 * into the static resultCur, parseJsonDataAll turns each row's stored JSON into an FAQ with its
 * Questions, and fillTable builds the adapter over faqList. The tap handler reads faqList at the
 * same position the adapter draws, so the two stay in step; rows skipped during parsing never
 * enter faqList. A progress dialog is shown around the parse.
 */
package com.meltetec.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.FAQRecyclerViewAdapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.FAQ;
import com.meltetec.model.Questions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Use the {@link Fragment_FAQs#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_FAQs extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    FAQRecyclerViewAdapter ca;
    ProgressDialog mProgressDlg;
    DatabaseHelper databaseHelper;
    private String mParam1;
    private String mParam2;
    /**
     * Rebuilt by createList each time the view is created; both the adapter and the tap handler
     * index it.
     */
    ArrayList<FAQ> faqList = new ArrayList<FAQ>();
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "offline_data" ;
    private boolean setData;
    /**
     * These fields are static, so every instance of this fragment shares them and they outlive it.
     * resultCur holds the raw database rows, and fillTable points filteredList at the same object
     * as faqList.
     */
    public static List<FAQ> resultCur = new ArrayList<FAQ>();
    public static List<FAQ> filteredList = new ArrayList<FAQ>();
    public Fragment_FAQs() {
    }
    /**
     * Stores both strings in the argument bundle so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static Fragment_FAQs newInstance(String param1, String param2) {
        Fragment_FAQs fragment = new Fragment_FAQs();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d("DevLog", "OnCreate.");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faqs, container, false);
        // The database helper has to exist before createList runs, because createList queries it.
        databaseHelper = new DatabaseHelper(getContext());
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        recyclerView = (RecyclerView) view.findViewById(R.id.NewsList);
        linearLayoutManager  = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        createList();
        // Because onSingleTapUp returns true, the detector reports true only for a completed
        // single tap, so scrolls and long presses fall through without opening a detail screen.
        final GestureDetector mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

        });
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mGestureDetector.onTouchEvent(e)) {
                    // The child's position indexes faqList; for example, tapping the third row
                    // opens faqList.get(2).
                    int pos = recyclerView.getChildPosition(child);
                    Fragment fragment = new Fragment_FAQ_Detail();
                    Bundle args = new Bundle();
                    args.putSerializable("questionsAnswers",faqList.get(pos).getQuestions());
                    fragment.setArguments(args);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    // Replaces R.id.fragment_container of the activity and records a back-stack
                    // entry named detail, so Back returns to this list.
                    fragmentTransaction.replace(R.id.fragment_container, fragment);
                    fragmentTransaction.addToBackStack("detail");
                    fragmentTransaction.commit();
                    // Returning true intercepts the gesture, so the RecyclerView does not also
                    // handle it.
                    return true;
                }
                return false;
            }
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            }
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });
            return view;
    }
   public void createList() {
        // The list is cleared first so that a rebuilt view does not append to the rows from an
        // earlier one.
        faqList.clear();
        resultCur = databaseHelper.return_FAQList();
        Log.d("FAQ", "faqList: "+resultCur.size());
       // The branches differ only in the dialog message. When the database returns no rows,
       // nothing is parsed and no adapter is set.
       if(setData == true){
           mProgressDlg = new ProgressDialog(getActivity());
           mProgressDlg.setMessage("कृपया पर्खनुहोस्...");
           mProgressDlg.setIndeterminate(false);
           mProgressDlg.show();
           if (!resultCur.isEmpty()) {
               parseJsonDataAll();

           }
           mProgressDlg.dismiss();
       }else {
           mProgressDlg = new ProgressDialog(getActivity());
           mProgressDlg.setMessage("Loading please Wait...");
           mProgressDlg.setIndeterminate(false);
           mProgressDlg.show();
           if (!resultCur.isEmpty()) {
               parseJsonDataAll();


           }
           mProgressDlg.dismiss();
       }
    }public void parseJsonDataAll(){
        // A failure in a row lands in the catch and skips that row only; the other rows are shown.
        for (int i = 0; i <resultCur.size() ; i++) {
            try {
                FAQ faq = new FAQ();
                faq.setCategory(resultCur.get(i).getCategory());
                faq.setCategory_np(resultCur.get(i).getCategory_np());
                faq.setIcon(resultCur.get(i).getIcon());
                // The stored text holds the questions array as a JSON string, for example
                // {"questions":"[{\"question\":\"Q\"}]"}; it is parsed in two steps, so quotes and
                // line breaks inside the texts survive.
                JSONObject object = new JSONObject(resultCur.get(i).getQuestionString());
                Log.d("DevLog", ""+object.toString().length());
                Log.d("DevLog", object.toString());

                // A serialized object exactly 18 characters long is only logged, and its row is
                // left out of faqList.
                if (object.toString().length() == 18){
                    Log.d("DevLog", "Hello i am empty");
                }else {
                    // Second parse step: the value under questions is a string, which is itself
                    // parsed as an array.
                    JSONArray questionArray = new JSONArray(object.getString("questions"));
                    ArrayList<Questions> questionsArrayList = new ArrayList<Questions>();
                    // Each question object must have all four keys. If one is missing, the row
                    // is skipped.
                    for (int j = 0; j <questionArray.length() ; j++) {
                        Questions questions = new Questions();
                        JSONObject questionObject = questionArray.getJSONObject(j);
                        questions.setQuestion(questionObject.getString("question"));
                        questions.setAnswer(questionObject.getString("answer"));
                        questions.setQuestion_np(questionObject.getString("question_np"));
                        questions.setAnswer_np(questionObject.getString("answer_np"));
                        questionsArrayList.add(questions);
                    }
                    faq.setQuestions(questionsArrayList);
                    faqList.add(faq);
                }

            }catch (Exception e){
                e.getLocalizedMessage();
                Log.d("DevLog", "Error "+e.toString());
            }
        }
        // The adapter is rebuilt over faqList once every row has been processed, and the dialog is
        // dismissed here; createList dismisses it again after this returns.
        fillTable();
        mProgressDlg.dismiss();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is read but not used; every item goes to the default handling.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
    /**
     * filteredList becomes the same list object as faqList, not a copy, so later changes to
     * faqList also show in filteredList.
     */
    public void fillTable(){
        filteredList = faqList;
        ca = new FAQRecyclerViewAdapter(getActivity(), faqList);
        recyclerView.setAdapter(ca);

    }


}
