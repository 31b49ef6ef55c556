/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad; only 3.x, with another API, is
 * served): a list item holding the sub-items that BaseMultiItemQuickAdapter shows under it when
 * it is expanded.
 */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {

    private boolean expanded;
    private final List<T> subItems = new ArrayList<>();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        subItems.add(subItem);
    }

    /** The item's depth in the list: 0 for a top-level item. */
    public abstract int getLevel();
}
