/*
 * Drives an expandable list of title rows and contact-style child rows. The constructor registers
 * one layout per item type, and convert casts each item according to the row's view type. Type 0
 * items must therefore be RetrofitBuilderTitle and type 1 items RetrofitBuilder. Tapping a title
 * row collapses or expands its group through the base adapter, which inserts or removes the child
 * rows. A child row's name, address and phone are written into its layout.
 */
package com.meltetec.questionanswer.adapters_viewholders;

import android.view.View;

import com.meltetec.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RetrofitBuilderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Constants Used for Global Access
     */

    private static final String TAG = RetrofitBuilderAdapter.class.getSimpleName();
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CATEGORY = 1;


    /**
     * Parameterized Constructor
     *
     * @param data list of items to show
     */

    public RetrofitBuilderAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's view type selects its layout here; a view type with no registered layout has
        // no layout to inflate.
        addItemType(TYPE_TITLE, R.layout.item_expandable_title);
        addItemType(TYPE_CATEGORY, R.layout.item_expandable_contacts);
    }

    /**
     * Call Back to load views with data
     *
     * @param helper view holder class {@link BaseViewHolder}
     * @param item   data respective to view
     */

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                // Any other entity class that reports type 0 makes this cast throw
                // ClassCastException.
                final RetrofitBuilderTitle baseTitle = (RetrofitBuilderTitle) item;
                helper.setText(R.id.title, baseTitle.getTitle()).setImageResource(R.id.iv, baseTitle.isExpanded() ? R.drawable.ic_arrow_d : R.drawable.ic_arrow_f);
                // Set again on every bind, so a recycled view drops the listener and title of its
                // previous item.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time because expanding or collapsing an
                        // earlier group shifts the rows below it, so a position captured at bind
                        // time could be stale.
                        int pos = helper.getAdapterPosition();
                        if (baseTitle.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_CATEGORY:
                RetrofitBuilder retrofitBuilder = (RetrofitBuilder) item;
                helper.setText(R.id.tv_name, retrofitBuilder.getName());
                helper.setText(R.id.tv_address, retrofitBuilder.getAddress());
                helper.setText(R.id.tv_phone, retrofitBuilder.getPhone());
                break;
        }
    }
}
