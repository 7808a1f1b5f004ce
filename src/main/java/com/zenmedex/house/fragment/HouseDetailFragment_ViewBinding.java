/*
 * Connects HouseDetailFragment's annotated fields and its click handler to the views of an
 * inflated layout. The constructor looks up each view by id under source, checks its type, and
 * assigns it to the matching fragment field. The three clickable views also get a listener that
 * forwards to onViewClicked. unbind reverses all of this and may run only once per instance.
 */
package com.zenmedex.house.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmedex.house.R;
import com.zenmedex.house.widget.CarouselPagerView;

public class HouseDetailFragment_ViewBinding implements Unbinder {
	/**
	 * Held until unbind, which treats a null target as a sign that it has already run.
	 */
	private HouseDetailFragment target;

	/**
	 * These three references exist only so unbind can remove the click listeners it set.
	 */
	private View wechatContactView;
	private View phoneContactView;
	private View closeView;

	public HouseDetailFragment_ViewBinding(final HouseDetailFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is absent, and the description string names the
		// field and method in that error.
		view = Utils.findRequiredView(source, R.id.wechat_contact_tv, "field 'mWechatContactTv' and method 'onViewClicked'");
		// castView checks that the view really is a TextView and throws with the field description
		// if not.
		target.mWechatContactTv = Utils.castView(view, R.id.wechat_contact_tv, "field 'mWechatContactTv'", TextView.class);
		wechatContactView = view;
		// The debouncing listener drops rapid repeat clicks, which helps keep a quick double tap
		// from opening two sheets or dialogs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.phone_contact_tv, "field 'mPhoneContactTv' and method 'onViewClicked'");
		target.mPhoneContactTv = Utils.castView(view, R.id.phone_contact_tv, "field 'mPhoneContactTv'", LinearLayout.class);
		phoneContactView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Views without a click handler are looked up and type-checked in one call.
		target.mCarouselPagerView = Utils.findRequiredViewAsType(source, R.id.carousel_pager_view, "field 'mCarouselPagerView'", CarouselPagerView.class);
		target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
		// These two fields are typed as plain View, so no cast check applies.
		target.mActionbarTitleLayout = Utils.findRequiredView(source, R.id.actionbar_title_layout, "field 'mActionbarTitleLayout'");
		target.mActionbarTitleTv = Utils.findRequiredView(source, R.id.actionbar_title, "field 'mActionbarTitleTv'");
		target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
		target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
		target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
		target.mPeopleCountTv = Utils.findRequiredViewAsType(source, R.id.people_count_tv, "field 'mPeopleCountTv'", TextView.class);
		target.mPricePreferentialTv = Utils.findRequiredViewAsType(source, R.id.price_preferential_tv, "field 'mPricePreferentialTv'", TextView.class);
		target.mExtraTv = Utils.findRequiredViewAsType(source, R.id.extra_tv, "field 'mExtraTv'", TextView.class);
		target.mCarTimeTv = Utils.findRequiredViewAsType(source, R.id.car_time_tv, "field 'mCarTimeTv'", TextView.class);
		target.mBusTimeTv = Utils.findRequiredViewAsType(source, R.id.bus_time_tv, "field 'mBusTimeTv'", TextView.class);
		target.mWalkTimeTv = Utils.findRequiredViewAsType(source, R.id.walk_time_tv, "field 'mWalkTimeTv'", TextView.class);
		target.mStationTv = Utils.findRequiredViewAsType(source, R.id.station_tv, "field 'mStationTv'", TextView.class);
		target.mRightArrowIv = Utils.findRequiredViewAsType(source, R.id.right_arrow_iv, "field 'mRightArrowIv'", ImageView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mHouseDescTv = Utils.findRequiredViewAsType(source, R.id.house_desc_tv, "field 'mHouseDescTv'", TextView.class);
		target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
		// The close view follows the same pattern as the contact views: it forwards its clicks to
		// onViewClicked.
		view = Utils.findRequiredView(source, R.id.close_vt, "field 'mCloseVt' and method 'onViewClicked'");
		target.mCloseVt = Utils.castView(view, R.id.close_vt, "field 'mCloseVt'", FrameLayout.class);
		closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mAddTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'mAddTv'", TextView.class);
		target.mHouseTo = Utils.findRequiredViewAsType(source, R.id.house_to_tv, "field 'mHouseTo'", TextView.class);
	}

	@Override
	public void unbind() {
		// Copying target to a local before nulling the field lets the rest of the method still
		// clear the fragment's fields.
		HouseDetailFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes a second unbind throw before it reaches the already nulled
		// listener views.
		this.target = null;

		// Clearing every bound field makes the fragment stop referencing the views of its layout.
		target.mWechatContactTv = null;
		target.mPhoneContactTv = null;
		target.mCarouselPagerView = null;
		target.mAppBarLayout = null;
		target.mActionbarTitleLayout = null;
		target.mActionbarTitleTv = null;
		target.mNameTv = null;
		target.mPriceTv = null;
		target.mDateTv = null;
		target.mPeopleCountTv = null;
		target.mPricePreferentialTv = null;
		target.mExtraTv = null;
		target.mCarTimeTv = null;
		target.mBusTimeTv = null;
		target.mWalkTimeTv = null;
		target.mStationTv = null;
		target.mRightArrowIv = null;
		target.mRecyclerView = null;
		target.mHouseDescTv = null;
		target.mCloseIv = null;
		target.mCloseVt = null;
		target.mAddTv = null;
		target.mHouseTo = null;

		// Removing the listeners means the views no longer reach the fragment through the
		// forwarding callbacks.
		wechatContactView.setOnClickListener(null);
		wechatContactView = null;
		phoneContactView.setOnClickListener(null);
		phoneContactView = null;
		closeView.setOnClickListener(null);
		closeView = null;
	}
}
