/*
 * A ListView adapter for a popup's filter options. It shows each FilterBean's description in
 * item_house_filter_pop and reports taps on the text to an OnRowAdapterClickListener, with the
 * bean and its position. The list is set by setList, and getCount is 0 while it is null or empty.
 */
package com.zenmedex.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmedex.house.R;
import com.zenmedex.house.base.listener.OnRowAdapterClickListener;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.model.FilterBean;

import java.util.List;

public class PopFilterAdapter extends BaseAdapter {
    private List<FilterBean> items;
    private Context context;
    private OnRowAdapterClickListener<FilterBean> listener;

    public PopFilterAdapter(Context context, OnRowAdapterClickListener<FilterBean> listener) {
        this.context = context;
        this.listener = listener;
    }

    public List<FilterBean> getList() {
        return items;
    }

    public void setList(List<FilterBean> list) {
        this.items = list;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return getFilterItem(i);
    }

    /**
     * There is no range or null check: position must be below getCount, and the list must already
     * be set.
     */
    public FilterBean getFilterItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just its position, so ids change whenever the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflates and builds a holder only when no recycled view is passed in; the holder is
        // stored in the view's tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_house_filter_pop, null);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.text1);
            view.setTag(holder);
        }
        // Reading from the tag covers both fresh and recycled views, and replaces the holder made
        // just above.
        holder = (ViewHolder) view.getTag();
        holder.textView.setText(getFilterItem(position).getDesc());
        // The listener is reset on every bind, so a recycled view reports its current position and
        // bean, not the ones it showed before.
        holder.textView.setOnClickListener(v -> {
            // With a null listener, taps are ignored.
            if (listener != null) {
                listener.onRowClick(v, getFilterItem(position), position);
            }
        });
        return view;
    }

    /**
     * Caches the row's TextView so each bind skips findViewById.
     */
    class ViewHolder {
        TextView textView;
    }
}
