/*
 * Adds an optional action bar view to BaseFragment. After inflation, the bar is shown or hidden as
 * isActionbarHidden says and is configured from the subclass's getActionbarConfig.
 * createActionbarConfig builds the common case: a titled bar whose left back icon triggers the
 * host activity's back handling.
 */
package com.zenmedex.house.base.fragment;

import android.view.View;

import butterknife.BindView;

import com.zenmedex.house.R;
import com.zenmedex.house.base.actionbar.ActionbarConfig;
import com.zenmedex.house.base.widget.MyActionbarView;

/**
 * 在base fragment基础之上，带有actionbar的fragment。
 */

public abstract class BaseActionbarFragment extends BaseFragment {
  @BindView(R.id.my_actionbar) protected MyActionbarView mActionbarView;

  /**
   * Does nothing once the fragment is detached, since getActivity() returns null then.
   */
  protected View.OnClickListener backClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      if(getActivity()!= null){
        getActivity().onBackPressed();
      }
    }
  };

  @Override
  protected void onViewInflated(View view) {
    super.onViewInflated(view);
    // The bar is optional in the layout, so a fragment without it skips this setup.
    if (mActionbarView != null){
      mActionbarView.setVisibility(isActionbarHidden() ? View.GONE : View.VISIBLE);
      mActionbarView.setConfig(getActionbarConfig());
    }
  }

  protected boolean isActionbarHidden(){
    return false;
  }

  protected abstract ActionbarConfig getActionbarConfig();

  protected ActionbarConfig createActionbarConfig(String title) {
    return new ActionbarConfig.Build()
        .setLeftIcon(R.drawable.back_black)
        .setTitle(title)
        .setLeftClickListener(backClickListener)
        .build();
  }
}
