/*
 * Connects MainActivity's tab views to its fields and clicks. The constructor looks up each icon,
 * label and tab container in the source view, stores them in the activity, and gives each
 * container a debouncing listener that forwards to onViewClicked. unbind undoes this exactly once:
 * it nulls the fields, detaches the three listeners and drops the view references.
 */
package com.zenmedex.house.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmedex.house.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The three tab containers are kept here only so unbind can detach their click listeners.
   */
  private View homeTabView;

  private View filterTabView;

  private View meTabView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTabHomeIv = Utils.findRequiredViewAsType(source, R.id.tab_home_iv, "field 'mTabHomeIv'", ImageView.class);
    target.mTabHomeTv = Utils.findRequiredViewAsType(source, R.id.tab_home_tv, "field 'mTabHomeTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'mTabHome' and method 'onViewClicked'");
    target.mTabHome = Utils.castView(view, R.id.tab_home, "field 'mTabHome'", LinearLayout.class);
    homeTabView = view;
    // A DebouncingOnClickListener drops repeat clicks that arrive before the last one is settled,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTabFilterHouseIv = Utils.findRequiredViewAsType(source, R.id.tab_filter_house_iv, "field 'mTabFilterHouseIv'", ImageView.class);
    target.mTabFilterHouseTv = Utils.findRequiredViewAsType(source, R.id.tab_filter_house_tv, "field 'mTabFilterHouseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_filter_house, "field 'mTabFilterHouse' and method 'onViewClicked'");
    target.mTabFilterHouse = Utils.castView(view, R.id.tab_filter_house, "field 'mTabFilterHouse'", LinearLayout.class);
    filterTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTabMeIv = Utils.findRequiredViewAsType(source, R.id.tab_me_iv, "field 'mTabMeIv'", ImageView.class);
    target.mTabMeTv = Utils.findRequiredViewAsType(source, R.id.tab_me_tv, "field 'mTabMeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_me, "field 'mTabMe' and method 'onViewClicked'");
    target.mTabMe = Utils.castView(view, R.id.tab_me, "field 'mTabMe'", LinearLayout.class);
    meTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHomeIv = null;
    target.mTabHomeTv = null;
    target.mTabHome = null;
    target.mTabFilterHouseIv = null;
    target.mTabFilterHouseTv = null;
    target.mTabFilterHouse = null;
    target.mTabMeIv = null;
    target.mTabMeTv = null;
    target.mTabMe = null;

    homeTabView.setOnClickListener(null);
    homeTabView = null;
    filterTabView.setOnClickListener(null);
    filterTabView = null;
    meTabView.setOnClickListener(null);
    meTabView = null;
  }
}
