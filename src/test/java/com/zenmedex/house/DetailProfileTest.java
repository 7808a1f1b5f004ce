/*
 * Robolectric tests for the house detail screen, the profile tab and the cache identity of
 * RoundedCornersTransform. The detail test starts a fully filled HouseInfo through
 * HouseDetailFragment.start. It checks the formatted fields, carousel and furniture grid, then
 * follows the phone contact through the permission screen to the call intent. The profile test
 * works through cache size and clearing, the navigation rows, avatar picks from gallery and
 * camera, and admin rows shown after a resume. Shared statics such as Variables and UserKeeper are
 * set at the start of each test, and admin is switched off again at the end.
 */
package com.zenmedex.house;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.permission.PermissionActivity;
import com.zenmedex.house.activity.MainActivity;
import com.zenmedex.house.adapter.CarouselUrlPagerAdapter;
import com.zenmedex.house.adapter.FurnitureStoreAdapter;
import com.zenmedex.house.base.activity.ArbitraryFragmentActivity;
import com.zenmedex.house.base.imageloader.GlideApp;
import com.zenmedex.house.base.imageloader.RoundedCornersTransform;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.fragment.CollectionsFragment;
import com.zenmedex.house.fragment.HouseDetailFragment;
import com.zenmedex.house.fragment.TestFragment;
import com.zenmedex.house.model.FurnitureStoreBean;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.service.Variables;
import com.zenmedex.house.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailProfileTest {

  /**
   * ArbitraryFragmentActivity reads the fragment's class name from this extra. The tests read it
   * to tell which screen an intent opens.
   */
  private static final String EXTRA_CLASS = "com.zenmedex.house.activity.ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME";

  @Before public void setUp() throws Exception {
    Host.pointAt(Host.server().baseUrl());
  }

  @Test public void detailShowsTheHouseSheetAndDialsAfterThePermission() throws Exception {
    HouseInfo house = new HouseInfo();
    house.setHouseID("D7A");
    house.setHouseName("Detail House");
    house.setHouseAdd("1 Sea Road");
    house.setHousePostCode("PC7");
    house.setHousePrice("4200");
    house.setHouseDate("2026-09-01");
    house.setHousePeopleInfo("2 rooms, 4 people");
    house.setHouseSpecial("First month free");
    house.setHouseExtra("Pets allowed");
    house.setHouseTime("11#22#33");
    house.setBusStation("Stop 5");
    house.setHouseInfo("A bright flat by the sea.");
    house.setHouseTo("Central");
    house.setUrl(Arrays.asList("http://h/d1.jpg", "http://h/d2.jpg", "http://h/d3.jpg"));
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    // start only sends an intent; replaying it builds the screen the way the app opens it.
    HouseDetailFragment.start(from, house);
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(HouseDetailFragment.class.getName(), intent.getStringExtra(EXTRA_CLASS));
    ArbitraryFragmentActivity detail = Robolectric.buildActivity(ArbitraryFragmentActivity.class, intent).setup().get();

    assertEquals("1 Sea Road", text(detail, R.id.add_tv));
    // The name field shows the address followed by the post code in brackets.
    assertEquals("1 Sea Road(PC7)", text(detail, R.id.name_tv));
    assertEquals("¥4200/月", text(detail, R.id.price_tv));
    assertEquals("入住日期:2026-09-01", text(detail, R.id.date_tv));
    assertEquals("2 rooms, 4 people", text(detail, R.id.people_count_tv));
    assertEquals("First month free", text(detail, R.id.price_preferential_tv));
    assertEquals("Pets allowed", text(detail, R.id.extra_tv));
    // The time string "11#22#33" is split on '#' into car, bus and walk minutes, in that order.
    assertEquals("11 min", text(detail, R.id.car_time_tv));
    assertEquals("22 min", text(detail, R.id.bus_time_tv));
    assertEquals("33 min", text(detail, R.id.walk_time_tv));
    assertEquals("距离Bus Station Stop 5", text(detail, R.id.station_tv));
    assertEquals("A bright flat by the sea.", text(detail, R.id.house_desc_tv));
    assertEquals("去往 Central 的时间", text(detail, R.id.house_to_tv));

    ViewPager pager = detail.findViewById(R.id.widget_carousel_view_pager);
    assertEquals(house.getUrl(), ((CarouselUrlPagerAdapter) pager.getAdapter()).getList());
    // The carousel has one page per url, and its adapter holds the house's own list.
    assertEquals(3, pager.getAdapter().getCount());
    RecyclerView grid = detail.findViewById(R.id.recycler_view);
    // The grid has five columns. The house sets no furniture field, yet the grid holds these nine
    // entries in this order.
    assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    List<String> furniture = new ArrayList<>();
    for (FurnitureStoreBean bean : ((FurnitureStoreAdapter) grid.getAdapter()).getData()) {
      furniture.add(bean.getDesc());
    }
    assertEquals(Arrays.asList("沙发", "厨房", "洗衣机", "微波炉", "冰箱", "浴缸", "双人床", "衣柜", "阳台"), furniture);

    Host.click(detail.findViewById(R.id.wechat_contact_tv));
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertTrue(sheet.isShowing());
    ImageView image = sheet.findViewById(R.id.widget_bottom_sheet_iv);
    assertEquals(View.VISIBLE, image.getVisibility());
    // The WeChat sheet shows its image, and the test checks which drawable resource it was made
    // from.
    assertEquals(R.drawable.wechat, shadowOf(image.getDrawable()).getCreatedFromResId());
    sheet.dismiss();

    Host.click(detail.findViewById(R.id.phone_contact_tv));
    AlertDialog phone = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("(0100)5550123", ((TextView) phone.findViewById(android.R.id.message)).getText().toString());
    Host.click(phone.getButton(DialogInterface.BUTTON_POSITIVE));
    // Runs the main looper so the permission request posted by the positive button actually
    // starts.
    shadowOf(Looper.getMainLooper()).idle();
    Intent request = shadowOf(detail).getNextStartedActivity();
    assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
    // No call intent exists before the permission is granted.
    assertEquals(null, shadowOf(detail).getNextStartedActivity());
    PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
    // The grant is made in the shadow application first, so the result sent to PermissionActivity
    // agrees with the system state.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
        new int[]{PackageManager.PERMISSION_GRANTED});
    // Runs tasks posted with up to a second of delay, which covers the step that starts the call.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Intent call = shadowOf(detail).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    // The call dials the same number the dialog showed.
    assertEquals(Uri.parse("tel:(0100)5550123"), call.getData());

    Host.click(detail.findViewById(R.id.close_vt));
    assertTrue(detail.isFinishing());
  }

  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar's circle is drawn for real
  @Test public void profileAvatarCacheEntriesAndAdminRows() throws Exception {
    // Variables and UserKeeper are static and would carry over between tests, so they are set
    // explicitly. Admin starts off, so the admin rows should be hidden.
    Variables.setAdmin(false);
    Variables.setNeedRefresh(false);
    UserKeeper.setUserId("u-p9");
    // Tears down the Glide singleton so it is rebuilt for this test.
    Glide.tearDown();
    // A 3 MiB file in Glide's photo cache directory sets a known floor for the size the profile
    // shows.
    File cached = new File(GlideApp.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "big.0");
    try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
      file.setLength(3 * 1024 * 1024);
    }
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = controller.get();
    Host.click(main.findViewById(R.id.tab_me));
    Fragment profile = main.getSupportFragmentManager()
        .findFragmentByTag("com.zenmedex.house.activity.EXTRA_TAB_NAME|" + R.id.tab_me);
    View root = profile.getView();

    assertEquals("1.0.0", text(root, R.id.version_tv));
    // 3 MiB put there, plus whatever Glide has cached from the home tab by then.
    Host.waitFor(() -> text(root, R.id.cache_tv).matches("3\\.[0-4]\\d?M"));
    Host.click(root.findViewById(R.id.cache_ll));
    // The label reads 0.0M as soon as the row is clicked, while the file is removed later, hence
    // the wait below.
    assertEquals("0.0M", text(root, R.id.cache_tv));
    Host.waitFor(() -> !cached.exists());

    // Empties the started-activity queue, so the next reads see only the intents from these
    // clicks.
    drain(main);
    Host.click(root.findViewById(R.id.collection_ll));
    assertEquals(CollectionsFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra(EXTRA_CLASS));
    Host.click(root.findViewById(R.id.admin_bt));
    assertEquals(TestFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra(EXTRA_CLASS));

    // A 40 by 40 solid blue PNG is served through the content resolver under a media document uri,
    // standing in for the gallery pick.
    Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    square.eraseColor(Color.BLUE);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    square.compress(Bitmap.CompressFormat.PNG, 100, png);
    byte[] picked = png.toByteArray();
    Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A9901");
    shadowOf(main.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(picked));
    ShadowActivity.IntentForResult gallery = pickAvatar(main, root, "打开相册");
    assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
    shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(document));
    String galleryPath = Preferences.getInstance().getString("user_avatar");
    // The saved avatar path holds exactly the picked bytes, and UserKeeper reports the same path.
    assertArrayEquals(picked, Files.readAllBytes(new File(galleryPath).toPath()));
    assertEquals(galleryPath, UserKeeper.getAvatarPath());
    // The picked square is shown cropped to a circle.
    ImageView avatar = root.findViewById(R.id.avatar_iv);
    // The centre pixel is blue and the corner pixel fully transparent, which shows the square was
    // drawn as a circle.
    Host.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && Color.BLUE == ((BitmapDrawable) avatar.getDrawable())
        .getBitmap().getPixel(avatar.getDrawable().getIntrinsicWidth() / 2, avatar.getDrawable().getIntrinsicHeight() / 2));
    assertEquals(0, Color.alpha(((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0)));

    byte[] photo = {9, 8, 7};
    ShadowActivity.IntentForResult camera = pickAvatar(main, root, "拍照");
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
    // The camera intent names an output uri. The test serves the photo bytes there and returns
    // RESULT_OK with no data intent.
    Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    shadowOf(main.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(photo));
    shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
    String cameraPath = Preferences.getInstance().getString("user_avatar");
    // The camera photo is saved to a new path, separate from the gallery avatar, with its own
    // bytes.
    assertFalse(cameraPath.equals(galleryPath));
    assertArrayEquals(photo, Files.readAllBytes(new File(cameraPath).toPath()));

    assertEquals(View.GONE, root.findViewById(R.id.admin_ll).getVisibility());
    assertFalse(root.findViewById(R.id.publish_house_ll).isShown());
    Variables.setAdmin(true);
    Variables.setNeedRefresh(true);
    // With the refresh flag set, a pause and resume makes the profile read the admin flag again
    // and show the three house rows.
    controller.pause().resume();
    assertTrue(root.findViewById(R.id.publish_house_ll).isShown());
    assertTrue(root.findViewById(R.id.update_house_ll).isShown());
    assertTrue(root.findViewById(R.id.delete_house_ll).isShown());
    // Switched off again so later tests start as a normal user.
    Variables.setAdmin(false);
  }

  /**
   * Equal radius and corner type must give equal objects, hashes and disk cache keys. A change in
   * either setting must give a different key.
   */
  @Test public void roundedCornersOfOtherSettingsAreOtherCacheEntries() throws Exception {
    RoundedCornersTransform all10 = new RoundedCornersTransform(10, RoundedCornersTransform.CornerType.ALL);
    RoundedCornersTransform same = new RoundedCornersTransform(10, RoundedCornersTransform.CornerType.ALL);
    assertEquals(all10, same);
    assertEquals(all10.hashCode(), same.hashCode());
    assertEquals(cacheKey(all10), cacheKey(same));
    for (RoundedCornersTransform other : new RoundedCornersTransform[] {
        new RoundedCornersTransform(20, RoundedCornersTransform.CornerType.ALL),
        new RoundedCornersTransform(10, RoundedCornersTransform.CornerType.TOP)}) {
      assertFalse(all10.equals(other));
      assertFalse(cacheKey(all10).equals(cacheKey(other)));
    }
  }

  /**
   * The key is the SHA-256 of whatever the transform writes into the digest, turned into a string
   * so it can be compared.
   */
  private static String cacheKey(RoundedCornersTransform transform) throws Exception {
    MessageDigest digest = MessageDigest.getInstance("SHA-256");
    transform.updateDiskCacheKey(digest);
    return Arrays.toString(digest.digest());
  }

  /**
   * Opens the avatar bottom sheet and clicks the item whose label matches. It returns the activity
   * started for result.
   */
  private static ShadowActivity.IntentForResult pickAvatar(MainActivity main, View root, String item) throws Exception {
    Host.click(root.findViewById(R.id.avatar_iv));
    ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.widget_bottom_sheet_item_layout);
    for (int i = 0; i < items.getChildCount(); i++) {
      if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
        Host.click(items.getChildAt(i));
      }
    }
    ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
    // Only the low 16 bits are compared. The support library packs a fragment index into the high
    // bits when a fragment starts an activity for result.
    assertEquals(188, started.requestCode & 0xffff);
    return started;
  }

  private static void drain(Activity activity) {
    while (shadowOf(activity).getNextStartedActivity() != null) {
      // started by the home tab (location permission)
    }
  }

  /**
   * Reads a TextView's text from an activity. The overload below does the same from a fragment's
   * root view.
   */
  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
