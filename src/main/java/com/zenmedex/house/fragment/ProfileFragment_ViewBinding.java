/*
 * Connects ProfileFragment's fields and click handling to an inflated view tree, and later
 * disconnects them. The constructor looks up each id in source, casts it to the field's type and
 * assigns it to the fragment. For the clickable ids it also attaches a debouncing listener that
 * forwards to onViewClicked. unbind() reverses this exactly once: it nulls the fragment's fields,
 * then detaches and forgets the listeners, and a second call throws.
 */
package com.zenmedex.house.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmedex.house.R;
import com.zenmedex.house.base.widget.MyImageView;

/**
 * Binds ProfileFragment's view fields and sends clicks from eight views to onViewClicked. The
 * clickable views are also kept here so unbind() can detach their listeners.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and its null value is what marks the binding as
   * already cleared.
   */
  private ProfileFragment target;

  /**
   * The binding keeps its own references to the clickable views because unbind() nulls the
   * fragment's fields before it detaches the listeners.
   */
  private View adminBtView;
  private View avatarIvView;
  private View versionLlView;
  private View cacheLlView;
  private View collectionLlView;
  private View publishHouseLlView;
  private View deleteHouseLlView;
  private View updateHouseLlView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, naming the field and method in
    // its message, so a layout missing this id fails here instead of later.
    view = Utils.findRequiredView(source, R.id.admin_bt, "field 'mAdminBt' and method 'onViewClicked'");
    target.mAdminBt = view;
    adminBtView = view;
    // Each listener holds the target passed to this constructor, not this.target, so it keeps the
    // fragment reachable until the listener is removed in unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, and is used for views that need no
    // listener.
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.background_view, "field 'mBackgroundView'", FrameLayout.class);
    target.mBackgroundView2 = Utils.findRequiredView(source, R.id.background_view2, "field 'mBackgroundView2'");
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'mAvatarIv' and method 'onViewClicked'");
    // Clickable views are found once as a plain View, kept for the listener, and cast separately
    // for the typed field.
    target.mAvatarIv = Utils.castView(view, R.id.avatar_iv, "field 'mAvatarIv'", MyImageView.class);
    avatarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'mVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_ll, "field 'mVersionLl' and method 'onViewClicked'");
    target.mVersionLl = Utils.castView(view, R.id.version_ll, "field 'mVersionLl'", LinearLayout.class);
    versionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'mCacheTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cache_ll, "field 'mCacheLl' and method 'onViewClicked'");
    target.mCacheLl = Utils.castView(view, R.id.cache_ll, "field 'mCacheLl'", LinearLayout.class);
    cacheLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound as a field only and gets no listener, so taps on it never reach
    // onViewClicked.
    target.mCompanyInfoLl = Utils.findRequiredViewAsType(source, R.id.company_info_ll, "field 'mCompanyInfoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.collection_ll, "field 'mCollectionLl' and method 'onViewClicked'");
    target.mCollectionLl = Utils.castView(view, R.id.collection_ll, "field 'mCollectionLl'", LinearLayout.class);
    collectionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_house_ll, "field 'mPublishHouseLl' and method 'onViewClicked'");
    target.mPublishHouseLl = Utils.castView(view, R.id.publish_house_ll, "field 'mPublishHouseLl'", LinearLayout.class);
    publishHouseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_house_ll, "field 'mDeleteHouseLl' and method 'onViewClicked'");
    target.mDeleteHouseLl = Utils.castView(view, R.id.delete_house_ll, "field 'mDeleteHouseLl'", LinearLayout.class);
    deleteHouseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_house_ll, "field 'mUpdateHouseLl' and method 'onViewClicked'");
    target.mUpdateHouseLl = Utils.castView(view, R.id.update_house_ll, "field 'mUpdateHouseLl'", LinearLayout.class);
    updateHouseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like mCompanyInfoLl, this is only a field, and it is the row whose visibility
    // ProfileFragment switches from isAdmin.
    target.mAdminLl = Utils.findRequiredViewAsType(source, R.id.admin_ll, "field 'mAdminLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // this.target is copied to a local and nulled before any other step, so a repeat call hits the
    // null check instead of clearing twice.
    ProfileFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields makes the fragment drop its references to the views.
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

    // Each listener holds the fragment, so removing it stops the view from keeping the fragment
    // reachable; the field is then nulled so this binding drops the view too.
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
