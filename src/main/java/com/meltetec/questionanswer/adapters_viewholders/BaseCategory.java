/*
 * A list entry holding a name and an id that reports TYPE_CATEGORY, so RetrofitAdapter draws it
 * with its category layout.
 */
package com.meltetec.questionanswer.adapters_viewholders;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseCategory implements MultiItemEntity {

    public String name;
    public int id;

    public BaseCategory(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public int getItemType() {
        return RetrofitAdapter.TYPE_CATEGORY;
    }
}
