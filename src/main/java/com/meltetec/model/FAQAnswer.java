/*
 * Wraps one answer string, which has no setter, as a list row that reports the adapter's answer
 * view type so it gets the answer layout.
 */
package com.meltetec.model;

import com.meltetec.adapter.FAQAdapterNew;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FAQAnswer implements MultiItemEntity {
    private String answer;

    public FAQAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int getItemType() {
        return FAQAdapterNew.TYPE_ANSWER;
    }
}
