/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad; only 3.x, with another API, is
 * served): a list item that says which of the adapter's layouts shows it.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
