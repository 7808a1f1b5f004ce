/*
 * Implementers supply a reload callback and an optional layout id, and createReloadView builds the
 * retry view from them.
 */
package com.zenmedex.house.feature;

import android.content.Context;
import android.view.View;

public interface ReloadFeature {

  void onReload();

  int getReloadLayoutRes();

  default View createReloadView(Context context) {
    return ReloadFeature$$CC.createReloadView(this, context);
  }

}
