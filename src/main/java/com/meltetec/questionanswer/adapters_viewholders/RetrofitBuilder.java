/*
 * Holds one builder's name, address and phone, fixed once built. RetrofitBuilderActivity creates
 * it from a split string entry and adds it under a RetrofitBuilderTitle.
 */
package com.meltetec.questionanswer.adapters_viewholders;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One retrofit builder with the address and phone to reach it.
 */
public class RetrofitBuilder implements MultiItemEntity {

    private String name;
    private String address;
    private String phone;

    public RetrofitBuilder(String name, String address, String phone) {
        this.name = name;
        this.address = address;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int getItemType() {
        // TYPE_CATEGORY is the adapter's row type for entries under a title, so this draws as a
        // builder row.
        return RetrofitBuilderAdapter.TYPE_CATEGORY;
    }
}
