package com.meltetec.model;

import com.meltetec.adapter.FAQAdapterNew;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Expandable-list top row. The FAQQuestion children attached to it are shown when the row
 * expands.
 */
public class FAQTitle extends AbstractExpandableItem<FAQQuestion> implements MultiItemEntity {
    private String title;

    public FAQTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return FAQAdapterNew.TYPE_TITLE;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
