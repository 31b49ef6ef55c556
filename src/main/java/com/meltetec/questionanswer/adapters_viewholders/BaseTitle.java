package com.meltetec.questionanswer.adapters_viewholders;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A title row of the retrofit list; its BaseCategory rows show under it when it is expanded.
 */
public class BaseTitle extends AbstractExpandableItem<BaseCategory> implements MultiItemEntity {

    public String title;

    public BaseTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return RetrofitAdapter.TYPE_TITLE;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
