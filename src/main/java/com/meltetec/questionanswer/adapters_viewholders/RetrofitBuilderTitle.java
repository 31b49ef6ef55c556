package com.meltetec.questionanswer.adapters_viewholders;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A group of retrofit builders (a district); the builders show under it when it is expanded.
 */
public class RetrofitBuilderTitle extends AbstractExpandableItem<RetrofitBuilder> implements MultiItemEntity {

    private String title;

    public RetrofitBuilderTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return RetrofitBuilderAdapter.TYPE_TITLE;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
