/*
 * Binds and clears BaseActionbarFragment's action bar field. The lookup of my_actionbar is
 * optional, so a layout without it leaves the field null. unbind may run once; a second call
 * throws IllegalStateException.
 */
package com.zenmedex.house.base.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmedex.house.R;
import com.zenmedex.house.base.widget.MyActionbarView;

public class BaseActionbarFragment_ViewBinding implements Unbinder {
  private BaseActionbarFragment target;

  public BaseActionbarFragment_ViewBinding(BaseActionbarFragment target, View view) {
    this.target = target;

    target.mActionbarView = Utils
        .findOptionalViewAsType(view, R.id.my_actionbar, "field 'mActionbarView'", MyActionbarView.class);
  }

  @Override
  public void unbind() {
    BaseActionbarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarView = null;
  }
}
