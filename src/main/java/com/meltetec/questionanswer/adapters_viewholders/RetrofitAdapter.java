package com.meltetec.questionanswer.adapters_viewholders;

import android.view.View;

import com.meltetec.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * This is a class which extends {@link BaseMultiItemQuickAdapter}.
 *
 *          Expandable Recycler View
 */


public class RetrofitAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Constants Used for Global Access
     */

    private static final String TAG = RetrofitAdapter.class.getSimpleName();
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CATEGORY = 1;


    /**
     * Parameterized Constructor
     *
     * @param data list of items to show
     */

    public RetrofitAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each entity's getItemType picks the layout. BaseCategory returns TYPE_CATEGORY, so it is
        // shown with the category layout.
        addItemType(TYPE_TITLE, R.layout.item_expandable_title);
        addItemType(TYPE_CATEGORY, R.layout.item_expandable_category);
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
                // This cast depends on the view type: rows of type 0 must be BaseTitle and rows of
                // type 1 must be BaseCategory, or a ClassCastException is thrown.
                final BaseTitle baseTitle = (BaseTitle) item;
                helper.setText(R.id.title, baseTitle.title).setImageResource(R.id.iv, baseTitle.isExpanded() ? R.drawable.ic_arrow_d : R.drawable.ic_arrow_f);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is clicked, not when it is bound,
                        // because expanding or collapsing a group above this row moves it.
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
                BaseCategory baseCategory = (BaseCategory) item;
                helper.setText(R.id.title, baseCategory.name);
                break;
        }
    }
}
