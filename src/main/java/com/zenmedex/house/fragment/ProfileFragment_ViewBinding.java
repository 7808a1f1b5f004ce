package com.zenmedex.house.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.zenmedex.house.R;
import com.zenmedex.house.base.widget.MyImageView;

/**
 * Binds ProfileFragment's view fields and sends clicks from eight views to onViewClicked. The
 * clickable views are also kept here so a() can detach their listeners.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View adminBtView;
  private View avatarIvView;
  private View versionLlView;
  private View cacheLlView;
  private View collectionLlView;
  private View publishHouseLlView;
  private View deleteHouseLlView;
  private View updateHouseLlView;

  /**
   * Views that are only displayed are assigned straight to the target. Clickable ones are looked
   * up, kept in a field, and then given a listener. mAdminBt is a plain View, so it needs no typed
   * cast step.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.admin_bt, "field 'mAdminBt' and method 'onViewClicked'");
    target.mAdminBt = view;
    adminBtView = view;
    // Each listener holds the target passed to this constructor, not this.target, so it keeps the
    // fragment reachable until the listener is removed in a().
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBackgroundView = b_2.b(source, R.id.background_view, "field 'mBackgroundView'", FrameLayout.class);
    target.mBackgroundView2 = b_2.a(source, R.id.background_view2, "field 'mBackgroundView2'");
    view = b_2.a(source, R.id.avatar_iv, "field 'mAvatarIv' and method 'onViewClicked'");
    target.mAvatarIv = b_2.c(view, R.id.avatar_iv, "field 'mAvatarIv'", MyImageView.class);
    avatarIvView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVersionTv = b_2.b(source, R.id.version_tv, "field 'mVersionTv'", TextView.class);
    view = b_2.a(source, R.id.version_ll, "field 'mVersionLl' and method 'onViewClicked'");
    target.mVersionLl = b_2.c(view, R.id.version_ll, "field 'mVersionLl'", LinearLayout.class);
    versionLlView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCacheTv = b_2.b(source, R.id.cache_tv, "field 'mCacheTv'", TextView.class);
    view = b_2.a(source, R.id.cache_ll, "field 'mCacheLl' and method 'onViewClicked'");
    target.mCacheLl = b_2.c(view, R.id.cache_ll, "field 'mCacheLl'", LinearLayout.class);
    cacheLlView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCompanyInfoLl = b_2.b(source, R.id.company_info_ll, "field 'mCompanyInfoLl'", LinearLayout.class);
    view = b_2.a(source, R.id.collection_ll, "field 'mCollectionLl' and method 'onViewClicked'");
    target.mCollectionLl = b_2.c(view, R.id.collection_ll, "field 'mCollectionLl'", LinearLayout.class);
    collectionLlView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = b_2.a(source, R.id.publish_house_ll, "field 'mPublishHouseLl' and method 'onViewClicked'");
    target.mPublishHouseLl = b_2.c(view, R.id.publish_house_ll, "field 'mPublishHouseLl'", LinearLayout.class);
    publishHouseLlView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = b_2.a(source, R.id.delete_house_ll, "field 'mDeleteHouseLl' and method 'onViewClicked'");
    target.mDeleteHouseLl = b_2.c(view, R.id.delete_house_ll, "field 'mDeleteHouseLl'", LinearLayout.class);
    deleteHouseLlView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = b_2.a(source, R.id.update_house_ll, "field 'mUpdateHouseLl' and method 'onViewClicked'");
    target.mUpdateHouseLl = b_2.c(view, R.id.update_house_ll, "field 'mUpdateHouseLl'", LinearLayout.class);
    updateHouseLlView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAdminLl = b_2.b(source, R.id.admin_ll, "field 'mAdminLl'", LinearLayout.class);
  }

  /**
   * A second call throws, because the first call nulls this.target. The fields are cleared so the
   * fragment holds no views afterwards.
   */
  @Override
  public void a() {
    ProfileFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAdminBt = null;
    target.mBackgroundView = null;
    target.mBackgroundView2 = null;
    target.mAvatarIv = null;
    target.mVersionTv = null;
    target.mVersionLl = null;
    target.mCacheTv = null;
    target.mCacheLl = null;
    target.mCompanyInfoLl = null;
    target.mCollectionLl = null;
    target.mPublishHouseLl = null;
    target.mDeleteHouseLl = null;
    target.mUpdateHouseLl = null;
    target.mAdminLl = null;

    // Listeners are detached because each one still references the fragment. If they stayed, the
    // views would keep the fragment reachable.
    adminBtView.setOnClickListener(null);
    adminBtView = null;
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    versionLlView.setOnClickListener(null);
    versionLlView = null;
    cacheLlView.setOnClickListener(null);
    cacheLlView = null;
    collectionLlView.setOnClickListener(null);
    collectionLlView = null;
    publishHouseLlView.setOnClickListener(null);
    publishHouseLlView = null;
    deleteHouseLlView.setOnClickListener(null);
    deleteHouseLlView = null;
    updateHouseLlView.setOnClickListener(null);
    updateHouseLlView = null;
  }
}
