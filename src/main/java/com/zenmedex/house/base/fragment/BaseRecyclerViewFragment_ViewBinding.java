/*
 * Binds BaseRecyclerViewFragment's list, progress bar, both placeholder containers and swipe
 * layout, on top of the action bar binding from the parent class. Each of these is a required
 * lookup, so a layout missing any of the ids fails while binding instead of leaving a null field.
 */
package com.zenmedex.house.base.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.zenmedex.house.R;

public class BaseRecyclerViewFragment_ViewBinding extends BaseActionbarFragment_ViewBinding {
  private BaseRecyclerViewFragment target;

  public BaseRecyclerViewFragment_ViewBinding(BaseRecyclerViewFragment target, View view) {
    super(target, view);
    this.target = target;

    target.mRecyclerView = Utils
        .findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils
        .findRequiredViewAsType(view, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mNoResultContainer = Utils
        .findRequiredViewAsType(view, R.id.no_result_container, "field 'mNoResultContainer'", FrameLayout.class);
    target.mRequestFailContainer = Utils
        .findRequiredViewAsType(view, R.id.reload_layout, "field 'mRequestFailContainer'", FrameLayout.class);
    target.mSwipeRefreshLayout = Utils
        .findRequiredViewAsType(view, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Clears this class's fields and then calls super.unbind, which clears the action bar field. A
    // second call throws here before the parent's fields are touched.
    BaseRecyclerViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mNoResultContainer = null;
    target.mRequestFailContainer = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
