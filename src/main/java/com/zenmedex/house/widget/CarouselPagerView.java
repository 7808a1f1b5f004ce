/*
 * Auto-turning image carousel. The constructor inflates a ViewPager and a dot row and keeps the
 * dots in step with page changes. setAdapter rebuilds the dots for a new adapter, and one
 * self-reposting Runnable turns a page every interval. Turning starts from setAdapter and when the
 * view is attached to a window, and stops on detach. startAutoPlay always removes the queued
 * Runnable first, so only one chain runs.
 */
package com.zenmedex.house.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenmedex.house.R;

/**
 * 轮播图：ViewPager + 底部圆点指示器，每隔几秒自动翻到下一页
 */
public class CarouselPagerView extends FrameLayout {
    /**
     * Delay between two automatic page turns.
     */
    private static final long INTERVAL_MILLIS = 3000L;

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;

    /**
     * Reposts itself after every run, so once started it keeps running until stopAutoPlay removes
     * it, even while there are fewer than two pages.
     */
    private Runnable mAutoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            // After the last page it wraps back to the first one.
            if (adapter != null && adapter.getCount() > 1) {
                // Example with 3 pages: from page 2, (2 + 1) % 3 = 0, so the pager scrolls back to
                // the first page.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public CarouselPagerView(Context context) {
        this(context, null);
    }

    public CarouselPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.widget_carousel_pager, this);
        mViewPager = findViewById(R.id.widget_carousel_view_pager);
        mIndicatorLayout = findViewById(R.id.widget_carousel_indicator_layout);
        // Fires for automatic turns and user swipes alike, so the highlighted dot always follows
        // the pager.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Shows the adapter's pages from the first one, with one dot per page, and restarts the
     * automatic turning. The adapter's list must be set before this call.
     */
    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // Old dots are removed first, so switching adapters never leaves extra dots.
        mIndicatorLayout.removeAllViews();
        // A null adapter counts as no pages: there are no dots, and the Runnable finds nothing to
        // turn.
        int count = adapter == null ? 0 : adapter.getCount();
        int size = getResources().getDimensionPixelSize(R.dimen.widget_carousel_dot_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.widget_carousel_dot_margin);
        // A single page gets no dot.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // Each dot gets the margin on both sides, so neighbours are two margins apart.
                params.setMargins(margin, 0, margin, 0);
                mIndicatorLayout.addView(dot, params);
            }
        }
        // Highlights the dot of the page now shown; with no dots the loop in selectIndicator does
        // nothing.
        selectIndicator(mViewPager.getCurrentItem());
        // Restarting also resets the delay, so the first turn after a new adapter comes a full
        // interval later.
        startAutoPlay();
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            // Each dot gets its own drawable because the selected one has a different color; a
            // position with no dot leaves them all gray.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(), i == position ? R.color.white : R.color.gray));
            mIndicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private void startAutoPlay() {
        // Removing first keeps a single chain. Otherwise each setAdapter or attach would add
        // another chain, and pages would turn faster.
        stopAutoPlay();
        postDelayed(mAutoPlayRunnable, INTERVAL_MILLIS);
    }

    private void stopAutoPlay() {
        removeCallbacks(mAutoPlayRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // No turning while the view is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
