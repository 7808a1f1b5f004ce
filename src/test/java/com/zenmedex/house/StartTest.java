/*
 * Robolectric tests of start-up and the HTTP layer: the splash's device registration and timed
 * hand-off to MainActivity, the register presenter's retry rules, MainActivity's tabs and
 * double-back exit, the headers and cookies requests carry, and crash saving before the default
 * handler runs. Splash timing is driven by an RxJava TestScheduler that moves only when a test
 * advances it, and the main looper is idled to deliver what was posted. Tests that inspect
 * requests start a local recording server and point the app at it; the others use Host's shared
 * server. setUp and tearDown reset the stored user id, cookie, device headers, scheduler hook and
 * server address, since these are static or persisted and would leak between tests.
 */
package com.zenmedex.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;
import com.zenmedex.house.activity.MainActivity;
import com.zenmedex.house.base.activity.SplashActivity;
import com.zenmedex.house.base.app.MyApplication;
import com.zenmedex.house.base.http.HeaderInterceptor;
import com.zenmedex.house.base.http.MyOkHttpClient;
import com.zenmedex.house.base.http.RetrofitService;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.fragment.HomeFragment;
import com.zenmedex.house.fragment.HouseFilterFragment;
import com.zenmedex.house.fragment.ProfileFragment;
import com.zenmedex.house.mvp.RegisterPresenter;
import com.zenmedex.house.mvp.base.ILoadingView;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;
import com.zenmedex.house.service.StartupService;
import com.zenmedex.house.service.Variables;
import com.zenmedex.house.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okio.Okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  /** What reached the recording server: the request URL, its headers and its body. */
  static final class Received {
    HttpUrl url;
    Headers headers;
    String body;
  }

  /**
   * Null unless a test called startRecorder; tearDown uses that to decide whether to stop it and
   * repoint the app.
   */
  private HttpServer recorder;
  /**
   * Written by the server's handler thread and read by the test thread, hence the concurrent list.
   */
  private final List<Received> received = new CopyOnWriteArrayList<>();
  /**
   * The three answer fields are volatile because tests change them between requests while the
   * server thread reads them.
   */
  private volatile int answerCode = 200;
  private volatile String answerBody = "{\"status\":\"True\"}";
  private volatile String answerCookie;

  /**
   * Clears the user id and cookie in memory and in Preferences, so every test starts as an
   * unregistered device without a session.
   */
  @Before public void setUp() throws Exception {
    Host.pointAt(Host.server().baseUrl());
    UserKeeper.setUserId(null);
    Preferences.getInstance().putString("user_id", "");
    Preferences.getInstance().putString("cookie", "");
    Variables.setCookie(null);
  }

  @After public void tearDown() throws Exception {
    // Passing null drops the TestScheduler hook so later tests get the real computation scheduler.
    RxJavaPlugins.setComputationSchedulerHandler(null);
    HeaderInterceptor.setDeviceHash(null);
    HeaderInterceptor.setDeviceMac(null);
    if (recorder != null) {
      recorder.stop(0);
      Host.pointAt(Host.server().baseUrl());
    }
  }

  @Test public void startRegistersDeviceAndOpensMainAfterSplash() throws Exception {
    TestScheduler clock = useTestClock();
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(StartupService.class.getName(), service.getComponent().getClassName());
    Robolectric.buildService(StartupService.class, service).create().startCommand(0, 1);
    Host.waitFor(() -> UserKeeper.getUserId() != null);
    String id = UserKeeper.getUserId();
    // The generated id is exactly 20 decimal digits and is persisted under user_id.
    assertTrue(id, id.matches("[0-9]{20}"));
    assertEquals(id, Preferences.getInstance().getString("user_id"));
    // Registering the same id again is expected to be refused with False, which shows the
    // service's registration reached the server.
    assertEquals("{\"status\":\"False\"}", Host.post("APP/UserRegister", "userID", id));

    // At 3900 ms nothing has opened; the next 100 ms reach 4000 ms, where MainActivity must be
    // started and the splash finished.
    clock.advanceTimeBy(3900, TimeUnit.MILLISECONDS);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(splash).peekNextStartedActivity());
    clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test public void splashWithStoredUserSkipsRegistrationRestoresCookieAndWaitsOneSecond() throws Exception {
    TestScheduler clock = useTestClock();
    UserKeeper.setUserId("12345678901234567890");
    Preferences.getInstance().putString("cookie", "JSESSIONID=saved");
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // With a stored id no registration service is started, and the saved cookie is copied back
    // into Variables.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    assertEquals("JSESSIONID=saved", Variables.getCookie());
    // The wait here is 1000 ms: nothing at 900 ms, MainActivity at exactly 1000 ms.
    clock.advanceTimeBy(900, TimeUnit.MILLISECONDS);
    assertNull(shadowOf(splash).peekNextStartedActivity());
    clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
    assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void splashLeftBeforeItsTimeOpensNothing() throws Exception {
    TestScheduler clock = useTestClock();
    UserKeeper.setUserId("12345678901234567890");
    ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
    pressBack(controller.get());
    assertTrue(controller.get().isFinishing());
    controller.pause().stop().destroy();
    // The activity is destroyed first, then the clock is moved 5 s, well past either delay;
    // starting nothing proves the pending hand-off is dropped.
    clock.advanceTimeBy(5, TimeUnit.SECONDS);
    assertNull(shadowOf(controller.get()).peekNextStartedActivity());
  }

  @Test public void registerKeepsIdOnlyOnTrueAndRetriesAfterFalseOrError() throws Exception {
    startRecorder();
    final List<String> calls = new CopyOnWriteArrayList<>();
    RegisterPresenter presenter = new RegisterPresenter(new IRequestView<StatusData, String>() {
      @Override public void onStart(String s) { calls.add("start"); }
      @Override public void onComplete(String s) { calls.add("complete"); }
      @Override public void onSuccess(StatusData data, String s) { calls.add("success"); }
      @Override public void onFailure(String s) { calls.add("failure"); }
      @Override public void showLoading(boolean show) {}
      @Override public ILoadingView getLoadingView() { return null; }
    });

    // A False answer gives start and complete but neither success nor failure, and no id is kept.
    answerBody = "{\"status\":\"False\"}";
    presenter.registerIfNeeded();
    Host.waitFor(() -> calls.contains("complete"));
    assertEquals(Arrays.asList("start", "complete"), calls);
    assertNull(UserKeeper.getUserId());
    assertEquals("", Preferences.getInstance().getString("user_id"));

    calls.clear();
    // A 500 answer gives start, complete, then failure, in that order.
    answerCode = 500;
    presenter.registerIfNeeded();
    Host.waitFor(() -> calls.contains("failure"));
    assertEquals(Arrays.asList("start", "complete", "failure"), calls);
    assertNull(UserKeeper.getUserId());

    calls.clear();
    answerCode = 200;
    answerBody = "{\"status\":\"True\"}";
    presenter.registerIfNeeded();
    Host.waitFor(() -> calls.contains("success"));
    // The kept id is the one sent in the third request, and it differs from the first attempt's,
    // so each attempt generates a fresh id.
    String id = formValue(received.get(2).body, "userID");
    assertEquals(id, UserKeeper.getUserId());
    assertEquals(id, Preferences.getInstance().getString("user_id"));
    assertFalse(id.equals(formValue(received.get(0).body, "userID")));
    // Once an id is stored, registerIfNeeded sends nothing: the count stays at 3.
    presenter.registerIfNeeded();
    assertEquals(3, received.size());
  }

  @Test public void mainTabsSwitchAndBackTwiceLeaves() throws Exception {
    UserKeeper.setUserId("00000000000000000002");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Fragment home = assertShown(main, HomeFragment.class, R.id.tab_home_tv);
    clickTab(main, R.id.tab_filter_house);
    assertShown(main, HouseFilterFragment.class, R.id.tab_filter_house_tv);
    clickTab(main, R.id.tab_me);
    assertShown(main, ProfileFragment.class, R.id.tab_me_tv);
    clickTab(main, R.id.tab_home);
    // Returning to home shows the same fragment instance, so tabs are hidden and shown rather than
    // recreated.
    assertEquals(home, assertShown(main, HomeFragment.class, R.id.tab_home_tv));

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // a device's uptime clock is well past 1 s
    pressBack(main);
    assertEquals("再按一次,退出程序", ShadowToast.getTextOfLatestToast());
    assertFalse(main.isFinishing());
    // The second press comes 600 ms after the first, inside the 1 s window, so the activity
    // finishes.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    pressBack(main);
    assertTrue(main.isFinishing());
  }

  /**
   * Presses 1200 ms apart fall outside the 1 s window: each only toasts, giving two more toasts
   * and no finish.
   */
  @Test public void backPressesMoreThanOneSecondApartOnlyToast() throws Exception {
    UserKeeper.setUserId("00000000000000000002");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    int before = ShadowToast.shownToastCount();
    pressBack(main);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    pressBack(main);
    assertEquals(before + 2, ShadowToast.shownToastCount());
    assertFalse(main.isFinishing());
  }

  @Test public void everyRequestCarriesPlatformAgentDeviceAndCookieAndKeepsSetCookie() throws Exception {
    startRecorder();
    Variables.setCookie("JSESSIONID=old");
    HeaderInterceptor.setDeviceHash("device-hash-14");
    HeaderInterceptor.setDeviceMac("02:00:00:00:00:14");
    // The Set-Cookie value carries attributes; only the name=value part before the first semicolon
    // is expected to be kept.
    answerCookie = "JSESSIONID=new14; Path=/; HttpOnly";
    RetrofitService.getService().userRegister("14").blockingFirst();
    Received first = received.get(0);
    assertEquals("/APP/UserRegister", first.url.encodedPath());
    assertEquals("android", first.url.queryParameter("platform"));
    assertTrue(first.headers.get("User-Agent"),
        first.headers.get("User-Agent").startsWith("(" + Build.VERSION.SDK_INT + "/" + Build.VERSION.RELEASE + "; "));
    assertEquals("device-hash-14", first.headers.get("Device-Id"));
    assertEquals("02:00:00:00:00:14", first.headers.get("Device-Mac"));
    assertEquals("JSESSIONID=old", first.headers.get("Cookie"));
    assertEquals("userID=14", first.body);
    // The new cookie replaces the old one in memory and in Preferences.
    assertEquals("JSESSIONID=new14", Variables.getCookie());
    assertEquals("JSESSIONID=new14", Preferences.getInstance().getString("cookie"));

    // A response without Set-Cookie leaves the stored cookie as it was, so the next request still
    // sends new14.
    answerCookie = null;
    RetrofitService.getService().userRegister("14").blockingFirst();
    assertEquals("JSESSIONID=new14", received.get(1).headers.get("Cookie"));
  }

  @Test public void interceptorKeepsQueryAndSkipsUnsetHeadersAndNullCookie() throws Exception {
    startRecorder();
    Variables.setCookie("");
    // The literal text "null" as a Set-Cookie value must not be stored.
    answerCookie = "null";
    String url = "http://127.0.0.1:" + recorder.getAddress().getPort() + "/images/h/1.jpg?size=small";
    MyOkHttpClient.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
    Received r = received.get(0);
    // The interceptor appends platform without dropping the query already in the URL.
    assertEquals("small", r.url.queryParameter("size"));
    assertEquals("android", r.url.queryParameter("platform"));
    assertNull(r.headers.get("Device-Id"));
    assertNull(r.headers.get("Device-Mac"));
    // Unset device values and an empty cookie produce no header at all rather than empty ones.
    assertNull(r.headers.get("Cookie"));
    assertEquals("", Variables.getCookie());
    assertEquals("", Preferences.getInstance().getString("cookie"));
  }

  @Test public void crashIsSavedBeforeTheDefaultHandlerGetsIt() throws Exception {
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    File dir = new File(app.getFilesDir(), "crash");
    Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    AtomicReference<Throwable> handed = new AtomicReference<>();
    AtomicReference<String> savedBefore = new AtomicReference<>("");
    // Installed before onCreate so the app's handler finds it as the previous default. When it is
    // called it reads what is already in the crash folder, so the saved text proves saving
    // happened before delegation. A missing folder makes listFiles null; the exception is
    // swallowed, savedBefore stays empty and the assertion fails.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
      handed.set(e);
      try {
        for (File f : dir.listFiles()) {
          savedBefore.set(savedBefore.get() + new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
      } catch (Exception ignore) {}
    });
    try {
      app.onCreate(); // the process's default handler exists before the app starts
      RuntimeException crash = new IllegalStateException("crash-15");
      Thread thread = new Thread(() -> { throw crash; });
      thread.start();
      thread.join();
      assertEquals(crash, handed.get());
      assertTrue(savedBefore.get(), savedBefore.get().contains("java.lang.IllegalStateException: crash-15"));
    } finally {
      // Restores the JVM-wide handler so other tests are not affected.
      Thread.setDefaultUncaughtExceptionHandler(previous);
    }
  }

  /**
   * RxJava consults this hook each time the computation scheduler is asked for, so it must be
   * installed before the splash is built; every request then gets this one clock.
   */
  private static TestScheduler useTestClock() {
    TestScheduler clock = new TestScheduler();
    RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    return clock;
  }

  private static void clickTab(MainActivity main, int tabId) {
    main.findViewById(tabId).performClick();
    // Idling runs the fragment transactions and view updates the click posted.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Checks that only the given tab's fragment is visible and only its tab text is selected; returns that fragment. */
  private static Fragment assertShown(MainActivity main, Class<? extends Fragment> shown, int tabTextId) {
    // Each fragment must be visible exactly when it is of the expected class, and each tab text
    // selected exactly when it is the given one; the visible fragment is returned for identity
    // checks.
    Fragment visible = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      assertEquals(f.getClass().getSimpleName(), shown.isInstance(f), f.isVisible());
      visible = f.isVisible() ? f : visible;
    }
    for (int id : new int[] {R.id.tab_home_tv, R.id.tab_filter_house_tv, R.id.tab_me_tv}) {
      assertEquals(id == tabTextId, main.findViewById(id).isSelected());
    }
    return visible;
  }

  private static void pressBack(Activity activity) {
    // Sends a full press, down then up, as a device does, so back handling tied to either event
    // runs.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String formValue(String body, String name) {
    // The form body is parsed as a query string behind a dummy URL, which also percent-decodes it:
    // "userID=14" with name userID gives "14".
    return HttpUrl.parse("http://x/?" + body).queryParameter(name);
  }

  /** A local server that records each request and gives the set answer; the app's Retrofit is pointed at it. */
  private void startRecorder() throws Exception {
    // Port 0 lets the system pick a free port; the backlog of 0 takes the system default.
    recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    recorder.createContext("/", exchange -> {
      Received r = new Received();
      // getRequestURI holds only path and query, so a host is prefixed to make it parseable.
      r.url = HttpUrl.parse("http://127.0.0.1" + exchange.getRequestURI());
      Headers.Builder headers = new Headers.Builder();
      for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
        for (String v : e.getValue()) {
          headers.add(e.getKey(), v);
        }
      }
      r.headers = headers.build();
      // The body is read fully before answering; it is empty for a GET.
      r.body = Okio.buffer(Okio.source(exchange.getRequestBody())).readUtf8();
      received.add(r);
      if (answerCookie != null) {
        exchange.getResponseHeaders().add("Set-Cookie", answerCookie);
      }
      byte[] data = answerBody.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      // The length is sent up front, so the body written next must be exactly these bytes.
      exchange.sendResponseHeaders(answerCode, data.length);
      exchange.getResponseBody().write(data);
      exchange.close();
    });
    recorder.start();
    // Every Retrofit call now goes to the recorder until tearDown points back at Host's server.
    Host.pointAt("http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
  }
}
