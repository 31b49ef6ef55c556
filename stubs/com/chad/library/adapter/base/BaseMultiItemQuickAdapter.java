/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad; only 3.x, with another API, is
 * served): an adapter whose rows take the layout of their item's type, and whose expandable items
 * (AbstractExpandableItem) show their sub-items under them when expanded.
 */
package com.chad.library.adapter.base;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    /** Shows the sub-items of the item at this adapter position right under it. */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        if (position < 0 || position >= mData.size() || !(mData.get(position) instanceof AbstractExpandableItem)) {
            return;
        }
        AbstractExpandableItem<?> item = (AbstractExpandableItem<?>) mData.get(position);
        if (item.isExpanded()) {
            return;
        }
        item.setExpanded(true);
        List<T> subItems = (List<T>) item.getSubItems();
        mData.addAll(position + 1, subItems);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, subItems.size());
    }

    /** Hides what shows under the item at this adapter position, collapsing expanded sub-items too. */
    public void collapse(int position) {
        if (position < 0 || position >= mData.size() || !(mData.get(position) instanceof AbstractExpandableItem)) {
            return;
        }
        AbstractExpandableItem<?> item = (AbstractExpandableItem<?>) mData.get(position);
        if (!item.isExpanded()) {
            return;
        }
        int shown = countShown(item);
        item.setExpanded(false);
        mData.subList(position + 1, position + 1 + shown).clear();
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, shown);
    }

    /** The rows shown under an expanded item; expanded sub-items are collapsed on the way. */
    private int countShown(AbstractExpandableItem<?> item) {
        int shown = 0;
        for (Object sub : item.getSubItems()) {
            shown++;
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem<?>) sub).isExpanded()) {
                shown += countShown((AbstractExpandableItem<?>) sub);
                ((AbstractExpandableItem<?>) sub).setExpanded(false);
            }
        }
        return shown;
    }
}
