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
        // Always 1, which RetrofitAdapter maps to TYPE_CATEGORY and its category layout.
        return 1;
    }
}
