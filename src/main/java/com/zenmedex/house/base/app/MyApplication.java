/*
 * Sets up process-wide state at application start: crash reporting first, then the shared
 * AppContext, the stored user data and the collection store. It then installs itself as the
 * default uncaught-exception handler, wrapping the handler that was there before. When logging is
 * on, it logs the SHA-1 of the app's signature.
 */
package com.zenmedex.house.base.app;

import io.fabric.sdk.android.Fabric;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.SaveReport;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.base.utils.Utils;
import com.zenmedex.house.service.CollectionStore;

public class MyApplication extends Application implements Thread.UncaughtExceptionHandler{
  private Thread.UncaughtExceptionHandler defaultExceptionHandler;

  @Override
  public void onCreate() {
    super.onCreate();
    Fabric.with(this, new Crashlytics());
    AppContext.setContext(this);
    UserKeeper.loadFromPreferences();
    CollectionStore.reset();
    // The previous handler is saved before it is replaced, so uncaughtException can pass the crash
    // on to it.
    defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);

    String sha1 = Utils.getSignatureSha1(this);
    if (Log.logEnabled) {
      Log.debug("MyApplication", "onCreate--------SHA1=" + sha1);
    }
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    AppContext.setContext(null);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    // A report is saved first. After a half-second pause, the exception goes on to the saved
    // handler.
    SaveReport.save(ex);
    try {
      Thread.sleep(500);
    } catch (InterruptedException ignore) {}
    defaultExceptionHandler.uncaughtException(thread, ex);
  }
}
