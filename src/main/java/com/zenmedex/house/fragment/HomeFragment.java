/*
 * Shows a home screen with an image carousel, the user's city and a horizontal list of houses
 * split over two tabs, and fetches the houses for both tabs from the server. When the view is
 * bound, a user without a stored id is registered first, and the house lists load only after
 * registration succeeds; otherwise both category requests start at once. Each successful response
 * is cached in its category's list, and the adapter shows the list of the selected tab, which is
 * recorded only by which of the two trapezoid views is visible. Failures show a reload layout
 * whose retry repeats the register-or-load choice.
 */
package com.zenmedex.house.fragment;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmedex.house.R;
import com.zenmedex.house.adapter.CarouselResPagerAdapter;
import com.zenmedex.house.adapter.HomeTabAdapter;
import com.zenmedex.house.base.app.AppContext;
import com.zenmedex.house.base.fragment.BaseFragment;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.base.utils.ViewUtils;
import com.zenmedex.house.feature.ReloadFeature;
import com.zenmedex.house.listener.OnLocationListener;
import com.zenmedex.house.model.GetHouseData;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.mvp.FilterHousePresenter;
import com.zenmedex.house.mvp.RegisterPresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;
import com.zenmedex.house.service.LocationService;
import com.zenmedex.house.utils.MyUtils;
import com.zenmedex.house.utils.Preferences;
import com.zenmedex.house.widget.CarouselPagerView;
import com.zenmedex.house.widget.TrapezoidView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
                                                          BaseQuickAdapter.OnItemClickListener,
                                                          ReloadFeature {
  private static final String TAG = "HomeFragment";

  private CarouselResPagerAdapter mCarouselPagerAdapter;

  @BindView(R.id.layout1)
  View mLayout1;
  @BindView(R.id.layout2)
  View mLayout2;
  @BindView(R.id.trapezoid_view_left)
  TrapezoidView mTrapezoidViewLeft;
  @BindView(R.id.trapezoid_view_right)
  TrapezoidView mTrapezoidViewRight;
  @BindView(R.id.location_tv)
  TextView mLocationTv;
  @BindView(R.id.carousel_pager_view)
  CarouselPagerView mCarouselPagerView;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.progress)
  ProgressBar mProgressBar;
  @BindView(R.id.reload_layout)
  FrameLayout mReloadLayout;

  /**
   * Created lazily by getHomeTabAdapter; its data list is cleared and refilled from one of the two
   * caches below rather than replaced.
   */
  private HomeTabAdapter mHomeTabAdapter;
  private List<Integer> mCarouselImageIds = new ArrayList<>();

  private RegisterPresenter mRegisterPresenter;
  private FilterHousePresenter mFilterHousePresenter;

  /**
   * Per-category caches filled by successful requests; switching tabs copies one of them into the
   * adapter without sending a new request.
   */
  private List<HouseInfo> mApartments = new ArrayList<>();
  private List<HouseInfo> mPremiumHouses = new ArrayList<>();

  @Override
  public int getLayoutResource() {
    return R.layout.fragment_home;
  }

  @Override
  protected void onViewInflated(View v) {
    super.onViewInflated(v);
    initLayoutWidths();

    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.CENTER);
    mReloadLayout.addView(createReloadView(getActivity()), layoutParams);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
    mRecyclerView.setAdapter(getHomeTabAdapter());

    getHomeTabAdapter().setOnItemClickListener(this);
  }

  @Override
  protected void onViewBound() {
    super.onViewBound();
    // The presenter is built before either branch below can call loadHouses, which does nothing
    // while this field is null.
    mFilterHousePresenter = new FilterHousePresenter(new IRequestView<GetHouseData, String>() {
      @Override
      public void onStart(String action) {
        showProgressIfEmpty(action);
      }

      // The spinner appears only while no apartments are cached, so a later reload with apartments
      // present runs without it; the check looks at the apartment cache for both category
      // requests.
      private void showProgressIfEmpty(String action) {
        if (mProgressBar != null && CollectionUtils.isEmpty(mApartments)) {
          mProgressBar.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onComplete(String action) {
        hideProgress(action);
      }

      private void hideProgress(String action) {
        if (mProgressBar != null) {
          mProgressBar.setVisibility(View.GONE);
        }
      }

      @Override
      public void onSuccess(GetHouseData data, String action) {
        handleHouses(data, action);
      }

      private void handleHouses(GetHouseData data, String action) {
        if (Log.logEnabled) {
          Log.debug(TAG, "onSuccess--------" + data.toString());
        }

        // An empty array leaves both caches and the visible list untouched, so an empty result
        // never clears houses already shown.
        List<HouseInfo> array = data.getArray();
        if (!CollectionUtils.isEmpty(array)) {
          // The action passed in is compared with the category keys that loadHouses sends, so each
          // response lands in its own cache; an action matching neither is cached nowhere but
          // still refreshes the list.
          if (StringUtils.isEqual(action, "Apartment")) {
            mApartments.clear();
            mApartments.addAll(array);
          }

          if (StringUtils.isEqual(action, "\u7cbe\u54c1\u4f4f\u5b85")) {
            mPremiumHouses.clear();
            mPremiumHouses.addAll(array);
          }

          // After either category's success the list shows the selected tab's category; the left
          // tab, apartments, is selected at first.
          getHomeTabAdapter().getData().clear();
          // The selected tab is read from the right trapezoid's visibility, which onClick always
          // sets opposite to the left one's.
          getHomeTabAdapter().getData().addAll(mTrapezoidViewRight != null && mTrapezoidViewRight.getVisibility() == View.VISIBLE ? mPremiumHouses : mApartments);
          getHomeTabAdapter().notifyDataSetChanged();
        }
      }

      @Override
      public void onFailure(String action) {
        handleFailure(action);
      }

      private void handleFailure(String action) {
        // The reload layout stays visible until onReload hides it.
        if (mReloadLayout != null) {
          mReloadLayout.setVisibility(View.VISIBLE);
        }

        if (Log.logEnabled) {
          Log.debug(TAG, "onRequestFail--------s=" + action);
        }
      }
    });

    // The user id is checked once here, and only this branch creates the register presenter, so
    // registerUser does nothing later if the fragment was bound with an id already stored.
    if (TextUtils.isEmpty(UserKeeper.getUserId())) {
      mRegisterPresenter = new RegisterPresenter(new IRequestView<StatusData, String>() {
        @Override
        public void onSuccess(StatusData statusData, String s) {
          // Houses are requested only after registration succeeds, and loadHouses reads the user
          // id again at that point.
          loadHouses();
        }

        @Override
        public void onFailure(String s) {
          if (mReloadLayout != null) {
            mReloadLayout.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void onStart(String s) {
          if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void onComplete(String s) {
          if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
          }
        }
      });

      registerUser();

    } else {
      loadHouses();
    }
  }

  private void registerUser() {
    if (mRegisterPresenter != null) {
      mRegisterPresenter.registerIfNeeded();
    }
  }

  /**
   * Sends two independent requests, one per category key, with the last two filter arguments
   * empty; their responses may arrive in either order, which handleHouses handles by caching each
   * separately.
   */
  private void loadHouses() {
    if (mFilterHousePresenter != null) {
      mFilterHousePresenter.filterHouses(UserKeeper.getUserId(),
                                         "Apartment", "", "");
      mFilterHousePresenter.filterHouses(UserKeeper.getUserId(),
                                         "\u7cbe\u54c1\u4f4f\u5b85", "", "");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Hands the filter presenter to disposePresenters once the base class has torn down the view.
    disposePresenters(mFilterHousePresenter);
  }

  /**
   * 根据屏幕的宽度来计算tab的宽度和梯形的轮廓
   */
  private void initLayoutWidths() {
    // For example, on a 1080 px screen at 3 px per dp, the text part is 240 px, the trapezoid's
    // long side 90 px and its height 150 px, so layout1 gets 330 px and layout2 gets 1080 − 240 =
    // 840 px; the two widths add up to the screen width plus one trapezoid width.
    int deviceWidth = ViewUtils.getScreenWidthPixels();


    int textWidth = ViewUtils.dpToPx(80.0F);// tabText的宽度
    int trapezoidWidth = ViewUtils.dpToPx(30.0F);// 梯形的长边
    int trapezoidHeight = ViewUtils.dpToPx(50.0F);// 梯形的高度

    int layout1Width = textWidth + trapezoidWidth;
    int deviceWidthwithoutLayout1 = deviceWidth - textWidth;

    mLayout1.getLayoutParams().width = layout1Width;
    mLayout2.getLayoutParams().width = deviceWidth - textWidth;

    // Both trapezoids share height, slant width and color; they differ in width (the text width
    // against the rest of the screen) and in the last flag, false for the left one and true for
    // the right.
    mTrapezoidViewLeft.setShape(
        textWidth,
        trapezoidHeight,
        trapezoidWidth,
        getResources().getColor(R.color.white),
        false);

    mTrapezoidViewRight.setShape(
        deviceWidthwithoutLayout1,
        trapezoidHeight,
        trapezoidWidth,
        getResources().getColor(R.color.white),
        true);

    // Starting with the left trapezoid shown and the right one gone is what makes the apartment
    // tab the initial selection read in handleHouses.
    mTrapezoidViewLeft.setVisibility(View.VISIBLE);
    mTrapezoidViewRight.setVisibility(View.GONE);

    MyUtils.generateRandomDigits();
  }

  @Override
  protected void onReady() {
    // Clearing first keeps the ten images from being appended again each time onReady runs; the
    // pager adapter is created once and reused.
    mCarouselImageIds.clear();
    mCarouselImageIds.add(R.drawable.image1);
    mCarouselImageIds.add(R.drawable.image2);
    mCarouselImageIds.add(R.drawable.image3);
    mCarouselImageIds.add(R.drawable.image4);
    mCarouselImageIds.add(R.drawable.image5);
    mCarouselImageIds.add(R.drawable.image6);
    mCarouselImageIds.add(R.drawable.image7);
    mCarouselImageIds.add(R.drawable.image8);
    mCarouselImageIds.add(R.drawable.image9);
    mCarouselImageIds.add(R.drawable.image10);

    if (mCarouselPagerAdapter == null) {
      mCarouselPagerAdapter = new CarouselResPagerAdapter(getActivity());
    }

    mCarouselPagerAdapter.setList(mCarouselImageIds);
    mCarouselPagerView.setAdapter(mCarouselPagerAdapter);

    // A stored location skips the permission request and shows the text saved under
    // current_location instead.
    if (LocationService.isEmptyLocation()) {
      locateUser();

    } else {
      String locationStr = Preferences.getInstance().getString("current_location");
      mLocationTv.setText(locationStr);
    }
  }

  @OnClick({R.id.layout1,
            R.id.layout2,
            R.id.location_bt})
  @Override
  public void onClick(View v) {
    // Each tab click swaps the trapezoids before filling the list, so a response arriving later
    // fills the list for the newly selected tab; if that tab's cache is still empty, the list
    // stays empty until its request succeeds.
    switch (v.getId()) {
      case R.id.layout1:
        mTrapezoidViewLeft.setVisibility(View.VISIBLE);
        mTrapezoidViewRight.setVisibility(View.GONE);
        showApartments();
        break;

      case R.id.layout2:
        mTrapezoidViewLeft.setVisibility(View.GONE);
        mTrapezoidViewRight.setVisibility(View.VISIBLE);
        showPremiumHouses();
        break;

      case R.id.location_bt:
        locateUser();
        break;
    }
  }

  /**
   * The adapter's own list receives the cached items, so clearing it on the next switch leaves the
   * cache intact.
   */
  private void showApartments() {
    getHomeTabAdapter().getData().clear();
    getHomeTabAdapter().getData().addAll(mApartments);
    getHomeTabAdapter().notifyDataSetChanged();
  }

  private void showPremiumHouses() {
    getHomeTabAdapter().getData().clear();
    getHomeTabAdapter().getData().addAll(mPremiumHouses);
    getHomeTabAdapter().notifyDataSetChanged();
  }

  /**
   * Lazily created so that onViewInflated and the response callbacks share one instance whichever
   * reaches it first.
   */
  private HomeTabAdapter getHomeTabAdapter() {
    if (mHomeTabAdapter == null) {
      mHomeTabAdapter = new HomeTabAdapter(R.layout.item_home_tab_recommend);
    }
    return mHomeTabAdapter;
  }

  @Override
  public int getReloadLayoutRes() {
    return R.layout.layout_common_list_request_fail;
  }

  @Override
  public void onReload() {
    // Hides the failure layout, then repeats the choice made in onViewBound using the user id
    // stored at this moment.
    if (mReloadLayout != null) {
      mReloadLayout.setVisibility(View.GONE);
    }

    if (TextUtils.isEmpty(UserKeeper.getUserId())) {
      registerUser();
    } else {
      loadHouses();
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    HouseInfo houseInfo = (HouseInfo) adapter.getItem(position);
    // A null item is ignored rather than opening the detail screen.
    if (houseInfo != null) {
      HouseDetailFragment.start(getActivity(), houseInfo);
    }
  }

  private void locateUser() {
    // Asks for both coarse and fine location; the placeholder text is set and the location
    // requested only after they are granted, and a denial leaves the label unchanged.
    AndPermission.with(AppContext.getContext()).permission(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    ).onGranted(new Action() {
      @Override
      public void onAction(List<String> permissions) {
        mLocationTv.setText("定位中...");
        LocationService.requestLocation(new OnLocationListener() {
          @Override
          public void onLocation(AMapLocation aMapLocation) {
            // The label shows just the city of the returned location.
            mLocationTv.setText(aMapLocation.getCity());
          }

          @Override
          public void onLocationError(String error) {
            mLocationTv.setText("定位失败");
            if (Log.logEnabled) {
              Log.debug(TAG, "onLocationFail--------" + error);
            }
          }
        });
      }
    }).onDenied(new Action() {
      @Override
      public void onAction(List<String> permissions) {
      }
    }).start();
  }
}
