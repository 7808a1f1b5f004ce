/*
 * A banner adapter over image URL strings: each page inflates layout_image and loads
 * items[position] into its MyImageView through loadUrl; counting and removing pages are inherited.
 */
package com.zenmedex.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmedex.house.R;
import com.zenmedex.house.base.widget.MyImageView;

public class CarouselUrlPagerAdapter extends CarouselPagerAdapter<String> {
    public CarouselUrlPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager asks only for positions below getCount, so items is non-null and the index is
        // in range here.
        String carousel = items.get(position);
        // get view
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
        //获取自定义控件
        MyImageView imageView = (MyImageView) view.findViewById(R.id.image);
        //加载网络图片
        imageView.loadUrl(context, carousel);
        //添加到容器
        container.addView(view);
        return view;
    }
}
