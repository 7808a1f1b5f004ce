/*
 * Runs a whole app start by hand under Robolectric, because Robolectric neither launches services
 * nor follows started activities on its own. Two houses are published to Host's server first, then
 * the launcher activity is found through the package manager, the service it asked for is created
 * and started, and the activity the splash then opened is built from its intent. Each stage waits
 * on a Host.waitFor condition before the next begins, ending with the house list filled and a
 * carousel image drawn, after which the visible texts are printed and the decor view is saved as a
 * picture.
 */
package com.zenmedex.house;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenmedex.house.service.StartupService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, against the stand-in server: the launcher activity, the
 * service it starts, then the screen it opens. Prints the screen's texts and writes target/screen.png.
 * Not part of the test run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp")
public class StartApp {
  @Test public void start() throws Exception {
    Host.publish("H1", "Sea View Apartment", "Apartment", "2", "Marina");
    Host.publish("H2", "Garden Villa", "精品住宅", "4", "Hillside");
    // The launcher is read from the manifest through the launch intent rather than named in code,
    // so whichever activity the app declares as its entry point is the one started.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    @SuppressWarnings("unchecked") Class<? extends Activity> launcher =
        (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    final Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
    // The splash only requests the service; it is run here by hand. The result is null when the
    // splash starts no service, and then this step is skipped.
    Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    if (service != null) {
      Robolectric.buildService(StartupService.class, service).create().startCommand(0, 1);
    }
    // peek leaves the intent in place; getNextStartedActivity below consumes it.
    Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
    // Arguments run left to right, so the class name is read with peek before
    // getNextStartedActivity removes the same intent and hands it to the new activity.
    final Activity main = Robolectric.buildActivity(Activity.class.getClassLoader()
        .loadClass(shadowOf(splash).peekNextStartedActivity().getComponent().getClassName())
        .asSubclass(Activity.class), shadowOf(splash).getNextStartedActivity()).setup().get();
    // Waits until the home list has an adapter holding at least one house.
    Host.waitFor(() -> {
      RecyclerView list = main.findViewById(R.id.recycler_view);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    });
    // Frames are drawn as the clock moves on: Glide sizes the carousel's images on a frame.
    Host.waitFor(() -> {
      // Each check moves the main looper's clock on by 20 ms, so frames and delayed posts fire
      // between checks.
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
      android.widget.ImageView image = main.findViewById(R.id.carousel_pager_view).findViewById(R.id.image);
      return image != null && image.getDrawable() != null;
    });
    for (String text : Host.visibleTexts(main.getWindow().getDecorView())) {
      System.out.println(text);
    }
    Host.screenshot(main.getWindow().getDecorView(), "target/screen.png");
    System.out.println("screen written to target/screen.png");
  }
}
