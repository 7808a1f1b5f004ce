package com.zenmedex.house;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmedex.house.server.HouseServer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** What the host does for the app under Robolectric: the server, waiting, reading and saving the screen. */
public final class Host {
  private static HouseServer server;

  /** Starts the stand-in server once and points the app at it; the admin account is a random one. */
  public static synchronized HouseServer server() throws Exception {
    if (server == null) {
      server = HouseServer.start("admin", java.util.UUID.randomUUID().toString());
      System.setProperty("house.baseUrl", server.baseUrl());
    }
    return server;
  }

  /** Posts a form straight to the server, as another client of it would. */
  public static String post(String path, String... namesAndValues) throws Exception {
    FormBody.Builder form = new FormBody.Builder();
    for (int i = 0; i < namesAndValues.length; i += 2) {
      form.add(namesAndValues[i], namesAndValues[i + 1]);
    }
    Request request = new Request.Builder().url(server().baseUrl() + path).post(form.build()).build();
    return new OkHttpClient().newCall(request).execute().body().string();
  }

  /** Publishes a house on the server. */
  public static void publish(String id, String name, String type, String people, String location) throws Exception {
    post("APP/HouseUpdateData", "houseID", id, "houseName", name, "houseType", type, "housePeopleNum", people,
        "houseLocation", location, "housePrice", "3000", "houseAdd", location + " Road 1", "houseSize", "80");
  }

  /** Runs the main looper until the condition holds, for at most ten seconds. */
  public static void waitFor(Callable<Boolean> condition) throws Exception {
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

  /** The texts that a person sees on the screen, in view order. */
  public static List<String> visibleTexts(View view) {
    List<String> texts = new ArrayList<>();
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
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
