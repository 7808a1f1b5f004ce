/*
 * Binds FurnitureStoreBean rows in a BaseQuickAdapter list, using the row layout passed to the
 * constructor: the text shows the bean's description and the image shows the bean's drawable
 * resource.
 */
package com.zenmedex.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmedex.house.R;
import com.zenmedex.house.model.FurnitureStoreBean;

public class FurnitureStoreAdapter extends BaseQuickAdapter<FurnitureStoreBean, BaseViewHolder> {
    public FurnitureStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FurnitureStoreBean item) {
        fillStoreItem(helper, item);
    }

    protected void fillStoreItem(BaseViewHolder helper, FurnitureStoreBean item) {
        helper.setText(R.id.text, item.getDesc());
        // getRes must return a drawable resource id, because setImageResource takes it as one.
        helper.setImageResource(R.id.image, item.getRes());
    }
}
