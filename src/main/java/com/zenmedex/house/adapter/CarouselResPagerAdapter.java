/*
 * Pager adapter for a carousel of drawable resource ids: each page is an inflated image layout
 * that loads one id.
 */
package com.zenmedex.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmedex.house.R;
import com.zenmedex.house.base.widget.MyImageView;

public class CarouselResPagerAdapter extends CarouselPagerAdapter<Integer> {
    public CarouselResPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list holds drawable resource ids.
        int carousel = items.get(position);
        // get view
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
        //获取自定义控件
        MyImageView imageView = view.findViewById(R.id.image);
        //加载资源图片
        imageView.loadResource(context, carousel);
        //添加到容器
        container.addView(view);
        return view;
    }
}
