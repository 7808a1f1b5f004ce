/*
 * Robolectric tests of the admin screens and presenters against the server that Host.server()
 * provides. Each screen test opens a screen the way the app launches it, drives its views, waits
 * for the resulting dialog and then reads the stored house back from the server. The private
 * helpers open screens, type, click, answer the image picker and fetch data; Recorder captures a
 * presenter's callbacks in order. Every test starts with the app pointed at the server's base URL,
 * and the test data use fixed house ids.
 */
package com.zenmedex.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.zenmedex.house.base.activity.ArbitraryFragmentActivity;
import com.zenmedex.house.base.http.ProgressRequestBody;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.fragment.DeleteHouseFragment;
import com.zenmedex.house.fragment.PublishHouseFragment;
import com.zenmedex.house.fragment.TestFragment;
import com.zenmedex.house.model.GetHouseData;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.mvp.AllHousePresenter;
import com.zenmedex.house.mvp.DeleteHousePresenter;
import com.zenmedex.house.mvp.PublishHousePresenter;
import com.zenmedex.house.mvp.TestPresenter;
import com.zenmedex.house.mvp.UpdateHousePresenter;
import com.zenmedex.house.mvp.UploadImagePresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;
import com.zenmedex.house.service.Variables;
import com.zenmedex.house.utils.Preferences;
import com.zenmedex.house.widget.MyEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {
  /**
   * Ids of the MyEditText fields on the publish screen. publishHouseWithImages fills each one: the
   * house id with T4-P1, and every other field with p followed by the field's int id.
   */
  private static final int[] FORM = {R.id.house_edit, R.id.name_edit, R.id.post_code_edit, R.id.type_edit,
      R.id.space_edit, R.id.address_edit, R.id.location_edit, R.id.price_edit, R.id.people_num_edit,
      R.id.people_desc_edit, R.id.price_special_edit, R.id.extra_edit, R.id.station_edit, R.id.date_edit};
  /**
   * Numbers the content URIs that pick registers, so each picked image gets its own URI. JUnit
   * makes a new instance per test, so the count restarts at 0.
   */
  private int picks;

  @Before public void server() throws Exception {
    // Runs before every test, so each starts from the same base URL whatever an earlier test set.
    Host.pointAt(Host.server().baseUrl());
  }

  @Test public void loginButtonGreyWrongAccountAndLogout() throws Exception {
    // Without admin rights, TestFragment shows the login form.
    Variables.setAdmin(false);
    Activity login = open(TestFragment::launch).get();
    TextView button = login.findViewById(R.id.login_bt);
    int grey = login.getResources().getColor(R.color.gray);
    // An empty form leaves the login button grey, and an account alone keeps it grey.
    assertEquals(grey, ((ColorDrawable) button.getBackground()).getColor());
    type(login, R.id.account_et, "admin");
    assertEquals(grey, ((ColorDrawable) button.getBackground()).getColor());
    // Clicking while the button is grey shows no dialog at all.
    click(login, R.id.login_bt);
    assertNull(ShadowDialog.getLatestDialog());
    type(login, R.id.password_et, "wrong");
    // With both fields filled, the button turns pink.
    assertEquals(login.getResources().getColor(R.color.pink), ((ColorDrawable) button.getBackground()).getColor());
    // A wrong password gives the account/password error dialog and leaves admin off.
    assertEquals("账号/密码错误", clickForDialog(login, R.id.login_bt, "账号/密码错误"));
    assertFalse(Variables.isAdmin());

    // The session cookie is set in both Variables and Preferences, so the logout can be seen
    // clearing both.
    Variables.setCookie("JSESSIONID=t4");
    Preferences.getInstance().putString("cookie", "JSESSIONID=t4");
    Variables.setAdmin(true);
    Activity logout = open(TestFragment::launch).get();
    click(logout, R.id.logout_bt);
    // Logout is expected to write empty strings: the Preferences default of null would come back
    // if the key were missing.
    assertEquals("", Variables.getCookie());
    assertEquals("", Preferences.getInstance().getString("cookie", null));
    assertFalse(Variables.isAdmin());
    // Logout also finishes the screen.
    assertTrue(logout.isFinishing());
  }

  @Test public void publishHouseWithImages() throws Exception {
    Variables.setAdmin(true);
    // Starts with no publish-house data held in Variables.
    Variables.setPublishHouse(null);
    ActivityController<ArbitraryFragmentActivity> first = open(a -> PublishHouseFragment.startPublishHouse(a, true));
    for (int id : FORM) {
      // Every field except the description is filled, and no image is picked.
      field(first.get(), id, id == R.id.house_edit ? "T4-P1" : "p" + id);
    }
    type(first.get(), R.id.go_to_location_edit, "Campus");
    type(first.get(), R.id.go_to_time_edit, "10 min");
    // Publishing then stops at the incomplete-information dialog.
    clickForDialog(first.get(), R.id.publish_tv, "房屋信息不完整");
    // The first screen is destroyed before a second one opens.
    first.pause().stop().destroy();

    Activity screen = open(a -> PublishHouseFragment.startPublishHouse(a, true)).get();
    // The second screen shows what was typed into the first, in a MyEditText field and in a plain
    // EditText.
    assertEquals("p" + R.id.name_edit, ((MyEditText) screen.findViewById(R.id.name_edit)).getText());
    assertEquals("Campus", ((EditText) screen.findViewById(R.id.go_to_location_edit)).getText().toString());
    type(screen, R.id.house_detail_desc_edit, "Quiet");
    byte[] one = image(1);
    byte[] three = image(3);
    // Slots 1 and 3 get images; slot 2 stays empty.
    pick(screen, R.id.upload_iv1, one);
    pick(screen, R.id.upload_iv3, three);
    clickForDialog(screen, R.id.publish_tv, "发布成功");
    assertProgressDone();

    HouseInfo house = house("T4-P1");
    assertEquals("p" + R.id.name_edit, house.getHouseName());
    assertEquals("Quiet", house.getHouseInfo());
    // The record holds five URL entries. The two picked images are the first two, in slot order,
    // so the empty slot 2 leaves no gap.
    assertEquals(5, house.getUrl().size());
    assertArrayEquals(one, get(house.getUrl().get(0)));
    assertArrayEquals(three, get(house.getUrl().get(1)));
    ShadowDialog.getLatestDialog().dismiss();
    // Closing the success dialog finishes the screen once the queued main-thread work has run.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }

  @Test public void updateHouseFoundByHouseId() throws Exception {
    Variables.setAdmin(true);
    Variables.setUpdateHouse(null);
    // A user id is set before updating; presenterBranches shows that an update without one yields
    // no callbacks.
    UserKeeper.setUserId("t4-update-user");
    List<String> form = new ArrayList<>();
    // Builds alternating name and value pairs: houseID gets T4-U1, housePrice gets 3000, and every
    // other field gets u- plus its name, e.g. u-houseName.
    for (String name : new String[] {"houseID", "houseName", "housePostCode", "houseType", "houseSize", "houseAdd",
        "houseLocation", "housePrice", "housePeopleNum", "housePeopleInfo", "houseSpecial", "houseExtra", "houseInfo",
        "busStation", "houseTo", "houseTime", "houseDate"}) {
      form.add(name);
      form.add(name.equals("houseID") ? "T4-U1" : name.equals("housePrice") ? "3000" : "u-" + name);
    }
    // Stores the house on the server before the screen opens.
    Host.post("APP/HouseUpdateData", form.toArray(new String[0]));

    // With false, the same fragment opens as the screen that searches by house id and saves
    // changes.
    Activity screen = open(a -> PublishHouseFragment.startPublishHouse(a, false)).get();
    field(screen, R.id.house_edit, "T4-U1");
    // The search button belongs to MyEditText and is found inside the house id field.
    screen.findViewById(R.id.house_edit).findViewById(R.id.widget_edit_search_bt).performClick();
    // The fields fill only after the server answers, so the test waits for the loaded name instead
    // of asserting at once.
    Host.waitFor(() -> "u-houseName".equals(((MyEditText) screen.findViewById(R.id.name_edit)).getText()));
    field(screen, R.id.price_edit, "4500");
    clickForDialog(screen, R.id.publish_tv, "修改成功");

    HouseInfo house = house("T4-U1");
    // Only the price changed; the name loaded from the server went back unchanged.
    assertEquals("4500", house.getHousePrice());
    assertEquals("u-houseName", house.getHouseName());
  }

  @Test public void deleteHouseImagesAndData() throws Exception {
    Variables.setAdmin(true);
    // Creates house T4-D1 on the server with the given values.
    Host.publish("T4-D1", "Delete Me", "Apartment", "2", "Marina");
    Activity screen = open(DeleteHouseFragment::open).get();
    // With the id field empty, delete-all only asks for a house id.
    clickForDialog(screen, R.id.delete_all_bt, "请输入HouseID");

    type(screen, R.id.edit_text, "T4-D1");
    byte[] replacement = image(7);
    // Only slot 2 gets a new image.
    pick(screen, R.id.upload_iv2, replacement);
    clickForDialog(screen, R.id.updete_image_bt, "修改成功");
    assertProgressDone();
    assertEquals(5, house("T4-D1").getUrl().size());
    // Although it was picked in slot 2, the replacement is first in the URL list, and the list
    // stays at five.
    assertArrayEquals(replacement, get(house("T4-D1").getUrl().get(0)));

    clickForDialog(screen, R.id.delete_image_bt, "删除成功");
    // Deleting images empties the list but keeps the house.
    assertTrue(house("T4-D1").getUrl().isEmpty());
    clickForDialog(screen, R.id.delete_all_bt, "删除成功");
    // After deleting everything, the server answers status False for that id.
    assertEquals("False", LoganSquare.parse(Host.post("APP/GetHouseData", "collection", "T4-D1"), GetHouseData.class).getStatus());
    // A second delete of the same id fails.
    clickForDialog(screen, R.id.delete_all_bt, "删除失败");
  }

  @Test public void progressCountsReachContentLength() throws Exception {
    // Each report is {written, length, done as 1 or 0}.
    List<long[]> reports = new ArrayList<>();
    // The wrapped body is the 20005 bytes of image(5).
    ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("image/jpeg"), image(5)),
        (written, length, done) -> reports.add(new long[] {written, length, done ? 1 : 0}));
    Buffer sink = new Buffer();
    body.writeTo(sink);
    // Every byte reached the sink, and more than one report was given.
    assertEquals(body.contentLength(), sink.size());
    assertTrue(reports.size() > 1);
    long previous = 0;
    for (int i = 0; i < reports.size(); i++) {
      long[] report = reports.get(i);
      // Counts grow strictly, each report gives the full length, and only the last one is marked
      // done.
      assertTrue(report[0] > previous);
      assertEquals(sink.size(), report[1]);
      assertEquals(i == reports.size() - 1 ? 1 : 0, report[2]);
      previous = report[0];
    }
    // The last count equals the total, here 20005.
    assertEquals(sink.size(), previous);

    // Written again, as a retry does: the bytes go to the new sink and the count starts afresh.
    reports.clear();
    Buffer retry = new Buffer();
    body.writeTo(retry);
    assertEquals(body.contentLength(), retry.size());
    // Had the count carried on from the first write, the last report would be twice the size.
    assertEquals(retry.size(), reports.get(reports.size() - 1)[0]);
  }

  @Test public void presenterBranches() throws Exception {
    // T4-R1 exists on the server; T4-R9 is never created.
    Host.publish("T4-R1", "Rule House", "Apartment", "2", "Marina");
    Recorder<StatusData> publish = new Recorder<>();
    new PublishHousePresenter(publish).publishHouse(info("T4-R1"));
    // Publishing an existing id fails with the server's status False; a new id succeeds with an
    // empty tag.
    assertEquals(Arrays.asList("start", "complete", "failure:False"), publish.await(3));
    new PublishHousePresenter(publish).publishHouse(info("T4-R2"));
    assertEquals(Arrays.asList("start", "complete", "success:"), publish.await(3));

    Recorder<StatusData> update = new Recorder<>();
    UserKeeper.setUserId(null);
    // With no user id this call adds no callbacks, so the three recorded belong to the T4-R9
    // update, which fails with status False.
    new UpdateHousePresenter(update).updateHouse(info("T4-R1"));
    UserKeeper.setUserId("t4-rule-user");
    new UpdateHousePresenter(update).updateHouse(info("T4-R9"));
    assertEquals(Arrays.asList("start", "complete", "failure:False"), update.await(3));

    Recorder<GetHouseData> search = new Recorder<>();
    // The success tag carries the id searched for.
    new AllHousePresenter(search).loadAllHousesForUser("t4-rule-user", "True", "T4-R1");
    assertEquals(Arrays.asList("start", "complete", "success:T4-R1"), search.await(3));

    Recorder<StatusData> login = new Recorder<>();
    new TestPresenter(login).sendTestRequest("admin", "wrong");
    // The login presenter reports no start, and its failure message is its own text rather than
    // the server status.
    assertEquals(Arrays.asList("complete", "failure:status is false"), login.await(2));

    Recorder<StatusData> upload = new Recorder<>();
    UploadImagePresenter uploader = new UploadImagePresenter(upload);
    // An empty image list adds no callbacks; the following upload to T4-R9 gives only start and
    // complete.
    uploader.uploadImages("T4-R1", Collections.<String>emptyList(), null);
    uploader.uploadImages("T4-R9", Collections.singletonList(file(image(2))), null);
    assertEquals(Arrays.asList("start", "complete"), upload.await(2));
    // A path with no file behind it ends in a failure whose message is not the server status
    // False.
    uploader.uploadImages("T4-R1", Collections.singletonList("/no/such/file.jpg"), null);
    List<String> error = upload.await(3);
    assertEquals("complete", error.get(1));
    assertTrue(error.get(2).startsWith("failure:") && !error.get(2).equals("failure:False"));
    // The screen closed during the upload: its view gets nothing more.
    uploader.uploadImages("T4-R9", Collections.singletonList(file(image(3))), null);
    // Disposing right after the start drops every later callback; the sleep gives late callbacks
    // time to arrive before the check.
    uploader.dispose();
    Thread.sleep(500);
    assertEquals(Arrays.asList("start"), upload.await(1));

    Recorder<StatusData> delete = new Recorder<>();
    // removeHouse on an id with no house fails with status False.
    new DeleteHousePresenter(delete).removeHouse("T4-R9");
    assertEquals(Arrays.asList("start", "complete", "failure:False"), delete.await(3));
    // With this URL the request cannot reach the server, so the failure message is not the
    // server's False.
    Host.pointAt(Host.deadUrl());
    try {
      new DeleteHousePresenter(delete).deleteHouse("T4-R1");
      List<String> refused = delete.await(3);
      assertTrue(refused.get(2).startsWith("failure:") && !refused.get(2).equals("failure:False"));
    } finally {
      // Restored even when an assertion fails.
      Host.pointAt(Host.server().baseUrl());
    }
  }

  /** Starts the screen from a plain activity the way the app does, then builds the activity it asked for. */
  private static ActivityController<ArbitraryFragmentActivity> open(java.util.function.Consumer<Activity> launcher) {
    // A plain activity to launch from; setup takes it through create, start and resume.
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    launcher.accept(from);
    // Robolectric records the started intent instead of running it. Taking it from the shadow lets
    // the screen be built from exactly what the app sent.
    Intent intent = shadowOf(from).getNextStartedActivity();
    // Every screen here is hosted by ArbitraryFragmentActivity, so the intent is used with that
    // class.
    return Robolectric.buildActivity(ArbitraryFragmentActivity.class, intent).setup();
  }

  /**
   * For plain EditText ids; a MyEditText id would fail the cast, which is what field is for.
   */
  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private static void field(Activity activity, int id, String text) {
    ((MyEditText) activity.findViewById(id)).setText(text);
  }

  private static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    // Runs the work that the click posted to the main looper before returning.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Clicks and waits for a new dialog with that message. */
  private static String clickForDialog(Activity activity, int id, String message) throws Exception {
    // Remembers the current latest dialog, so an older dialog with the same message cannot end the
    // wait.
    Dialog before = ShadowDialog.getLatestDialog();
    click(activity, id);
    Host.waitFor(() -> ShadowDialog.getLatestDialog() != before && message.equals(message(ShadowDialog.getLatestDialog())));
    // Once the wait succeeds, this returns the expected message itself.
    return message;
  }

  private static String message(Dialog dialog) {
    // android.R.id.message is the message view of an AlertDialog; a missing dialog or view gives
    // null.
    TextView view = dialog == null ? null : dialog.findViewById(android.R.id.message);
    return view == null ? null : view.getText().toString();
  }

  /** Taps an image slot, chooses the gallery and answers the picker as the platform would. */
  private void pick(Activity activity, int slot, byte[] data) {
    click(activity, slot);
    // The slot's tap opens MyBottomSheetBuilder's sheet, and its rows are matched by the
    // open-album text.
    ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.widget_bottom_sheet_item_layout);
    for (int i = 0; i < items.getChildCount(); i++) {
      if ("打开相册".equals(((TextView) items.getChildAt(i)).getText().toString())) {
        // That row closes the sheet and then asks for a picker.
        items.getChildAt(i).performClick();
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    // The picker request must be ACTION_GET_CONTENT.
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    // A fresh URI ending in 1, then 2 and so on, each backed by its own stream of the given bytes.
    Uri uri = Uri.parse("content://t4.pictures/" + (++picks));
    shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(data));
    // Delivers RESULT_OK with the URI, as the picker would, then lets the screen handle it on the
    // main looper.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The upload's progress dialog was shown, reached 100% and is closed. */
  private static void assertProgressDone() {
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      // The first AlertDialog whose message starts with the uploading text is taken as the
      // progress dialog; String.valueOf turns a null message into text that does not match.
      if (dialog instanceof AlertDialog && String.valueOf(message(dialog)).startsWith("正在上传...")) {
        assertEquals("正在上传...100%", message(dialog));
        assertFalse(dialog.isShowing());
        return;
      }
    }
    // No such dialog means no progress was shown.
    throw new AssertionError("no progress dialog");
  }

  private static byte[] image(int seed) {
    // Seed 3 gives 20003 bytes, with byte i equal to 3i mod 256; byte 100, for example, is 44.
    // Different seeds differ in length and content.
    byte[] data = new byte[20000 + seed];
    for (int i = 0; i < data.length; i++) {
      data[i] = (byte) (i * seed);
    }
    return data;
  }

  private static String file(byte[] data) throws Exception {
    // A temporary file on disk, since the upload presenter takes file paths.
    java.io.File file = java.io.File.createTempFile("t4-image", ".jpg");
    java.nio.file.Files.write(file.toPath(), data);
    return file.getPath();
  }

  private static HouseInfo house(String id) throws Exception {
    // get(0) assumes that at least one record comes back.
    return LoganSquare.parse(Host.post("APP/GetHouseData", "collection", id), GetHouseData.class).getArray().get(0);
  }

  private static byte[] get(String url) throws Exception {
    // A plain GET of a stored image URL, returning the body bytes for comparison.
    return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
  }

  private static HouseInfo info(String id) {
    // Only the id and a name made from it, e.g. Rule T4-R1.
    HouseInfo info = new HouseInfo();
    info.setHouseID(id);
    info.setHouseName("Rule " + id);
    return info;
  }

  /** Records the callbacks a presenter gives its view, in order. */
  private static class Recorder<T> implements IRequestView<T, String> {
    /**
     * Synchronized, so await can copy and clear the list while callbacks may still be added.
     */
    final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    List<String> await(int count) throws Exception {
      // Waits for at least count entries, then runs the main looper's queue so callbacks posted
      // there are included; the returned list may hold more than count.
      Host.waitFor(() -> calls.size() >= count);
      shadowOf(Looper.getMainLooper()).idle();
      List<String> result = new ArrayList<>(calls);
      // Cleared, so the next await sees only later calls.
      calls.clear();
      return result;
    }

    @Override public void onStart(String s) { calls.add("start"); }
    @Override public void onComplete(String s) { calls.add("complete"); }
    /**
     * Success records the tag and failure the message, e.g. failure:False; the data itself is not
     * kept.
     */
    @Override public void onSuccess(T data, String tag) { calls.add("success:" + tag); }
    @Override public void onFailure(String message) { calls.add("failure:" + message); }
  }
}
