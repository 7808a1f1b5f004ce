/*
 * Binds HouseInfo rows for the filter list: name and size joined by " | ", a monthly price, three
 * travel times taken from segments of getHouseTime, the bus station, the first cover URL and a
 * heart for the saved state. A null item leaves the row unchanged. The heart button is registered
 * as a child click, so its taps reach the adapter's item-child listener instead of the row click.
 */
package com.zenmedex.house.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmedex.house.R;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.base.widget.MyImageView;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.utils.MyUtils;

import java.util.List;

public class HouseFilterAdapter extends BaseQuickAdapter<HouseInfo, BaseViewHolder> {
    public HouseFilterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseInfo item) {
        fillFilterItem(helper, item);
    }

    protected void fillFilterItem(BaseViewHolder helper, HouseInfo item) {
        if (item == null) {
            return;
        }
        // Without this registration, taps on the heart would not reach the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.collection_bt);
        helper.setText(R.id.name_space_tv, item.getHouseName() + " | " + item.getHouseSize());
        helper.setText(R.id.price, mContext.getString(R.string.price_format_month, item.getHousePrice()));
        // Segments 0, 1 and 2 of getHouseTime fill the car, bus and walk labels in that order,
        // each followed by " min".
        helper.setText(R.id.car_time_tv, MyUtils.getSegment(item.getHouseTime(), 0) + " min");
        helper.setText(R.id.bus_time_tv, MyUtils.getSegment(item.getHouseTime(), 1) + " min");
        helper.setText(R.id.walk_time_tv, MyUtils.getSegment(item.getHouseTime(), 2) + " min");
        helper.setText(R.id.station_tv, "距离Bus Station " + item.getBusStation());
        MyImageView coverIv = (MyImageView) helper.getView(R.id.cover);
        ImageView collectionBt = (ImageView) helper.getView(R.id.collection_bt);
        List<String> coverList = item.getUrl();
        if (!CollectionUtils.isEmpty(coverList)) {
            coverIv.loadUrl(mContext, coverList.get(0));
        }
        // Only the exact string "True" shows the red heart; any other value shows the white one.
        // Setting it in both branches resets recycled rows.
        if (StringUtils.isEqual(item.getIsCollected(), "True")) {
            collectionBt.setImageResource(R.drawable.heart_red);
        } else {
            collectionBt.setImageResource(R.drawable.heart_white);
        }
    }
}
