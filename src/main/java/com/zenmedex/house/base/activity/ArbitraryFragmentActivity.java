/*
 * Hosts one fragment chosen at runtime. The starting Intent names a Fragment class and an argument
 * bundle, and onCreate creates that class by reflection into fragment_container unless the
 * container already holds a fragment, as it does after recreation. Flags in the same extras bundle
 * pick the exit transition that finish applies. Activity results and the back-key decision go to
 * whichever fragment is in the container at that moment.
 */
package com.zenmedex.house.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenmedex.house.R;
import com.zenmedex.house.base.listener.OnBackListener;
import com.zenmedex.house.base.utils.FragmentUtils;
import com.zenmedex.house.base.utils.Log;

/**
 * 本Activity用来展示不同的Fragment
 */
public class ArbitraryFragmentActivity extends BaseActivity {
  public static final String tag = ArbitraryFragmentActivity.class.getSimpleName();

  //进入和退出是否需要动画
  protected boolean noAnimation;
  protected boolean animationUp;//Activity的那种向上滑动的动画
  protected boolean animationFade;//Activity的渐变过渡的动画
  private boolean useActivityIcs;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getIntent()!=null) {
      // The animation flags and the fragment arguments both come from the bundle stored under
      // EXTRAS_BUNDLE. When that bundle is absent, all four flags stay false, so finish falls
      // through to the slide-right exit.
      Bundle extras = getIntent().getBundleExtra("com.zenmedex.house.activity.ArbitraryFragmentActivity.EXTRAS_BUNDLE");
      String className = null;
      Bundle fragmentBundle = null;
      // Skipping this when the container is already filled avoids adding a second copy after a
      // restore, because the FragmentManager brings back the earlier fragment by itself.
      if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null && getIntent().getExtras() !=null) {
        className = getIntent().getExtras().getString("com.zenmedex.house.activity.ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME");
        fragmentBundle = getIntent().getExtras().getBundle("com.zenmedex.house.activity.ArbitraryFragmentActivity.EXTRAS_BUNDLE");
      }
      if (extras != null) {
        noAnimation = extras.getBoolean("no_animation");
        animationUp = extras.getBoolean("animation_up");
        animationFade = extras.getBoolean("animation_fade");
        useActivityIcs = extras.getBoolean("use_activity_ics");
      }
      if (Log.logEnabled){
        Log.debug(tag, "initializeStartingFragment(), className=" + className);
      }
      if (className != null) {
        try {
          // The named class needs a public no-argument constructor and must be a Fragment. Any
          // failure, such as an unknown name, a failed constructor or a bad cast, is only printed,
          // and the container stays empty.
          showFragment((Fragment) Class.forName(className).newInstance(), fragmentBundle);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override public int getLayoutResource() {
    return R.layout.activity_container;
  }

  protected void showFragment(Fragment fragment ,Bundle bundle){
    if (fragment == null) {
      finish();
    }
    FragmentUtils.addFragment(R.id.fragment_container, getSupportFragmentManager(), fragment,bundle);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is passed to the fragment currently in the container, whichever request code it
    // carries.
    if (getSupportFragmentManager().findFragmentById(R.id.fragment_container)!=null){
      getSupportFragmentManager().findFragmentById(R.id.fragment_container)
          .onActivityResult(requestCode, resultCode, data);
    }
  }

  public boolean isActivityNoAnimation() {
    return activityNoAnimation;
  }

  public void setActivityNoAnimation(boolean activityNoAnimation) {
    this.activityNoAnimation = activityNoAnimation;
  }

  protected boolean activityNoAnimation;

  @Override protected boolean shouldInterceptBack() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    // A fragment that implements OnBackListener decides whether BaseActivity swallows the back-key
    // release. Any other fragment, or none, falls back to BaseActivity's default of not
    // intercepting.
    if (fragment!=null && fragment instanceof OnBackListener){
      return ((OnBackListener) fragment).isInterceptBack();
    }else{
      return super.shouldInterceptBack();
    }
  }

  /**
   * Handle an Activity going away
   */
  @Override public void finish() {
    super.finish();
    // The transition is set right after super.finish() so it applies to this exit. noAnimation
    // takes precedence over animationUp, and animationUp over animationFade.
    if (noAnimation){
      overridePendingTransition(0, 0);
    }else if (animationUp){
      overridePendingTransition(R.anim.playlist_slide_in, R.anim.playlist_down_out);
    }else if (animationFade){
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }else{
      overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
    }
  }
}
