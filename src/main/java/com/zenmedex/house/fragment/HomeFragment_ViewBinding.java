/*
 * Binds HomeFragment's views from its inflated layout, wires the two tab layouts and the location
 * button to the fragment's onClick, and undoes both on unbind. Each view is found by id and, where
 * a field exists, stored on the fragment; the three clickable views are also kept here so their
 * listeners can be removed. The class implements Unbinder directly, so unbind has no parent
 * binding to clear, and it may run once per instance.
 */
package com.zenmedex.house.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmedex.house.R;
import com.zenmedex.house.widget.CarouselPagerView;
import com.zenmedex.house.widget.TrapezoidView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View layout1View;
  private View layout2View;
  private View locationButtonView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a mismatched layout fails at bind time.
    target.mCarouselPagerView = Utils.findRequiredViewAsType(source, R.id.carousel_pager_view, "field 'mCarouselPagerView'", CarouselPagerView.class);
    target.mTrapezoidViewLeft = Utils.findRequiredViewAsType(source, R.id.trapezoid_view_left, "field 'mTrapezoidViewLeft'", TrapezoidView.class);
    target.mTrapezoidViewRight = Utils.findRequiredViewAsType(source, R.id.trapezoid_view_right, "field 'mTrapezoidViewRight'", TrapezoidView.class);
    view = Utils.findRequiredView(source, R.id.layout1, "field 'mLayout1' and method 'onClick'");
    target.mLayout1 = view;
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "field 'mLayout2' and method 'onClick'");
    target.mLayout2 = view;
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mReloadLayout = Utils.findRequiredViewAsType(source, R.id.reload_layout, "field 'mReloadLayout'", FrameLayout.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);
    // The location button has no field on the fragment; it is bound only for its click, which is
    // why the message names only the method.
    view = Utils.findRequiredView(source, R.id.location_bt, "method 'onClick'");
    locationButtonView = view;
    // All three listeners forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarouselPagerView = null;
    target.mTrapezoidViewLeft = null;
    target.mTrapezoidViewRight = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mReloadLayout = null;
    target.mLocationTv = null;

    // Listeners are detached before the references are dropped, since each one captured the
    // fragment.
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    locationButtonView.setOnClickListener(null);
    locationButtonView = null;
  }
}
