/*
 * Builds a retry view from the feature's layout, using layout_common_list_request_fail when
 * getReloadLayoutRes returns 0, and wires reload_button to onReload.
 */
package com.zenmedex.house.feature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenmedex.house.R;

public abstract class ReloadFeature$$CC {
   static public View createReloadView(
      ReloadFeature feature,
      Context context) {
    View layout = LayoutInflater.from(context)
        .inflate(feature.getReloadLayoutRes() == 0 ?
            R.layout.layout_common_list_request_fail : feature.getReloadLayoutRes(), null);
    View button = layout.findViewById(R.id.reload_button);
    // A layout without reload_button is still returned, just with nothing wired to trigger
    // onReload.
    if (button != null) {
      button.setOnClickListener(v -> feature.onReload());
    }
    return layout;
  }

}
