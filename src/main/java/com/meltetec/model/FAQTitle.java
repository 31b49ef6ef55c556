package com.meltetec.model;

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
        // Type 0 is FAQAdapterNew.TYPE_TITLE.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
