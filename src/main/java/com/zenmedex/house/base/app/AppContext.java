/*
 * Holds one process-wide Context in a static field, set and read through static accessors.
 */
package com.zenmedex.house.base.app;

import android.content.Context;

public class AppContext {
  private static Context context;

  public static void setContext(Context context) {
    AppContext.context = context;
  }

  public static Context getContext() {
    return context;
  }
}
