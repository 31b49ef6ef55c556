package com.meltetec.questionanswer.activities;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belraren.BaseActivity;
import com.meltetec.R;

/**
 * A page of the retrofitting hub or of the design form: its layout under a toolbar with the
 * page's title and the up arrow to the screen the manifest names as its parent.
 */
public abstract class PageActivity extends BaseActivity {

    protected void setPage(int layoutId, int titleId) {
        setContentView(layoutId);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(titleId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /** A page whose layout shows one text (tv_page_text). */
    protected void setTextPage(int layoutId, int titleId, int textId) {
        setPage(layoutId, titleId);
        ((TextView) findViewById(R.id.tv_page_text)).setText(textId);
    }

    /** A page that shows a list. */
    protected void setListPage(int titleId, RecyclerView.Adapter<?> adapter) {
        setPage(R.layout.activity_retrofit_page_list, titleId);
        RecyclerView recyclerView = findViewById(R.id.rv_page);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
