/*
 * Shared helpers that let Robolectric tests drive the app against a real HTTP server in the same
 * JVM. server() starts one HouseServer per JVM. pointAt switches the app's base URL through the
 * house.baseUrl system property and clears RetrofitService's cached service, so the next request
 * is built against the new address. Tests call pointAt with deadUrl() to force network failures
 * and must point back afterwards. post and publish seed data over HTTP, waitFor pumps the main
 * looper until a condition holds, and the reading helpers let tests inspect list data and visible
 * text and tap rows.
 */
package com.zenmedex.house;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmedex.house.base.activity.ArbitraryFragmentActivity;
import com.zenmedex.house.fragment.HouseDetailFragment;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.server.HouseServer;

import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the host does for the app under Robolectric: the server, waiting, reading and saving the screen. */
public final class Host {
  /**
   * Null until the first server() call, then kept for the whole JVM; the method is synchronized so
   * two callers cannot start two servers.
   */
  private static HouseServer server;

  /** Starts the stand-in server once and points the app at it; the admin account is a random one. */
  public static synchronized HouseServer server() throws Exception {
    if (server == null) {
      server = HouseServer.start("admin", java.util.UUID.randomUUID().toString());
      // Setting the property here means an app started after this reaches the server even without
      // a pointAt.
      System.setProperty("house.baseUrl", server.baseUrl());
    }
    return server;
  }

  /** Points the app at another base URL: RetrofitService builds its service once, so it is dropped. */
  public static void pointAt(String baseUrl) throws Exception {
    // The property is set before the cached service is cleared; the static field is set with a
    // null target, and a rename in RetrofitService makes this throw NoSuchFieldException.
    System.setProperty("house.baseUrl", baseUrl);
    java.lang.reflect.Field service = com.zenmedex.house.base.http.RetrofitService.class.getDeclaredField("apiService");
    service.setAccessible(true);
    service.set(null, null);
  }

  /** A local address where nothing listens, so that every request to it fails. */
  public static String deadUrl() throws Exception {
    // Port 0 lets the system pick a free port; the socket closes when the method returns, leaving
    // that port without a listener.
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }
  }

  /**
   * Taps a view as a person would, one tap at a time. ButterKnife ignores a tap until a posted
   * runnable re-enables its static flag; a looper dropped at the end of an earlier test never runs it.
   */
  public static void click(View view) throws Exception {
    // The static flag is reset before every tap, and the looper runs afterwards so the work the
    // tap posts is done before the caller checks anything.
    java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
    enabled.setAccessible(true);
    enabled.setBoolean(null, true);
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Posts a form straight to the server, as another client of it would. */
  public static String post(String path, String... namesAndValues) throws Exception {
    FormBody.Builder form = new FormBody.Builder();
    // Names and values alternate; an odd count makes the last name read past the array's end.
    for (int i = 0; i < namesAndValues.length; i += 2) {
      form.add(namesAndValues[i], namesAndValues[i + 1]);
    }
    Request request = new Request.Builder().url(server().baseUrl() + path).post(form.build()).build();
    // The call runs on the test thread and waits for the reply, whose body text it returns.
    return new OkHttpClient().newCall(request).execute().body().string();
  }

  /** Publishes a house on the server. */
  public static void publish(String id, String name, String type, String people, String location) throws Exception {
    // Price 3000 and size 80 are fixed, the address is the location plus " Road 1", and no
    // houseTime is sent.
    post("APP/HouseUpdateData", "houseID", id, "houseName", name, "houseType", type, "housePeopleNum", people,
        "houseLocation", location, "housePrice", "3000", "houseAdd", location + " Road 1", "houseSize", "80");
  }

  /** Runs the main looper until the condition holds, for at most ten seconds. */
  public static void waitFor(Callable<Boolean> condition) throws Exception {
    // The deadline is wall-clock time; the looper runs before every check so already-posted work
    // counts, and the 10 ms sleep gives network threads time to deliver.
    long end = System.currentTimeMillis() + 10000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.call()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      Thread.sleep(10);
    }
  }

  /** The HouseIDs a house list shows, in order. */
  public static List<String> houseIds(BaseQuickAdapter<?, ?> adapter) {
    List<String> ids = new ArrayList<>();
    // Every item is cast to HouseInfo, so an adapter holding other items throws
    // ClassCastException.
    for (Object house : adapter.getData()) {
      ids.add(((HouseInfo) house).getHouseID());
    }
    return ids;
  }

  /** Taps the row of the house in the list, the way a finger would. */
  public static void tapHouse(RecyclerView list, String houseId) throws Exception {
    // The house must already be in the adapter's data; the holder exists only once the scrolled
    // row is laid out.
    int position = houseIds((BaseQuickAdapter<?, ?>) list.getAdapter()).indexOf(houseId);
    list.scrollToPosition(position);
    waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  /** Checks that the Intent opens the detail of the house, then opens it as Android would. */
  public static void assertOpensDetail(Intent intent, String houseId, String address) throws Exception {
    // Checks the target activity, the fragment class extra, and that the bundled JSON parses back
    // to the same house. It then starts the detail from this very intent and waits for the address
    // to appear.
    assertEquals(ArbitraryFragmentActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(HouseDetailFragment.class.getName(), intent.getStringExtra(
        "com.zenmedex.house.activity.ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME"));
    String json = intent.getBundleExtra("com.zenmedex.house.activity.ArbitraryFragmentActivity.EXTRAS_BUNDLE")
        .getString("extra_data");
    assertEquals(houseId, LoganSquare.parse(json, HouseInfo.class).getHouseID());
    ArbitraryFragmentActivity detail = Robolectric.buildActivity(ArbitraryFragmentActivity.class, intent).setup().get();
    waitFor(() -> visibleTexts(detail.getWindow().getDecorView()).contains(address));
  }

  /** The texts that a person sees on the screen, in view order. */
  public static List<String> visibleTexts(View view) {
    List<String> texts = new ArrayList<>();
    // A TextView counts only when shown and not empty; the walk is depth-first, so the order
    // follows the view tree.
    if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  /** Draws the view into a PNG file. */
  public static void screenshot(View view, String path) throws Exception {
    // The view must already be laid out: a zero width or height makes createBitmap throw
    // IllegalArgumentException.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
