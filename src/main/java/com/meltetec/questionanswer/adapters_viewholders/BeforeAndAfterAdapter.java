package com.meltetec.questionanswer.adapters_viewholders;

import com.meltetec.R;
import com.meltetec.receiver.SurakshitGhar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BeforeAndAfterAdapter extends BaseQuickAdapter<BeforeAndAfter, BaseViewHolder> {
    public BeforeAndAfterAdapter(List<BeforeAndAfter> data) {
        super(R.layout.item_expandable_before_and_after, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeforeAndAfter item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_address, item.getAddress());
        // A resource id of 0 never names a drawable, and getDrawable would throw for it. Zero
        // therefore marks "no image", and the image view is cleared of a recycled row's picture.
        if (item.getImageA()!=0){
            helper.setImageDrawable(R.id.iv_a, SurakshitGhar.getInstance().getResources().getDrawable(item.getImageA()));
        } else {
            helper.setImageDrawable(R.id.iv_a, null);
        }
        if (item.getImageB()!=0){
            helper.setImageDrawable(R.id.iv_b, SurakshitGhar.getInstance().getResources().getDrawable(item.getImageB()));
        } else {
            helper.setImageDrawable(R.id.iv_b, null);
        }
    }
}
