/*
 * A ViewPager adapter for banner pages over a list that setList swaps in. getCount is 0 when the
 * list is null or empty. Each page inflates layout_image, adds it to the container and returns
 * that view as the page's key object. This base version puts no item data into the image, so
 * subclasses override instantiateItem to fill it.
 */
package com.zenmedex.house.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmedex.house.R;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.base.widget.MyImageView;

import java.util.List;

/**
 * banner pager adapter
 */

public class CarouselPagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected List<T> items;

    public CarouselPagerAdapter(Context context) {
        this.context = context;
    }

    public List<T> getList() {
        return items;
    }

    public void setList(List<T> items) {
        // Only the reference is stored; as with any PagerAdapter, the pager only picks up the new
        // count after notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
        MyImageView imageView = (MyImageView) view.findViewById(R.id.image);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem for this position, so the cast holds.
        container.removeView((View) object);
    }
}
