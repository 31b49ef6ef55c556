/*
 * Models a collapsible question row whose children are FAQAnswer items held by
 * AbstractExpandableItem. It reports the question view type and a fixed level of 1 for the
 * expandable adapter.
 */
package com.meltetec.model;

import com.meltetec.adapter.FAQAdapterNew;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FAQQuestion extends AbstractExpandableItem<FAQAnswer> implements MultiItemEntity {
    private String question;

    public FAQQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    @Override
    public int getItemType() {
        return FAQAdapterNew.TYPE_QUESTION;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
