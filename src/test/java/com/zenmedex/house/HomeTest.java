/*
 * Checks MainActivity's home screen against the local server: the image carousel, the two house
 * lists behind layout1 and layout2, the reload view after a failed load, and the location
 * permission flow. Each test publishes its own houses with a random suffix through Host and sets
 * the stored location and user id before building the activity. It then waits on the main looper
 * with Host.waitFor. Before every test, live repoints the app at the server, since a test may
 * leave it at a dead address.
 */
package com.zenmedex.house;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmedex.house.activity.MainActivity;
import com.zenmedex.house.adapter.CarouselResPagerAdapter;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.service.LocationService;
import com.zenmedex.house.utils.Preferences;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  /**
   * House type listed behind layout2 and never in the first list.
   */
  private static final String PREMIUM = "\u7cbe\u54c1\u4f4f\u5b85";

  /**
   * Runs every main-looper task that is due now without moving the clock, unlike idleFor.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Before public void live() throws Exception {
    Host.pointAt(Host.server().baseUrl());
  }

  @Test public void homeShowsCarouselBothListsSwitchesTabsAndOpensDetail() throws Exception {
    String id = UUID.randomUUID().toString().substring(0, 8);
    // HA is an Apartment, expected in the first list; HP is PREMIUM, expected only in the second.
    Host.publish("HA-" + id, "Home flat " + id, "Apartment", "2", "Bay " + id);
    Host.publish("HP-" + id, "Home villa " + id, PREMIUM, "4", "Hillside");
    Preferences.getInstance().putString("current_location", "Marina");
    UserKeeper.setUserId("home-" + id);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    ViewPager carousel = main.findViewById(R.id.widget_carousel_view_pager);
    // The carousel adapter must hold these ten drawables in this order, and report ten pages.
    assertEquals(Arrays.asList(R.drawable.image1, R.drawable.image2, R.drawable.image3, R.drawable.image4,
        R.drawable.image5, R.drawable.image6, R.drawable.image7, R.drawable.image8, R.drawable.image9,
        R.drawable.image10), ((CarouselResPagerAdapter) carousel.getAdapter()).getList());
    assertEquals(10, carousel.getAdapter().getCount());

    RecyclerView list = main.findViewById(R.id.recycler_view);
    BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
    // The first list loads over the network, so it is waited for; the PREMIUM house must then be
    // absent.
    Host.waitFor(() -> Host.houseIds(adapter).contains("HA-" + id));
    assertFalse(Host.houseIds(adapter).contains("HP-" + id));

    // layout2 refills the same adapter with the PREMIUM list and shows the right trapezoid while
    // hiding the left; layout1 below switches back.
    main.findViewById(R.id.layout2).performClick();
    idle();
    assertTrue(Host.houseIds(adapter).contains("HP-" + id));
    assertFalse(Host.houseIds(adapter).contains("HA-" + id));
    assertEquals(View.VISIBLE, main.findViewById(R.id.trapezoid_view_right).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.trapezoid_view_left).getVisibility());

    main.findViewById(R.id.layout1).performClick();
    idle();
    assertTrue(Host.houseIds(adapter).contains("HA-" + id));
    assertFalse(Host.houseIds(adapter).contains("HP-" + id));
    assertEquals(View.VISIBLE, main.findViewById(R.id.trapezoid_view_left).getVisibility());

    // publish builds the address as location plus " Road 1", which the detail screen must show.
    Host.tapHouse(list, "HA-" + id);
    Host.assertOpensDetail(shadowOf(main).getNextStartedActivity(), "HA-" + id, "Bay " + id + " Road 1");
  }

  @Test public void failedLoadShowsReloadViewAndReloadRetries() throws Exception {
    String id = UUID.randomUUID().toString().substring(0, 8);
    Host.publish("HR-" + id, "Reload flat " + id, "Apartment", "1", "Marina");
    Preferences.getInstance().putString("current_location", "Marina");
    UserKeeper.setUserId("reload-" + id);
    // Declared outside the try so they stay usable after the finally; each is assigned once, so
    // the lambdas can capture them.
    MainActivity main;
    View reload;
    // The activity starts while the app points at an address with no listener, so its first load
    // fails. The wait holds until the reload view is shown and the progress view hidden.
    Host.pointAt(Host.deadUrl());
    try {
      main = Robolectric.buildActivity(MainActivity.class).setup().get();
      reload = main.findViewById(R.id.reload_layout);
      Host.waitFor(() -> reload.getVisibility() == View.VISIBLE
          && main.findViewById(R.id.progress).getVisibility() == View.GONE);
    } finally {
      // Repointing before the reload click lets the retried request reach the server.
      Host.pointAt(Host.server().baseUrl());
    }
    RecyclerView list = main.findViewById(R.id.recycler_view);
    // The failed load leaves the list empty.
    assertEquals(0, list.getAdapter().getItemCount());

    // The reload view is hidden at once, before the looper runs, and stays hidden once the retry
    // lists HR.
    reload.findViewById(R.id.reload_button).performClick();
    assertEquals(View.GONE, reload.getVisibility());
    Host.waitFor(() -> Host.houseIds((BaseQuickAdapter<?, ?>) list.getAdapter()).contains("HR-" + id));
    assertEquals(View.GONE, reload.getVisibility());
  }

  @Test public void asksLocationPermissionLocatesStoresAndShowsStoredAddressOnNextStart() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The location client lives as long as the process; this JVM starts the app many times.
    new LocationService();
    // An empty stored location makes the activity ask for location permission when it starts.
    Preferences.getInstance().putString("current_location", "");
    UserKeeper.setUserId("locate-" + UUID.randomUUID());
    LocationManager locationManager = (LocationManager) app.getSystemService(LocationManager.class);
    // The fix is in place before the activity starts, so the location client can get it once
    // permission is granted.
    shadowOf(locationManager).simulateLocation(fix(31.2304, 121.4737));

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The request shows up as a start of PermissionActivity carrying both location permissions
    // under "KEY_INPUT_PERMISSIONS".
    Intent ask = shadowOf(app).getNextStartedActivity();
    assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
    String[] wanted = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    assertArrayEquals(wanted, ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS"));

    // Grants in the shadow application, then builds the asking activity from the captured intent
    // and delivers the result with the request code it used, as the system would.
    shadowOf(app).grantPermissions(wanted);
    PermissionActivity asker = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
    asker.onRequestPermissionsResult(shadowOf(asker).getLastRequestedPermission().requestCode, wanted,
        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    TextView where = main.findViewById(R.id.location_tv);
    // The text is latitude and longitude with five decimals, comma-separated: 31.2304 shows as
    // "31.23040". Each pass moves the clock 100 ms so the location callback can run.
    Host.waitFor(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return "31.23040, 121.47370".equals(where.getText().toString());
    });
    assertEquals("31.23040, 121.47370", Preferences.getInstance().getString("current_location"));

    // Right after setup, a new activity shows the stored text, not this different fix.
    shadowOf(locationManager).simulateLocation(fix(22.5431, 114.0579));
    MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals("31.23040, 121.47370", ((TextView) next.findViewById(R.id.location_tv)).getText().toString());
  }

  /**
   * A GPS-provider Location stamped with the current time, as the shadow LocationManager hands it
   * out.
   */
  private static Location fix(double latitude, double longitude) {
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    fix.setTime(System.currentTimeMillis());
    return fix;
  }
}
