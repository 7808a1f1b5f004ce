/*
 * Drives the filter tab and the data layer against a live local server under Robolectric. The
 * first test publishes houses through Host and opens MainActivity on the filter tab. It narrows
 * and widens the list by picking rows from each header's pop-up with choose, checking each result
 * with waitShows. After a fourth publish, a pull-to-refresh must pick up the new house with the
 * current filters kept. The other tests call the presenters directly to check their callback
 * order, parse and write JSON through LoganSquare's mappers, and check MyUtils.getSegment.
 */
package com.zenmedex.house;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmedex.house.activity.MainActivity;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.model.GetHouseData;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.mvp.AllHousePresenter;
import com.zenmedex.house.mvp.FilterHousePresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;
import com.zenmedex.house.utils.MyUtils;
import com.zenmedex.house.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
  /**
   * House type that the "Apartment" filter must leave out; b and d use it.
   */
  private static final String PREMIUM = "\u7cbe\u54c1\u4f4f\u5b85";

  /** Opens the pop-up under the header and taps the row with the text, then lets the pop-up close. */
  private static void choose(View tab, int header, String row) throws Exception {
    // The click opens the header's pop-up, and the shadow application keeps the latest one, so the
    // lookup must follow the click directly.
    tab.findViewById(header).performClick();
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    ListView rows = popup.getContentView().findViewById(R.id.filter_list_view);
    // The ListView gets its rows only once layout runs on the looper, so without this wait the
    // loop below could see no children.
    Host.waitFor(() -> Host.visibleTexts(rows).contains(row));
    // Only rows laid out as children are checked; the wait above has made sure the wanted text is
    // among the visible ones.
    for (int i = 0; i < rows.getChildCount(); i++) {
      TextView text = rows.getChildAt(i).findViewById(R.id.text1);
      if (row.equals(text.getText().toString())) {
        text.performClick();
      }
    }
    // Each pass moves the looper clock 100 ms so the pop-up's dismissal and any delayed posts run;
    // it ends once the pop-up is hidden, or fails after ten seconds.
    Host.waitFor(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return !popup.isShowing();
    });
  }

  /**
   * Waits until the adapter's ids include every id in shown and none in hidden. Other houses on
   * the shared server may also be listed, so an exact list is never demanded; an empty hidden list
   * makes it a plain containment wait.
   */
  private static void waitShows(BaseQuickAdapter<?, ?> adapter, List<String> shown, List<String> hidden) throws Exception {
    Host.waitFor(() -> {
      List<String> ids = Host.houseIds(adapter);
      for (String id : hidden) {
        if (ids.contains(id)) {
          return false;
        }
      }
      return ids.containsAll(shown);
    });
  }

  /**
   * Drags the list down from its top, as a finger pulls to refresh. The layout tells its listener
   * when the spinner's view animation ends, a call Robolectric's animation runner never makes: made here.
   */
  private static void pull(SwipeRefreshLayout swipe) throws Exception {
    // All events share one timestamp: down at y 10, then moves in 30-pixel steps from 40 to 1000,
    // then up at 1000; the assertion checks the drag was long enough to start a refresh.
    long now = SystemClock.uptimeMillis();
    float x = swipe.getWidth() / 2f;
    swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
    for (int y = 40; y <= 1000; y += 30) {
      swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1000, 0));
    assertTrue(swipe.isRefreshing());
    // Runs a second of looper time so the spinner's animations have run before their end callback
    // is forced.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Reaches a private field of the layout and a hidden View method by reflection; if either name
    // changes in the support library, this throws NoSuchFieldException or NoSuchMethodException.
    Field spinner = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
    spinner.setAccessible(true);
    Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
    animationEnd.setAccessible(true);
    animationEnd.invoke(spinner.get(swipe));
  }

  /**
   * Host.server starts the server on its first call; pointAt clears the cached service, so the
   * next request uses this address even if an earlier test pointed elsewhere.
   */
  @Before public void live() throws Exception {
    Host.pointAt(Host.server().baseUrl());
  }

  @Test public void filterTabListsAllFiltersClearsRefreshesAndOpensDetail() throws Exception {
    // An eight-character random suffix keeps this run's houses apart from others on the server,
    // which lives for the whole JVM.
    String id = UUID.randomUUID().toString().substring(0, 8);
    String a = "FA-" + id, b = "FB-" + id, c = "FC-" + id, d = "FD-" + id;
    // a is posted directly rather than through publish so it gets price 2500, size 60 and
    // houseTime "5#15#25", which its row must show; publish sends no houseTime.
    Host.post("APP/HouseUpdateData", "houseID", a, "houseName", "Filter flat " + id, "houseType", "Apartment",
        "housePeopleNum", "2", "houseLocation", "\u5e02\u4e2d\u5fc3 " + id, "houseAdd", "Centre " + id + " Road 1",
        "housePrice", "2500", "houseSize", "60", "houseTime", "5#15#25");
    // a is Apartment, 2 people, in its own location; b is PREMIUM, 2 people; c is Apartment, 4
    // people; b, c and later d share the other location prefix. The filters below separate them by
    // these fields.
    Host.publish(b, "Filter villa " + id, PREMIUM, "2", "\u8001\u6821\u533a " + id);
    Host.publish(c, "Filter loft " + id, "Apartment", "4", "\u8001\u6821\u533a " + id);
    // Starts with a non-empty stored location; the location test in HomeTest starts with an empty
    // one and gets a permission request.
    Preferences.getInstance().putString("current_location", "Marina");
    UserKeeper.setUserId("filter-" + id);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.tab_filter_house).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The fragment tag is a fixed prefix plus the tab's view id; if that naming changes, the
    // lookup returns null here.
    View tab = main.getSupportFragmentManager()
        .findFragmentByTag("com.zenmedex.house.activity.EXTRA_TAB_NAME|" + R.id.tab_filter_house).getView();
    RecyclerView list = tab.findViewById(R.id.recycler_view);
    BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();

    // Unfiltered, all three houses must be listed.
    waitShows(adapter, Arrays.asList(a, b, c), Arrays.asList());
    int rowOfA = Host.houseIds(adapter).indexOf(a);
    // findViewHolderForAdapterPosition gives null until the row is scrolled into view and laid
    // out, hence the scroll and wait.
    list.scrollToPosition(rowOfA);
    Host.waitFor(() -> list.findViewHolderForAdapterPosition(rowOfA) != null);
    // The row joins name and size with " | " and shows each houseTime segment with " min":
    // "5#15#25" gives 5, 15 and 25 min.
    assertTrue(Host.visibleTexts(list.findViewHolderForAdapterPosition(rowOfA).itemView)
        .containsAll(Arrays.asList("Filter flat " + id + " | 60", "5 min", "15 min", "25 min")));

    // Trace: type Apartment leaves a and c; the shared location leaves only c; the type row below
    // drops the type condition, bringing b back; 2 people then leaves b, since c has 4.
    choose(tab, R.id.house_type_ll, "Apartment");
    waitShows(adapter, Arrays.asList(a, c), Arrays.asList(b));
    assertEquals("Apartment", ((TextView) tab.findViewById(R.id.house_type_tv)).getText().toString());
    choose(tab, R.id.location_ll, "\u8001\u6821\u533a");
    waitShows(adapter, Arrays.asList(c), Arrays.asList(a, b));
    choose(tab, R.id.house_type_ll, "\u5168\u90e8");
    waitShows(adapter, Arrays.asList(b, c), Arrays.asList(a));
    // After that row is chosen, the header shows a text other than the row's own.
    assertEquals("\u5168\u90e8\u623f\u6e90", ((TextView) tab.findViewById(R.id.house_type_tv)).getText().toString());
    choose(tab, R.id.people_count_ll, "2");
    waitShows(adapter, Arrays.asList(b), Arrays.asList(a, c));

    // d matches every current filter but is published after the list loaded, so it appears only
    // once the pull re-queries; a and c must stay hidden, showing the filters survive the refresh.
    Host.publish(d, "Filter cabin " + id, PREMIUM, "2", "\u8001\u6821\u533a " + id);
    // The list is scrolled to its top first, since the layout only starts a refresh when its child
    // cannot scroll further up.
    list.scrollToPosition(0);
    shadowOf(Looper.getMainLooper()).idle();
    pull(tab.findViewById(R.id.swipe));
    waitShows(adapter, Arrays.asList(b, d), Arrays.asList(a, c));

    // Clearing the people filter brings c back; clearing the location then brings a back, all
    // four.
    choose(tab, R.id.people_count_ll, "\u5168\u90e8");
    waitShows(adapter, Arrays.asList(b, c, d), Arrays.asList(a));
    choose(tab, R.id.location_ll, "\u5168\u90e8");
    waitShows(adapter, Arrays.asList(a, b, c, d), Arrays.asList());

    // Tapping a must open its detail, which shows the address posted above.
    Host.tapHouse(list, a);
    Host.assertOpensDetail(shadowOf(main).getNextStartedActivity(), a, "Centre " + id + " Road 1");
  }

  @Test public void presentersReportSuccessFalseAndErrorEachTheirOwnWay() throws Exception {
    // Only makes sure the server runs; the presenters call it through the address live has set.
    Host.server();
    List<String> calls = new ArrayList<>();
    IRequestView<GetHouseData, String> view = new IRequestView<GetHouseData, String>() {
      @Override public void onStart(String s) { calls.add("start"); }
      @Override public void onComplete(String s) { calls.add("complete"); }
      @Override public void onSuccess(GetHouseData data, String tag) { calls.add("success " + tag); }
      @Override public void onFailure(String message) { calls.add("failure " + message); }
    };
    AllHousePresenter all = new AllHousePresenter(view);
    FilterHousePresenter filter = new FilterHousePresenter(view);

    // With an empty user id neither presenter calls the view at all, not even onStart, so nothing
    // is recorded.
    all.loadAllHousesForUser("", "True", "tag");
    filter.filterHouses("", "Apartment", "", "");
    assertEquals(Arrays.asList(), calls);

    all.loadAllHousesForUser("presenter-user", "True", "tag");
    // Each call gives exactly three callbacks, start and complete coming before the success or
    // failure.
    Host.waitFor(() -> calls.size() == 3);
    assertEquals(Arrays.asList("start", "complete", "success tag"), calls);
    calls.clear();
    // With "False" as the second argument the call ends in onFailure with "False" as message; with
    // "True" it ends in onSuccess with the passed tag.
    all.loadAllHousesForUser("presenter-user", "False", "tag");
    Host.waitFor(() -> calls.size() == 3);
    assertEquals(Arrays.asList("start", "complete", "failure False"), calls);
    calls.clear();
    // filterHouses reports success with the house type as tag.
    filter.filterHouses("presenter-user", "Apartment", "", "");
    Host.waitFor(() -> calls.size() == 3);
    assertEquals(Arrays.asList("start", "complete", "success Apartment"), calls);

    List<List<String>> failed = new ArrayList<>();
    // Against an address with no listener both presenters must still call start and complete, then
    // onFailure with a message other than "failure False". A failed request is thus told apart
    // from a False status. The finally repoints at the server even if a wait times out, so later
    // tests are not left on the dead address.
    Host.pointAt(Host.deadUrl());
    try {
      calls.clear();
      all.loadAllHousesForUser("presenter-user", "True", "tag");
      Host.waitFor(() -> calls.size() == 3);
      failed.add(new ArrayList<>(calls));
      calls.clear();
      filter.filterHouses("presenter-user", "Apartment", "", "");
      Host.waitFor(() -> calls.size() == 3);
      failed.add(new ArrayList<>(calls));
    } finally {
      Host.pointAt(Host.server().baseUrl());
    }
    for (List<String> failure : failed) {
      assertEquals(Arrays.asList("start", "complete"), failure.subList(0, 2));
      assertTrue(failure.get(2), failure.get(2).startsWith("failure ") && !failure.get(2).equals("failure False"));
    }
  }

  @Test public void mappersSkipUnknownAndMissingFieldsAndGiveNullForNonObjects() throws Exception {
    // The unknown "extra" key is skipped whole, nested object and array included, so the houseName
    // inside it is ignored and the outer one kept; the absent price stays null.
    HouseInfo house = LoganSquare.parse("{\"houseID\":\"M1\",\"extra\":{\"houseName\":\"inner\",\"list\":[1,{\"a\":2}]},"
        + "\"houseName\":\"Outer\",\"url\":[\"u1\",\"u2\"]}", HouseInfo.class);
    assertEquals("M1", house.getHouseID());
    assertEquals("Outer", house.getHouseName());
    assertEquals(Arrays.asList("u1", "u2"), house.getUrl());
    assertNull(house.getHousePrice());
    // A url given as a string instead of an array gives a null list.
    assertNull(LoganSquare.parse("{\"url\":\"u1\"}", HouseInfo.class).getUrl());
    // Top-level JSON that is not an object (null, an array, a string, a number) makes all three
    // mappers return null rather than throw.
    for (String notObject : new String[]{"null", "[{\"houseID\":\"M1\"}]", "\"M1\"", "7"}) {
      assertNull(notObject, LoganSquare.parse(notObject, HouseInfo.class));
      assertNull(notObject, LoganSquare.parse(notObject, GetHouseData.class));
      assertNull(notObject, LoganSquare.parse(notObject, StatusData.class));
    }

    // Null and non-object array elements become null entries, keeping the size at 3 and the
    // positions intact.
    GetHouseData data = LoganSquare.parse("{\"array\":[null,{\"houseID\":\"M2\"},7],\"status\":\"True\"}", GetHouseData.class);
    assertEquals("True", data.getStatus());
    assertEquals(3, data.getArray().size());
    assertNull(data.getArray().get(0));
    assertEquals("M2", data.getArray().get(1).getHouseID());
    assertNull(data.getArray().get(2));
    // An array field given as an object gives null, and the status inside it does not reach the
    // top level.
    GetHouseData noArray = LoganSquare.parse("{\"array\":{\"status\":\"False\"}}", GetHouseData.class);
    assertNull(noArray.getArray());
    assertNull(noArray.getStatus());

    // A status inside an unknown array is skipped; only the top-level one counts.
    assertEquals("True", LoganSquare.parse("{\"x\":[{\"status\":\"False\"}],\"status\":\"True\"}", StatusData.class).getStatus());
    assertNull(LoganSquare.parse("{}", StatusData.class).getStatus());

    HouseInfo sent = new HouseInfo();
    sent.setHouseID("M3");
    sent.setUrl(Arrays.asList("u1", null));
    // Serializing leaves out null fields and null list elements: only houseID and the one non-null
    // url are written, in that order.
    assertEquals("{\"houseID\":\"M3\",\"url\":[\"u1\"]}", LoganSquare.serialize(sent));
  }

  @Test public void segmentOutOfRangeGivesTheWholeText() {
    // getSegment splits on "#" and returns the zero-based piece, so index 1 of "5#15#25" is "15".
    // An index out of range gives the whole text: "5" at 2, and "5#15", which has only pieces 0
    // and 1, at 2.
    assertEquals("15", MyUtils.getSegment("5#15#25", 1));
    assertEquals("5", MyUtils.getSegment("5", 2));
    assertEquals("5#15", MyUtils.getSegment("5#15", 2));
  }
}
