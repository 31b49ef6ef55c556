/*
 * Shows a help screen that pairs an expandable question list with a fragment. onCreate inflates
 * the layout, binds the RecyclerView, styles the toolbar, fills the list and then swaps
 * Fragment_FAQs into the fragment container. The order matters because setupRecyclerView reads the
 * field that initUI assigns. generateData builds a fixed three-level tree of titles, questions and
 * answers from string resources, and FAQAdapterNew receives it as its data. Each time the screen
 * resumes, it reports its screen name to Firebase Analytics.
 */
package com.meltetec.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.FAQAdapterNew;
import com.meltetec.fragments.Fragment_FAQs;
import com.meltetec.model.FAQAnswer;
import com.meltetec.model.FAQQuestion;
import com.meltetec.model.FAQTitle;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belraren.BaseActivity;

import java.util.ArrayList;

public class FAQActivity extends BaseActivity {
    /**
     * Set in initUI and read in setupRecyclerView; it stays null until initUI runs, so
     * setupRecyclerView must never be called before it.
     */
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initUI and setToolbar look up views, otherwise
        // findViewById returns null and the later casts and calls fail.
        setContentView(R.layout.activity_faq);
        initUI();
        setToolbar();
        setupRecyclerView();
        setupFragment();
    }

    private void initUI() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_faq);
    }

    private void setupFragment() {

        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        String tag = "detail" + 0;

        // replace removes any fragment already in the container and adds a new Fragment_FAQs, so a
        // recreated activity also ends with one fresh instance there.
        ft.replace(R.id.fragment_container, new Fragment_FAQs());

        // The animated back-stack transaction is prepared but never committed
        FragmentTransaction backStackFt = fm.beginTransaction();
        backStackFt.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        backStackFt.addToBackStack(tag);

        // This transaction is committed without addToBackStack, so pressing Back leaves the
        // activity rather than undoing the fragment swap.
        ft.commit();
    }

    private void setupRecyclerView() {
        // The returned list holds only the six top-level titles; questions and answers are reached
        // through each title's sub-items.
        ArrayList<MultiItemEntity> res = generateData();

        FAQAdapterNew adapter = new FAQAdapterNew(res);
        // Enables the adapter's item entry animation before the adapter is attached to the list.
        adapter.openLoadAnimation();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // With nested scrolling off, the list does not pass nested scroll events to an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Each FAQTitle gets FAQQuestion children, and each question gets exactly one FAQAnswer. The
     * blocks give 5, 2, 0, 5, 2 and 2 questions to titles one to six, which makes 16 questions and
     * 16 answers. The locals lv1, faq and item are reused block after block. This works only
     * because each new object is attached to its parent before the variable is reassigned.
     */
    private ArrayList<MultiItemEntity> generateData() {
        FAQAnswer item;

        //TITLE 1
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        //Lv 1 block
        FAQTitle lv1 = new FAQTitle(getString(R.string.faq_title_1));
        FAQQuestion faq = new FAQQuestion(getString(R.string.faq_question_1a));
        item = new FAQAnswer(getString(R.string.faq_answer_1a));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        faq = new FAQQuestion(getString(R.string.faq_question_1b));
        item = new FAQAnswer(getString(R.string.faq_answer_1b));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        faq = new FAQQuestion(getString(R.string.faq_question_1c));
        item = new FAQAnswer(getString(R.string.faq_answer_1c));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        faq = new FAQQuestion(getString(R.string.faq_question_1d));
        item = new FAQAnswer(getString(R.string.faq_answer_1d));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        faq = new FAQQuestion(getString(R.string.faq_question_1e));
        item = new FAQAnswer(getString(R.string.faq_answer_1e));
        faq.addSubItem(item);
        lv1.addSubItem(faq);


        res.add(lv1);

        //TITLE 2
        //Lv 1 block
        lv1 = new FAQTitle(getString(R.string.faq_title_2));
        faq = new FAQQuestion(getString(R.string.faq_question_2a));
        item = new FAQAnswer(getString(R.string.faq_answer_2a));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        faq = new FAQQuestion(getString(R.string.faq_question_2b));
        item = new FAQAnswer(getString(R.string.faq_answer_2b));
        faq.addSubItem(item);
        lv1.addSubItem(faq);


        res.add(lv1);

        //TITLE 3
        //Lv 1 block
        lv1 = new FAQTitle(getString(R.string.faq_title_3));



        // Title 3 receives no questions, so it is added as a title with no children.
        res.add(lv1);

        //TITLE 4
        //Lv 1 block
        lv1 = new FAQTitle(getString(R.string.faq_title_4));
        faq = new FAQQuestion(getString(R.string.faq_question_4a));
        item = new FAQAnswer(getString(R.string.faq_answer_4a));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        faq = new FAQQuestion(getString(R.string.faq_question_4b));
        item = new FAQAnswer(getString(R.string.faq_answer_4b));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        faq = new FAQQuestion(getString(R.string.faq_question_4c));
        item = new FAQAnswer(getString(R.string.faq_answer_4c));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        faq = new FAQQuestion(getString(R.string.faq_question_4d));
        item = new FAQAnswer(getString(R.string.faq_answer_4d));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        faq = new FAQQuestion(getString(R.string.faq_question_4e));
        item = new FAQAnswer(getString(R.string.faq_answer_4e));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        res.add(lv1);

        //TITLE 5
        //Lv 1 block
        lv1 = new FAQTitle(getString(R.string.faq_title_5));
        faq = new FAQQuestion(getString(R.string.faq_question_5a));
        item = new FAQAnswer(getString(R.string.faq_answer_5a));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        faq = new FAQQuestion(getString(R.string.faq_question_5b));
        item = new FAQAnswer(getString(R.string.faq_answer_5b));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        res.add(lv1);

        //TITLE 6
        //Lv 1 block
        lv1 = new FAQTitle(getString(R.string.faq_title_6));
        faq = new FAQQuestion(getString(R.string.faq_question_6a));
        item = new FAQAnswer(getString(R.string.faq_answer_6a));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        faq = new FAQQuestion(getString(R.string.faq_question_6b));
        item = new FAQAnswer(getString(R.string.faq_answer_6b));
        faq.addSubItem(item);
        lv1.addSubItem(faq);

        res.add(lv1);

        return res;
    }

    /**
     * getSupportActionBar returns a bar here only because setSupportActionBar ran first. The back
     * arrow is tinted white with SRC_ATOP, which keeps the arrow's shape and replaces its colour,
     * and it is then installed as the up indicator.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable arrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        arrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        getSupportActionBar().setTitle(R.string.toolbar_title_faq);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This runs on every resume, not only on creation, so returning from another screen
        // reports FAQ again. A null class override makes Analytics record this activity's own
        // class name.
        mFirebaseAnalytics.setCurrentScreen(this, "FAQ", null /* class override */);
    }
}
