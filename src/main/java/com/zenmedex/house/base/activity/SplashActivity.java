/*
 * Shows the splash layout, starts StartupService when no user id is stored, and copies a saved
 * cookie into Variables. A one-shot RxJava timer then opens MainActivity and finishes the splash.
 * The timer's Disposable is kept in a field so onDestroy can cancel it.
 */
package com.zenmedex.house.base.activity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenmedex.house.R;
import com.zenmedex.house.activity.MainActivity;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.service.StartupService;
import com.zenmedex.house.service.Variables;
import com.zenmedex.house.utils.Preferences;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
  private Disposable timer;

  @Override public int getLayoutResource() {
    return R.layout.activity_splash;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //如果用户没有user_id，启动startupService注册
    if(TextUtils.isEmpty(UserKeeper.getUserId())){
      if (Log.logEnabled){
        Log.debug("SplashActivity", "onCreate--------need register");
      }
      StartupService.start();
    }

    // A missing or empty cookie leaves Variables unchanged.
    String cookie = Preferences.getInstance().getString("cookie");
    if (!TextUtils.isEmpty(cookie)) {
      Variables.setCookie(cookie);
    }

    // The first argument is 4 when no user id exists and 1 otherwise, in seconds. The consumer
    // then opens MainActivity and finishes this screen, unless the screen was left before.
    timer = Observable.timer(TextUtils.isEmpty(UserKeeper.getUserId())? 4L : 1L, TimeUnit.SECONDS)
        .subscribe(new Consumer() {
              @Override public void accept(Object timeS) throws Exception {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
              }
            }
        );
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Disposing before the timer fires drops the pending start of MainActivity. Once it has fired,
    // disposing has no further effect.
    timer.dispose();
  }
}
