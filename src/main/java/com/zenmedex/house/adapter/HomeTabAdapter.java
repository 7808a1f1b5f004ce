/*
 * Binds HouseInfo rows for the home tab. Each row is sized to the screen width minus 60dp, shows
 * name, size and a monthly price, and loads its first image URL as the cover. A null item leaves
 * the row unchanged.
 */
package com.zenmedex.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmedex.house.R;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.base.imageloader.GlideApp;
import com.zenmedex.house.base.utils.ViewUtils;
import com.zenmedex.house.base.widget.MyImageView;
import com.zenmedex.house.model.HouseInfo;

import java.util.List;

public class HomeTabAdapter extends BaseQuickAdapter<HouseInfo, BaseViewHolder> {
    public HomeTabAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseInfo item) {
        fillHomeItem(helper, item);
    }

    protected void fillHomeItem(BaseViewHolder helper, HouseInfo item) {
        if (item == null) {
            return;
        }
        // Example: a 1080px-wide screen at density 3 gives 60dp = 180px, so the row is 900px wide.
        helper.itemView.getLayoutParams().width = ViewUtils.getScreenWidthPixels() - ViewUtils.dpToPx(60.0F);
        helper.setText(R.id.name, item.getHouseName());
        helper.setText(R.id.space, item.getHouseSize());
        // The price is placed into the price_format_month string resource as its format argument.
        helper.setText(R.id.price, mContext.getString(R.string.price_format_month, item.getHousePrice()));
        MyImageView coverIv = (MyImageView) helper.getView(R.id.image);
        List<String> coverList = item.getUrl();
        // Only the first URL is used as the cover; with no URLs the row's image is cleared.
        if (!CollectionUtils.isEmpty(coverList)) {
            coverIv.loadUrl(mContext, coverList.get(0));
        } else {
            // Rows are recycled, so clearing stops a house without URLs from showing the previous
            // row's cover.
            GlideApp.getGlideRequests(mContext).clear(coverIv);
        }
    }
}
