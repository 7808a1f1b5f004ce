/*
 * Robolectric tests for collecting houses: heart taps on the filter tab and on the collections
 * screen, the id store kept in preferences, the local house table and its upgrade, and the
 * presenter that sends the update to the server. setUp gives every test the same empty start: the
 * Host helper points at the local test server, and the saved ids, the in-memory store and the
 * table are all cleared. Tests switch Host between the live server and a dead address to drive the
 * failure paths. The private helpers at the end find a row by house id and lay the list out so
 * that row has a view holder. They also read back drawables, dialog text and table columns.
 */
package com.zenmedex.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmedex.house.activity.MainActivity;
import com.zenmedex.house.base.activity.ArbitraryFragmentActivity;
import com.zenmedex.house.base.utils.MyJson;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.db.HouseDbManager;
import com.zenmedex.house.db.MaskOpenHelper;
import com.zenmedex.house.fragment.CollectionsFragment;
import com.zenmedex.house.model.GetHouseData;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.mvp.UpdateCollectionPresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;
import com.zenmedex.house.service.CollectionStore;
import com.zenmedex.house.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

  /**
   * The saved key is emptied before CollectionStore.reset. The store test shows that reset makes
   * the next read load from preferences, so the store starts empty only in this order.
   */
  @Before public void setUp() throws Exception {
    // Tests that end on the dead address rely on this line to start online again.
    Host.pointAt(Host.server().baseUrl());
    Preferences.getInstance().putString("collections_ids", "");
    CollectionStore.reset();
    HouseDbManager.deleteAll();
  }

  /**
   * C6B is marked collected beforehand, on the server and in the store. C6A then goes through
   * collect, uncollect, a failed collect against the dead address that must leave everything as it
   * was, and a final tap that must collect again.
   */
  @Test public void heartOnTheFilterListCollectsUncollectsAndRollsBack() throws Exception {
    Host.publish("C6A", "Heart House", "Apartment", "2", "Harbour");
    Host.publish("C6B", "Kept House", "Apartment", "2", "Harbour");
    UserKeeper.setUserId("u-c6");
    // The server mark for C6B is set directly, so serverMarks shows it as True without any UI
    // step.
    Host.post("APP/UpdateCollection", "userID", "u-c6", "collection", "C6B");
    CollectionStore.add("C6B");
    CollectionStore.save();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The tab fragment is found by a tag made of a fixed prefix, a bar and the tab's view id.
    Host.click(main.findViewById(R.id.tab_filter_house));
    Fragment filter = main.getSupportFragmentManager()
        .findFragmentByTag("com.zenmedex.house.activity.EXTRA_TAB_NAME|" + R.id.tab_filter_house);
    RecyclerView list = filter.getView().findViewById(R.id.recycler_view);
    // The list fills from the server asynchronously; the helpers can only find rows after C6A has
    // arrived.
    Host.waitFor(() -> position(list, "C6A") >= 0);

    clickHeart(list, "C6A");
    Host.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    // The new id is appended after the existing one with '#', giving "C6B#C6A".
    assertEquals("C6B#C6A", Preferences.getInstance().getString("collections_ids"));
    // C6B was only added to the store, never inserted, so the table holds just the house collected
    // through the UI.
    assertEquals(Arrays.asList("C6A"), dbIds());
    assertEquals("True", serverMarks("u-c6").get("C6A"));
    assertEquals("True", serverMarks("u-c6").get("C6B"));
    assertEquals(R.drawable.heart_red, heart(list, "C6A"));

    clickHeart(list, "C6A");
    Host.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("C6B", Preferences.getInstance().getString("collections_ids"));
    assertEquals(new ArrayList<String>(), dbIds());
    assertEquals("False", serverMarks("u-c6").get("C6A"));
    assertEquals(R.drawable.heart_white, heart(list, "C6A"));

    // Pointing at the dead address makes the next update request fail.
    Host.pointAt(Host.deadUrl());
    clickHeart(list, "C6A");
    Host.waitFor(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
    // Both the in-memory ids and the saved copy keep only C6B. The heart stays white, so the
    // change is fully undone after the failure.
    assertEquals("C6B", CollectionStore.getIds());
    assertEquals("C6B", Preferences.getInstance().getString("collections_ids"));
    assertEquals(new ArrayList<String>(), dbIds());
    assertEquals(R.drawable.heart_white, heart(list, "C6A"));

    // After the rollback the next tap collects again.
    Host.pointAt(Host.server().baseUrl());
    clickHeart(list, "C6A");
    // The wait accepts either toast, so a wrong uncollect fails the assertion below instead of
    // timing out.
    Host.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("收藏成功")
        || ShadowToast.getTextOfLatestToast().startsWith("取消"));
    assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    assertEquals("C6B#C6A", Preferences.getInstance().getString("collections_ids"));
  }

  /**
   * Only C8A has a saved row, while the store holds C8A and C8B. Offline, the screen shows the
   * saved copy. Online, the server list replaces it, uncollect removes rows, and a failed
   * uncollect keeps the row red. Emptying the list shows the no-collections dialog, and its button
   * closes the screen.
   */
  @Test public void collectionsShowTheSavedCopyThenTheServerListAndUncollectRemovesRows() throws Exception {
    Host.publish("C8A", "Server A", "Apartment", "2", "Hill");
    Host.publish("C8B", "Server B", "Apartment", "2", "Hill");
    UserKeeper.setUserId("u-c8");
    HouseDbManager.insert(house("C8A", "Saved A"));
    CollectionStore.add("C8A");
    CollectionStore.add("C8B");
    CollectionStore.save();

    Host.pointAt(Host.deadUrl());
    ArbitraryFragmentActivity offline = openCollections();
    RecyclerView offlineList = offline.findViewById(R.id.recycler_view);
    // Offline there is no list change to wait for, so the test waits for the refresh spinner to
    // stop.
    Host.waitFor(() -> !offline.<android.support.v4.widget.SwipeRefreshLayout>findViewById(R.id.swipe).isRefreshing());
    assertEquals(Arrays.asList("Saved A"), names(offlineList));

    Host.pointAt(Host.server().baseUrl());
    ArbitraryFragmentActivity screen = openCollections();
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    Host.waitFor(() -> names(list).equals(Arrays.asList("Server A", "Server B")));
    // After the server answer the table is rewritten: it holds both ids, and the old saved name is
    // gone.
    assertEquals(Arrays.asList("C8A", "C8B"), dbIds());
    assertFalse(namesOf(HouseDbManager.queryAll()).contains("Saved A"));

    clickHeart(list, "C8A");
    Host.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    // On this screen an uncollect removes the row rather than only turning its heart white.
    assertEquals(Arrays.asList("Server B"), names(list));
    assertEquals(Arrays.asList("C8B"), dbIds());
    assertEquals("C8B", Preferences.getInstance().getString("collections_ids"));
    assertEquals("False", serverMarks("u-c8").get("C8A"));
    assertEquals("True", serverMarks("u-c8").get("C8B"));

    Host.pointAt(Host.deadUrl());
    clickHeart(list, "C8B");
    Host.waitFor(() -> "取消收藏失败".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("C8B", Preferences.getInstance().getString("collections_ids"));
    // After the failed uncollect the row stays, its heart stays red, and the saved ids are
    // unchanged.
    assertEquals(R.drawable.heart_red, heart(list, "C8B"));
    Host.pointAt(Host.server().baseUrl());

    clickHeart(list, "C8B");
    Host.waitFor(() -> names(list).isEmpty());
    // Once the last row is gone, the empty-list dialog appears and the table is left empty.
    assertEquals("暂无收藏", message(ShadowDialog.getLatestDialog()));
    assertEquals(new ArrayList<String>(), dbIds());
    Host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    Host.waitFor(screen::isFinishing);
  }

  /**
   * With no ids at all, the dialog appears at once. With only an id the server does not know
   * (C8GONE is never published), the list, the table and the saved copy all end up empty.
   */
  @Test public void collectionsWithNoIdsOrOnlyGoneHousesEmptyTheListAndTheCopy() throws Exception {
    ArbitraryFragmentActivity empty = openCollections();
    assertEquals("暂无收藏", message(ShadowDialog.getLatestDialog()));
    Host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    Host.waitFor(empty::isFinishing);

    // Every collected house was deleted on the server: status "False" clears list and copy.
    HouseDbManager.insert(house("C8GONE", "Gone"));
    CollectionStore.add("C8GONE");
    CollectionStore.save();
    ArbitraryFragmentActivity screen = openCollections();
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    Host.waitFor(() -> names(list).isEmpty());
    assertEquals(new ArrayList<String>(), dbIds());
    // The reload layout stays hidden, so this case counts as an empty result, not as a load error.
    assertEquals(View.GONE, screen.findViewById(R.id.reload_layout).getVisibility());
  }

  /**
   * ids are joined with '#'. An empty store reads as an empty string. Removing an absent id
   * changes nothing.
   */
  @Test public void collectionStoreJoinsWithHashAndSplitsBack() {
    assertEquals("", CollectionStore.getIds());
    CollectionStore.add("a");
    CollectionStore.save();
    // After save, reset reloads "a" from preferences.
    CollectionStore.reset();
    assertEquals("a", CollectionStore.getIds());
    CollectionStore.add("b");
    CollectionStore.add("c");
    assertEquals("a#b#c", CollectionStore.getIds());
    CollectionStore.save();
    assertEquals("a#b#c", Preferences.getInstance().getString("collections_ids"));
    CollectionStore.reset();
    // A repeated reset and a getList call must not load the saved ids twice; the store still reads
    // "a#b#c".
    CollectionStore.reset();
    CollectionStore.getList();
    assertEquals("a#b#c", CollectionStore.getIds());
    CollectionStore.remove("b");
    CollectionStore.remove("absent");
    assertEquals("a#c", CollectionStore.getIds());
    CollectionStore.remove("a");
    CollectionStore.remove("c");
    // After every id is removed and the result saved, a reload gives the empty string again.
    CollectionStore.save();
    CollectionStore.reset();
    assertEquals("", CollectionStore.getIds());
  }

  /**
   * insertAll skips the null entry, and inserting an existing id replaces its row. That gives 2
   * rows, not 3.
   */
  @Test public void houseDbManagerKeepsOneRowPerHouse() throws Exception {
    HouseDbManager.insertAll(Arrays.asList(house("DB1", "One"), null, house("DB2", "Two")));
    HouseDbManager.insert(house("DB1", "One again"));
    assertEquals(2, HouseDbManager.getHouseCount());
    List<HouseInfo> rows = HouseDbManager.queryAll();
    assertEquals(new java.util.HashSet<>(Arrays.asList("One again", "Two")), new java.util.HashSet<>(namesOf(rows)));
    HouseInfo stored = rows.get(namesOf(rows).indexOf("Two"));
    // The '#'-joined time string and the url list both come back from the table as they were
    // written.
    assertEquals("1#2#3", stored.getHouseTime());
    assertEquals(Arrays.asList("http://h/1.jpg", "http://h/2.jpg"), stored.getUrl());
    // Deleting an id that has no row is accepted without error.
    HouseDbManager.deleteByHouseId("absent");
    HouseDbManager.deleteByHouseId("DB1");
    assertEquals(Arrays.asList("DB2"), dbIds());
    HouseDbManager.deleteAll();
    assertEquals(0, HouseDbManager.getHouseCount());
  }

  /**
   * Builds an old-style HOUSE_ENTITY with an extra OLD_NOTE column and two rows, then runs the
   * helper's upgrade on it directly.
   */
  @Test public void upgradeKeepsTheHouseRows() throws Exception {
    File file = RuntimeEnvironment.getApplication().getDatabasePath("old-house.db");
    file.getParentFile().mkdirs();
    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
    db.execSQL("CREATE TABLE \"HOUSE_ENTITY\" (\"UUID\" TEXT PRIMARY KEY NOT NULL, \"DATA\" TEXT, \"OLD_NOTE\" TEXT)");
    db.execSQL("INSERT INTO HOUSE_ENTITY VALUES ('M1', '{\"houseID\":\"M1\"}', 'x'), ('M2', '{\"houseID\":\"M2\"}', 'y')");
    db.setVersion(1);
    MaskOpenHelper helper = new MaskOpenHelper(RuntimeEnvironment.getApplication(), "old-house.db", null);

    // With equal old and new versions the table is left alone, all three columns included.
    helper.onUpgrade(db, 1, 1);
    assertEquals(3, columns(db).size());

    // From version 0 to 1 the table is rebuilt with only UUID and DATA. Both rows keep their
    // values, the UUID index is created and no HOUSE_ENTITY_TEMP table is left behind.
    helper.onUpgrade(db, 0, 1);
    assertEquals(Arrays.asList("UUID", "DATA"), columns(db));
    Cursor rows = db.rawQuery("SELECT UUID, DATA FROM HOUSE_ENTITY ORDER BY UUID", null);
    assertTrue(rows.moveToNext());
    assertEquals("M1", rows.getString(0));
    assertEquals("{\"houseID\":\"M1\"}", rows.getString(1));
    assertTrue(rows.moveToNext());
    assertEquals("M2", rows.getString(0));
    assertFalse(rows.moveToNext());
    rows.close();
    Cursor index = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'index' AND name = 'IDX_HOUSE_ENTITY_UUID'", null);
    assertEquals(1, index.getCount());
    index.close();
    Cursor temp = db.rawQuery("SELECT name FROM sqlite_temp_master WHERE name = 'HOUSE_ENTITY_TEMP'", null);
    assertEquals(0, temp.getCount());
    temp.close();

    // With the table dropped, the upgrade still ends with the two-column table.
    db.execSQL("DROP TABLE HOUSE_ENTITY");
    helper.onUpgrade(db, 0, 1);
    assertEquals(Arrays.asList("UUID", "DATA"), columns(db));
    db.close();
  }

  /**
   * Records every callback as a string, so the tests can check both which callbacks run and their
   * order.
   */
  @Test public void updateCollectionPresenterReportsEachOutcome() throws Exception {
    List<String> calls = new ArrayList<>();
    HouseInfo info = house("P1", "Presented");
    UpdateCollectionPresenter presenter = new UpdateCollectionPresenter(new IRequestView<StatusData, HouseInfo>() {
      @Override public void onStart(HouseInfo house) { calls.add("start " + house.getHouseID()); }
      @Override public void onComplete(HouseInfo house) { calls.add("complete " + house.getHouseID()); }
      @Override public void onSuccess(StatusData data, HouseInfo house) { calls.add("success " + house.getHouseID()); }
      @Override public void onFailure(HouseInfo house) { calls.add("failure " + house.getHouseID()); }
    });

    presenter.updateCollection("", "P1", info);
    presenter.updateCollection(null, "P1", info);
    // An empty or null user id triggers no callback at all. The exact lists asserted later confirm
    // that none arrive late either.
    assertTrue(calls.isEmpty());

    presenter.updateCollection("u-p", "P1#P2", info);
    Host.waitFor(() -> calls.size() == 3);
    // A successful update reports start, then complete, then success, all with the passed house.
    assertEquals(Arrays.asList("start P1", "complete P1", "success P1"), calls);

    calls.clear();
    // A null id string still gives start and complete, but ends in failure.
    presenter.updateCollection("u-p", null, info);
    Host.waitFor(() -> calls.size() == 3);
    assertEquals(Arrays.asList("start P1", "complete P1", "failure P1"), calls);

    calls.clear();
    Host.pointAt(Host.deadUrl());
    presenter.updateCollection("u-p", "P1", info);
    Host.waitFor(() -> calls.size() == 3);
    assertEquals(Arrays.asList("start P1", "complete P1", "failure P1"), calls);
  }

  /**
   * CollectionsFragment.open only starts an intent from a plain activity. That intent is replayed
   * to build the real host activity, as the app would start it.
   */
  private static ArbitraryFragmentActivity openCollections() {
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    CollectionsFragment.open(from);
    Intent intent = shadowOf(from).getNextStartedActivity();
    return Robolectric.buildActivity(ArbitraryFragmentActivity.class, intent).setup().get();
  }

  /**
   * Every test house carries the same time string and two urls, so the round trips through the
   * table can be checked.
   */
  private static HouseInfo house(String id, String name) {
    HouseInfo house = new HouseInfo();
    house.setHouseID(id);
    house.setHouseName(name);
    house.setHouseTime("1#2#3");
    house.setIsCollected("True");
    house.setUrl(Arrays.asList("http://h/1.jpg", "http://h/2.jpg"));
    return house;
  }

  /**
   * Sorted, so comparisons do not depend on the order of the table rows.
   */
  private static List<String> dbIds() throws Exception {
    List<String> ids = new ArrayList<>();
    for (HouseInfo house : HouseDbManager.queryAll()) {
      ids.add(house.getHouseID());
    }
    java.util.Collections.sort(ids);
    return ids;
  }

  private static List<String> namesOf(List<HouseInfo> houses) {
    List<String> names = new ArrayList<>();
    for (HouseInfo house : houses) {
      names.add(house.getHouseName());
    }
    return names;
  }

  @SuppressWarnings("unchecked")
  private static List<String> names(RecyclerView list) {
    // Assumes the list's adapter is a BaseQuickAdapter of HouseInfo, as both screens set it.
    return namesOf(((BaseQuickAdapter<HouseInfo, ?>) list.getAdapter()).getData());
  }

  /** The server's isCollected mark of every house, as the user's all-houses list gives it. */
  private static Map<String, String> serverMarks(String user) throws Exception {
    GetHouseData data = MyJson.getInstance().parseJson(
        Host.post("APP/GetHouseData", "userID", user, "flag", "True"), GetHouseData.class);
    Map<String, String> marks = new HashMap<>();
    for (HouseInfo house : data.getArray()) {
      marks.put(house.getHouseID(), house.getIsCollected());
    }
    return marks;
  }

  @SuppressWarnings("unchecked")
  private static int position(RecyclerView list, String id) {
    // Before the fragment sets an adapter, -1 keeps waitFor polling instead of failing.
    if (list.getAdapter() == null) {
      return -1;
    }
    List<HouseInfo> data = ((BaseQuickAdapter<HouseInfo, ?>) list.getAdapter()).getData();
    for (int i = 0; i < data.size(); i++) {
      if (id.equals(data.get(i).getHouseID())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Robolectric lays nothing out by itself. The list is scrolled to the row, then measured and
   * laid out at a fixed 1080 by 1920, so a view holder exists. The id must be in the adapter, or
   * no holder is found.
   */
  private static View row(RecyclerView list, String id) {
    int position = position(list, id);
    list.scrollToPosition(position);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static void clickHeart(RecyclerView list, String id) throws Exception {
    Host.click(row(list, id).findViewById(R.id.collection_bt));
  }

  private static int heart(RecyclerView list, String id) {
    ImageView heart = row(list, id).findViewById(R.id.collection_bt);
    // The resource the drawable was created from tells the red heart from the white one.
    return shadowOf(heart.getDrawable()).getCreatedFromResId();
  }

  private static String message(Dialog dialog) {
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }

  private static List<String> columns(SQLiteDatabase db) {
    Cursor cursor = db.rawQuery("PRAGMA table_info(HOUSE_ENTITY)", null);
    List<String> names = new ArrayList<>();
    while (cursor.moveToNext()) {
      names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    }
    cursor.close();
    return names;
  }
}
