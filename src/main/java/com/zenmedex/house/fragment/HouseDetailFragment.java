/*
 * Shows one house's details on a screen with a collapsing app bar. start() serializes a HouseInfo
 * to JSON under the "extra_data" argument, onCreate parses it back, and onReady writes it into the
 * bound views and fills a five-column grid with a fixed furniture list. Taps on the contact and
 * close views open a contact sheet, open a call dialog that asks for the CALL_PHONE permission
 * before dialing, or finish the host activity. As the app bar scrolls, the title layout fades in
 * over the last 40% of the collapse.
 */
package com.zenmedex.house.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmedex.house.R;
import com.zenmedex.house.adapter.CarouselUrlPagerAdapter;
import com.zenmedex.house.adapter.FurnitureStoreAdapter;
import com.zenmedex.house.base.fragment.BaseFragment;
import com.zenmedex.house.base.utils.FragmentUtils;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.MyJson;
import com.zenmedex.house.model.FurnitureStoreBean;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.utils.MyUtils;
import com.zenmedex.house.widget.CarouselPagerView;
import com.zenmedex.house.widget.MyBottomSheetBuilder;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HouseDetailFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

	/**
	 * Parsed in onCreate and read only in onReady; it stays null when the arguments are missing,
	 * the string is empty or parsing fails, and then onReady fills no views.
	 */
	private HouseInfo mHouseInfo;
	@BindView(R.id.wechat_contact_tv)
	TextView mWechatContactTv;
	@BindView(R.id.phone_contact_tv)
	LinearLayout mPhoneContactTv;
	@BindView(R.id.carousel_pager_view)
	CarouselPagerView mCarouselPagerView;
	@BindView(R.id.app_bar_layout)
	AppBarLayout mAppBarLayout;
	@BindView(R.id.actionbar_title_layout)
	View mActionbarTitleLayout;
	@BindView(R.id.actionbar_title)
	View mActionbarTitleTv;
	@BindView(R.id.name_tv)
	TextView mNameTv;
	@BindView(R.id.price_tv)
	TextView mPriceTv;
	@BindView(R.id.date_tv)
	TextView mDateTv;
	@BindView(R.id.people_count_tv)
	TextView mPeopleCountTv;
	@BindView(R.id.price_preferential_tv)
	TextView mPricePreferentialTv;
	@BindView(R.id.extra_tv)
	TextView mExtraTv;
	@BindView(R.id.car_time_tv)
	TextView mCarTimeTv;
	@BindView(R.id.bus_time_tv)
	TextView mBusTimeTv;
	@BindView(R.id.walk_time_tv)
	TextView mWalkTimeTv;
	@BindView(R.id.station_tv)
	TextView mStationTv;
	@BindView(R.id.right_arrow_iv)
	ImageView mRightArrowIv;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.house_desc_tv)
	TextView mHouseDescTv;
	@BindView(R.id.close_iv)
	ImageView mCloseIv;
	@BindView(R.id.close_vt)
	FrameLayout mCloseVt;
	@BindView(R.id.add_tv)
	TextView mAddTv;
	@BindView(R.id.house_to_tv)
	TextView mHouseTo;

	private static final String TAG = "HouseDetailFragment";
	/**
	 * Both adapters are created once and reused, so repeated onReady calls replace their contents
	 * instead of building new adapters.
	 */
	private FurnitureStoreAdapter mFurnitureAdapter;
	private CarouselUrlPagerAdapter mCarouselAdapter;

	/**
	 * A null house opens nothing. If serializing throws, the trace is printed and the screen still
	 * opens, but without "extra_data", so mHouseInfo stays null.
	 */
	public static void start(Activity activity, HouseInfo houseInfo) {
		if (null != houseInfo) {
			Bundle arguments = new Bundle();
			try {
				arguments.putString("extra_data", MyJson.getInstance().toJson(houseInfo));
			} catch (IOException e) {
				e.printStackTrace();
			}
			FragmentUtils.startFragmentActivity(activity, HouseDetailFragment.class, arguments);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null != getArguments()) {
			String data = getArguments().getString("extra_data");
			// An empty string is skipped like an absent one, and a parse failure only prints the
			// trace.
			if (!TextUtils.isEmpty(data)) {
				try {
					mHouseInfo = MyJson.getInstance().parseJson(data, HouseInfo.class);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public int getLayoutResource() {
		return R.layout.fragment_house_detail;
	}

	@Override
	protected void onViewInflated(View parent) {
		super.onViewInflated(parent);
		mAppBarLayout.addOnOffsetChangedListener(this);
		// Five columns, so the nine furniture entries added later fill one row of five and one of
		// four.
		mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
	}

	@Override
	protected void onReady() {
		super.onReady();
		if (Log.logEnabled)
			Log.debug(TAG, "initData--------" + mHouseInfo);
		// With no parsed house, every setText below is skipped and these views keep whatever they
		// held.
		if (null != mHouseInfo) {
			List<String> list = mHouseInfo.getUrl();
			if (null == mCarouselAdapter) {
				mCarouselAdapter = new CarouselUrlPagerAdapter(getActivity());
			}
			// The carousel list is replaced on every call, even when the adapter already existed.
			mCarouselAdapter.setList(list);
			mCarouselPagerView.setAdapter(mCarouselAdapter);
			mAddTv.setText(mHouseInfo.getHouseAdd());
			// Address and postcode share one line: an address A with postcode P shows as "A(P)".
			mNameTv.setText(mHouseInfo.getHouseAdd() + "(" + mHouseInfo.getHousePostCode() + ")");
			mPriceTv.setText(getResources().getString(R.string.price_format_month, mHouseInfo.getHousePrice()));
			mDateTv.setText("入住日期:" + mHouseInfo.getHouseDate());
			mPeopleCountTv.setText(mHouseInfo.getHousePeopleInfo());
			mPricePreferentialTv.setText(mHouseInfo.getHouseSpecial());
			mExtraTv.setText(mHouseInfo.getHouseExtra());
			mPricePreferentialTv.setText(mHouseInfo.getHouseSpecial());
			// Segments 0, 1 and 2 of getHouseTime, as picked by MyUtils.getSegment, feed the car,
			// bus and walk views, each with " min" appended.
			mCarTimeTv.setText(MyUtils.getSegment(mHouseInfo.getHouseTime(), 0) + " min");
			mBusTimeTv.setText(MyUtils.getSegment(mHouseInfo.getHouseTime(), 1) + " min");
			mWalkTimeTv.setText(MyUtils.getSegment(mHouseInfo.getHouseTime(), 2) + " min");
			mStationTv.setText("距离Bus Station " + mHouseInfo.getBusStation());
			mHouseDescTv.setText(mHouseInfo.getHouseInfo());
			mHouseTo.setText("去往 " + mHouseInfo.getHouseTo() + " 的时间");
			showFurnitureList();
		}
	}

	/**
	 * The nine label and icon entries are fixed and do not depend on mHouseInfo.
	 */
	private void showFurnitureList() {
		List<FurnitureStoreBean> list = new ArrayList<>();
		list.add(new FurnitureStoreBean("沙发", R.drawable.sofa_icon));
		list.add(new FurnitureStoreBean("厨房", R.drawable.kitchen_icon));
		list.add(new FurnitureStoreBean("洗衣机", R.drawable.washing_icon));
		list.add(new FurnitureStoreBean("微波炉", R.drawable.microwave_oven_icon));
		list.add(new FurnitureStoreBean("冰箱", R.drawable.ice_box_icon));
		list.add(new FurnitureStoreBean("浴缸", R.drawable.bathtub_icon));
		list.add(new FurnitureStoreBean("双人床", R.drawable.bed_icon));
		list.add(new FurnitureStoreBean("衣柜", R.drawable.clothes_box_icon));
		list.add(new FurnitureStoreBean("阳台", R.drawable.balcony_icon));
		// Clearing first keeps a second onReady call from appending another copy of the nine
		// entries.
		getFurnitureAdapter().getData().clear();
		getFurnitureAdapter().addData(list);
		mRecyclerView.setAdapter(getFurnitureAdapter());
	}

	/**
	 * All access goes through this getter, so the adapter is built lazily on first use and every
	 * caller shares the same instance.
	 */
	private FurnitureStoreAdapter getFurnitureAdapter() {
		if (null == mFurnitureAdapter) {
			mFurnitureAdapter = new FurnitureStoreAdapter(R.layout.item_fruniture_store);
		}
		return mFurnitureAdapter;
	}

	/**
	 * One handler serves three views; the id switch picks the action.
	 */
	@OnClick({R.id.wechat_contact_tv, R.id.phone_contact_tv, R.id.close_vt})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.wechat_contact_tv:
			new MyBottomSheetBuilder(getActivity())
					.setImage(R.drawable.wechat, null)
					.build()
					.show();
			break;
		case R.id.phone_contact_tv:
			// The number shown in the dialog is the same string handed to callPhone when the
			// positive button is pressed; the negative button only dismisses.
			final String phone = "(0100)5550123";
			new AlertDialog.Builder(getActivity())
					.setMessage(phone)
					.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// call
							callPhone(phone);
						}
					})
					.setNegativeButton("取消", null)
					.create().show();

			break;
		case R.id.close_vt:
			// getActivity() is null once the fragment is detached, so the finish call is guarded.
			if (null != getActivity()) {
				getActivity().finish();
			}
			break;
		}
	}

	/**
	 * Dials only after AndPermission reports CALL_PHONE as granted. ACTION_CALL places the call
	 * directly instead of opening the dialer. A denial is only logged, so nothing visible happens.
	 */
	public void callPhone(final String phone) {
		AndPermission.with(getActivity())
				.permission(Manifest.permission.CALL_PHONE)
				.onGranted(new Action() {
					@Override
					public void onAction(List<String> permissions) {
						if (Log.logEnabled)
							Log.debug(TAG, "onGranted--------");
						Intent intent = new Intent(Intent.ACTION_CALL);
						Uri data = Uri.parse("tel:" + phone);
						intent.setData(data);
						startActivity(intent);
					}
				})
				.onDenied(new Action() {
					@Override
					public void onAction(List<String> permissions) {
						if (Log.logEnabled)
							Log.debug(TAG, "onDenied--------");
					}
				})
				.start();
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// The range is zero when nothing can collapse, and the guard keeps the percentage from
		// dividing by zero.
		int range = appBarLayout.getTotalScrollRange();
		if (range != 0) {
			// verticalOffset is 0 when fully expanded and grows negative while collapsing, hence
			// the absolute value; the percent uses integer division, so it moves in whole steps.
			int absOffset = Math.abs(verticalOffset);
			int percent = absOffset * 100 / range;
			// fade the title in once the bar has collapsed at least 60%
			float alpha = 0;
			if (percent >= 60) {
				// Maps 60..100 percent linearly onto alpha 0..1: at 60 it is 0.025*60-1.5 = 0, at
				// 80 it is 0.5, at 100 it is 1.0.
				alpha = 0.025f * percent - 1.5f;
			}
			mActionbarTitleLayout.setAlpha(alpha);
		}
	}
}
